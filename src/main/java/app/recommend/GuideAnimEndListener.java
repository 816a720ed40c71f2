/*
 * Animation end listener that marks the host's room fragment as having shown the guide and asks it
 * to refresh its guide state.
 */
package app.recommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.live.room.AnchorRoomFragment;
import app.live.room.ControllerListener2;

public class GuideAnimEndListener extends AnimatorListenerAdapter {
    public final GuideTipController owner;

    public GuideAnimEndListener(GuideTipController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        GuideTipController.GuideHost host = this.owner.host;
        if (host != null) {
            // The host must be a ControllerListener2, or this cast throws.
            AnchorRoomFragment room = ((ControllerListener2) host).room;
            room.guideShown = true;
            room.refreshGuideState();
        }
    }
}
