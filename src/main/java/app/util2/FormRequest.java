/*
 * Holds a url, body data and string parameters for an ApiManager request and prepares them in
 * execute. An empty url throws, GET parameters are added to the url, POST parameters become a
 * query string in httpUrl, and content ends up as the built url. parseMethod turns a method name
 * into HttpMsg.Method, and parseResponse reports 1 for any response.
 */
package app.util2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net6.RequestParams;
import util.strings.StringDecoder;

import com.hl.common.http.HttpMsg;

import java.util.HashMap;
import java.util.Map;

public class FormRequest extends ApiManager.BaseRequest {
    public String url;
    public String data;
    public Map<String, String> params;
    /** The request mode the web page's proxy request goes with (JsBridge.getRequest hands it to requestMode). */
    public int proxyMode;

    public FormRequest(boolean isInternal) {
        super(isInternal);
        this.url = "";
        this.data = "";
        this.params = new HashMap<>();
    }

    @Override
    public boolean execute() {
        String url = this.url;
        // The url must be set before execute, because a null or empty one throws
        // NullPointerException.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        RequestParams urlBuilder = new RequestParams(url, false);
        switch (method) {
            // For POST nothing is added to urlBuilder, so content is the bare url and the
            // parameters travel only in httpUrl; PUT and DELETE add nothing anywhere.
            case POST:
                httpUrl = ChatUtils.buildQueryString(this.params);
                break;
            case GET:
                addParams(urlBuilder, this.params);
                break;
            default:
                break;
        }
        content = urlBuilder.toString();
        return true;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public String getExtraParams() {
        return ChatUtils.buildQueryString(this.params);
    }

    /**
     * Matching ignores case, and null, empty or unrecognized names fall back to GET.
     */
    public final HttpMsg.Method parseMethod(String method) {
        if (TextUtils.isEmpty(method)) {
            return HttpMsg.Method.GET;
        }
        if (StringDecoder.decode("", "").equalsIgnoreCase(method)) {
            return HttpMsg.Method.GET;
        }
        if (StringDecoder.decode("", "").equalsIgnoreCase(method)) {
            return HttpMsg.Method.PUT;
        }
        if (StringDecoder.decode("", "").equalsIgnoreCase(method)) {
            return HttpMsg.Method.POST;
        }
        if (StringDecoder.decode("", "").equalsIgnoreCase(method)) {
            return HttpMsg.Method.DELETE;
        }
        return HttpMsg.Method.GET;
    }

    @Override
    public int parseResponse(String reponse) {
        return 1;
    }
}
