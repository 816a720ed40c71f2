/*
 * Keeps the fragment's currentPage in step with the pager's selected page, calls refreshContent,
 * then reports the page through AppHelper.reportBagEvent.
 */
package app.vcall.ui2;

import androidx.viewpager.widget.ViewPager;

import app.preview.gl.AppHelper;

import com.valnelor.video.chat.vcall.sevencontrol.ui.ShareVideoFragment;

public class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
  public final ShareVideoFragment fragment;

  public VideoPageChangeListener(ShareVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset,
                             int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    int oldPosition = fragment.currentPage;
    // Updated first, so refreshContent already sees the new position.
    fragment.currentPage = position;
    fragment.refreshContent();
    // The reported value is the position plus 2, so the first page reports 2 and the second
    // reports 3.
    AppHelper.reportBagEvent(fragment.reportSource, position + 2, 1);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
