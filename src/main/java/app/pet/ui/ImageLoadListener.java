/*
 * Ends a pet image load in the given dialog fragment. A failure finishes loading at once. An
 * animated final image gets a FrameCountAnimationListener, which finishes loading after one pass
 * has played.
 */
package app.pet.ui;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

//宠物图片加载监听，加载失败或动画播完后结束加载
public class ImageLoadListener extends BaseControllerListener {
	public final PetDialogFragment dialogFragment;
	public final String url;

	public ImageLoadListener(PetDialogFragment dialogFragment, String url) {
		this.dialogFragment = dialogFragment;
		this.url = url;
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
		super.onFailure(id, throwable);
		PetDialogFragment.finishLoading(dialogFragment, this.url);
	}

	@Override
	public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
		// A null or non-animated animatable falls through, so this listener never calls
		// finishLoading for a static image.
		if (animatable instanceof AnimatedDrawable2) {
			AnimatedDrawable2 animation = (AnimatedDrawable2) animatable;
			// The frame count is passed on so a single-frame animation can be told apart when it
			// repeats frame 0.
			int frameCount = animation.getFrameCount();

			animation.setAnimationListener(new FrameCountAnimationListener(this, frameCount, animation));

		}
	}
}
