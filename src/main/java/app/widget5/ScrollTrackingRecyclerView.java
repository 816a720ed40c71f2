/*
 * Pauses and resumes playback on a host object while the list is scrolled. The listener passed to
 * setOnItemScrollChangeListener is cast to HostHolder, so any other implementation throws
 * ClassCastException on the first scroll event. Work happens only when the host's videoDurationMs
 * is over 30 s. Each scroll pauses playback, stores a pixel offset and refreshes the time label,
 * and reaching the idle state resumes playback.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.live.callback.HostHolder;

public class ScrollTrackingRecyclerView extends RecyclerView {
  public OnItemScrollChangeListener scrollListener;
  public View lastChild;

  public ScrollTrackingRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  public void onScrollStateChanged(int state) {
    if (scrollListener != null) {
      HostHolder hostHolder = (HostHolder) scrollListener;
      // 30 * 1000L is 30 000 ms, so a video of 30 s or less never pauses or resumes here.
      if (
        hostHolder.host.videoDurationMs > 30 * 1000L
          && state == RecyclerView.SCROLL_STATE_IDLE
      ) {
        // 当滑动停止时恢复播放
        hostHolder.host.controlPlayback(true, false);
      }
    }
  }

  @Override
  public void onScrolled(int dx, int dy) {
    View currentChild = getChildAt(0);
    lastChild = currentChild;
    if (scrollListener != null && currentChild != null) {
      int centerPosition = getChildPosition(currentChild);
      HostHolder hostHolder = (HostHolder) scrollListener;
      if (hostHolder.host.videoDurationMs > 30 * 1000L) {
        // The offset is the first visible child's width times its adapter position, minus its left
        // edge: width 40, position 3, left -10 gives 130. The result matches the real scroll
        // offset only when all items share that width, and negative results are clamped to 0.
        hostHolder.host.scrollOffset =
          currentChild.getWidth() * centerPosition - currentChild.getLeft();
        if (hostHolder.host.scrollOffset <= 0) {
          hostHolder.host.scrollOffset = 0;
        }
        // 当滑动时暂停
        hostHolder.host.controlPlayback(false, false);
        hostHolder.host.updateTimeLabel();
      }
    }
  }

  public interface OnItemScrollChangeListener {}

  public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
    this.scrollListener = listener;
  }
}
