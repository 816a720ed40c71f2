/*
 * Each call builds a request object and hands it straight to HttpManager. fetch sends the options
 * request for a user id, and check sends the session check. Both request classes replace a null
 * callback with a NoopListener and merge the caller's extra map into their parameters. Each stores
 * the parsed answer in body only when parsing succeeds.
 */
package account;

import app.ad.model.ResultInfo;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import com.hl.common.http.HttpManager;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The home page's account requests, sent at once through HttpManager.
 * fetch: the user's account options (an app.ad.model.ResultInfo); the callback gets 1 with it, else 2.
 * check: the server's check of the signed-in session; the callback gets 1 when it holds, else 2.
 * Extra parameters, when given, go with the request's own.
 */
public class AccountRequests {

    public static void fetch(String uid, Callback callback, Map<String, String> extra) {
        HttpManager.getInstance().send(new OptionsRequest(uid, callback, extra));
    }

    public static void check(Callback callback, Map<String, String> extra) {
        HttpManager.getInstance().send(new CheckRequest(callback, extra));
    }

    public static class OptionsRequest extends ApiManager.BaseRequest {
        public final String uid;
        public final Map<String, String> extra;

        public OptionsRequest(String uid, Callback callback, Map<String, String> extra) {
            super(true);
            this.uid = uid;
            this.extra = extra;
            this.needSign = true;
            // A null callback becomes a NoopListener bound to this request, so listener is never
            // null after construction.
            this.listener = callback != null ? callback : new NoopListener(this);
        }

        @Override
        public String buildUrl() {
            return VcallUtils.buildPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> map = new HashMap<>();
            // A null uid is sent as an empty value instead of being dropped or stored as null.
            map.put(StringDecoder.decode("", ""), uid != null ? uid : "");
            if (extra != null) {
                // The extra entries are added after the uid, so an extra key equal to the uid's
                // key replaces the uid.
                map.putAll(extra);
            }
            return map;
        }

        @Override
        public String getExtraParams() {
            return null;
        }

        @Override
        public int parseResponse(String response) {
            // Failure (2) covers two cases: a response with no data object, and data that
            // ResultInfo cannot parse. body is set only on the success path.
            JSONObject data = dataOf(response);
            if (data == null) {
                return 2;
            }
            ResultInfo info = ResultInfo.parseJson(data);
            if (info == null) {
                return 2;
            }
            this.body = info;
            return 1;
        }
    }

    public static class CheckRequest extends ApiManager.BaseRequest {
        public final Map<String, String> extra;

        public CheckRequest(Callback callback, Map<String, String> extra) {
            super(true);
            this.extra = extra;
            this.needSign = true;
            this.listener = callback != null ? callback : new NoopListener(this);
        }

        @Override
        public String buildUrl() {
            return VcallUtils.buildPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            // The caller's map goes out as it is, and it may be null. The user id travels
            // separately, in the extra query string below.
            return extra;
        }

        @Override
        public String getExtraParams() {
            Map<String, String> params = new HashMap<>();
            // UserManager's current user id is read on every call rather than kept from
            // construction.
            params.put(StringDecoder.decode("", ""), app.net3.UserManager.instance.getUserId());
            return ChatUtils.buildQueryString(params);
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
