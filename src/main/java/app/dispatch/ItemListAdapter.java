/*
 * ListView adapter that shows each BottomIcon in the public items list as one inflated row with
 * its icon resource and text. Rows follow the holder pattern: the first inflation stores an
 * ItemHolder as the view's tag, and recycled views reuse it instead of looking up their children
 * again.
 */
package app.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;

import app.widget5.LoadingImageView;

public class ItemListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<BottomIcon> items = new ArrayList<>();

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public LoadingImageView icon;
        public TextView title;

        /**
         * Looks up the two child views once per inflated row.
         */
        public ItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ccuuhh);
            title = view.findViewById(R.id.iieess);
        }
    }

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    public int getCount() { return items.size(); }

    public Object getItem(int position) { return items.get(position); }

    /**
     * The id is the position itself, so an item's id changes when items are inserted or removed
     * before it.
     */
    public long getItemId(int position) { return position; }

    public View getView(int position, View convertView, ViewGroup parent) {
        BottomIcon item = items.get(position);
        ItemHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the row's root element are
            // ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.bbeeii, null);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // A null entry skips binding, so a recycled row keeps the icon and text of whatever item
        // it showed before.
        if (item != null) {
            holder.icon.setImageResource(item.iconResId);
            holder.title.setText(item.text);
        }
        return convertView;
    }
}
