/*
 * Displays TagItem labels with the same row layout as SelectableTagAdapter, with every label
 * always shown as selected. setTags replaces the backing list and redraws. Taps on a label go to a
 * ClickDispatcher given this adapter, the tag and code 5.
 */
package app.user.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import app.dialog6.ClickDispatcher;
import app.home.adapter.TagItem;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends BaseAdapter  {
    public List<TagItem> tags = new ArrayList<>();
    public Listener listener;
    public Context context;

    public TagListAdapter(Context context,Listener listener) {
        this.context = context;
        this.listener = listener;
    }
    public void setTags(List<TagItem> tags) {
        // A null list is ignored and the current tags stay; a non-null list is used as given, not
        // copied, so later changes to it show after the next refresh.
        if(tags==null)
            return;
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        TagItem item = tags.get(position);
        TagHolder holder = null;
        if(v==null){
            holder = new TagHolder();
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.aasszz, null);
            holder.label = (LMTextView)v.findViewById(R.id.hhsszz);
            FrameLayout buttonNormal = (FrameLayout)v.findViewById(R.id.eeffdd);
            v.setTag(holder);
        }else{
            holder = (TagHolder)v.getTag();
        }

        holder.label.setAppText(item.label);
        // Selected is forced true on the label in every bind, unlike SelectableTagAdapter, which
        // sets it on the frame from each label's state.
        holder.label.setSelected(true);
        holder.label.setOnClickListener(new ClickDispatcher(this,item,5));
        return v;
    }

    public static interface Listener{
    }

    public static class TagHolder {
        public LMTextView label;
    }

}
