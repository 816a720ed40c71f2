/*
 * On code 1, stores the returned interval in seconds on the sender and stamps lastSendTime with
 * the current time in milliseconds.
 */
package app.chat6;

import app.listener2.Callback;

public class TimestampCallback implements Callback {
    public final ChatMessageSender owner;

    public TimestampCallback(ChatMessageSender client) {
        owner = client;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 1) {
            // result is unboxed from Long, so a null or non-Long result throws here.
            owner.minIntervalSeconds = (Long) result;
            owner.lastSendTime = System.currentTimeMillis();
        }
    }
}
