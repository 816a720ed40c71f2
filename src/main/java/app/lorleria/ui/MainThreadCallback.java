/*
 * Relays request results to a Handler: each result is wrapped in an ActionRunnable and posted, so
 * the follow-up work runs on that handler's looper thread rather than on the caller's thread.
 */
package app.lorleria.ui;

import android.os.Handler;

import util.strings.StringDecoder;
import app.dispatch.ActionRunnable;
import app.listener2.JsonCallback;
import app.logging.LogHolder;

import com.hl.user.World.WorldDataResponseHandler;

import org.json.JSONObject;

public class MainThreadCallback implements JsonCallback {

    public final WorldDataResponseHandler responseHandler;
    public final Handler handler;

    public MainThreadCallback(WorldDataResponseHandler wr, Handler h) {
        this.responseHandler = wr;
        this.handler = h;
    }

    @Override
    public void onJsonResult(final JSONObject jsonObject) {
       LogHolder.log(StringDecoder.decode("", ""),StringDecoder.decode("", ""));

        // The JSON content is never read; any JSON reply is reported as result code 5 with no
        // payload.
        onResult(5, null);
    }

    @Override
    public void onResult(final int resultCode, final Object obj) {

        // Without a handler the result is dropped silently.
        if (handler != null) {
            handler.post(new ActionRunnable(this, resultCode, obj, 4)
            );

        }
    }
}
