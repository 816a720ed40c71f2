/*
 * Loads a legion's detailed information by id. It parses the same fields as the basic request and
 * adds badge data on top. The request can be built with or without a callback. getExtraParams
 * sends the id, and parseResponse builds a LegionBasicInfo into the inherited body field,
 * returning 1 on success and 2 otherwise.
 */
package app.legion.request;

import app.net3.ApiManager;
import app.net3.BadgeStyle;
import app.listener2.Callback;
import app.net6.AppConfig;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionPrivModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailedInfoRequest extends ApiManager.BaseRequest {

    /**
     * The legion id, written once by whichever constructor runs and sent as the sole query
     * parameter.
     */
    public String legionId;

    /**
     * Leaves the inherited listener untouched, so a caller using this form must attach a callback
     * some other way if it wants results delivered.
     */
    public DetailedInfoRequest(String legionId) {
        super(true);
        this.legionId = legionId;
        // Set after super(true), so this value overrides anything the base constructor assigned to
        // needSign.
        needSign = true;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map; everything is carried by getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams() {
        // Builds a single-entry map holding the legion id and lets ChatUtils.buildQueryString
        // format it.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), legionId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseString) {
        // Returns 1 only when the status equals 200 and data is a JSON object. A missing status
        // reads as 0 and goes to 2, as does a JSONException from unparsable text, which is printed
        // first.
        try {
            JSONObject response = new JSONObject(responseString);
            if (response.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject data = response.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    LegionBasicInfo info = new LegionBasicInfo();
                    // One string feeds all three id fields; a missing key leaves all three as the
                    // empty string from optString.
                    info.id = info.groupId = info.legionId = data.optString(StringDecoder.decode("", ""));
                    info.legionName = info.name = data.optString(StringDecoder.decode("", ""));
                    info.avatar = data.optString(StringDecoder.decode("", ""));
                    info.notice = data.optString(StringDecoder.decode("", ""));
                    info.coverUrl = data.optString(StringDecoder.decode("", ""));
                    info.description = data.optString(StringDecoder.decode("", ""));
                    info.level = data.optInt(StringDecoder.decode("", ""));
                    info.memberCount = data.optInt(StringDecoder.decode("", ""));
                    info.memberLimit = data.optInt(StringDecoder.decode("", ""));
                    // Missing role becomes -1, so it can be told apart from a real 0; most other
                    // integers default to 0.
                    info.role = data.optInt(StringDecoder.decode("", ""), -1);
                    info.applyState = data.optInt(StringDecoder.decode("", ""), 0);
                    info.joinType = data.optInt(StringDecoder.decode("", ""), 0);
                    info.rank = data.optInt(StringDecoder.decode("", ""));
                    info.createTime = data.optLong(StringDecoder.decode("", ""));
                    info.activity = data.optInt(StringDecoder.decode("", ""));
                    info.ownerId = info.leaderId = data.optString(StringDecoder.decode("", ""));
                    info.ownerName = info.leaderName = data.optString(StringDecoder.decode("", ""));
                    info.weekActivity = data.optInt(StringDecoder.decode("", ""));
                    info.totalActivity = data.optInt(StringDecoder.decode("", ""));
                    info.status = data.optInt(StringDecoder.decode("", ""));
                    // 解析权限信息
                    JSONObject obj = data.optJSONObject(StringDecoder.decode("", ""));
                    if (obj != null) {
                        LegionPrivModel model = new LegionPrivModel();
                        model.level = obj.optInt(StringDecoder.decode("", ""));
                        model.title = obj.optString(StringDecoder.decode("", ""));
                        model.icon = obj.optString(StringDecoder.decode("", ""));
                        model.expireTime = obj.optLong(StringDecoder.decode("", ""));
                        model.type = obj.optInt(StringDecoder.decode("", ""));
                        info.priv = model;
                    }
                    // 解析badge数据
                    JSONObject badgeDataObj = data.optJSONObject(StringDecoder.decode("", ""));
                    // flash and badge end up referring to the same parsed object, so a change made
                    // through one is seen through the other.
                    info.flash = info.badge = BadgeStyle.parse(badgeDataObj);
                    // body is set only here; every failure return leaves it unchanged.
                    body = info;
                    return 1;
                }
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * The same setup as the one-argument constructor, but also stores the callback in the
     * inherited listener field.
     */
    public DetailedInfoRequest(String legionId, Callback listener) {
        super(true);
        this.legionId = legionId;
        needSign = true;
        this.listener = listener;
    }
}
