/*
 * Builds a new map of shared request parameters: the current user id, the URL-encoded API token,
 * the SDK version as text, and the URL-encoded name of the logged-in account, each stored under a
 * key fetched from StringLookup.
 */
package app.chat6;

import app.strings.StringLookup;
import app.login8.LoginManager2;
import app.net3.ApiManager;
import app.net3.UserManager;

import com.hl.live.utils.CommonsSDK;

import java.net.URLEncoder;
import java.util.HashMap;

public class CommonParamsBuilder {

    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> m = new HashMap<>();
        m.put(StringLookup.lookup("", ""), UserManager.instance.getUserId());
        m.put(StringLookup.lookup("", ""), URLEncoder.encode(ApiManager.instance.getToken()));
        m.put(StringLookup.lookup("", ""), String.valueOf(CommonsSDK.getVersion()));
        String accountKey = StringLookup.lookup("", "");
        LoginManager2.AccountInfo account = LoginManager2.instance.getAccountInfo();
        // With no account info held, an encoded empty string is stored, so the account entry is
        // present even when nobody is logged in.
        m.put(accountKey, URLEncoder.encode(account != null ? account.accountName : ""));
        return m;
    }
}
