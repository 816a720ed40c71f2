/*
 * Snapshot of a user's room settings that save() sends as one stats event. The constructor sets
 * the nickname, avatar and two flags, and callers set the other fields directly. save() does
 * nothing unless pendingKey is non-empty and clears it afterwards, so repeated calls send at most
 * one event.
 */
package app.live.room;

import android.text.TextUtils;

import analytics.StatsReporter;
import app.net3.UserManager;
import util.strings.StringDecoder;

public class SettingsSnapshot {
    public String nickname;
    public String avatarUrl;
    public boolean locked;
    public boolean visible;
    public boolean autoPlay;
    public boolean micOn;
    public boolean cameraOn;
    public boolean vibrate;
    public boolean hidden;
    public int level;
    public int retryCount;
    public String pendingKey;
    public long timestamp;

    public SettingsSnapshot(String n, String a, boolean lock, boolean show) {
        nickname = n;
        avatarUrl = a;
        locked = lock;
        visible = show;
    }

    public void save() {
        if (TextUtils.isEmpty(pendingKey)) return;
        StatsReporter r = StatsReporter.ofName(StringDecoder.decode("", ""));
        // Booleans map to 1 or 2, but not all the same way: visible and locked send 1 when true,
        // while the other four send 2 when true.
        r.params.put(StringDecoder.decode("", ""), visible ? 1 : 2);
        r.params.put(StringDecoder.decode("", ""), autoPlay ? 2 : 1);
        r.params.put(StringDecoder.decode("", ""), micOn ? 2 : 1);
        r.params.put(StringDecoder.decode("", ""), cameraOn ? 2 : 1);
        r.params.put(StringDecoder.decode("", ""), vibrate ? 2 : 1);
        r.params.put(StringDecoder.decode("", ""), locked ? 1 : 2);
        r.params.put(StringDecoder.decode("", ""), hidden ? 2 : 1);
        // Null strings are sent as empty strings.
        r.put(StringDecoder.decode("", ""), avatarUrl != null ? avatarUrl : "");
        r.put(StringDecoder.decode("", ""), nickname != null ? nickname : "");
        r.params.put(StringDecoder.decode("", ""), retryCount);
        r.params.put(StringDecoder.decode("", ""), level);
        String userIdKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        r.put(userIdKey, userId != null ? userId : "");
        // The event is prepared only after every parameter, including the user id, has been added.
        r.prepare();
        // Resetting here means the next save needs a new pendingKey and starts from retryCount 0.
        retryCount = 0;
        pendingKey = "";
    }
}
