/*
 * Handles touches on the game room's view. A signed-out user is sent to login. A signed-in
 * audience member, at least a second after host.lastTouchTime, either closes an open message
 * input, leaves the touch to the anchor, or drives the praise heart and the two beam rectangles.
 * While the garriTia presenter's dialog shows, it is released instead. Every other touch is passed
 * on.
 */
package app.live.room;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import app.net3.UserManager;
import app.login7.LoginActivity2;
import app.request.BeamRectCalculator;
import app.AppRuntime;
import app.util2.ActivityLifecycleTracker2;

import util.strings.StringDecoder;

import java.util.Objects;

public class ViewTouchListener implements View.OnTouchListener {

    public final GameRoomFragment host;

    public ViewTouchListener(GameRoomFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        event.getAction();
        // Login is launched with the application and the values 2 and 5, and returning false
        // leaves the touch to the view itself.
        if (!UserManager.instance.isLoggedIn()) {
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            Application application = AppRuntime.application;
            Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
            LoginActivity2.launchLogin(application, 2, 5);
            return false;
        }
        // Touches within 1000 ms of lastTouchTime fall through to return false; this listener
        // never updates lastTouchTime.
        if (host.isAudience && System.currentTimeMillis() - host.lastTouchTime >= 1000L) {
            if (host.garriTiaPresenter == null || !host.garriTiaPresenter.isDialogShowing()) {
                if (host.isMsgInputVisible()) {
                    // Only ACTION_UP (1) or ACTION_CANCEL (3) closes the input, at most once per
                    // 1500 ms; e.g. a release 1200 ms after the last close is consumed but does
                    // nothing.
                    if ((event.getAction() == 1 || event.getAction() == 3) && System.currentTimeMillis() - host.lastTaskClickTime > 1500L) {
                        host.lastTaskClickTime = System.currentTimeMillis();
                        host.closeMsgInput();
                    }
                } else if (host.isAnchor) {
                    // For the anchor the touch is not consumed.
                    return false;
                } else {
                    // An ACTION_DOWN inside the hot area is not consumed; later events of the same
                    // gesture still reach the praise logic below.
                    if (host.hasHotArea && host.hotArea != null && host.hotArea.contains((int) event.getX(), (int) event.getY()) && event.getAction() == 0) {
                        return false;
                    }
                    StringDecoder.decode("", "");
                    event.getAction();
                    switch (event.getAction()) {
                        // ACTION_DOWN starts the heart: pressed state, press time, animation and
                        // burst.
                        case 0:
                            if (host.praiseView != null) {
                                host.praiseView.setIsHeartPressed(true);
                                host.praiseView.setHeartClickedState(true);
                                host.praiseView.setPressedTime(System.currentTimeMillis());
                                host.praiseView.startAnim();
                                host.praiseView.showBurst();
                                break;
                            }
                            break;
                        // ACTION_UP, ACTION_CANCEL and ACTION_OUTSIDE (4) all end the press and
                        // stop the animation.
                        case 1:
                        case 3:
                        case 4:
                            if (host.praiseView != null) {
                                host.praiseView.setHeartClickedState(false);
                                host.praiseView.setIsHeartPressed(false);
                                host.praiseView.stopAnimation();
                                break;
                            }
                            break;
                    }
                    // The beam rectangles are checked only once the calculator is ready and room
                    // info exists. A release inside the primary rectangle reports state 0 and one
                    // inside the secondary reports 1; a point in both reports both, in that order.
                    if (BeamRectCalculator.getInstance().ready && host.roomInfo != null) {
                        if (BeamRectCalculator.getInstance().primaryRect != null && BeamRectCalculator.getInstance().primaryRect.contains((int) event.getX(), (int) event.getY()) && event.getAction() == 1) {
                            host.onStateChanged(0);
                        }
                        if (BeamRectCalculator.getInstance().secondaryRect != null && BeamRectCalculator.getInstance().secondaryRect.contains((int) event.getX(), (int) event.getY()) && event.getAction() == 1) {
                            host.onStateChanged(1);
                        }
                    }
                }
                // Every touch that reaches this point is consumed, including throttled input
                // releases and the praise path.
                return true;
            } else {
                // While the dialog is showing, the touch only releases the presenter and is not
                // consumed.
                host.garriTiaPresenter.release();
            }
        }
        return false;
    }
}
