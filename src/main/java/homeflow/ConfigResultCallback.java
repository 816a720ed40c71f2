package homeflow;

import java.util.Iterator;

import org.json.JSONObject;

import app.listener2.Callback;
import app.settings3.PrefsStore;
import live.room.HomeActivity;

/**
 * The answer of env.ConfigRequest, sent by the home page after sign-in: the app's settings for this user and build.
 * Each value of the answer is kept in the app's settings (PrefsStore) under its own key, where the settings' readers
 * find it; a null value drops the key. A failed request, or one after the home page has gone, changes nothing.
 */
public class ConfigResultCallback implements Callback {
    public final HomeActivity activity;

    public ConfigResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code != 1 || !(data instanceof JSONObject) || activity == null || activity.isDestroyed()) {
            return;
        }
        JSONObject settings = (JSONObject) data;
        PrefsStore store = PrefsStore.getInstance(activity);
        Iterator<String> keys = settings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = settings.opt(key);
            store.put(key, value == JSONObject.NULL ? null : value);
        }
    }
}
