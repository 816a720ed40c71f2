package app.dialog10;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hl.common.util.ImageUrl;
import com.hl.user.dialog.LevelUpDialogNew;

import app.widget5.ServerImageView;

/**
 * Animator listener that shows the level-up particle image once the
 * animation of the level-up dialog ends.
 */
public class LevelUpAnimEndListener extends AnimatorListenerAdapter {

	public final LevelUpDialogNew levelUpDialog;

	public LevelUpAnimEndListener(LevelUpDialogNew dialog) {
		levelUpDialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		ServerImageView rewardIcon = levelUpDialog.rewardIcon;
		if (rewardIcon != null) {
			rewardIcon.showImage(ImageUrl.IMAGETYPE.LEVEL_UP_PARTICAL_WEBP.getTag());
		}
	}
}
