/*
 * Sends app id, user id, token, platform, description, mode and flags, plus device and common
 * parameters, to a path under the root URL. On a 200 reply it stores the returned sign string in
 * body and copies limit, deadline and title into fields. The two shorter constructors delegate to
 * the full one and fill in description "", mode 1, flags 1 and no callback as needed. Required
 * keys are read with getInt, getJSONObject and getString, so a missing one lands in the catch and
 * returns 261; a non-200 code returns 260.
 */
package app.request2;

import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import app.im.ImBridge;
import app.strings.StringLookup;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomEnterRequest extends ApiManager.BaseRequest {
    public String appId;
    public String userId;
    public String token;
    public int platform;
    public String description;
    public int mode;
    public int flags;
    /**
     * Starts at -1, and parseResponse sets it back to -1 when the reply has no such value.
     */
    public int limit = -1;
    public long startTime11;
    /**
     * Starts at -1, but after a 200 reply a missing value becomes the current time in
     * milliseconds, not -1.
     */
    public long deadline=-1;
    public String title;
    // when the record was made and sent (ExclusiveListFragment keeps a sent invite as this record)
    public long createTime;
    public long sendTime;

    public RoomEnterRequest(String appId, String userId, String token, int platform) {
        // Equivalent to passing "" as description and 1 for both mode and flags, with no callback.
        this(appId, userId, token, platform, "", 1, 1, null);
    }

    public RoomEnterRequest(String appId, String userId, String token, int platform, String description, int mode, int flags) {
        this(appId, userId, token, platform, description, mode, flags, null);
    }


    public RoomEnterRequest(String appId, String userId, String token, int platform, String description, int mode, int flags, Callback callback) {
        super(false);
        this.appId = appId;
        this.userId = userId;
        this.token = token;
        this.platform = platform;
        this.description = description;
        this.mode = mode;
        this.flags = flags;
        if (callback != null) {
            this.listener = callback;
        } else {
            // Both shorter constructors pass null here, so they always end up with a NoopListener.
            listener = new NoopListener(this);
        }
    }


    @Override
    public String getBaseUrl() {
        return AppConfig.getRootUrl() + StringLookup.decode("", "");
    }


    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringLookup.decode("", ""), appId);
        params.put(StringLookup.decode("", ""), userId);
        // platform, mode and flags are int fields and each goes through VcallUtils.putIntEntry
        // with its own decoded key instead of a direct put.
        VcallUtils.putIntEntry(new StringBuilder(), platform, "", params, StringLookup.decode("", ""));
        params.put(StringLookup.decode("", ""), token);
        params.put(StringLookup.decode("", ""), description);
        VcallUtils.putIntEntry(new StringBuilder(), mode, "", params, StringLookup.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), flags, "", params, StringLookup.decode("", ""));
        // Prefixing "" turns the device id into a String whatever its declared type.
        params.put(StringLookup.decode("", ""), ("" + ImBridge.getInstance().getDeviceID()));
        // The extra entry is sent only while private mode is reported enabled; otherwise its key
        // is left out.
        if (ImBridge.getInstance().isPrivateEnabled()) {
            params.put(StringLookup.decode("", ""), StringLookup.decode("", ""));
        }

        // Common parameters are merged last, so on a key clash they overwrite the entries put
        // above.
        params.putAll(CommonsSDK.getCommonParams());
        String keyString = ChatUtils.buildQueryString(params);
        return keyString;
    }

    @Override
    public int parseResponse(String content) {
        // There is no empty-content check: empty text makes new JSONObject throw JSONException,
        // which returns 261.
        try {
            JSONObject object = new JSONObject(content);
            int result = object.getInt(StringLookup.decode("", ""));
            if (result == 200) {
                JSONObject data = object.getJSONObject(StringLookup.decode("", ""));
                // getString throws when the key is missing, so a 200 reply without it still
                // returns 261 and leaves body unset.
                String usersign = data.getString(StringLookup.decode("", ""));
                // The limit, deadline and title fields are written only on a 200 reply; on 260 or
                // 261 they keep their earlier values.
                limit = data.optInt(StringLookup.decode("", ""), -1);
                deadline = data.optLong(StringLookup.decode("", ""), System.currentTimeMillis());
                title = data.optString(StringLookup.decode("", ""));
                body = usersign;
                return 1;
            } else {
                return 260;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 261;
        }
    }
}
