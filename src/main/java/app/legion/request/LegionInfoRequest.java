/*
 * Signed request that sends a key and a value, then turns the response into a LegionBasicInfo.
 * parseResponse walks the JSON in three levels: the top-level error code must be 200, a data
 * object must be present, and an info object must sit inside it. A missing level, or text that is
 * not JSON, returns 2. Fields are copied from the info object with org.json's opt getters, so
 * absent fields become empty strings or zero rather than errors. An optional nested privilege
 * object becomes a LegionPrivModel, and the finished info is stored in body with a return of 1.
 */
package app.legion.request;

import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionPrivModel;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LegionInfoRequest extends ApiManager.BaseRequest {

    public final String key;
    public final String value;

    public LegionInfoRequest(String key, String value) {
        super(true);
        this.key = key;
        this.value = value;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> p = new HashMap<>();
        p.put(StringDecoder.decode("", ""), key);
        p.put(StringDecoder.decode("", ""), value);

        return ChatUtils.buildQueryString(p);
    }

    @Override
    public int parseResponse(String response) {
        final String errCodeKey = StringDecoder.decode("", "");
        final String dataKey = StringDecoder.decode("", "");
        final String infoKey = StringDecoder.decode("", "");
        final String privKey = StringDecoder.decode("", "");

        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt(errCodeKey) != 200) return 2;
            JSONObject data = json.optJSONObject(dataKey);
            if (data == null) return 2;

            LegionBasicInfo info = new LegionBasicInfo();

            JSONObject infoJson = data.optJSONObject(infoKey);
            // This check runs before any field is copied, so a half-filled info object is never
            // stored.
            if (infoJson == null) return 2;
            {
                // The same id string is written to legionId, groupId and id, and the name to
                // legionName and name, so code reading any of these aliases sees the same value.
                info.legionId = info.groupId = info.id = infoJson.optString(StringDecoder.decode("", ""));
                info.legionName = info.name = infoJson.optString(StringDecoder.decode("", ""));
                info.level = infoJson.optInt(StringDecoder.decode("", ""));
                info.memberCount = infoJson.optInt(StringDecoder.decode("", ""));
                info.avatar = infoJson.optString(StringDecoder.decode("", ""));
                info.notice = infoJson.optString(StringDecoder.decode("", ""));
                info.maxMemberCount = infoJson.optInt(StringDecoder.decode("", ""));
                info.weekRank = infoJson.optInt(StringDecoder.decode("", ""));
                info.totalRank = infoJson.optInt(StringDecoder.decode("", ""));
                info.ownerId = infoJson.optString(StringDecoder.decode("", ""));
                info.ownerName = infoJson.optString(StringDecoder.decode("", ""));
                info.description = infoJson.optString(StringDecoder.decode("", ""));

                JSONObject priv = infoJson.optJSONObject(privKey);
                // A missing privilege object is not an error; info.privilege is simply left
                // unassigned.
                if (priv != null) {
                    LegionPrivModel privModel = new LegionPrivModel();
                    privModel.level = priv.optInt(StringDecoder.decode("", ""));
                    privModel.title = priv.optString(StringDecoder.decode("", ""));
                    privModel.iconUrl = priv.optString(StringDecoder.decode("", ""));
                    // expireTime is read with optLong, so values beyond the int range are kept
                    // whole.
                    privModel.expireTime = priv.optLong(StringDecoder.decode("", ""));
                    privModel.type = priv.optInt(StringDecoder.decode("", ""));
                    info.privilege = privModel;
                }

                info.activeValue = infoJson.optInt(StringDecoder.decode("", ""));
                info.tag = infoJson.optString(StringDecoder.decode("", ""));
                info.joinStatus = infoJson.optInt(StringDecoder.decode("", ""));
            }

            // body is assigned only after every check has passed, so a failing response leaves
            // body as it was.
            this.body = info;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
