package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valnelor.video.chat.presenter.animation.HeaderAnimationFactory;

/**
 * Ends the slide of one of the room header's views (HeaderAnimationFactory): the factory shows the view when the slide
 * starts; a view slid out (reverse) is hidden when it ends.
 */
public class Badge extends AnimatorListenerAdapter {
    public final HeaderAnimationFactory factory;
    public final boolean reverse;
    public final View view;

    public Badge(HeaderAnimationFactory factory, boolean reverse, View view) {
        this.factory = factory;
        this.reverse = reverse;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (reverse) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
