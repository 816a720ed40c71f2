/*
 * Signed API request for the current user's nobility dialog data. It has no params map; its only
 * parameter, the user id from UserManager, is form-encoded through getExtraParams. parseResponse
 * turns the JSON reply into a NobilityDialogInfoBean stored in body, returning 1 on success and 2
 * on any failure.
 */
package nobility;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.FormEncoder;

import util.strings.StringDecoder;

import app.text.BuilderUtils;

import com.hl.user.nvip.bean.NobilityDialogInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取贵族信息的 Request.
 * <p>
 * 显示弹窗相关的信息等接口
 */
public class NobilityInfoRequest extends ApiManager.BaseRequest {

    public NobilityInfoRequest(Callback listener) {
        super(false);
        this.listener = listener;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return BuilderUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(StringDecoder.decode("",""), UserManager.instance.getUserId());
        return FormEncoder.buildQueryString(param);
    }

    @Override
    public int parseResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int code = json.optInt(StringDecoder.decode("",""));
            // Any code other than 200 is a failure, including a missing code, which optInt reads
            // as 0.
            if (code != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("",""));
            if (data != null) {
                NobilityDialogInfoBean dialogInfo = new NobilityDialogInfoBean();
                dialogInfo.message = "";
                dialogInfo.timestamp = System.currentTimeMillis() + 24 * 60 * 60;
                // Missing fields become an empty string or 0 through optString and optInt rather
                // than failing the parse.
                dialogInfo.title = data.optString(StringDecoder.decode("",""));
                dialogInfo.level = data.optString(StringDecoder.decode("",""));
                dialogInfo.count = data.optInt(StringDecoder.decode("",""));
                this.body = dialogInfo;
                return 1;
            } else {
                return 2;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }
}
