/*
 * Turns Halloween start and end room messages into a single activity dialog on the hosting live
 * room page. attachView must run first, because it stores the host that every later call reads.
 * Each message is dropped unless the host's activity is alive and the message's vid matches the
 * host title. An end message must also carry the current user's id. Surviving messages are copied
 * into a HalloweenData and passed to showActiveDialog, which opens at most one dialog at a time.
 */
package com.valnelor.video.chat.presenter.halloween;

import callbacks.IndexedCallback;
import app.callback5.HalloweenData;
import app.live.room.LiveRoomFragment3;
import util.strings.StringDecoder;
import app.net3.UserManager;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.highhalloween.HalloweenActiveDialog;
import com.app.highhalloween.message.HalloweenEndMsgContent;
import com.app.highhalloween.message.HalloweenStartMsgContent;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fra.BaseFra;

public class HalloweenPresenter implements IHalloweenPresenter {

    /**
     * Remembered so a second message can tell that a dialog is already on screen.
     */
    public HalloweenActiveDialog activeDialog;

    public static final String imageKey = StringDecoder.decode("",
            "");
    public ChatPageView host;

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView host) {
        this.host = host;
        // Preloads the image before any dialog needs it.
        ImageUtils.preloadImage(imageKey, -1, -1, null);
        return true;
    }

    @Override
    public void destroy() {

    }

    /**
     * For example, with vid equal to the host title and needIsOwner false, the result is true for
     * any uid. With needIsOwner true, uid must equal the logged-in user's id.
     */
    public final boolean isValidRoom(String vid, String uid, boolean needIsOwner) {
        if (!host.getTitle().equals(vid)) {
            return false;
        }
        if (needIsOwner && !UserManager.instance.getUserId().equals(uid)) {
            return false;
        }
        return true;
    }

    @Override
    public void onHalloweenStart(HalloweenStartMsgContent content) {
        // The host must be a BaseFra and later a LiveRoomFragment3, otherwise these casts throw.
        if (!((BaseFra) host).isActivityAlive()) {
            return;
        }
        if (!isValidRoom(content.getVid(), content.getUid(), false)) {
            return;
        }
        LiveRoomFragment3 fragment = (LiveRoomFragment3) host;
        // Start messages always use mode 0 and carry no ticket or contribution figures.
        HalloweenData data = new HalloweenData(fragment.isAnchor, 0);
        data.title = content.getTitle();
        data.info = content.getInfo();
        data.effectUrl = content.getEffectUrl();
        // A null target leaves whatever default HalloweenData set.
        if (content.getTarget() != null) {
            data.target = content.getTarget();
        }
        data.h5Url = content.getH5Url();
        data.tabId = content.getTabId();
        data.source = StringDecoder.decode("", "");
        showActiveDialog(data);
    }

    public final void showActiveDialog(HalloweenData data) {
        // A message that arrives while the dialog is showing is ignored, not queued.
        if (activeDialog != null && activeDialog.isShowing()) {
            return;
        }
        // The dialog is only replaced once the previous one has closed.
        activeDialog = new HalloweenActiveDialog(data);
        activeDialog.callback = new IndexedCallback(this, data, 9);
        activeDialog.show2(host.getChildFragmentManager(), StringDecoder.decode("", ""));
    }

    @Override
    public void onHalloweenEnd(HalloweenEndMsgContent content) {
        if (!((BaseFra) host).isActivityAlive()) {
            return;
        }
        // Unlike the start path, an end message is shown only to the user named in it.
        if (!isValidRoom(content.getVid(), content.getUid(), true)) {
            return;
        }
        LiveRoomFragment3 fragment = (LiveRoomFragment3) host;
        // A status of 1 selects mode 2, and any other status, such as 0, selects mode 1.
        HalloweenData data = new HalloweenData(fragment.isAnchor, content.getStatus() == 1 ? 2 : 1);
        data.title = content.getTitle();
        data.effectUrl = content.getEffectUrl();
        if (content.getTarget() != null) {
            data.target = content.getTarget();
        }
        data.tickets = content.getTickets();
        data.contribute = content.getContribute();
        data.ticketsTemplate = content.getTicketsTemplate();
        data.contributeTemplate = content.getContributeTemplate();
        data.h5Url = content.getH5Url();
        data.source = StringDecoder.decode("", "");
        data.achieveTarget = content.getAchieveTarget();
        showActiveDialog(data);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Each lifecycle hook hands this presenter to the shared page handlers.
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
}
