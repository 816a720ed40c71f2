package com.hl.letter.data;

/**
 * Whether the user table syncs user ids (UserInfoDao turns it on, and keeps it in PrefsStore.KEY_UID_SYNC_ENABLED,
 * once 1000 users are pending).
 */
public class UidSyncCache {
    private static final UidSyncCache INSTANCE = new UidSyncCache();

    public volatile boolean enabled;

    public static UidSyncCache getInstance() {
        return INSTANCE;
    }
}
