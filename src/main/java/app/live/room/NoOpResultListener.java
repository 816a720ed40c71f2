/*
 * Callback that ignores every result. The host passed to the constructor is not kept.
 */
package app.live.room;

import app.listener2.Callback;

public class NoOpResultListener implements Callback {
    public NoOpResultListener(AudioChatBaseFragment host) {
    }

    @Override
    public void onResult(int code, Object result) {
    }
}
