/*
 * On click, passes the GameItem held by the ShowButtonTask, with the chat activity, to the
 * NotifyBridge tracker's sendBagDirect. The cast holds because BagCallback only builds that task
 * from a GameItem.
 */
package app.chat4;

import android.view.View;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import live.room.GameItem;

public class ButtonClickListener implements View.OnClickListener {
    public final ShowButtonTask showTask;

    public ButtonClickListener(ShowButtonTask task) {
        this.showTask = task;
    }

    @Override
    public void onClick(View view) {
        GameItem game = (GameItem) this.showTask.item;
        ((NotifyBridge) AppRuntime.tracker).sendBagDirect(this.showTask.bagCallback.chatActivity, game, null, null, -1, (byte) 7, (byte) 7);
    }
}
