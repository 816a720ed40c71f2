/*
 * Listens for chat info loaded by name and keeps a persisted copy of a boolean flag cache. Each
 * entry whose key matches one of four combined keys has its flag stored in
 * ChatInfoLoader.nameAllowedCache. The whole cache is then rewritten as one JSON object into
 * preferences, under a key built from the switches prefix and the current user id. Id-based info
 * and status changes are ignored.
 */
package app.live.ui;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppRuntime;
import app.chat2.ChatInfoListener;
import app.chat2.ChatInfoLoader;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.lang.KeyCombiner;
import live.room.HomeActivity;
import app.net3.UserManager;

public class FlagSyncListener implements ChatInfoListener {
    public final HomeActivity host;

    public FlagSyncListener(HomeActivity host) {
        this.host = host;
    }

    @Override
    public void onIdInfo(HashMap<Integer, JSONObject> data, int type) {

    }

    @Override
    public void onNameInfo(HashMap<String, JSONObject> data, int type) {
        Iterator<HashMap.Entry<String, JSONObject>> iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<String, JSONObject> entry = iterator.next();
            String userId;
            // Entries with any other key are skipped, so only these four keys reach the cache and
            // the stored JSON.
            if (entry.getKey().equals(KeyCombiner.combine("", "")) || entry.getKey().equals(KeyCombiner.combine("", "")) ||
                    entry.getKey().equals(KeyCombiner.combine("", "")) || entry.getKey().equals(KeyCombiner.combine("", ""))) {
                userId = entry.getKey();
                boolean flag = ChatInfoLoader.isFlagSet(entry.getValue());
                if (!TextUtils.isEmpty(userId)) {
                    ChatInfoLoader.nameAllowedCache.put(userId, flag);
                    JSONObject json = new JSONObject();
                    // Each time, the whole cache is serialized, not just this entry, so the stored
                    // string holds every cached key seen so far. Entries whose key or value is
                    // null are left out.
                    for (Map.Entry<String, Boolean> cacheEntry : ChatInfoLoader.nameAllowedCache.entrySet()) {
                        if (cacheEntry != null && cacheEntry.getKey() != null && cacheEntry.getValue() != null) {
                            try {
                                json.put(cacheEntry.getKey(), cacheEntry.getValue());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // An empty object is never written, so preferences keep their previous value
                    // when nothing could be serialized.
                    if (json.length() > 0) {
                        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                        String userId1 = UserManager.instance.getUserId();
                        String stringValue = json.toString();
                        prefs.putString(ChatHelper.newBuilder(prefs)
                                .append(PrefsStore.SWITCHES_PREFIX)
                                .append(userId1).toString(), stringValue);
                    }
                }
            }
        }
    }

    @Override
    public void onStatusChanged(boolean cachesInitialized) {
    }
}
