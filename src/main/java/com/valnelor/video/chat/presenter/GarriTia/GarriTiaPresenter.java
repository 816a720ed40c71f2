/*
 * Shows a turnplate dialog over a chat page and, when the dialog opens a link, replaces it with an
 * H5 page fragment. attachView must run first, because showTurnplate and the listener reach the
 * page through view. They cast it to BaseFra, and to LiveRoomFragment3 when there is no gift
 * target. The fields dialog and h5Fragment track what is on screen, and release closes both and
 * clears them so isDialogShowing turns false. Lifecycle events are passed on to
 * PageLifecycleHandlers with this presenter.
 */
package com.valnelor.video.chat.presenter.GarriTia;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.invite2.InviteLauncher;
import app.live.room.LiveRoomFragment3;
import app.fenlavan.FenroNorPendingGift;
import app.dordevex.DordeVexBaseFragment;
import app.dordevex.DordeVexDialogFragment;

import util.strings.StringDecoder;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import com.hl.game.garritia.fragment.GarriTiaH5Fragment;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;


import java.util.Objects;

import app.net3.UserManager;

public class GarriTiaPresenter implements IGarriTiaPresenter {
    public DordeVexDialogFragment dialog;
    public GarriTiaH5Fragment h5Fragment;
    public ChatPageView view;

    @Override
    public boolean onBackPressed(boolean consume) {
        // Returns true while the dialog shows, whether or not consume is set, but only with
        // consume does it also close the dialog and the H5 page.
        if (isDialogShowing()) {
            if (consume) {
                release();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView view) {
        this.view = view;
        return false;
    }

    @Override
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public final void dismissH5Fragment() {
        if (h5Fragment != null) {
            h5Fragment.dismiss();
            // Cleared so a second call, for example from release, finds nothing to dismiss.
            h5Fragment = null;
        }
    }

    @Override
    public void showTurnplate(String suffix, SendGiftTargetInfo targetInfo) {
        // An authorized user gets the invite screen instead, and no dialog is built.
        if (UserManager.instance.isAuthorized()) {
            InviteLauncher.launchInvite(view.getActivity(),"");
            return;
        }
        if (!((BaseFra) view).isActivityAlive()) {
            return;
        }
        dismissH5Fragment();
        if (dialog != null) {
            Objects.requireNonNull(dialog);
        }
        // With no targetInfo the target is the room's id, so the view must then be a
        // LiveRoomFragment3; otherwise it is the target's userId, so a target with userId u1 gives
        // u1.
        String query = targetInfo == null ? ((LiveRoomFragment3) view).roomId : targetInfo.userId;
        String ownerId = view.getTitle();
        DordeVexDialogFragment d = new DordeVexDialogFragment();
        Bundle bundle = new Bundle();
        // The target, the suffix and the page title go into the dialog's extras under three
        // decoded keys.
        bundle.putString(StringDecoder.decode("", ""), query);
        bundle.putString(StringDecoder.decode("", ""), suffix);
        bundle.putString(StringDecoder.decode("", ""), ownerId);
        d.setExtras(bundle);
        // Stored before showing so isDialogShowing and onBackPressed can find it, while the
        // listener keeps the suffix and target for the link it may open.
        dialog = d;
        d.fragmentListener = new FragmentListener(suffix, targetInfo);
        d.show2(view.getChildFragmentManager(), StringDecoder.decode("", ""));
    }

    @Override
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dismissH5Fragment();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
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

    /**
     * The turnplate dialog's pages' host (DordeVexBaseFragment.PresenterHost): the link they open closes the dialog and
     * shows the turnplate's h5 page for the turnplate's key and target.
     */
    public class FragmentListener implements DordeVexBaseFragment.PresenterHost {
        public final GarriTiaPresenter presenter = GarriTiaPresenter.this;
        public final String suffix;
        public final SendGiftTargetInfo targetInfo;

        public FragmentListener(String suffix, SendGiftTargetInfo targetInfo) {
            this.suffix = suffix;
            this.targetInfo = targetInfo;
        }

        @Override
        public void openLink(String title, String url, String invite_url) {
            // The dialog is closed and cleared before the alive check, so even when the page is
            // gone and nothing new is shown, no old dialog stays referenced.
            String i = suffix, t = title, u = invite_url;
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            SendGiftTargetInfo tinfo = targetInfo;
            if (!((BaseFra) view).isActivityAlive()) {
                return;
            }
            String query1 = tinfo == null ? ((LiveRoomFragment3)view).roomId : tinfo.userId;
            FenroNorPendingGift pendingGift = new FenroNorPendingGift(presenter, i, tinfo);
            GarriTiaH5Fragment h5Fragment = new GarriTiaH5Fragment();
            h5Fragment.title = t;
            h5Fragment.baseUrl = u;
            h5Fragment.suffix = i;
            h5Fragment.query = query1;
            h5Fragment.h5Listener = pendingGift;
            // Stored on the presenter rather than in the local of the same name, so that
            // dismissH5Fragment and release can close it later.
            presenter.h5Fragment = h5Fragment;
            h5Fragment.show2(presenter.view.getChildFragmentManager(), StringDecoder.decode("", ""));

        }
    }
}
