/*
 * Update listener that copies each integer frame of a ValueAnimator into the rotation, in degrees,
 * of the level-up dialog's rotatingView.
 */
package app.dialog10;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.hl.user.dialog.LevelUpDialogNew;

/**
 * Animation listener that drives the in-place rotation of the level-up decorative view.
 */
public class LevelUpRotateListener implements ValueAnimator.AnimatorUpdateListener {

	public final LevelUpDialogNew levelUpDialog;

	public LevelUpRotateListener(LevelUpDialogNew dialog) {
		levelUpDialog = dialog;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		ImageView rotatingView = levelUpDialog.rotatingView;
		if (rotatingView != null) {
			// The animator must produce Integer values, or this cast throws ClassCastException. A
			// null view skips the frame.
			rotatingView.setRotation(((Integer) animation.getAnimatedValue()).intValue());
		}
	}
}
