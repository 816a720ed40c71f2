/*
 * Requests a fixed path with no form fields and no extra parameters, and hands back the reply text
 * unchanged. parseResponse returns 2 for a null or empty reply; otherwise it stores the raw string
 * as body and returns 1.
 */
package app.config.net;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

public class PlainTextRequest extends BaseRequest {

    /**
     * The NoopListener fallback keeps listener non-null when the caller passes null.
     */
    public PlainTextRequest(Callback listener) {
        super(true);
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.appendPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        body = response;
        return 1;
    }
}
