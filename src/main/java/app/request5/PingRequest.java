/*
 * Signed request with no extra or body params. parseResponse returns 1 only when the response is
 * JSON whose code field equals 200, and 2 for empty text, bad JSON or any other code. Its URL
 * comes from UiHelper.buildUrl rather than VcallUtils.appendPath.
 */
package app.request5;

import android.text.TextUtils;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PingRequest extends ApiManager.BaseRequest
{
    public PingRequest(final Callback listener) {
        super(true);
        this.listener = listener;
    }
    
    @Override
    public String getExtraParams() {
        return null;
    }
    
    @Override
    public int parseResponse(final String s) {
        // Null or empty text fails before any JSON parsing is tried.
        if (TextUtils.isEmpty(s)) {
            return 2;
        }
        try {
            // A missing code field reads as 0 and so counts as failure.
            if (new JSONObject(s).optInt(StringDecoder.decode("", "")) == 200) {
                return 1;
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return 2;
    }
    
    @Override
    public Map<String, String> getParams() {
        return null;
    }
    
    @Override
    public String getUrl() {
        final StringBuilder sb = new StringBuilder();
        return UiHelper.buildUrl(sb, "", "");
    }
}
