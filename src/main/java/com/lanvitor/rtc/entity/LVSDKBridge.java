/*
 * Keeps one process-wide Context and uses it to hand log-upload requests to LVUploadManager.
 * setContext must be called before uploadLog; until then every upload returns the pair (-10, null)
 * without reaching the manager.
 */
package com.lanvitor.rtc.entity;

import android.content.Context;
import android.util.Pair;

import com.lanvitor.rtc.internal.network.LVUploadManager;
import com.lanvitor.rtc.internal.src.Logging;

import java.util.Map;

import app.lang.KeyCombiner;

public class LVSDKBridge {
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    /*
        上传日志
     */
    public static Pair<Integer, String> uploadLog(Map<String, String> param) {
        // The parameters are logged before the context check, so they are recorded even when the
        // upload is refused.
        Logging.d(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + param);
        if (mContext == null) {
            return new Pair<>(-10, null);
        }
        return LVUploadManager.getInstance().startUploadLog(mContext, param);
    }
}
