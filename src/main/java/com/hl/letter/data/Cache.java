/*
 * Keeps a persisted queue of target ids whose stored messages may need trimming, plus a flag that
 * turns on a cleanup of the user table. add queues ids in memory and in preferences, and forces
 * sync once 200 are queued. sync, which can be limited to once per 24 hours, runs the table
 * cleanup when enabled. It then trims or drops each queued id and writes the remaining queue and
 * the sync time back. getInstance lazily creates one shared instance, which loads this state from
 * preferences.
 */
package com.hl.letter.data;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.format.TextHelper;

import androidx.appcompat.widget.c_2;

import letter.store.BaseStore;
import letter.store.MessageDao;
import letter.store.UserInfoDao;

import app.net3.RoomInfo;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Cache {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile Cache instance;
    /**
     * Static mirror of the KEY_ENABLED preference; the constructor sets it, and sync clears it
     * after the cleanup runs.
     */
    public static boolean enabled = false;

    /**
     * Queued ids, kept free of duplicates by add; add and sync lock the list itself, and the same
     * ids are persisted as one separator-joined string under KEY_UIDS.
     */
    public final ArrayList<String> pendingUids = new ArrayList<>();

    public Cache() {
        // An empty or missing stored value leaves the queue empty rather than adding one blank id.
        String stored = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_UIDS, "");
        if (!TextUtils.isEmpty(stored)) {
            // Splits on the same decoded separator that saveUid and sync use when joining.
            String[] uids = stored.split(StringDecoder.decode("", ""));
            for (String uid : uids) {
                pendingUids.add(uid);
            }
        }
        enabled = PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.KEY_ENABLED, false);
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two racing
     * threads from both constructing one.
     */
    public static Cache getInstance() {
        if (instance == null) {
            synchronized (Cache.class) {
                if (instance == null) {
                    instance = new Cache();
                }
            }
        }
        return instance;
    }

    /**
     * Skipped when RoomInfo.isSpecialId50001 accepts chatType; a new id is added to both the list
     * and the stored string, and a duplicate changes neither.
     */
    public void add(String targetId, int chatType) {
        if (!RoomInfo.isSpecialId50001(chatType)) {
            synchronized (pendingUids) {
                if (!pendingUids.contains(targetId)) {
                    pendingUids.add(targetId);
                    saveUid(targetId);
                }
                // At 200 queued ids sync runs with checkInterval false, bypassing the 24-hour
                // limit; the same thread may re-enter this monitor inside sync.
                if (pendingUids.size() >= 200) {
                    sync(false);
                }
            }
        }
    }

    /**
     * Appends one id to the stored string instead of rewriting it; with nothing stored the id
     * becomes the whole value.
     */
    public final void saveUid(String targetId) {
        String stored = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_UIDS, "");
        saveToPrefs(TextUtils.isEmpty(stored) ? targetId :
                TextHelper.concat(TextHelper.newBuilder(stored).append(StringDecoder.decode("", "")).toString(), targetId));
    }

    public void sync(boolean checkInterval) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastSync = PrefsStore.getInstance(AppRuntime.application).getLong(PrefsStore.KEY_LAST_SYNC, 0);
        // 86,400,000 ms is 24 hours; a checked sync 23 hours after the last one returns here and
        // leaves the stored sync time unchanged.
        if (checkInterval && currentTimeMillis - lastSync < 86400000) {
            return;
        }
        // The cleanup needs the flag or the stored preference to be true, and countPending to
        // reach 1000.
        if (enabled || PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.KEY_ENABLED, false)) {
            int queryOversizedTables = UserInfoDao.getInstance().countPending();
            if (queryOversizedTables >= 1000) {
                BaseStore baseStore = UserInfoDao.getInstance();
                // Runs outside the try, so a null DAO throws here without being logged below.
                Objects.requireNonNull(baseStore);
                try {
                    SQLiteDatabase db = baseStore.getDatabase();
                    if (db != null) {
                        // Number of rows above the first 999
                        int offset = queryOversizedTables > 999 ? queryOversizedTables - 1000 + 1 : 0;
                        if (offset > 0) {
                            StringBuilder sb = new StringBuilder();
                            // Built from decoded fragments, ChatKeys table keys, UserInfoDao
                            // column names, the constants 50003, 50009 and 1, and the offset; it
                            // runs before the second statement.
                            sb.append(StringDecoder.decode("", ""))
                                    .append(ChatKeys.keyForType(1))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_USER_ID)
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_USER_ID)
                                    .append(StringDecoder.decode("", ""))
                                    .append(ChatKeys.keyForType(3))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_FLAGS)
                                    .append(StringDecoder.decode("", ""))
                                    .append(String.valueOf(50003))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_FLAGS)
                                    .append(StringDecoder.decode("", ""))
                                    .append(String.valueOf(50009))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_STATUS)
                                    .append(StringDecoder.decode("", ""))
                                    .append(String.valueOf(1))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_TIME)
                                    .append(StringDecoder.decode("", ""))
                                    .append(String.valueOf(offset))
                                    .append(StringDecoder.decode("", ""));
                            db.execSQL(sb.toString());

                            StringBuilder sb2 = new StringBuilder();
                            // Repeats the same flags, status and time conditions with the same
                            // offset, using the key for type 3.
                            sb2.append(StringDecoder.decode("", ""))
                                    .append(ChatKeys.keyForType(3))
                                    .append(StringDecoder.decode("", ""))
                                    .append(StringDecoder.decode("", ""))
                                    .append(StringDecoder.decode("", ""))
                                    .append(StringDecoder.decode("", ""))
                                    .append(StringDecoder.decode("", ""))
                                    .append(ChatKeys.keyForType(3))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_FLAGS)
                                    .append(StringDecoder.decode("", ""))
                                    .append(String.valueOf(50003))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_FLAGS)
                                    .append(StringDecoder.decode("", ""))
                                    .append(String.valueOf(50009))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_STATUS)
                                    .append(StringDecoder.decode("", ""))
                                    .append(String.valueOf(1))
                                    .append(StringDecoder.decode("", ""))
                                    .append(UserInfoDao.COLUMN_TIME)
                                    .append(StringDecoder.decode("", ""))
                                    .append(String.valueOf(offset))
                                    .append(StringDecoder.decode("", ""));
                            db.execSQL(sb2.toString());
                        }
                    }
                } catch (Exception e) {
                    // A failure in either statement is logged with its message and the pending
                    // count, and the flag is still reset below.
                    baseStore.log(c_2.t(e).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(queryOversizedTables).toString());
                }
                // Cleared whether or not the statements succeeded, so the cleanup does not run
                // again until KEY_ENABLED is true again.
                enabled = false;
                PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_ENABLED, false);
            }
        }
        synchronized (pendingUids) {
            if (!pendingUids.isEmpty()) {
                // All queued ids are looked up in one query; ids with no returned user stay
                // queued.
                List<UserInfo> users = UserInfoDao.getInstance().queryUsers(pendingUids, -1, false, -1, -1);
                for (UserInfo userInfo : users) {
                    // An id is dropped when its status passes isSpecialId50001, when it has under
                    // 1000 messages, or when trimMessages returns true; otherwise it waits for the
                    // next sync.
                    if (RoomInfo.isSpecialId50001(userInfo.statusCode)) {
                        pendingUids.remove(userInfo.userId);
                    } else {
                        int queryCount = MessageDao.getInstance().queryCount(userInfo.userId);
                        if (queryCount < 1000) {
                            pendingUids.remove(userInfo.userId);
                        } else if (MessageDao.getInstance().trimMessages(queryCount, userInfo.userId)) {
                            pendingUids.remove(userInfo.userId);
                        }
                    }
                }
                // Rewrites the whole stored string from what remains, or an empty string when
                // every id was dropped.
                saveToPrefs(!pendingUids.isEmpty() ? TextUtils.join(StringDecoder.decode("", ""), pendingUids) : "");
            }
        }
        // Written even when the cleanup and queue were skipped, so the 24-hour window restarts
        // from this call.
        PrefsStore.getInstance(AppRuntime.application).putLong(PrefsStore.KEY_LAST_SYNC, currentTimeMillis);
    }

    public final void saveToPrefs(String value) {
        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_UIDS, value);
    }

}
