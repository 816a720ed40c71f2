/*
 * Result listener that stores the chosen index in the share panel's selectedIndex before replaying
 * a click on the panel's contentView. The panel's onClick therefore runs with the new index
 * already set.
 */
package app.live.callback;

import app.live.ui3.SharePanelFragment;
import app.request.base.ResultListener;

public class ItemSelectListener implements ResultListener {
    public final SharePanelFragment pickerFragment;

    public ItemSelectListener(SharePanelFragment sharePanelFragment) {
        this.pickerFragment = sharePanelFragment;
    }

    @Override // app.request.base.ResultListener
    public void onResult(int i) {
        this.pickerFragment.selectedIndex = i;
        this.pickerFragment.onClick(this.pickerFragment.contentView);
    }
}
