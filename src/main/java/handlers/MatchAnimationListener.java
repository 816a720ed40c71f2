/*
 * Animation listener that acts only at the end of the animation. It finishes the game detail
 * activity and then starts MatchGameActivity through start2 with the match result and that
 * activity's game. Start and repeat events are ignored.
 */
package handlers;

import android.view.animation.Animation;

import gamematch.GameDetailActivity;
import gamematch.MatchGameActivity;

import com.hl.game.match.message.GameMatchConstants;

import util.strings.StringDecoder;

public class MatchAnimationListener implements Animation.AnimationListener {

    public final GameDetailActivity activity;
    public final GameMatchConstants.MatchSuccessBean matchSuccess;

    public MatchAnimationListener(GameDetailActivity activity, GameMatchConstants.MatchSuccessBean matchSuccess) {
        this.activity = activity;
        this.matchSuccess = matchSuccess;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // The detail screen is finished first, and the game screen is then launched from it, as in
        // MatchAnimationEndListener.
        activity.finish();

        //直接进入游戏
        MatchGameActivity.start2(activity, matchSuccess, activity.game);
    }

}
