package app.core2;

import util.strings.StringDecoder;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.text.BuilderUtils;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

/** Reports a finished share to the server: the shared text, the shared picture's url and the share's details (JSON). */
public class ReportRequest extends ApiManager.BaseRequest {

    public String text;
    public String url;
    public String extra;

    public ReportRequest(String text, String url, String extra, Callback listener) {
        super(true);
        this.listener = listener;
        this.text = text;
        this.url = url;
        this.extra = extra;
    }

    @Override
    public String getUrl() {
        return BuilderUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), text);
        params.put(StringDecoder.decode("", ""), url);
        params.put(StringDecoder.decode("", ""), extra);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        return dataOf(response) != null ? 1 : 2;
    }
}
