package api.listing;

import android.text.TextUtils;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Claims the time-limited gift for the user (TimeLimitGiftsFragment's claim button). The answer is the gift's data
 * after the claim (a UserInfoRequest.UserInfoResult, which carries the bind state and count).
 */
public class BindRequest extends ApiManager.BaseRequest {

    public String uid;
    public String giftId;

    public BindRequest(Callback listener, String uid, String giftId) {
        super(true);
        this.uid = uid;
        this.giftId = giftId;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(KeyCombiner.combine("", ""), uid);
        map.put(KeyCombiner.combine("", ""), giftId);
        return map;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response).getJSONObject(KeyCombiner.combine("", ""));
            this.body = UserInfoRequest.UserInfoResult.parse(json);
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 2;
    }

    public static class BindResult {
        /** 1 when the gift is bound to (claimed by) the user. */
        public int bindStatus;
        /** How many the user holds now (UserManager.setCount). */
        public int bindCount;
    }
}
