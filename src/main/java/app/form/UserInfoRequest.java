/*
 * Fetches a profile record with no request parameters. parseResponse maps the data object of a 200
 * reply into an AnchorApplyFields held in Result.user. It returns 1 on success and 2 on a non-200
 * status or malformed JSON.
 */
package app.form;

import app.listener2.Callback;
import app.net3.ApiManager;
import json.JsonMapper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends ApiManager.BaseRequest {

    public UserInfoRequest(Callback listener) {
        super(true);
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return app.vcall.ninebeam.VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String s) {
        try {
            Result body = new Result();

            JSONObject json = new JSONObject(s);
            int code = json.optInt(util.strings.StringDecoder.a("",""));
            // body is assigned before the status check, so even a failed reply leaves a Result
            // whose user is null.
            this.body = body;
            if (code == 200) {
                JSONObject data = json.optJSONObject(util.strings.StringDecoder.a("",""));
                // A 200 reply without a data object still returns 1, with user left null.
                if(data != null) {
                    body.user = JsonMapper.fromJson(AnchorApplyFields.class,data);
                }
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }

    public static class Result  {

        public AnchorApplyFields user;

    }
}
