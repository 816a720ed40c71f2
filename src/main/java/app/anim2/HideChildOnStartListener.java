/*
 * Animator listener that hides the jjnnqq child of the given view when an animation starts;
 * nothing happens when it ends.
 */
package app.anim2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.highlive.live.R;

public class HideChildOnStartListener extends AnimatorListenerAdapter {

    public final View view;

    public HideChildOnStartListener(GiftListFragment host, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // findViewById searches the view and its descendants, so null only means no such child
        // exists, and the step is skipped.
        View temp = view.findViewById(R.id.jjnnqq);
        if (temp != null) {
            temp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
