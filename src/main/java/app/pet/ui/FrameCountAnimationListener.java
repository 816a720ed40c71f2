/*
 * Stops a Fresco animated drawable after it plays once. Frame numbers are tracked from the start,
 * and a frame number lower than the last one means playback wrapped around, which stops the
 * animation. Stopping then clears the pet dialog's loading flag and finishes loading for the
 * listener's URL.
 */
package app.pet.ui;

import util.strings.StringDecoder;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

/**
 * 动画播放一遍后停止
 */
public class FrameCountAnimationListener extends BaseAnimationListener {
	public int lastFrame;
	public final AnimatedDrawable2 animation;
	public final int frameCount;
	public final ImageLoadListener listener;

	public FrameCountAnimationListener(ImageLoadListener listener, int frameCount, AnimatedDrawable2 animation) {

		this.listener = listener;
		this.frameCount = frameCount;
		this.animation = animation;
	}

	@Override
	public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
		// With 3 frames, start sets -1, frames 0, 1 and 2 are recorded, and the next 0 is below 2,
		// so the animation stops. With 1 frame, 0 is recorded after -1, then a repeated 0 with
		// lastFrame 0 fails the first test and stops it.
		if ((lastFrame != 0 || frameCount > 1) && lastFrame <= frameNumber) {
			this.lastFrame = frameNumber;
			return;
		}
		this.animation.stop();
	}

	@Override
	public void onAnimationStart(AnimatedDrawable2 animatedDrawable2) {
		// With -1, any first frame number of 0 or more passes the ordering check.
		this.lastFrame = -1;
	}

	@Override
	public void onAnimationStop(AnimatedDrawable2 drawable) {

		StringDecoder.decode("", "");
		StringDecoder.decode("", "");

		// The fragment's loading flag is cleared before finishLoading is called.
		listener.dialogFragment.state.loading.getAndSet(false);
		PetDialogFragment.finishLoading(listener.dialogFragment, listener.url);
	}
}
