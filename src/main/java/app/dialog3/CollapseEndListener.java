package app.dialog3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hides the profile header's live status text once its collapse animation ends, and gives it back its own width
 * for the next time it is shown.
 */
public class CollapseEndListener extends AnimatorListenerAdapter {
    public final ProfileHeaderView view;

    public CollapseEndListener(ProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.liveStatusText == null) {
            return;
        }
        view.liveStatusText.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = view.liveStatusText.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.liveStatusText.setLayoutParams(params);
        }
    }
}
