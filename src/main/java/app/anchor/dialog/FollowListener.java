/*
 * Receives a follow request's outcome for a FollowButton and applies it through the button's
 * main-thread handler. On success it waits 200 ms, flips follow again and re-runs updateLayout.
 * When a callback exists, it also clears followInProgress, signals completion and reports the
 * count. On failure it sets follow to the state it was given, then clears the in-progress flag.
 * Through the CallbackHost's dialog it also posts follow or gift events, notifies the dialog
 * listener, and posts a setting event if the dialog was dismissed.
 */
package app.anchor.dialog;

import app.live.room.ChatConfig;

import app.dialog10.ResultCallback;

import util.strings.StringDecoder;

import events.EventDispatcher;

import events.SettingChangedEvent;

public class FollowListener implements ResultCallback {
    public final FollowButton button;

    public FollowListener(FollowButton button) {
        this.button = button;
    }

    @Override
    public void onSuccess(Object response, boolean followState) {
        // The 200 ms delay equals the transition duration used in FollowButton.onClick.
        button.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.follow = !button.follow;

                button.updateLayout();
                if (button.callback != null) {
                    button.followInProgress = false;
                    button.callback.setFollowButtonVisible(false);
                    button.callback.updateFollowCount(button.follow);
                }
            }
        }, 200);
    }

    @Override
    public void onFailure(Object response, boolean followState) {
        // Written on the calling thread before the post, so the posted work reads this value as
        // oldFollowState.
        button.follow = followState;
        button.handler.post(new Runnable() {
            @Override
            public void run() {
                if (button.callback != null) {
                    button.followInProgress = false;
                    button.callback.setFollowButtonVisible(false);
                    boolean oldFollowState = button.follow;
                    CallbackHost callbackHost = (CallbackHost) button.callback;
                    // Over-room dialogs skip both events. A followable host dialog outside the
                    // user's own room gets FollowHostEvent, any other followable dialog gets
                    // GiftSentEvent, and both need oldFollowState to be true.
                    if (!callbackHost.host.isOverRoom) {
                        if (callbackHost.host.isFollowable && !callbackHost.host.isMyRoom && oldFollowState && callbackHost.host.isHost) {
                            EventDispatcher.getInstance().post(new ChatConfig.FollowHostEvent(oldFollowState, callbackHost.host.targetUid, callbackHost.host.nickName));
                        } else if (callbackHost.host.isFollowable && oldFollowState) {
                            EventDispatcher.getInstance().post(new ChatConfig.GiftSentEvent(oldFollowState, callbackHost.host.targetUid, callbackHost.host.nickName));
                        }
                    }

                    // The listener is told the resulting state whether or not an event was posted.
                    if (callbackHost.host.listener != null) {
                        callbackHost.host.listener.onFollowChanged(callbackHost.host.targetUid, oldFollowState);
                    }

                    if (callbackHost.host.isDismissed) {
                        EventDispatcher.getInstance().post(new SettingChangedEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                    }
                }
            }
        });
    }
}
