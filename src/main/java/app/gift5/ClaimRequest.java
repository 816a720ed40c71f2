/*
 * Sends a signed claim for one id on behalf of one user, with both values carried only in the
 * extra query parameters. parseResponse returns 1 when the JSON status field equals 200 and 2 for
 * every other outcome.
 */
package app.gift5;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimRequest extends ApiManager.BaseRequest {
    public String claimId;
    public String userId;

    public ClaimRequest(String str, String str2) {
        super(false);
        this.claimId = str;
        this.userId = str2;
        this.needSign = true;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String encodeBody() {
        return ViewHelper.appendDecoded(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String key = StringDecoder.decode("", "");
        // The key for userId is whatever VcallUtils.putUserParam returns for this map and key.
        hashMap.put(VcallUtils.putUserParam(UserManager.instance, hashMap, key, "", ""), this.userId);
        hashMap.put(StringDecoder.decode("", ""), this.claimId);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        // An empty or null body fails with 2 before any JSON parsing.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            if (new JSONObject(str).optInt(StringDecoder.decode("", "")) == 200) {
                // Success carries no payload, so body is cleared.
                this.body = null;
                return 1;
            }
        } catch (JSONException e) {
            // Unparseable JSON is printed and falls through to the failure code 2.
            e.printStackTrace();
        }
        return 2;
    }
}
