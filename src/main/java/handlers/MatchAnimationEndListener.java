/*
 * Animator listener that, when the match animation ends, shows the view with id kkaacc inside the
 * spread view, finishes the game detail activity and starts MatchGameActivity through start2 with
 * the match result and the activity's game.
 */
package handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import gamematch.GameDetailActivity;
import gamematch.MatchGameActivity;

import com.highlive.live.R;
import com.hl.game.match.message.GameMatchConstants;

public class MatchAnimationEndListener extends AnimatorListenerAdapter {

    public final GameDetailActivity activity;
    public final GameMatchConstants.MatchSuccessBean matchSuccess;

    public MatchAnimationEndListener(GameDetailActivity activity, GameMatchConstants.MatchSuccessBean matchSuccess) {
        this.activity = activity;
        this.matchSuccess = matchSuccess;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View lay = activity.spreadView.findViewById(R.id.kkaacc);
        lay.setVisibility(View.VISIBLE);

        // finish only schedules the close, so the activity is still a usable context for the
        // start2 launch on the next line.
        activity.finish();

        MatchGameActivity.start2(activity, matchSuccess, activity.game);
    }

}
