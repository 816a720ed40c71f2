/*
 * Ignores the result code and data. Whatever the outcome, it marks the settings screen
 * unsubscribed and passes that false flag, with the user id and preferences, to
 * TextHelper.sendChatText. It then refreshes the subscribe icon.
 */
package app.live.ui;

import app.AppRuntime;

import app.settings3.PrefsStore;

import app.dispatch.ChatHelper;

import app.format.TextHelper;

import app.listener2.Callback;

import app.net3.UserManager;

import live.room.SettingsActivity;

public class SubmitHandler implements Callback {
    public final SettingsActivity fragment;
    public SubmitHandler(SettingsActivity fragment) { this.fragment = fragment; }

    public void onResult(int code, Object data) {
        this.fragment.subscribed = false;
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.appContext);
        String userId = UserManager.instance.getUserId();
        boolean subscribed = this.fragment.subscribed;
        TextHelper.sendChatText(ChatHelper.newBuilder(prefs), PrefsStore.storeKey, userId, prefs, subscribed);
        this.fragment.updateSubscribeIcon();
    }
}
