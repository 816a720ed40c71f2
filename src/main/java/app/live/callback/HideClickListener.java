/*
 * Click handler for the share panel. It hides the panel's more button (8 is View.GONE), gives the
 * panel's channels list to the share adapter, and then calls updateGridLayout after the items have
 * changed.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.SharePanelFragment;

public class HideClickListener implements View.OnClickListener {
    public final SharePanelFragment pickerFragment;

    public HideClickListener(SharePanelFragment sharePanelFragment) {
        this.pickerFragment = sharePanelFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.pickerFragment.moreButton.setVisibility(8);
        this.pickerFragment.shareAdapter.setItems(this.pickerFragment.channels);
        this.pickerFragment.updateGridLayout();
    }
}
