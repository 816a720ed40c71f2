package listener;

import androidx.viewpager.widget.ViewPager;

import com.valnelor.video.chat.youtube.uplive.dialog.YouTubeVideoListDialog;

/** The YouTube video list dialog's tabs: the page selected becomes the page manager's selected tab (and is counted). */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final YouTubeVideoListDialog dialog;

    public PageChangeListener(YouTubeVideoListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dialog.pageManager.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
