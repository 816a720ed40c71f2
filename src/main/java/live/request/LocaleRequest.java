/*
 * Signed API request sending an account, a token and the device's default locale to a path under
 * the configured root URL. All three go into the extra query string with null or empty values
 * replaced by an empty string, and the form parameter map stays empty.
 */
package live.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.net6.AppConfig;

import app.text.StringLookup;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleRequest extends ApiManager.BaseRequest {

    /*请求参数*/
    public String locale;
    public String account;
    public String token;

    public LocaleRequest(String account, String token) {
        super(true);
        this.account = account;
        this.token = token;
        // Captured once at construction, so a later locale change does not reach this request.
        locale = Locale.getDefault().toString();
        needSign = true;
    }

    @Override
    public String getUrl() {
        return getFullUrl();
    }

    public String getFullUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> data = new HashMap<>();
        data.put(StringLookup.lookup("", ""), TextUtils.isEmpty(account) ? "" : account);
        data.put(StringLookup.lookup("", ""), TextUtils.isEmpty(locale) ? "" : locale);
        data.put(StringLookup.lookup("", ""), TextUtils.isEmpty(token) ? "" : token);
        return ChatUtils.buildQueryString(data);
    }

    @Override
    public int parseResponse(String resp) {
        // Only an empty reply counts as failure (2); any other text is success (1) without being
        // parsed or stored in body.
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }
        return 1;
    }
}
