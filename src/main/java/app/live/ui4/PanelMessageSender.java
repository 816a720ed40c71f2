/*
 * Relays a callback result to a RoomStatusDialog's uiHandler as message what 1, with the status in
 * arg1 and the payload in obj, so it is handled on that handler's thread.
 */
package app.live.ui4;

import android.os.Message;

import app.listener2.Callback;

public class PanelMessageSender implements Callback {
    public final RoomStatusDialog panel;

    public PanelMessageSender(RoomStatusDialog panel) {
        this.panel=panel;
    }

    @Override
    public void onResult(int i, Object obj) {
        Message msg = this.panel.uiHandler.obtainMessage();
        msg.what = 1;
        msg.arg1 = i;
        msg.obj = obj;
        this.panel.uiHandler.sendMessage(msg);
    }
}
