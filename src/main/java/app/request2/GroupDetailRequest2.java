/*
 * Builds a request with needSign set for the user held by a caller-supplied GroupDetailBo, and
 * writes two ints from the reply back into that same object. Unlike most requests here, the base
 * constructor gets true. The updated GroupDetailBo instance itself becomes body, so the caller's
 * object changes when parsing succeeds.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;

import com.hl.letter.view.BO.GroupDetailBo;
import com.im.imlogic.LVIMSDK;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.numfmt.ViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailRequest2 extends BaseRequest {
    public GroupDetailBo groupDetail;

    public GroupDetailRequest2(GroupDetailBo userInfo, Callback cb) {
        super(true);
        groupDetail = userInfo;
        if (cb != null) {
            this.listener = cb;
        } else {
            listener = new NoopListener(this);
        }
        this.needSign = true;

    }

    @Override
    public String getUrl() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "",  "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        // The GroupDetailBo given to the constructor must be non-null and must return user info
        // here, because its userId is read directly.
        map.put(StringDecoder.decode("", ""), groupDetail.getUserInfo().userId);
        map.put(StringDecoder.decode("", ""), LVIMSDK.sharedInstance().getDeviceID() + "");
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        return ChatUtils.getParams(map);
    }

    @Override
    public int parseResponse(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }
        try {
            JSONObject oJson = new JSONObject(resp);
            int code = oJson.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            // Both values come from the same nested object, which is looked up twice. level is
            // stored as minLevel and exp as maxLevel.
            int level = oJson.optJSONObject(StringDecoder.decode("", "")).optInt(StringDecoder.decode("", ""));
            int exp = oJson.optJSONObject(StringDecoder.decode("", "")).optInt(StringDecoder.decode("", ""));
            GroupDetailBo bo = groupDetail;
            bo.minLevel = level;
            bo.maxLevel = exp;
            body = bo;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
