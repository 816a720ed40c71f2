/*
 * Fetches one page of entries for a user and turns the JSON reply into a SayhiRespone. The uid,
 * page and pageSize fields become query parameters. On return code 200, parseResponse fills the
 * entry list, new-user list, invite counts, rank and link strings, next-page flag and call flag,
 * stores the result in body and returns 1. Any other outcome returns 2.
 */
package app.sayhi.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import com.hl.live.activity.sayhi.bean.NewUserInfo;
import com.hl.live.activity.sayhi.bean.SayhiInfo;
import com.hl.live.activity.sayhi.bean.SayhiRespone;
import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SayhiListRequest extends ApiManager.BaseRequest {

    public String uid;
    public int page;
    public int pageSize;
    /**
     * page and pageSize are sent unchanged as decimal strings; no range is checked here.
     */
    public SayhiListRequest(String userUid, int page, int pageSize, Callback listener) {
        super(false);
        this.uid = userUid;
        this.page = page;
        this.pageSize = pageSize;
        needTimeStamp = false;
        this.listener = listener;
    }

    @Override
    public String buildUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), uid);
        params.put(StringDecoder.decode("", ""), String.valueOf(page));
        params.put(StringDecoder.decode("", ""), String.valueOf(pageSize));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String data) {
        // Empty or null data returns failure without touching body.
        if (TextUtils.isEmpty(data)) return 2;
        try {
            JSONObject obj = new JSONObject(data);
            int ret_code = obj.optInt(StringDecoder.decode("", ""));
            if (ret_code == 200) {
                // Every value below is read from this nested object, not from the top level.
                JSONObject content = obj.optJSONObject(StringDecoder.decode("", ""));
                // The entry list and the new-user list are each parsed from a string field of the
                // content object by their own bean parsers.
                List<SayhiInfo> infoList = SayhiInfo.parseSayhiContent(content.optString(StringDecoder.decode("", "")));
                List<NewUserInfo> newUserInfos = NewUserInfo.parseSayhiContent(content.optString(StringDecoder.decode("", "")));
                SayhiRespone sayhiRespone = new SayhiRespone();
                sayhiRespone.setInfolist(infoList);
                sayhiRespone.setRegusers(newUserInfos);

                SayhiTypeInfo sayhiTypeInfo = new SayhiTypeInfo();
                // optInt yields 0 for absent count fields, so missing counts show as zero rather
                // than failing the parse.
                sayhiTypeInfo.setReguser_invited_count(content.optInt(StringDecoder.decode("", "")));
                sayhiTypeInfo.setArea_reguser_invite_count(content.optInt(StringDecoder.decode("", "")));

                sayhiRespone.setSayhiTypeInfo(sayhiTypeInfo);
                sayhiRespone.setRank(content.optString(StringDecoder.decode("", "")));
                sayhiRespone.setRankUrl(content.optString(StringDecoder.decode("", "")));
                sayhiRespone.setIntroUrl(content.optString(StringDecoder.decode("", "")));
                // The next-page flag is true only when the field's string exactly equals a decoded
                // constant; an absent field reads as an empty string and gives false.
                sayhiRespone.setNextpage(TextUtils.equals(content.optString(StringDecoder.decode("", "")), StringDecoder.decode("", "")));

                // Only the value 1 sets isCall; an absent field defaults to 0 and gives false.
                sayhiRespone.isCall = 1 == content.optInt(StringDecoder.decode("", ""), 0);

                // body is set only on this success path.
                body = sayhiRespone;
                return 1;
            }
            return 2;
        } catch (JSONException exp) {

        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
