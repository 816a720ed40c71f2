package com.lanvitor.rtc.internal.network;

import android.content.Context;
import android.util.Pair;

import com.lanvitor.rtc.internal.src.Logging;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.lang.KeyCombiner;
import audio.AudioFileUtils;

/**
 * Uploads the engine's log files (the log directory that the engine is started with) through
 * {@link LVFileUploader}, one file after another in path order. The caller's map gives the app id and token
 * and is sent along with each file.
 */
public class LVUploadManager {
    private static final String TAG = KeyCombiner.combine("", "");

    private static final class Holder {
        static final LVUploadManager INSTANCE = new LVUploadManager();
    }

    public static LVUploadManager getInstance() {
        return Holder.INSTANCE;
    }

    /** The order of the log files: by path. */
    public static int a(String path1, String path2) {
        return path1.compareTo(path2);
    }

    /**
     * @return the first failed upload's code, or the last upload's result; -11 when there is no log file
     */
    public synchronized Pair<Integer, String> startUploadLog(Context context, Map<String, String> param) {
        File dir = AudioFileUtils.getLogDir(context);
        File[] files = dir != null ? dir.listFiles() : null;
        List<String> paths = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.length() > 0) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        if (paths.isEmpty()) {
            Logging.d(TAG, KeyCombiner.combine("", ""));
            return new Pair<>(-11, null);
        }
        Collections.sort(paths, LVUploadManager::a);
        String appId = param != null ? param.get(KeyCombiner.combine("", "")) : null;
        String token = param != null ? param.get(KeyCombiner.combine("", "")) : null;
        Pair<Integer, String> result = null;
        for (String path : paths) {
            try {
                result = LVFileUploader.upload(appId, token, new File(path), param);
            } catch (Exception e) {
                Logging.e(TAG, KeyCombiner.combine("", "") + e.getMessage());
                result = new Pair<>(-5, null);
            }
            if (result == null || result.first == null || result.first != 0) {
                break;
            }
        }
        return result;
    }
}
