/*
 * Request with no parameters that keeps the raw response string as its body.
 */
package rawrequest;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

public class RawRequest extends ApiManager.BaseRequest {

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String response) {
        if (response != null) {
            this.body = response;
        }
        // Reports 1 for every response, even null, in which case body keeps its previous value.
        return 1;
    }

    public RawRequest(Callback callback) {
        super(false);
        this.listener = callback;
    }
}
