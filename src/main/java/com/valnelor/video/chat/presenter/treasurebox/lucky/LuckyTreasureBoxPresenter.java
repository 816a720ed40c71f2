/*
 * Shows and dismisses a bonus chest dialog inside a live room page. attachView stores the page
 * view, which the rest of the class casts to LiveRoomFragment3 and BaseFra, so the page must be
 * both. showBox builds the dialog from the room's anchor flag, title, room id and the common
 * treasure box presenter's info, keeps it in box, and wires listeners that clear box and refresh
 * the header on dismiss; dismissBox closes it from outside. Lifecycle callbacks only forward this
 * presenter to PageLifecycleHandlers.
 */
package com.valnelor.video.chat.presenter.treasurebox.lucky;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.net3.UserManager;

import app.bonuschest.BonusChestDialog;

import util.strings.StringDecoder;

import app.live.room.LiveRoomFragment3;

import app.util2.Analytics;

import app.invite2.InviteLauncher;

import app.core2.CountryResolver;

import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.gamecenter.GameCenterController;
import com.valnelor.video.chat.presenter.treasurebox.ICommonTreasureBoxPresenter;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

public class LuckyTreasureBoxPresenter implements ILuckyTreasureBoxPresenter{
    /**
     * 关闭宝匣Box
     */
    @Override
    public void dismissBox() {
        // Only a showing dialog is dismissed and released; one that is not showing keeps its
        // reference. The dismiss listener set in showBox also nulls box.
        if (box != null && box.isShowing()) {
            box.dismiss();
            box = null;
        }
    }

    @Override
    public void openBoxWithStat(int boxType) {
        // The analytics event is recorded before showing, so each open through this path is
        // counted once, even when showBox then returns early.
        Analytics.track(161301);
        showBox(boxType);
    }

    @Override
    public void showBox(int boxType) {
        // With no attached page there is nothing to show; attachView must run first.
        if (view == null) {
            return;
        }
        FragmentActivity activity = view.getActivity();
        // When isAuthorized() returns false the chest dialog is built; otherwise the invite flow
        // opens and no dialog is created.
        if (!UserManager.instance.isAuthorized()) {
            boolean isAnchor = ((LiveRoomFragment3) view).isAnchor;
            String streamname = view.getTitle();
            final String roomId = ((LiveRoomFragment3) view).roomId;
            // Type 100 creates the dialog as type 0 but stays 100 for the dismiss report below;
            // every other type passes through unchanged.
            if (boxType == 100) {
                box = BonusChestDialog.create(activity, 0, isAnchor);
            } else {
                box = BonusChestDialog.create(activity, boxType, isAnchor);
            }
            box.loadData(UserManager.instance.getUserId(), streamname, CountryResolver.getRegion());
            ICommonTreasureBoxPresenter commonPresenter = ((LiveRoomFragment3) view).commonTreasureBoxPresenter;
            box.setLink(commonPresenter != null ? commonPresenter.getTreasureInfo() : null);
            // On dismiss the dialog reference is dropped and the page header refreshed; for type
            // 100 a game-center event is also reported with the stream title and room id captured
            // when the box was shown.
            box.dismissListener = new BonusChestDialog.DismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    box = null;
                    view.updateHeader();
                    if (boxType == 100) {
                        String reportKey = StringDecoder.decode("", "");
                        GameCenterController.reportEvent(3,
                                reportKey,
                                StringDecoder.decode("", ""),
                                streamname,
                                roomId);
                    }
                }
            };
            box.actionListener = new BonusChestDialog.ActionListener() {
                @Override
                public void onAction(int type) {
                    // Actions arriving after the activity is gone are dropped, so a dead page is
                    // not touched.
                    if (((BaseFra) view).isActivityAlive()) {
                        view.isTypeSupported(type);
                    }
                }
            };
            return;
        }
        InviteLauncher.launchInvite(activity, "");
    }

    @Override
    public boolean attachView(@NonNull View bridge, ChatPageView viewCallback) {
        // Stores the page for showBox and the dismiss listener; the result is false in every case.
        this.view = viewCallback;
        ((LiveRoomFragment3) viewCallback).getLiveType();
        return false;
    }


    /**
     * Current chest dialog, or null when none is open; written by showBox and cleared by
     * dismissBox or the dismiss listener.
     */
    public BonusChestDialog box;
    public ChatPageView view;

    /**
     * Each lifecycle hook hands this presenter to the matching PageLifecycleHandlers call and
     * keeps no state of its own.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }
}
