/*
 * Sends a signed request with an account, the current user id, paging numbers and the IM SDK's
 * device id, and reports only whether the reply's status field is 200. No parsed body is kept, and
 * a NoopListener is used when the callback is null.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBindRequest extends ApiManager.BaseRequest {
    public String account;
    public int pageIndex;
    public int pageSize;

    public DeviceBindRequest(String account, int pageIndex, int pageSize, Callback listener) {
        super(false);
        this.account = account;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "", "");
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.account);
        // The user id is read from UserManager.instance each time the query is built, not stored
        // by the constructor.
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        String pageIndexKey = StringDecoder.decode("", "");
        VcallUtils.appendAndPut(new StringBuilder(), this.pageIndex, "", params, pageIndexKey);
        String pageSizeKey = StringDecoder.decode("", "");
        VcallUtils.appendAndPut(new StringBuilder(), this.pageSize, "", params, pageSizeKey);
        // The device id is joined with an empty string so that it is stored in the map as text.
        params.put(StringDecoder.decode("", ""), LVIMSDK.sharedInstance().getDeviceID() + "");
        // This extra pair is added only while the SDK reports groups as enabled. Otherwise the key
        // is left out of the query.
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(params);
    }

    /**
     * An empty body, bad JSON or any status other than 200 gives 2, and 200 gives 1.
     */
    @Override
    public int parseResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
