/*
 * Declares a presenter for a room's guard list and guard seat that also listens for charge
 * results. Refresh, showGuardDialog and showGuardPanel are defaults that only forward to
 * refreshGuardList and updateGuardSeat, so an implementer supplies the real behaviour there. The
 * annotated lifecycle methods run on the matching events once the presenter is registered as an
 * observer of a lifecycle.
 */
package com.valnelor.video.chat.presenter.guard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.recharge.ChargeLauncher;

import com.valnelor.video.chat.msgcontent.GuardStarMsgContent;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IElbeBexPresenter extends IViewPresenter, ChargeLauncher.ChargeListener {

    void refreshGuardList();

    /**
     * A generic refresh reloads only the guard list and does not touch the seat.
     */
    default void refresh() {
        refreshGuardList();
    }
    void setGuardVisible(boolean visible);
    void onGuardStar(GuardStarMsgContent content);
    void onUserFaceReset(LMUserFaceResetMsgContent content);
    void updateGuardSeat(int activeSize, boolean showSeat);

    /** The guard charge dialog opened at a stage (the room's menu and game center call it so): updateGuardSeat does it. */
    default void showGuardDialog(int guardStage, boolean isSelf) {
        updateGuardSeat(guardStage, isSelf);
    }

    /**
     * Forwards its arguments in order, guardStage as activeSize and isSelf as showSeat, exactly as
     * showGuardDialog does.
     */
    default void showGuardPanel(int guardStage, boolean isSelf) {
        updateGuardSeat(guardStage, isSelf);
    }

    /**
     * Redeclared so the ON_RESUME binding sits on this interface.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}
