/*
 * Adapter that hands out prebuilt View objects instead of inflating rows. setItems replaces the
 * stored views and notifies the list. getView returns the stored view for a position, or a tagged
 * blank View when none exists. Before handing out a stored view, it detaches that view from any
 * current parent.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

public class ListViewAdapter extends BaseAdapter {
    public static final String viewTag = StringDecoder.decode("", "");
    public final Context context;
    public final List<View> items;


    public ListViewAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    /**
     * The references are copied into the adapter's own list, so later changes to the passed list
     * do not affect it.
     */
    public void setItems(List<View> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // With no item for this position, a blank placeholder tagged with viewTag is created
            // so the list still receives a view.
            if (this.items.size() <= 0 || this.items.size() <= position) {
                // placeholder view for positions without an item
                view = new View(this.context);
                view.setTag(viewTag);
            } else {
                view = this.items.get(position);
            }
        } else if (view.getTag().equals(viewTag)) {
            if (this.items.size() > 0) {
                if (this.items.size() > position) {
                    view = this.items.get(position);
                }
            }
        }

        // A View can have only one parent, so removing it from its old parent lets the list add it
        // again without an IllegalStateException.
        if (this.items.size() > 0 && view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
