package gameplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hl.game.playground.PlaygroundPlayerView;

/**
 * The fade-in half of the playground card's text/avatar swap: shows the view as it starts fading in and, once
 * it is in, schedules the next swap (message 1, five seconds on, as setData does) while the card is attached.
 */
public class PlaygroundFadeInListener extends AnimatorListenerAdapter {
    public final PlaygroundPlayerView host;
    public final View view;

    public PlaygroundFadeInListener(PlaygroundPlayerView host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (host.attached) {
            host.handler.removeMessages(1);
            host.handler.sendEmptyMessageDelayed(1, 5000);
        }
    }
}
