/*
 * Runnable posted by AnchorCardHolder that sets the heights of the holder's avatar and badge
 * images in proportion to the bottom view's width. When the view has not been laid out yet, it
 * uses a screen-based width instead.
 */
package app.livedialog;

import android.content.res.Configuration;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.AppRuntime;
import app.util8.DisplayUtils;

/**
 * Post-layout sizing logic for the card holder's image views.
 */
public class LayoutSizer implements Runnable {

    public final AnchorCardHolder holder;

    public LayoutSizer(AnchorCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AnchorCardHolder self = holder;
        int width = self.bottomView.getWidth();
        if (width == 0) {
            // Not laid out yet: use the screen width in portrait, 375dp otherwise
            boolean portrait = AppRuntime.appContext
                    .getResources()
                    .getConfiguration()
                    .orientation == Configuration.ORIENTATION_PORTRAIT;

            if (portrait) {
                width = DisplayUtils.getScreenWidth();
            } else {
                width = DisplayUtils.dpToPx(375.0F);
            }
        }

        // The cast requires the avatar's parent to be a ConstraintLayout; missing params are
        // created at MATCH_PARENT width (-1).
        ConstraintLayout.LayoutParams avatarParams =
                (ConstraintLayout.LayoutParams) self.avatarView.getLayoutParams();
        if (avatarParams == null) {
            avatarParams = new ConstraintLayout.LayoutParams(-1, width * 19 / 25);
        }
        // Integer division truncates: a width of 1080 px gives 1080*19/25 = 820 px for the avatar.
        avatarParams.height = width * 19 / 25;
        self.avatarView.setLayoutParams(avatarParams);

        ConstraintLayout.LayoutParams badgeParams =
                (ConstraintLayout.LayoutParams) self.badgeView.getLayoutParams();
        if (badgeParams == null) {
            badgeParams = new ConstraintLayout.LayoutParams(-1, width * 18 / 125);
        }
        // With the same 1080 px width the badge gets 1080*18/125 = 155 px, the fraction dropped.
        badgeParams.height = width * 18 / 125;
        self.badgeView.setLayoutParams(badgeParams);
    }
}
