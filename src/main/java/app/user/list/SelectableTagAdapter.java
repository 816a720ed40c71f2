/*
 * Shows Label values as selectable rows: each row's text is the label's value, and its frame's
 * selected state mirrors label.selected. Taps on the text go to a ClickDispatcher given this
 * adapter, the label and code 3. The list is public and filled from outside.
 */
package app.user.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import app.adapter.ClickDispatcher;
import app.data2.Label;
import app.data2.LabelGroup;
import app.invite.InviteHost;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectableTagAdapter extends BaseAdapter{
    public InviteHost owner;
    public List<Label> items = new ArrayList<Label>();
    public LabelGroup host;
    public Context context;
    public SelectableTagAdapter(InviteHost owner,Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are reordered or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        View v = convertView;
        Label item = items.get(position);

        if (v == null) {
            holder = new ItemHolder();
            v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.aasszz, null);
            holder.text = (LMTextView)v.findViewById(R.id.hhsszz);
            holder.frame = (FrameLayout) v.findViewById(R.id.eeffdd);
            v.setTag(holder);
        } else {
            holder = (ItemHolder) v.getTag();
        }

        // Text, selected state and listener are set on every bind, so a recycled row never keeps
        // another label's state.
        holder.text.setAppText(item.value);

        holder.frame.setSelected(item.selected);
        // A new ClickDispatcher is made on each bind so it carries the label now at this position.
        holder.text.setOnClickListener(new ClickDispatcher(this,item,3));

        return v;
    }

    public static class ItemHolder {
        public FrameLayout frame;
        public LMTextView text;
    }
}
