/*
 * Turns a callback result into showing or hiding the chat screen's loadingView as a game button.
 * Both outcomes are posted to uiHandler as ShowButtonTask or HideButtonTask, so the view is not
 * touched on the calling thread.
 */
package app.chat4;

import android.text.TextUtils;

import app.dispatch.ChatCallbacks;
import app.listener2.Callback;
import app.net3.RequestHelper;
import live.room.GameItem;

public class BagCallback implements Callback {
    public final ChatActivity chatActivity;

    public BagCallback(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onResult(int status, Object obj) {
        if (status != 1 || this.chatActivity.hasPendingJoin) {
            return;
        }
        if (obj == null || !(obj instanceof GameItem)) {
            this.chatActivity.uiHandler.post(new HideButtonTask(this));
            return;
        }
        GameItem gameItem = (GameItem) obj;
        // Only a GameItem with a non-empty gameKey and state 0 gets a report and a visible button.
        if (TextUtils.isEmpty(gameItem.gameKey) || gameItem.state != 0) {
            this.chatActivity.uiHandler.post(new HideButtonTask(this));
            return;
        }
        RequestHelper.sendReport(this.chatActivity.userInfo.region, new ChatCallbacks(this.chatActivity), null);
        this.chatActivity.uiHandler.post(new ShowButtonTask(this, obj));
    }
}
