/*
 * Adapts a MsgInputFragment to the PlaybackController interface by forwarding each call to the
 * fragment that its emojiHost binding wraps. The session id comes straight from the fragment's
 * liveId. The token is the signed-in user's id while input is locked, and the host id otherwise.
 * Every host-facing method first checks that emojiHost is not null. When it is null, the method
 * does nothing or returns false.
 */
package com.valnelor.video.chat.emoji;

import app.net3.UserManager;

import com.valnelor.video.chat.presenter.roomlevel.IRoomLevelPresenter;

import app.live.room.EmojiHostBinding;

import app.selvitec.model.BoostRoomInfo;
import app.selvitec.model.BoostUser;

import provider.PlaybackController;

public class InputFragmentCallbacks implements PlaybackController {

    public final MsgInputFragment fragment;

    public InputFragmentCallbacks(MsgInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getSessionId() {
        return fragment.liveId;
    }

    @Override
    public String getToken() {
        // For example, with inputLocked true the current user's id is returned even when hostId is
        // set.
        return fragment.inputLocked ? UserManager.instance.getUserId() : fragment.hostId;
    }

    @Override
    public void setListener(BoostRoomInfo info) {
        if (fragment.emojiHost != null) {
            // The cast expects emojiHost to be an EmojiHostBinding; any other type throws
            // ClassCastException here and in the methods below.
            EmojiHostBinding hostBinding = (EmojiHostBinding) fragment.emojiHost;
            hostBinding.fragment.applyRoomInfo(info);
            // The admin list is redrawn after the new room info is applied, so it reflects that
            // info.
            hostBinding.fragment.refreshAdminList();
        }
    }

    @Override
    public void pause() {
        if (fragment.emojiHost != null) {
            EmojiHostBinding hostBinding = (EmojiHostBinding) fragment.emojiHost;
            // This mirrors setListener, but it clears the room info instead of applying it before
            // the admin list is refreshed.
            hostBinding.fragment.clearRoomInfo();
            hostBinding.fragment.refreshAdminList();
        }
    }

    @Override
    public boolean isPlaying() {
        if (fragment.emojiHost != null) {
            EmojiHostBinding hostBinding = (EmojiHostBinding) fragment.emojiHost;
            return hostBinding.fragment.isEmojiEnabled();
        }
        return false;
    }

    @Override
    public boolean isReady() {
        if (fragment.emojiHost != null) {
            EmojiHostBinding hostBinding = (EmojiHostBinding) fragment.emojiHost;
            IRoomLevelPresenter roomLevelPresenter = hostBinding.fragment.roomLevelPresenter;
            // Ready means a room-level presenter exists and reports itself visible; a missing
            // presenter counts as not ready.
            return roomLevelPresenter != null && roomLevelPresenter.getVisible();
        }
        return false;
    }

    @Override
    public void setSource(BoostUser user) {
        if (fragment.emojiHost != null) {
            EmojiHostBinding hostBinding = (EmojiHostBinding) fragment.emojiHost;
            IRoomLevelPresenter roomLevelPresenter = hostBinding.fragment.roomLevelPresenter;
            if (roomLevelPresenter != null) {
                roomLevelPresenter.reportEvent(user);
            }
            // This refresh runs even when no presenter was present to take the event.
            hostBinding.fragment.refreshAdminList();
        }
    }

    @Override
    public void release() {
        if (fragment.emojiHost != null) {
            EmojiHostBinding hostBinding = (EmojiHostBinding) fragment.emojiHost;
            hostBinding.fragment.releaseHost();
        }
    }

}
