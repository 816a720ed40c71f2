/*
 * Reacts to a sticker touch in the video edit activity by showing the bottom bar, hiding the
 * preview layout and logging the touch point. The sticker is removed when the touch lies inside
 * the preview rectangle or at or below its bottom edge.
 */
package app.live.ui;

import android.view.MotionEvent;
import android.view.View;

import app.report4.AppUtils;
import app.widget5.StickerTouchListener;

import com.lorvirio.recordlib.service.model.base.WrapBitmap;

import app.text.TextDecoder;
import live.room.VideoEditActivity;

public class TouchBitmapListener implements StickerTouchListener.EditListener {
  public final VideoEditActivity host;

  public TouchBitmapListener(VideoEditActivity host) {
    this.host = host;
  }

  public void onBitmapTouched(WrapBitmap bmp, MotionEvent event) {
    if (host.bottomBar != null) {
      host.bottomBar.setVisibility(View.VISIBLE);
    }
    if (host.previewLayout != null) {
      host.previewLayout.setVisibility(View.INVISIBLE);
    }
    //删除范围判断
    AppUtils.logErrorWithTag(TextDecoder.decode("", ""), TextDecoder.decode("", "")+event.getX()+TextDecoder.decode("", "")+event.getY());
    // The second test catches drags past the bottom: with bottom 800, a touch at y 900 deletes the
    // sticker even when x lies outside the rectangle. A null previewRect skips deletion.
    if (host.previewRect != null && host.previewRect.contains((int) event.getX(), (int) event.getY()) || host.previewRect != null && (int) event.getY() >= host.previewRect.bottom) {
      AppUtils.logErrorWithTag(TextDecoder.decode("", ""), host.previewRect.toString());
      if (host.stickerView != null) {
        host.stickerView.removeBitmap(bmp, true);
      }
    }
  }

}
