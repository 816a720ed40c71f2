package account;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import com.hl.common.http.HttpManager;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The social accounts bound to the signed-in user, as the server keeps them, sent at once through HttpManager.
 * The type narrows the answer to one kind of account ("" for all). The callback gets 1 with the data JSONObject, else 2.
 */
public class BindRequests {

    public static void fetch(String type, Callback callback) {
        HttpManager.getInstance().send(new BindInfoRequest(type, callback));
    }

    public static class BindInfoRequest extends ApiManager.BaseRequest {
        public final String type;

        public BindInfoRequest(String type, Callback callback) {
            super(true);
            this.type = type;
            this.needSign = true;
            this.listener = callback != null ? callback : new NoopListener(this);
        }

        @Override
        public String buildUrl() {
            return VcallUtils.buildPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode("", ""), app.net3.UserManager.instance.getUserId());
            map.put(StringDecoder.decode("", ""), type != null ? type : "");
            return map;
        }

        @Override
        public String getExtraParams() {
            return null;
        }

        @Override
        public int parseResponse(String response) {
            JSONObject data = dataOf(response);
            if (data == null) {
                return 2;
            }
            this.body = data;
            return 1;
        }
    }
}
