/*
 * Handles the reply to fetchConfig. On a successful HTTP response it parses the body as JSON, and
 * when the status field is 0 it walks the entry array, passing each entry that has both a host and
 * a key to ConfigManager.storeHosts. Network failures, non-success responses and malformed JSON
 * end quietly and change no state.
 */
package app.network.probe;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import app.util6.StringCodec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponseHandler implements Callback {
    public final ConfigManager manager;

    public ConfigResponseHandler(ConfigManager configManager) {
        this.manager = configManager;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        String message = response.message();
        if (response.isSuccessful()) {
            ConfigManager configManager = this.manager;
            // string() consumes the response body, so the body can be read only once.
            String body = response.body().string();
            Objects.requireNonNull(configManager);
            StringCodec.decode("", "");
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject json = new JSONObject(body);
                    // The -1 default makes a missing status count as failure, because only 0 goes
                    // on to read entries.
                    int optInt = json.optInt(StringCodec.decode("", ""), -1);
                    try {
                        // The re-encoded string is discarded; only an UnsupportedEncodingException
                        // from it is reported.
                        new String(json.optString(StringCodec.decode("", ""), "")
                                .getBytes(StringCodec.decode("", "")),
                                StringCodec.decode("", ""));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (optInt == 0) {
                        // getJSONObject throws if the data object is missing, which jumps to the
                        // catch below and skips every entry.
                        JSONObject data = json.getJSONObject(StringCodec.decode("", ""));
                        data.optString(StringCodec.decode("", ""), "");
                        JSONArray entries = data.optJSONArray(StringCodec.decode("", ""));
                        if (entries == null) {
                            StringCodec.decode("", "");
                        } else {
                            // Entries are handled in order, and a non-object element throws and
                            // stops the loop, so entries already handled stay stored.
                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);
                                String host = entry.optString(StringCodec.decode("", ""), "");
                                String key = entry.optString(StringCodec.decode("", ""), "");
                                entry.optInt(StringCodec.decode("", ""), 0);
                                String addresses = entry.optString(StringCodec.decode("", ""), "");
                                // An empty addresses value is still passed on, and storeHosts then
                                // resolves the key instead.
                                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(key)) {
                                    configManager.storeHosts(host, key, addresses);
                                }
                            }
                        }
                    }
                } catch (JSONException e2) {
                    // Parse errors are dropped, with no retry.
                    e2.toString();
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        e.getMessage();
    }
}
