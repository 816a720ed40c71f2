/*
 * Adapts a JSON callback to TextPool.postResult. onResult forwards the result code as mode and the
 * data as payload. onJsonResult posts mode 5 with no payload, which DeferredTask turns into a
 * result with both text lists null.
 */
package app.live.extras;

import android.os.Handler;

import org.json.JSONObject;

import app.listener2.JsonCallback;

import app.home.cache.DataListener;

public class TextPoolCallback implements JsonCallback {
    public final Handler handler;
    public final DataListener listener;

    public TextPoolCallback(Handler handler, DataListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onResult(int result, Object data) {
        TextPool.postResult(handler, data, result, false, listener);
    }

    @Override
    public void onJsonResult(JSONObject json) {
        TextPool.postResult(handler, null, 5, false, listener);
    }
}
