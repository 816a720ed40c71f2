/*
 * Turns the reply to a poster token request into message 7 on the host's handler, as
 * PosterUploadCallback does with message 6 for verify replies.
 */
package app.poster.edit;

import android.os.Message;

import app.listener2.Callback;
import app.net3.RoomInfo;
import poster.PosterEditActivity;

public class VideoSendCallback implements Callback {
    public final PosterEditActivity host;
    public final RoomInfo.PosterItem item;

    public VideoSendCallback(final PosterEditActivity activity, final RoomInfo.PosterItem item) {
        this.host = activity;
        this.item = item;
    }


    @Override
    public void onResult(final int res, final Object obj) {
        final Message msg = Message.obtain();
        msg.arg1 = res;
        // Code 1 sends the item and any other code sends the raw reply object; arg1 carries the
        // code either way.
        if (res == 1) msg.obj = item;
        else msg.obj = obj;
        msg.what = 7;
        this.host.handler.sendMessage(msg);
    }
}
