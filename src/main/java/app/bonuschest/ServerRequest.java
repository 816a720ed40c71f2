/*
 * Sends one server request whose query parameters depend on mode, and reduces the JSON reply to
 * result code 1 or 2 with a ResponseData body. The constructor stores every argument and sets a
 * listener, using the base class's NoopListener when no callback is given. getExtraParams builds
 * the query from the stored fields, and parseResponse fills body from the reply. getParams returns
 * null.
 */
package app.bonuschest;

import android.text.TextUtils;

import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util6.StringCodec;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest extends ApiManager.BaseRequest {
    public String userId;
    public String nickname;
    public int mode;
    public String cover;
    public String city;
    public String intro;
    public int startIndex;
    public String keyword;
    public String sortOrder;
    public String tag;
    public int pageNo;
    public int pageSize;

    public ServerRequest(String userId, String nickname, int mode, String cover, String city, String intro,
                         int startIndex, String keyword, String sortOrder, String tag, int pageNo, int pageSize, Callback callback) {
        super(true);
        this.userId = userId;
        this.nickname = nickname;
        this.mode = mode;
        this.cover = cover;
        this.city = city;
        this.intro = intro;
        this.startIndex = startIndex;
        this.keyword = keyword;
        this.sortOrder = sortOrder;
        this.tag = tag;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        // listener is never left null, so a caller may pass a null callback when it has no use for
        // the result.
        if (callback != null) {
            listener = callback;
        } else {
            listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // userId, nickname, mode, cover, city and intro are sent for every mode, and putIntEntry
        // adds mode as an int entry.
        Map<String, String> params = new HashMap<>();
        params.put(StringCodec.decode("", ""), userId);
        params.put(StringCodec.decode("", ""), nickname);
        VcallUtils.putIntEntry(new StringBuilder(), mode, "", params, StringCodec.decode("", ""));
        params.put(StringCodec.decode("", ""), cover);
        params.put(StringCodec.decode("", ""), city);
        params.put(StringCodec.decode("", ""), intro);
        // Any non-zero mode adds startIndex, keyword and sortOrder. Mode 0 adds keyword, tag,
        // pageNo and pageSize instead, with the last two converted to text through TextHelper.
        if (mode != 0) {
            VcallUtils.putIntEntry(new StringBuilder(), startIndex, "", params, StringCodec.decode("", ""));
            params.put(StringCodec.decode("", ""), keyword);
            params.put(StringCodec.decode("", ""), sortOrder);
        } else {
            params.put(StringCodec.decode("", ""), keyword);
            params.put(StringCodec.decode("", ""), tag);
            params.put(StringCodec.decode("", ""), TextHelper.newBuilder("").append(pageNo).toString());
            params.put(StringCodec.decode("", ""), TextHelper.newBuilder("").append(pageSize).toString());
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseBody) {
        // TextUtils.isEmpty covers both null and "", and either returns 2 with body untouched.
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(responseBody);
            // A 400 status sets body to a ResponseData holding an empty ErrorDetail with success
            // false, and returns 2.
            if (400 == json.optInt(StringCodec.decode("", ""))) {
                JSONObject errorObj = json.getJSONObject(StringCodec.decode("", ""));
                ResponseData data = new ResponseData();
                ErrorDetail detail = new ErrorDetail();
                errorObj.optInt(StringCodec.decode("", ""));
                json.optString(StringCodec.decode("", ""));
                data.error = detail;
                body = data;
                return 2;
            }
            // getJSONObject throws instead of returning null when the key is missing, so such a
            // reply reaches the catch block and returns 2 with body unchanged.
            JSONObject errorObj = json.getJSONObject(StringCodec.decode("", ""));
            ResponseData data = null;
            if (errorObj != null) {
                data = new ResponseData();
                // A missing or zero value gives success false and a return of 2. Any non-zero
                // value reads code from the same object, marks success and leads to a return of 1.
                if (errorObj.optInt(StringCodec.decode("", ""), 0) == 0) {
                    data.success = false;
                } else {
                    data.code = errorObj.optInt(StringCodec.decode("", ""));
                    data.success = true;
                }
            }
            if (data != null) {
                body = data;
                return data.success ? 1 : 2;
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and then falls through to return 2.
            e.printStackTrace();
        }
        return 2;
    }


    @Override
    public Map<String, String> getParams() {
        return null;
    }



    /**
     * success starts false, so the ResponseData built on the 400 path reports failure.
     */
    public static class ResponseData {
        public int code;
        public ErrorDetail error;
        public boolean success = false;
    }

    public static class ErrorDetail {
    }


}
