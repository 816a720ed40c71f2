/*
 * Reports analytics when the rank dialog's ViewPager settles on a page, sending the dialog's
 * pageIndex with each report.
 */
package obs.rank;

import androidx.viewpager.widget.ViewPager;

import app.util2.Analytics;

import com.valnelor.video.chat.presenter.alverel.ObsSceneRankDialog;

public class AlveRelTabListener implements ViewPager.OnPageChangeListener {

    public final ObsSceneRankDialog dialog;

    public AlveRelTabListener(ObsSceneRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 reports event 11 and page 1 reports event 12; any other page index reports
        // nothing.
        if (i == 0) {
            Analytics.report(11, dialog.pageIndex);
        } else if (i == 1) {
            Analytics.report(12, dialog.pageIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
