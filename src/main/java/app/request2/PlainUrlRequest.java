/*
 * Wraps a caller-given URL in a request that sends no parameters and whose parseResponse returns 0
 * without reading the reply.
 */
package app.request2;

import keys.KeyJoiner;
import app.listener2.Callback;
import app.net6.AppConfig;

import app.net3.ApiManager.BaseRequest;

import java.util.Map;

public class PlainUrlRequest extends BaseRequest {
    /**
     * Computed once at class load from AppConfig's root URL plus a joined suffix.
     */
    public static final String baseUrl = AppConfig.getRootUrl() + KeyJoiner.join("","");
    public String url;

    public PlainUrlRequest(String url){
        super(false);
        // The listener is fixed here and reads url through the outer instance, so it sees the
        // value assigned after this block runs.
        listener=new Callback() {
            @Override
            public void onResult(int code, Object obj) {
                KeyJoiner.join("", "");
                String requestUrl = PlainUrlRequest.this.url;
                KeyJoiner.join("", "");
            }
        };
        this.url=url;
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
    public int parseResponse(String resp) {
        return 0;
    }

}
