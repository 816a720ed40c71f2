/*
 * Adapts the HttpMsg callbacks of one SnsHttpMessage to its owner's Callback. A reply that parses
 * as a JSON object is passed on with code 1. A null or unparsable reply, an error or a socket
 * timeout is reported as 2 with null data. The lifecycle hooks around connecting, sending,
 * reading, cancelling and finishing do nothing.
 */
package app.sns;

import com.hl.common.http.HttpMsg;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SnsHttpListener implements HttpMsg.RequestCallback {

    public final SnsApi.SnsHttpMessage owner;

    public SnsHttpListener(SnsApi.SnsHttpMessage snsHttpMessage) {
        this.owner = snsHttpMessage;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void afterConnect() {
    }

    @Override
    public void afterSend() {
    }

    @Override
    public void beforeReadContent() {
    }

    @Override
    public void beforeConnect() {
    }

    @Override
    public void beforeSend() {
    }

    @Override
    public void afterReadContent() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResponse(int connTime, HashMap<String, String> headers, int httpStatus, String jsonStringBuf, int numOfWriteLog) {
        // httpStatus is not consulted; only whether the body text is present and parseable decides
        // the code.
        if (jsonStringBuf != null) {
            try {
                // The parsed object is discarded. Parsing only checks that the text is a JSON
                // object, and the original string is what the callback receives.
                new JSONObject(jsonStringBuf);
                this.owner.callback.onResult(1, jsonStringBuf);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                this.owner.callback.onResult(2, null);
                return;
            }
        }
        this.owner.callback.onResult(2, null);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Exception exception) {
        // Errors and socket timeouts both end in the same 2-with-null report, so the callback
        // cannot tell them apart.
        this.owner.callback.onResult(2, null);
    }

    @Override
    public void onSocketTimeOut(Exception exception) {
        this.owner.callback.onResult(2, null);
    }
}
