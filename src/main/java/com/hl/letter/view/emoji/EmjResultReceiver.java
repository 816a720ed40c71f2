/*
 * Receives results on the given handler. When a callback is set and the result code is 0 or 1, it
 * shows the popup after layout. The callback is cast to EmojiPopup before use, so it has to be
 * one.
 */
package com.hl.letter.view.emoji;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class EmjResultReceiver extends ResultReceiver {

    public ReceiverCallback callback;

    public EmjResultReceiver(Handler handler) {
        super(handler);
    }

    public interface ReceiverCallback {
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (null != callback) {
            EmojiPopup popup = (EmojiPopup) callback;
            if (resultCode == 0 || 1 == resultCode) {
                popup.showAfterLayout();
            }
        }
    }

}
