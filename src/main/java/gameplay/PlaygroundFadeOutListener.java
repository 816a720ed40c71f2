package gameplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hl.game.playground.PlaygroundPlayerView;

/**
 * The fade-out half of the playground card's text/avatar swap: hides the view once it has faded out, so the
 * next swap (PlaygroundPlayerView's message 1) sees the other view as the visible one.
 */
public class PlaygroundFadeOutListener extends AnimatorListenerAdapter {
    public final PlaygroundPlayerView host;
    public final View view;

    public PlaygroundFadeOutListener(PlaygroundPlayerView host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
