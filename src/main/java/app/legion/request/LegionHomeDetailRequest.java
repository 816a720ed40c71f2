/*
 * Fetches the home detail of one legion and maps its data object into a LegionHomeDetailModel,
 * which becomes the request body. Top-level fields are copied first. Then four optional nested
 * sections are each filled only when present: privilege, level progress, monthly experience and
 * members. Last, a badge style is parsed. parseResponse returns 1 once the model is assigned, and
 * 2 when the code is not 200, when data is missing or when the JSON fails to parse.
 */
package app.legion.request;

import app.net3.ApiManager;
import app.net3.BadgeStyle;

import com.hl.legionmodel.LegionHomeDetailModel;
import com.hl.legionmodel.LegionLevelExpModel;
import com.hl.legionmodel.LegionMemberInfoModel;
import com.hl.legionmodel.LegionMonthExpModel;
import com.hl.legionmodel.LegionPrivModel;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegionHomeDetailRequest extends ApiManager.BaseRequest {
    public final String legionId;

    public LegionHomeDetailRequest(String legionId) {
        super(true);
        this.legionId = legionId;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("");
        return sb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), legionId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            // These early returns mean no later line has to check code or data again. A missing
            // code is read as 0, so it also yields 2.
            if (code != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            LegionHomeDetailModel model = new LegionHomeDetailModel();
            model.legionId = data.optString(StringDecoder.decode("", ""));
            model.name = data.optString(StringDecoder.decode("", ""));
            model.avatar = data.optString(StringDecoder.decode("", ""));
            // One value feeds two fields at once here and on later lines: announcement and notice,
            // memberLimit and maxMemberCount, ownerId and leaderId. Either name of each pair can
            // be read.
            model.announcement = model.notice = data.optString(StringDecoder.decode("", ""));
            model.declaration = data.optString(StringDecoder.decode("", ""));
            model.leaderName = data.optString(StringDecoder.decode("", ""));
            model.level = data.optInt(StringDecoder.decode("", ""));
            model.memberCount = data.optInt(StringDecoder.decode("", ""));
            model.memberLimit = model.maxMemberCount = data.optInt(StringDecoder.decode("", ""));
            // role defaults to -1 and applyStatus to 0 when their keys are missing, while the
            // other int fields fall back to optInt's 0. A missing role therefore reads as -1, not
            // as role 0.
            model.role = data.optInt(StringDecoder.decode("", ""), -1);
            model.applyStatus = data.optInt(StringDecoder.decode("", ""), 0);
            model.rank = data.optInt(StringDecoder.decode("", ""));
            model.exp = data.optInt(StringDecoder.decode("", ""));
            model.ownerId = model.leaderId = data.optString(StringDecoder.decode("", ""));
            model.leaderAvatar = data.optString(StringDecoder.decode("", ""));
            model.joinType = data.optInt(StringDecoder.decode("", ""));
            model.onlineCount = data.optInt(StringDecoder.decode("", ""));
            model.activeCount = data.optInt(StringDecoder.decode("", ""));
            model.weekRank = data.optInt(StringDecoder.decode("", ""));
            model.contribution = data.optLong(StringDecoder.decode("", ""));
            model.status = data.optInt(StringDecoder.decode("", ""));
            // Nested objects are optional. When this one is absent, model.privilege is simply not
            // assigned and parsing goes on.
            JSONObject privObj = data.optJSONObject(StringDecoder.decode("", ""));
            if (privObj != null) {
                LegionPrivModel priv = new LegionPrivModel();
                priv.privType = privObj.optInt(StringDecoder.decode("", ""));
                priv.title = privObj.optString(StringDecoder.decode("", ""));
                priv.iconUrl = privObj.optString(StringDecoder.decode("", ""));
                priv.expireTime = privObj.optLong(StringDecoder.decode("", ""));
                priv.status = privObj.optInt(StringDecoder.decode("", ""));
                model.privilege = priv;
            }
            JSONObject levelObj = data.optJSONObject(StringDecoder.decode("", ""));
            if (levelObj != null) {
                LegionLevelExpModel level = new LegionLevelExpModel();
                level.level = levelObj.optInt(StringDecoder.decode("", ""));
                // currentExp and exp share one value, and levelStartExp and currentLevelExp share
                // another. Each is read as an int, defaulting to 0 when missing.
                level.currentExp = level.exp = levelObj.optInt(StringDecoder.decode("", ""));
                level.levelStartExp = level.currentLevelExp = levelObj.optInt(StringDecoder.decode("", ""));
                level.nextLevelExp = levelObj.optInt(StringDecoder.decode("", ""));
                level.maxLevel = levelObj.optInt(StringDecoder.decode("", ""));
                model.levelExp = level;
            }
            JSONObject monthObj = data.optJSONObject(StringDecoder.decode("", ""));
            if (monthObj != null) {
                LegionMonthExpModel monthExp = new LegionMonthExpModel();
                monthExp.startDate = monthObj.optString(StringDecoder.decode("", ""));
                monthExp.endDate = monthObj.optString(StringDecoder.decode("", ""));
                monthExp.exp = monthObj.optLong(StringDecoder.decode("", ""));
                model.monthExp = monthExp;
            }
            JSONArray members = data.optJSONArray(StringDecoder.decode("", ""));
            // The member list is assigned only when the array has entries. An empty array leaves
            // model.members unassigned rather than set to an empty list.
            if (members != null && members.length() > 0) {
                ArrayList<LegionMemberInfoModel> list = new ArrayList<>();
                for (int i = 0; i < members.length(); i++) {
                    LegionMemberInfoModel member = new LegionMemberInfoModel();
                    JSONObject memberObj = members.optJSONObject(i);
                    member.userId = memberObj.optString(StringDecoder.decode("", ""));
                    member.nickName = member.nickname = memberObj.optString(StringDecoder.decode("", ""));
                    member.avatar = memberObj.optString(StringDecoder.decode("", ""));
                    member.role = memberObj.optInt(StringDecoder.decode("", ""));
                    // online is true only for the value 1. For example, 0, 2 or a missing key
                    // (read as the default 0) all give false.
                    member.online = memberObj.optInt(StringDecoder.decode("", ""), 0) == 1;
                    list.add(member);
                }
                model.members = list;
            }
            // One parsed badge object is shared by flash and badge. The argument is null when the
            // key is absent, because optJSONObject returns null in that case.
            model.flash = model.badge = BadgeStyle.parse(data.optJSONObject(StringDecoder.decode("", "")));
            // body is set only after every section is parsed, so a JSONException in any of them
            // leaves body unassigned and leads to the return of 2.
            this.body = model;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
