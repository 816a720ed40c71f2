/*
 * Counterpart of the hiding listener: it makes the jjnnqq child of the given view visible when an
 * animation starts. Nothing happens if that child is absent, and nothing happens at the end.
 */
package app.anim2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.highlive.live.R;

public class ShowChildOnStartListener extends AnimatorListenerAdapter {

    public final View view;

    public ShowChildOnStartListener(GiftListFragment host, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        View temp = view.findViewById(R.id.jjnnqq);
        if (temp != null) {
            temp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
