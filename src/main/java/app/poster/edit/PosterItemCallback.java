/*
 * Posts a result to the poster edit page's handler as a message with what 4 and the status in
 * arg1. The title and description captured at construction are used only when the status is 1.
 */
package app.poster.edit;

import android.os.Message;

import app.listener2.Callback;

import app.net3.RoomInfo;

import poster.PosterEditActivity;

import util.strings.StringDecoder;

public class PosterItemCallback implements Callback {
    public final PosterEditActivity page;
    public final String title;
    public final String tvDesc;

    public PosterItemCallback(PosterEditActivity page, String title, String tvDesc) {
        this.page = page;
        this.title = title;
        this.tvDesc = tvDesc;
    }

    @Override
    public void onResult(int authStatus, Object data) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String.valueOf(data);
        Message msg = this.page.handler.obtainMessage();
        msg.what = 4;
        // On status 1 the payload is replaced by a new RoomInfo.PosterItem built from the stored
        // title, passed twice, and the description. Any other status forwards the raw payload
        // unchanged.
        if (authStatus == 1) {
            msg.obj = new RoomInfo.PosterItem(this.title, this.title, this.tvDesc);
        } else {
            msg.obj = data;
        }
        msg.arg1 = authStatus;
        this.page.handler.sendMessage(msg);
    }
}
