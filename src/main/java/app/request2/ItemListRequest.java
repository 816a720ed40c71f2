/*
 * Requests a list of accounts for a target id, a name and an integer type, and parses the reply
 * into a ListResult. The name sent is copied into the result alongside the parsed accounts. When
 * no listener is passed, a NoopListener is installed, and this class does not set needSign.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;

import app.listener2.Callback;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;

import app.userlist2.Account2;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest extends BaseRequest {
    public String targetId;
    public String name;
    public int type;

    public ItemListRequest(String targetId, String name, int type, Callback listener) {
        super(true);
        this.targetId = targetId;
        this.name = name;
        this.type = type;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.targetId);
        params.put(StringDecoder.decode("", ""), this.name);
        StringBuilder foo = new StringBuilder();
        // putIntEntry adds the type to params under a decoded key; the local builder is not read
        // afterwards.
        VcallUtils.putIntEntry(foo, this.type, "", params, StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only a status of 200 builds a result. Any other status, or malformed JSON, falls
            // through to return 2 and leaves body as it was.
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 200) {
                ListResult rv = new ListResult();
                rv.name = this.name;
                ArrayList<Account2> list = new ArrayList();
                JSONArray array = jsonObject.optJSONArray(StringDecoder.decode("", ""));
                // A missing array still returns 1 with an empty list. Entries for which
                // Account2.parse returns null are dropped, so three entries with one unparseable
                // give a list of two.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        Account2 msg2 = Account2.parse(array.optJSONObject(i));
                        if (msg2 != null) {
                            list.add(msg2);
                        }
                    }
                }
                rv.items = list;
                this.body = rv;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Carries the requested name and the accounts parsed from the reply, in array order.
     */
    public static class ListResult {
        public String name;
        public ArrayList<Account2> items;
    }
}
