/*
 * Keeps the rank dialog's tab highlight in step with the ViewPager by forwarding each newly
 * selected page index to highlightTab.
 */
package obs.rank;

import androidx.viewpager.widget.ViewPager;

import com.valnelor.video.chat.presenter.alverel.ObsSceneRankDialog;

public class AlveRelPageListener implements ViewPager.OnPageChangeListener {

    public final ObsSceneRankDialog dialog;

    public AlveRelPageListener(ObsSceneRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Scroll progress and scroll state are ignored; only a completed selection changes the
        // highlight.
        dialog.highlightTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
