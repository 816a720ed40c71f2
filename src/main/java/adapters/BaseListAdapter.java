/*
 * Base adapter that holds a context and an item list and answers count, item and id queries from
 * that list; subclasses provide getView.
 */
package adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> items;
    public Context context;

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;

        // A null list is replaced by an empty ArrayList, so items is non-null after construction
        // unless the public field is later reassigned.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (items != null) {
            return items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes whenever the list above it
        // changes.
        return i;
    }
}
