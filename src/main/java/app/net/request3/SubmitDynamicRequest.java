/*
 * Signed API request that submits a post with a title, image URL, content and category id, plus a
 * constant 0, as query parameters. When no callback is given, a NoopListener is installed instead.
 * parseResponse sets body to true and returns 1 only for code 200 with data exactly 1, and returns
 * 2 otherwise.
 */
package app.net.request3;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.NoopListener;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitDynamicRequest extends ApiManager.BaseRequest {
    public final int categoryId;
    public final String imageUrl;
    public final String title;
    public final String content;

    /**
     * Arguments come in the order content, imageUrl, title, categoryId, which differs from the
     * order of the parameters put below.
     */
    public SubmitDynamicRequest(boolean encrypt, String content, String imageUrl, String title, int categoryId, Callback listener) {
        super(encrypt);
        this.content = content;
        this.categoryId = categoryId;
        this.imageUrl = imageUrl;
        this.title = title;
        this.needSign = true;
        // A null callback is replaced by a NoopListener built on this request, so listener is
        // never null after construction.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        return null;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), title);
        params.put(StringDecoder.decode("", ""), imageUrl);
        params.put(StringDecoder.decode("", ""), content);
        // The category id is sent as its decimal text, e.g. 5 becomes "5".
        params.put(StringDecoder.decode("", ""), String.valueOf(categoryId));
        // The same fixed value 0 is sent with every submission.
        params.put(StringDecoder.decode("", ""), String.valueOf(0));
        return ChatUtils.buildQueryString(params);
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String result) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null or empty response returns 2 without parsing.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }

        try {
            JSONObject jsonObj = new JSONObject(result);
            int code = jsonObj.optInt(StringDecoder.decode("", ""));

            if (code == 200) {
                // A missing or non-numeric data field defaults to 0 and fails; only 1 succeeds.
                int data = jsonObj.optInt(StringDecoder.decode("", ""), 0);

                if (data == 1) {
                    this.body = (true);
                    return 1;
                }
            }
        } catch (JSONException ex) {
            // Malformed JSON is logged and returns 2, leaving body unset.
            ex.printStackTrace();
        }

        return 2;
    }
}
