/*
 * Sends two caller-supplied values as an encoded query string and treats any non-empty reply as
 * success. Both values are fixed at construction and read in getExtraParams. parseResponse records
 * a renewal on the RenewManager singleton before storing the raw reply as body.
 */
package app.config.net;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import renewal.RenewManager;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class PairParamsRequest extends BaseRequest {

    public String firstValue;

    public String secondValue;

    /**
     * A null listener is swapped for a NoopListener tied to this request.
     */
    public PairParamsRequest(Callback listener, String firstValue, String secondValue) {
        super(true);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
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
        Map<String, String> params = new HashMap<String, String>();
        // Both values are put into the map even when null; how a null is rendered is up to
        // ChatUtils.buildQueryString.
        params.put(StringDecoder.a("", ""), firstValue);
        params.put(StringDecoder.a("", ""), secondValue);

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        // The renewal is recorded only for a non-empty reply and before the body is set. An empty
        // reply returns 2 without recording anything.
        RenewManager.getInstance().recordRenew(1);
        body = response;
        return 1;
    }

}
