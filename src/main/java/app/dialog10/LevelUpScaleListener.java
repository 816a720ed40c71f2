/*
 * Update listener that, on every animator frame, makes the level-up dialog's bounceView visible
 * and sets both of its scale axes to the current animated value.
 */
package app.dialog10;

import android.animation.ValueAnimator;
import android.view.View;

import com.hl.user.dialog.LevelUpDialogNew;

/**
 * Animation listener that shows the level-up decorative view and scales it uniformly.
 */
public class LevelUpScaleListener implements ValueAnimator.AnimatorUpdateListener {

	public final LevelUpDialogNew levelUpDialog;

	public LevelUpScaleListener(LevelUpDialogNew dialog) {
		levelUpDialog = dialog;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (levelUpDialog.bounceView != null) {
			levelUpDialog.bounceView.setVisibility(View.VISIBLE);
			// The animator must yield Float values. Both axes get the same factor, so 0.5 halves
			// the view in each direction.
			levelUpDialog.bounceView.setScaleX(((Float) animation.getAnimatedValue()).floatValue());
			levelUpDialog.bounceView.setScaleY(((Float) animation.getAnimatedValue()).floatValue());
		}
	}
}
