/*
 * Hides the guide view's first inner view once the animation it listens to ends.
 */
package app.gift.guide;

import android.animation.Animator;
import android.view.View;

import com.valnelor.video.chat.guide.NewUserSendGiftGuideView;

public final class GuideHideOnAnimEnd extends AnimatorListenerBase {

    public final NewUserSendGiftGuideView guideView;

    public GuideHideOnAnimEnd(NewUserSendGiftGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        View view = guideView.getGuideView1();
        if (view != null) {
            // 8 is View.GONE, so the view also stops taking layout space; a null view is skipped.
            view.setVisibility(8);
        }
    }
}
