/*
 * Attaches loaded config entries to the attribute adapter. Once the activity is alive and status
 * is 1 with a non-empty list, the entries go to the first ContentHolder that has a fragment and
 * whose MenuItem2 is a separator.
 */
package zalbero;

import app.json.model2.ConfigEntry;
import app.json.model2.ConfigGroup;
import network.DataCallback;
import com.hl.live.Fragment.MyAttributeAdapter;
import com.hl.live.Fragment.MyAttributeFragmentNew;
import ui.item.ContentHolder;
import ui.item.ItemHolder;
import ui.item.MenuItem2;

import java.util.List;
import java.util.Objects;

public class AttributeDataListener implements DataCallback {
    public final MyAttributeFragmentNew fragment;
    public AttributeDataListener(MyAttributeFragmentNew fragment) { this.fragment = fragment; }
    @Override
    public void onDataLoaded(int status, Object data) {
        ConfigGroup config = (ConfigGroup) data;
        if (!fragment.isActivityAlive()) return;
        // Any failed condition returns before the adapter is touched, so a failed or empty load
        // keeps the old rows.
        if (!(fragment.attributeAdapter != null && status == 1 && config != null && config.getItems() != null && !config.getItems().isEmpty())) return;
        MyAttributeAdapter adapter = fragment.attributeAdapter;
        List<ConfigEntry> items = config.getItems();
        Objects.requireNonNull(adapter);
        if (items == null || adapter.items == null || adapter.items.isEmpty()) return;
        // Hand the loaded entries to the first section whose item is a separator
        for (ItemHolder holder : adapter.items) {
            if (!(holder instanceof ContentHolder)) continue;
            ContentHolder section = (ContentHolder) holder;
            if (section == null || !section.hasFragment()) continue;
            MenuItem2 item = (MenuItem2) section.data;
            if (item != null && item.isSeparator()) {
                // The section shares the loaded list rather than a copy, and the cast requires
                // getItems to return an ArrayList.
                section.users = (java.util.ArrayList<ConfigEntry>) items;
                break;
            }
        }
        // Runs even when no separator section matched.
        adapter.notifyDataSetChanged();
    }
}
