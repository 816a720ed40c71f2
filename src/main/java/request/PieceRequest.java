package request;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a piece of the messages to recover: the index of a version, or, with a page key, one page of it.
 * The body is the piece's text as the server sent it (the caller stores it with its digest).
 */
public class PieceRequest extends ApiManager.BaseRequest {
    public int version;
    public String pageKey;

    public PieceRequest(int version, Callback l) {
        this(version, null, l);
    }

    public PieceRequest(int version, String pageKey, Callback l) {
        super(false);
        this.version = version;
        this.pageKey = pageKey;
        listener = l;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), String.valueOf(version));
        if (!TextUtils.isEmpty(pageKey)) {
            params.put(StringDecoder.decode("", ""), pageKey);
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(response);
            if (root.optInt(StringDecoder.decode("", "")) == 200) {
                String data = root.optString(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(data)) {
                    body = data;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
