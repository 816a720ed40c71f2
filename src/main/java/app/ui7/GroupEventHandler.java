/*
 * Keeps DebugSettingsActivity's selection in step with its spinner. The picked position is looked
 * up in itemList, the adapter is told the item's value, and the page's selectedItem and
 * selectedCode are set.
 */
package app.ui7;

import android.view.View;
import android.widget.AdapterView;

/** The item spinner of DebugSettingsActivity: the chosen item becomes the page's selected item and code. */
public class GroupEventHandler implements AdapterView.OnItemSelectedListener {
    public final DebugSettingsActivity activity;

    public GroupEventHandler(DebugSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DebugSettingsActivity page = this.activity;
        // A null list or a position out of range keeps the old selection.
        if (page.itemList == null || position < 0 || position >= page.itemList.size()) {
            return;
        }
        DebugSettingsActivity.SpinnerItem item = page.itemList.get(position);
        page.itemAdapter.selectItem(item.value);
        page.selectedItem = item;
        // selectedCode always matches selectedItem.value after a valid pick.
        page.selectedCode = item.value;
    }

    /**
     * Nothing is cleared here, so the last valid selection stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
