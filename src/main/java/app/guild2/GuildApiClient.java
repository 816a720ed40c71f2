/*
 * Fetches a guild's channel groups over HttpManager and hands the outcome back on the main thread.
 * requestGuildInfo builds a GuildRequest, whose getPath, getParams and parseResponse supply the
 * endpoint, the parameters and the parsed body. Its listener wraps the code and result in a
 * DispatchRunnable tagged 8 and posts it to mainHandler.
 */
package app.guild2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.net3.ApiManager;
import app.net3.ApiManager.BaseRequest;
import app.listener2.Callback;
import app.ad.model.DispatchRunnable;
import com.hl.common.http.HttpManager;

public class GuildApiClient {
    /**
     * Bound to the main looper, so posted results run on the UI thread whatever thread HttpManager
     * calls back on.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 回调接口实例 */
    public Badge callback;

    /**
     * 构造函数
     * @param callback 回调接口实例
     */
    public GuildApiClient(Badge callback) {
        this.callback = callback;
    }

    /**
     * 请求公会的频道分组，结果在主线程交给 callback
     */
    public void requestGuildInfo(String guildId, String roomId) {
        // roomId goes into the request's authToken field, which getParams sends under its own
        // decoded key.
        GuildRequest request = new GuildRequest(guildId, roomId);
        request.listener = new Callback() {
            @Override
            public void onResult(int code, Object result) {
                mainHandler.post(new DispatchRunnable(GuildApiClient.this, code, result, 8));
            }
        };
        HttpManager.getInstance().sendRequest(request);
    }

    public static class GuildRequest extends BaseRequest {
        public String guildId;
        public String authToken;

        public GuildRequest(String guildId, String authToken) {
            super(true);
            this.guildId = guildId;
            this.authToken = authToken;
        }

        @Override
        public String getPath() {
            String path = VcallUtils.buildPath(new StringBuilder(), "", "");

            return path;
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode("", ""), guildId);
            // The session token is read from ApiManager when the params are built, not when the
            // request is created.
            params.put(StringDecoder.decode("", ""), ApiManager.instance.getToken());
            params.put(StringDecoder.decode("", ""), authToken);



            return params;
        }

        @Override
        public String getExtraParams() {
            return null;
        }

        @Override
        public int parseResponse(String responseString) {
            try {
                JSONObject result = new JSONObject(responseString);
                // getString throws when the status key is missing, and the catch turns that into
                // result 2.
                if (result.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                    this.body = GuildChannelResponse.parseResponse(result.getString(StringDecoder.decode("", "")));
                    return 1;
                }
            } catch (Exception ignore) {

            }
            // Any non-matching status, malformed JSON or parse failure yields 2; 1 comes back only
            // with body set.
            return 2;

        }
    }

}
