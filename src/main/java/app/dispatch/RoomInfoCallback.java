/*
 * On a successful room-info result, posts to the message adapter's handler to set the chat
 * activity's banner image from the info's note, with a placeholder drawable.
 */
package app.dispatch;

import app.chat4.ChatActivity;
import app.chat4.MessageAdapter;
import app.listener2.Callback;

import app.net3.RoomInfo;
import app.net3.HashBucket;

import com.highlive.live.R;

public class RoomInfoCallback implements Callback {
    public final MessageAdapter owner;

    public RoomInfoCallback(MessageAdapter messageAdapter) {
        this.owner = messageAdapter;
    }

    @Override
    public void onResult(int code, final Object data) {
        // Only code 1 with a RoomInfo payload goes on; the instanceof test already excludes null.
        if (code == 1 && data != null && (data instanceof RoomInfo)) {
            final RoomInfo info = (RoomInfo) data;
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The note is read through the HashBucket type. The adapter's context must be
                    // a ChatActivity for the cast below to succeed.
                    HashBucket bucket = info;
                    if (bucket == null) return;
                    ((ChatActivity) owner.context).bannerView.setImage(bucket.note, R.drawable.aawwnn, null);
                }
            });
        }
    }
}
