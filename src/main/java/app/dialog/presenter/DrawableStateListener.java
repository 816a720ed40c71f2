/*
 * Watches one Fresco image load for an ImageQueueLoader and reports how it ended by clearing the
 * loader's busy flag and calling sendLoad with a result code. A failure reports 4, and a
 * non-animated result reports 6 at once. An animated result reports only from its frame listener.
 * That is 3 when playback reaches the last frame, 2 when there are no frames, and 1 when the
 * listener gets a null drawable.
 */
package app.dialog.presenter;

import android.graphics.drawable.Animatable;

import app.logging.FileLogger;
import util.strings.StringDecoder;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

public class DrawableStateListener extends BaseControllerListener {

  public final ImageQueueLoader state;

  public DrawableStateListener(ImageQueueLoader stateVar) {
    state = stateVar;
  }

  @Override
  public void onFailure(String str, Throwable th) {
    FileLogger.logMessage(
        LogUtil.logTag,
        StringDecoder.decode("", "") + str + StringDecoder.decode("", "") + state.id);
    super.onFailure(str, th);
    // busy is cleared before sendLoad on every path, so the loader already reads as idle when the
    // code arrives.
    state.busy = false;
    state.sendLoad(4);
  }

  @Override
  public void onFinalImageSet(String str, Object obj, Animatable animatable) {
    if (!(animatable instanceof AnimatedDrawable2)) {
      state.busy = false;
      state.sendLoad(6);
      return;
    }
    ((AnimatedDrawable2) animatable)
        .setAnimationListener(
            new BaseAnimationListener() {
              @Override
              public void onAnimationFrame(AnimatedDrawable2 anim, int i) {
                if (anim == null) {
                  state.busy = false;
                  state.sendLoad(1);
                  return;
                }
                int numberOfFrames = anim.getFrameCount();
                if (numberOfFrames > 0) {
                  // With 10 frames, index 9 stops the animation, so it plays through once and
                  // reports 3; indices 0 to 8 do nothing.
                  if (i >= numberOfFrames - 1) {
                    anim.stop();
                    state.busy = false;
                    state.sendLoad(3);
                  }
                } else {
                  state.busy = false;
                  state.sendLoad(2);
                }
              }
            });
  }
}
