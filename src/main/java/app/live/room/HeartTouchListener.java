/*
 * Touch handler for the heart area of LiveChatFragment. A logged-out user is sent to login.
 * Otherwise, if hearts are enabled and a second has passed since the last input, the touch does
 * one of three things. It toggles the message input when that is open, passes through for an
 * anchor, or drives praiseView's pressed state and heart animation. Returning true keeps the rest
 * of the gesture coming to this view; false lets it fall through.
 */
package app.live.room;

import android.view.MotionEvent;
import android.view.View;

import app.AppRuntime;
import app.login7.LoginActivity2;
import app.net3.UserManager;
import util.strings.StringDecoder;

public class HeartTouchListener implements View.OnTouchListener {

    public final LiveChatFragment host;

    public HeartTouchListener(LiveChatFragment liveChatFragment) {
        this.host = liveChatFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (UserManager.instance.isLoggedIn()) {
            LiveChatFragment liveChatFragment = this.host;
            // Example: with lastInputTime 400 ms ago the 1000 ms gap is not met, so the touch is
            // not consumed.
            if (liveChatFragment.heartEnabled && System.currentTimeMillis() - liveChatFragment.lastInputTime >= 1000) {
                // While the presenter's dialog is showing, the touch only releases the presenter
                // and is not consumed.
                if (liveChatFragment.garriTiaPresenter == null || !liveChatFragment.garriTiaPresenter.isDialogShowing()) {
                    if (liveChatFragment.isMsgInputVisible()) {
                        // Actions 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL;
                        // lastTaskClickTime stops a second toggle within 1500 ms.
                        if ((motionEvent.getAction() == 1 || motionEvent.getAction() == 3) && System.currentTimeMillis() - liveChatFragment.lastTaskClickTime > 1500) {
                            liveChatFragment.lastTaskClickTime = System.currentTimeMillis();
                            liveChatFragment.toggleMsgInput();
                        }
                    } else if (liveChatFragment.isAnchor) {
                        return false;
                    } else {
                        liveChatFragment.isEnabled();
                        StringDecoder.decode("", "");
                        motionEvent.getAction();
                        // Codes follow MotionEvent: 0 is ACTION_DOWN and starts the heart, while
                        // 1, 3 and 4 (UP, CANCEL, OUTSIDE) clear the pressed state and reset it.
                        switch (motionEvent.getAction()) {
                            case 0:
                                if (liveChatFragment.praiseView != null) {
                                    liveChatFragment.praiseView.setIsHeartPressed(true);
                                    liveChatFragment.praiseView.setHeartClickedState(true);
                                    liveChatFragment.praiseView.setPressedTime(System.currentTimeMillis());
                                    liveChatFragment.praiseView.startHeartAnim();
                                    liveChatFragment.praiseView.showHeartBurst();
                                    break;
                                } else {
                                    break;
                                }
                            case 1:
                            case 3:
                            case 4:
                                if (liveChatFragment.praiseView != null) {
                                    liveChatFragment.praiseView.setHeartClickedState(false);
                                    liveChatFragment.praiseView.setIsHeartPressed(false);
                                    liveChatFragment.praiseView.reset();
                                    break;
                                } else {
                                    break;
                                }
                        }
                    }
                    // Returned even for moves or a null praiseView, so the view keeps receiving
                    // the gesture's later events.
                    return true;
                } else {
                    liveChatFragment.garriTiaPresenter.release();
                }
            }
            return false;
        }
        LoginActivity2.launchLogin(AppRuntime.application, 2, 5);
        return false;
    }
}
