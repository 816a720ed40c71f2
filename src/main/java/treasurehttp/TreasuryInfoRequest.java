package treasurehttp;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.valnelor.video.chat.presenter.treasury.PrivateCofferInfoBean;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the state of the user's private coffer (the treasury dialog); the body is a PrivateCofferInfoBean. */
public class TreasuryInfoRequest extends ApiManager.BaseRequest {

    public TreasuryInfoRequest() {
        super(true);
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    PrivateCofferInfoBean coffer = new PrivateCofferInfoBean();
                    coffer.status = data.optInt(StringDecoder.decode("", ""));
                    coffer.coins = data.optLong(StringDecoder.decode("", ""));
                    coffer.rank = data.optInt(StringDecoder.decode("", ""));
                    coffer.progress = data.optInt(StringDecoder.decode("", ""));
                    body = coffer;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
