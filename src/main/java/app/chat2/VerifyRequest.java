/*
 * Signed, encrypted API request that asks for info on a mixed list of keys and parses the reply
 * into an InfoResult placed in body. The constructor splits the keys: Integer keys go into the
 * pids JSON array, while String keys only set a flag that appends one region code (2 when intl,
 * else 1). getExtraParams sends vid, pids, token, scene, a fresh UUID and type; parseResponse
 * reads Integer keys from the data object and String keys from a region sub-object.
 */
package app.chat2;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.listener2.Callback;
import util.strings.StringDecoder;
import app.net3.ApiManager.BaseRequest;
import app.text.BuilderUtils;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyRequest extends BaseRequest {

    public String vid;
    public boolean intl;
    public String token;
    public int scene;
    public JSONArray pids;
    public int type = 1;

    public boolean hasStringKeys = false;
    public boolean hasIntKeys = false;
    /**
     * Entries that are not Integer count as string keys in the constructor, but parseResponse
     * reads only String entries among them.
     */
    public List<Object> keys;

    /**
     * keys must not be null, and nick becomes token; keys [5, "a", 7] with intl false give pids
     * [5, 7, 1] with both flags set.
     */
    public VerifyRequest(int type, String vid, boolean intl, String nick, int scene, List<Object> keys, Callback cb) {
        super(true);
        this.type = type;
        this.vid = vid;
        this.intl = intl;
        this.keys = keys;
        this.token = nick;
        this.scene = scene;
        pids = new JSONArray();
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i) instanceof Integer) {
                pids.put(keys.get(i));
                hasIntKeys = true;
            } else {
                hasStringKeys = true;
            }
        }
        if (hasStringKeys) {
            pids.put(intl ? 2 : 1);
        }
        needSign = true;
        // A null callback is replaced by a NoopListener, so the base class always has a listener.
        if (null != cb) {
            listener = cb;
        } else {
            listener = new NoopListener(this);
        }
        encrypted = true;
    }

    @Override
    public String getPath() {
        return BuilderUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("",""), vid);
        params.put(StringDecoder.decode("",""), pids.toString());
        params.put(StringDecoder.decode("",""), token);
        String sceneKey = StringDecoder.decode("","");
        BuilderUtils.putIntEntry(new StringBuilder(), scene, "", params, sceneKey);
        // A new random UUID on each call, so two builds of the parameters never match.
        params.put(StringDecoder.decode("",""), UUID.randomUUID().toString());
        String typeKey = StringDecoder.decode("","");
        BuilderUtils.putIntEntry(new StringBuilder(), type, "", params, typeKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String json) {
        // An empty response counts as a failure, like any other.
        if (TextUtils.isEmpty(json)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(json);
            int status = object.optInt(StringDecoder.decode("",""));
            if (status == 200) {
                JSONObject data = object.optJSONObject(StringDecoder.decode("",""));
                InfoResult result = new InfoResult();
                if (hasStringKeys) {
                    // String keys are looked up in the region sub-object chosen by intl; if it is
                    // missing the whole parse returns 2, even when Integer keys were present.
                    JSONObject info = data.optJSONObject(intl ? StringDecoder.decode("","") : StringDecoder.decode("",""));
                    if (null == info) {
                        return 2;
                    }
                    for (int i = 0; i < keys.size(); i++) {
                        if (keys.get(i) instanceof String) {
                            String name = String.valueOf(keys.get(i));
                            JSONObject item = info.optJSONObject(name);
                            // A name with no object is still put, paired with the null that
                            // optJSONObject returns.
                            result.infoByName.put(name, item);
                        }
                    }
                }
                if (hasIntKeys) {
                    for (int i = 0; i < keys.size(); i++) {
                        if (keys.get(i) instanceof Integer) {
                            String name = String.valueOf(keys.get(i));
                            // Integer keys are read from data by their decimal string, so key 5
                            // reads data["5"] and is stored under 5.
                            JSONObject item = data.optJSONObject(name);
                            result.infoById.put(Integer.valueOf(name), item);
                        }
                    }
                }
                // The result is published through body only on status 200; 1 means success and 2
                // failure.
                body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
