/*
 * Sends one value whose content depends on whether the current user is VIP. parseResponse treats
 * any non-empty reply as success (1) without reading it, and leaves body untouched.
 */
package app.net3;

import android.text.TextUtils;

import app.vcall.ninebeam.VcallUtils;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class SessionRequest extends ApiManager.BaseRequest {
    public String value;

    // Decoded at class load; the results are not kept.
    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        String key = StringDecoder.decode("", "");
        String value = this.value;
        // The key comes from ViewHelper.putCountAndGetString, which is handed the same params map
        // and UserManager.instance before value is stored under that key.
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, key, "", ""), value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return 2;
        }
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public SessionRequest() {
        super(true);
        // The VIP check runs only here, so a later change of VIP status does not alter an existing
        // request.
        if (UserManager.instance.isVip()) {
            this.value = StringDecoder.decode("", "");
        } else {
            this.value = StringDecoder.decode("", "");
        }
    }
}
