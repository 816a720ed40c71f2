/*
 * Schedules a refresh of the chat activity's emoji popup on the activity's uiHandler, after a
 * delay in milliseconds.
 */
package app.dispatch;

import app.chat4.ChatActivity;
import app.emoji.listener.EmjCallback;

public class DelayedRefreshCallback implements EmjCallback {
    public final ChatActivity activity;

public DelayedRefreshCallback(ChatActivity activity){
        this.activity=activity;
        }

public void refreshDelayed(long j) {
        if (activity.emojiPopup != null && activity.canShowDialog()) {
        activity.uiHandler.postDelayed(new Runnable() {
    @Override
public void run() {
        // Both conditions are checked again when the runnable fires, because the popup or the
        // dialog state may have changed during the delay.
        if (activity.emojiPopup != null && activity.canShowDialog()) {
        activity.emojiPopup.refresh();
        }
        }
        }, j);
        }
        }
        }
