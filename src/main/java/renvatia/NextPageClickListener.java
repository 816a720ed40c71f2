/*
 * Scrolls the dialog's pager smoothly to page 1 on click. This happens only when page 1 is not
 * already selected, the rank fragment exists and the pager is not null; otherwise the click is
 * ignored.
 */
package renvatia;

import android.view.View;

import gift.panel.GiftPanelDialog;

public class NextPageClickListener implements View.OnClickListener {
    public final GiftPanelDialog host;

    public NextPageClickListener(GiftPanelDialog dialog) {
        host = dialog;
    }

    @Override
    public void onClick(View v) {
        if (host.selectedTab != 1 && host.rankFragment != null) {
            if (host.viewPager != null) {
                host.viewPager.setCurrentItem(1, true);
            }
        }
    }
}
