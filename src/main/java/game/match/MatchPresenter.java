/*
 * Drives the match flow for a GameDetailActivity view. requestMatch asks the server for a
 * countdown length, and countdownTask then ticks once a second on the handler until the count
 * passes zero or cancelMatch removes it; cancelMatch also sends a delete request. A type 10002
 * message shows both player cards and slides them apart, and a type 10001 message sends a
 * SingleValueRequest for the match id. countdown and countdownTask are shared between the request
 * callback and the timer, so the callback posts to the handler before touching them.
 */
package game.match;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.net3.UserManager;
import app.listener2.Callback;
import app.util2.CountdownTimer;
import app.net.request3.ConfigRequest;
import app.net.request3.DeleteRequest;
import app.net.request3.SingleValueRequest;
import handlers.MatchAnimationListener;
import handlers.MatchAnimationEndListener;

import gamematch.GameDetailActivity;

import com.hl.common.http.HttpManager;
import com.hl.game.match.dao.GameBean;
import com.hl.game.match.message.GameMatchConstants;
import com.hl.game.match.message.GameMatchMessage;

import util.strings.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

public class MatchPresenter extends GameMatchEventReceiver {

    public final MatchView view;
    public final GameBean gameBean;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * view must be a GameDetailActivity because every method casts it.
     */
    public MatchPresenter(MatchView view, GameBean gameBean, Handler handler) {
        super(handler);
        this.gameBean = gameBean;
        this.view = view;
    }

    // 是否已匹配，用于倒计时的控制
    public boolean isMatched = false;
    /**
     * Seconds left; set from the server config and decremented by countdownTask.
     */
    public int countdown;

    /**
     * Shows the time and then decrements it: with countdown 2 the runs show 2, 1 and 0, and the
     * third run, after showing 0, reaches -1 and switches to state 3 instead of rescheduling.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            ((GameDetailActivity) view).waitingText.setAppText(CountdownTimer.formatSeconds(countdown));
            if (--countdown < 0) {
                // 匹配超时
                ((GameDetailActivity) view).updateState(3);
            } else {
                //定时执行
                handler.postDelayed(this, 1000);
            }
        }
    };

    // 取消匹配
    public void cancelMatch() {
        // Removing the pending tick first keeps the timer from reaching state 3 after a cancel;
        // isMatched is then set to true.
        handler.removeCallbacks(countdownTask);
        isMatched = true;
        Callback callback  = new Callback() {
            @Override
            // 不需要匹配结果
            public void onResult(int code,Object o) {
            }
        };
        // The delete request is keyed by gameBean.iconUrl, and its result is ignored.
        DeleteRequest request = new DeleteRequest(false,gameBean.iconUrl, callback);
        HttpManager.getInstance().execute(request);
    }

    // 发起匹配
    public void requestMatch() {
        long timeStamp = System.currentTimeMillis();
        ((GameDetailActivity) view).updateState(1);
        if (gameBean == null) {
            StringDecoder.decode("", "");
            return;
        }
        Callback callback  = new Callback() {
            @Override
            public void onResult(int code,Object o) {
                //切换线程执行
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs code 1 and a Config result; the first tick is posted at
                        // once, so the starting value shows without delay, and any other result
                        // sets state 3.
                        if (code == 1 && o instanceof ConfigRequest.Config) {
                            countdown = ((ConfigRequest.Config) o).seconds;
                            handler.post(countdownTask);
                        } else {
                            // 匹配失败
                            ((GameDetailActivity) view).updateState(3);
                        }
                    }
                });
            }

        };
        // The timestamp taken at the start of the method is sent with the request.
        ConfigRequest request = new ConfigRequest(false,gameBean.iconUrl, timeStamp, callback);
        HttpManager.getInstance().execute(request);

    }

    @Override
    public void onEventMainThread(GameMatchMessage matchMessage) {
        if (matchMessage == null) {
            StringDecoder.decode("", "");
            return;
        }
        if (matchMessage.getType() == 10002) {
            // 产生匹配结果——匹配到了
            isMatched = true;
            ((GameDetailActivity) view).updateState(2);
            GameMatchConstants.MatchSuccessBean successBean = ((GameMatchConstants.MatchSuccessBean) matchMessage.getMessageBean());
            GameDetailActivity activity = (GameDetailActivity) view;
            // 第二位用户是当前用户时交换两位用户
            if (UserManager.instance.getUserId().equals(successBean.player2.nickname)) {
                GameMatchConstants.User user = successBean.player1;
                successBean.player1 = successBean.player2;
                successBean.player2 = user;
            }
            activity.bindUserCard(activity.selfCard, successBean.player1);
            activity.opponentCard.setVisibility(View.VISIBLE);
            activity.bindUserCard(activity.opponentCard, successBean.player2);
            // The self card moves left by its own left offset and the opponent card right by the
            // same amount; a left of 40 px gives -40 and +40 over 1000 ms.
            int left = activity.selfCard.getLeft();
            ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(activity.selfCard, View.TRANSLATION_X, 0.0F, -left);
            ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(activity.opponentCard, View.TRANSLATION_X, 0.0F, left);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(leftAnimator, rightAnimator);
            animatorSet.setDuration(1000L);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            // One full turn about the view's centre (type 1 is RELATIVE_TO_SELF, pivots 0.5), 500
            // ms long and repeated once in restart mode; it is handed to MatchAnimationListener
            // and not started here.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            rotateAnimation.setDuration(500L);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            new AtomicInteger();
            rotateAnimation.setAnimationListener(new MatchAnimationListener(activity, successBean));
            rotateAnimation.setRepeatCount(1);
            rotateAnimation.setRepeatMode(1);
            // MatchAnimationEndListener is attached to the slide animation with the same activity
            // and match data.
            animatorSet.addListener(new MatchAnimationEndListener(activity, successBean));
            animatorSet.start();

        } else if (matchMessage.getType() == 10001) {
            GameMatchConstants.MatchBean bean = (GameMatchConstants.MatchBean) matchMessage.getMessageBean();
            // As in MatchEventHandler for type 10006, the match id is sent and the callback
            // changes no state.
            SingleValueRequest request = new SingleValueRequest(false,bean.matchId, new Callback() {
                @Override
                public void onResult(int code,Object o) {
                    if (code == 1 && o instanceof Boolean) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        String matchId = bean.matchId;
                    }
                }

            });
            HttpManager.getInstance().execute(request);
        }
    }

    /**
     * The int selects the screen state: 1 while requesting, 2 on a match, 3 on failure or timeout.
     */
    public interface MatchView {
        void updateState(int state);
    }

}
