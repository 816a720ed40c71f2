/*
 * Turns ItemDetail entries into header and entry rows for an Android list view. The constructor
 * keeps entry order, adds a header ListItem (type 0) whenever the first character of actionUrl
 * changes, then the entry ListItem (type 1), and records each header label in sectionHeaders.
 * Count, view type and view all index items, or filteredItems while filtered is true. getView
 * caches a holder per row type in the view tag.
 */
package app.list.sections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.highlive.live.R;

import app.AppRuntime;
import app.format2.UiHelper;
import app.lang.KeyCombiner;
import model.ItemDetail;

import java.util.ArrayList;
import java.util.List;

public class SectionedListAdapter extends BaseAdapter {

    /**
     * Caches an entry row's three TextViews in the view tag so recycled rows skip findViewById.
     */
    public static class ItemHolder {
        public TextView nameView;
        public TextView iconView;
        public TextView detailView;

        public ItemHolder(View root) {
            nameView = root.findViewById(R.id.iihhgg);
            iconView = root.findViewById(R.id.aarrgg);
            detailView = root.findViewById(R.id.iihhhh);
        }
    }

    public static class HeaderHolder {
        public TextView headerView;

        public HeaderHolder(View root) {
            headerView = root.findViewById(R.id.ddbbuu);
        }
    }

    /**
     * Switches every position-based method from items to filteredItems.
     */
    public boolean filtered = false;
    public List<ListItem> items;
    public final List<ListItem> filteredItems;
    public List<String> sectionHeaders;

    public SectionedListAdapter(List<ItemDetail> entries) {
        // The extra 24 slots leave room for header rows; it is only an initial capacity.
        items = new ArrayList<>(entries.size() + 24);
        filteredItems = new ArrayList<>(entries.size());
        sectionHeaders = new ArrayList<>(24);

        // insert a header row whenever the first character changes
        boolean newSection = false;
        // '\0' means no entry seen yet; entries are not sorted here, so first letters a, b, a give
        // three headers, not two.
        char prev = '\0';
        for (ItemDetail entry : entries) {
            if (prev == '\0') {
                prev = entry.actionUrl.charAt(0);
                newSection = true;
            } else {
                char curr = entry.actionUrl.charAt(0);
                if (curr != prev) {
                    newSection = true;
                    prev = curr;
                }
            }

            if (newSection) {
                items.add(new ListItem(0, String.valueOf(prev), "", "", ""));
                sectionHeaders.add(String.valueOf(prev));
                newSection = false;
            }

            // Field mapping: title is actionUrl, subtitle is the entry's title, sortKey is
            // imageUrl and extra is the entry's subtitle.
            items.add(new ListItem(1, entry.actionUrl, entry.title,
                    entry.imageUrl, entry.subtitle));
        }
    }

    @Override
    public int getCount() {
        return filtered ? filteredItems.size() : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // The two types match ListItem.type 0 and 1, so the list only hands getView a recycled
        // view inflated for the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return filtered ? filteredItems.get(position).type : items.get(position).type;
    }

    @Override
    public View getView(int position, View root, ViewGroup parent) {
        int type = getItemViewType(position);
        if (root == null) {
            if (type == 0) {
                root = View.inflate(AppRuntime.getContext(), R.layout.bbuuaa, null);
            } else if (type == 1) {
                root = View.inflate(AppRuntime.getContext(), R.layout.bbuubb, null);
            }
        }

        ListItem item = filtered ? filteredItems.get(position) : items.get(position);
        if (type == 0) {
            HeaderHolder holder = (HeaderHolder) root.getTag();
            if (holder == null) {
                holder = new HeaderHolder(root);
                root.setTag(holder);
            }

            holder.headerView.setText(item.title);
        } else {
            ItemHolder holder = (ItemHolder) root.getTag();
            if (holder == null) {
                holder = new ItemHolder(root);
                root.setTag(holder);
            }

            holder.nameView.setText(item.title);
            // iconView receives the item's sortKey, which holds the entry's imageUrl, through
            // UiHelper.appendToView with a builder started from KeyCombiner.combine.
            UiHelper.appendToView(new StringBuilder().append(KeyCombiner.combine("", "")), item.sortKey, holder.iconView);

            holder.detailView.setText(item.subtitle);
        }

        return root;
    }
}
