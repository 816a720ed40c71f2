/*
 * Search request created with encryption on, carrying a keyword and a page number. The URL comes
 * from VcallUtils.buildPath. The extra string is joined by hand from two URL-encoded values, and
 * getParams returns null. parseResponse returns 1 only when the response's code is 200, without
 * setting body.
 */
package app.search.net;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchRequest extends ApiManager.BaseRequest {
    /**
     * The initial "" and 1 are always overwritten by the constructor.
     */
    public String keyword = "";
    public int page = 1;

    public SearchRequest(String keyword, int page, Callback callback) {
        // Unlike the signed requests, this constructor never sets needSign.
        super(true);
        this.keyword = keyword;
        this.page = page;
        listener = callback;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        return null;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String response) {
        try {
            // Only the code field is read; any other content of the response is ignored.
            int optInt = new JSONObject(response).optInt(StringDecoder.decode("", ""));
            if (optInt == 200) {
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        StringBuilder sb = new StringBuilder();
        try {
            // Each value is URL-encoded with the decoded charset name, so spaces and symbols in
            // the keyword are escaped; the page number goes through its text form, e.g. 2 becomes
            // "2", before encoding.
            return sb.append(StringDecoder.decode("", "") + URLEncoder.encode(this.keyword, StringDecoder.decode("", ""))).append(StringDecoder.decode("", "") + URLEncoder.encode(this.page + "", StringDecoder.decode("", ""))).toString().trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
