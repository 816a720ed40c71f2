/*
 * Relays a request's outcome to HomePageApi.postResult, together with the handler, loading flag,
 * request code, timeout and data listener captured at construction. onResult passes its code and
 * data through unchanged. onJsonResult passes code 5 with null data and ignores the JSON it
 * receives.
 */
package app.feed.handlers;

import android.os.Handler;

import org.json.JSONObject;

import util.strings.StringDecoder;
import app.home.cache.DataListener;
import app.listener2.JsonCallback;
import app.ui7.HomePageApi;

public class RequestResultCallback implements JsonCallback {
    public final HomePageApi request;
    public final Handler handler;
    public final boolean showLoading;
    public final int requestCode;
    public final int timeout;
    public final DataListener extra;

    public RequestResultCallback(HomePageApi request, Handler handler, boolean showLoading, int requestCode, int timeout, DataListener extra) {
        this.request = request;
        this.handler = handler;
        this.showLoading = showLoading;
        this.requestCode = requestCode;
        this.timeout = timeout;
        this.extra = extra;
    }

    @Override
    public void onResult(int code, Object data) {
        // The decoded string and the fixed true argument are the same on both paths; only the code
        // and data differ.
        request.postResult(handler, StringDecoder.decode("", ""), showLoading, code, data, requestCode, true, timeout, extra);
    }

    @Override
    public void onJsonResult(JSONObject json) {
        request.postResult(handler, StringDecoder.decode("", ""), showLoading, 5, null, requestCode, true, timeout, extra);
    }
}
