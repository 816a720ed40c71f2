package genderconfig;

import app.listener2.Callback;
import app.ui7.GenderFilterDialog;
import user.settings.GenderSetting;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * Takes the gender filter the server keeps for the user (GenderConfigRequest) into GenderSetting, in the codes that
 * GenderSetting.getGenderCode() sends: 2 male, 3 female, anything else all. On failure the setting stays as it is.
 */
public class GenderConfigCallback implements Callback {

    public GenderConfigCallback() {
    }

    @Override
    public void onResult(int code, Object result) {
        if (code != 1 || !(result instanceof JSONObject)) {
            return;
        }
        JSONObject data = (JSONObject) result;
        String key = StringDecoder.decode("", "");
        if (!data.has(key)) {
            return;
        }
        switch (data.optInt(key, 1)) {
            case 2:
                GenderSetting.gender = GenderFilterDialog.GENDER.MALE;
                break;
            case 3:
                GenderSetting.gender = GenderFilterDialog.GENDER.FEMALE;
                break;
            default:
                GenderSetting.gender = GenderFilterDialog.GENDER.ALL;
                break;
        }
        GenderSetting.initialized = true;
    }
}
