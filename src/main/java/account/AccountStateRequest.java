/*
 * Builds the account-state request from a user id. It turns the raw response into a RoomInfo held
 * in body, returning 1 on success and 2 otherwise.
 */
package account;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/** Asks for the state of the user's account (the user's record as the server holds it); answers with a RoomInfo. */
public class AccountStateRequest extends ApiManager.BaseRequest {
    public String uid;

    public AccountStateRequest(String uid, Callback listener) {
        super(true);
        this.uid = uid;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String buildUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        // The uid is stored as given, null included, whereas AccountRequests substitutes an empty
        // value.
        map.put(StringDecoder.decode("", ""), uid);
        return map;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String data) {
        // TextUtils.isEmpty catches both null and empty text. RoomInfo.fromJson then gets the
        // whole response string, not a data object.
        if (TextUtils.isEmpty(data)) {
            return 2;
        }
        RoomInfo user = RoomInfo.fromJson(data, 2);
        if (user == null) {
            return 2;
        }
        body = user;
        return 1;
    }
}
