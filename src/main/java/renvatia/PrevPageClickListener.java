/*
 * Scrolls the dialog's pager smoothly back to page 0 on click. This happens only when page 0 is
 * not already selected, the list fragment exists and the pager is not null.
 */
package renvatia;

import android.view.View;

import gift.panel.GiftPanelDialog;

public class PrevPageClickListener implements View.OnClickListener {
    public final GiftPanelDialog host;

    public PrevPageClickListener(GiftPanelDialog dialog) {
        host = dialog;
    }

    @Override
    public void onClick(View v) {
        if (host.selectedTab != 0 && host.listFragment != null) {
            if (host.viewPager != null) {
                host.viewPager.setCurrentItem(0, true);
            }
        }
    }
}
