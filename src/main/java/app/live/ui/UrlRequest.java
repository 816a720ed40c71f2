package app.live.ui;

import android.text.TextUtils;

import java.util.Map;

import app.listener2.Callback;
import app.net3.ApiManager;

/**
 * Fetches the address behind a link (LiveRoomFragment's link URL) with a plain GET; the listener gets
 * (1, ResponseBody) holding the address the link answers with, or (2, null) when it answers nothing.
 */
public class UrlRequest extends ApiManager.BaseRequest {
    public final String url;

    public static class ResponseBody {
        public final String value;

        public ResponseBody(String value) {
            this.value = value;
        }
    }

    public UrlRequest(String url, Callback callback) {
        super(false);
        this.url = url;
        this.usePost = false;
        this.needSign = false;
        this.needExtraParams = false;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return url;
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
        if (TextUtils.isEmpty(response) || TextUtils.isEmpty(response.trim())) {
            return 2;
        }
        this.body = new ResponseBody(response.trim());
        return 1;
    }
}
