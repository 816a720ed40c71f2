/*
 * Turns a list of items into a JSON array, writes it to a per-user file under the cache directory,
 * and remembers a digest of the last list saved. saveList runs computeHash, buildCacheFilePath,
 * toJsonString and writeFile in that order. It records the digest only when writeFile reports
 * success. The two volatile hash fields keep separate records, one for saveList and one for the
 * other write path in CacheWriteRunnable.
 */
package app.listcache;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import app.net3.UserManager;
import app.storage2.StorageDirs;
import app.format.TextHelper;
import app.util8.DigestUtil;
import app.json.model.PayloadModel;
import util.strings.StringDecoder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

/**
 * Serializes PayloadModel lists to a JSON file cache. Hash-based diffing
 * avoids redundant writes; writes must run off the main thread.
 */
public class FileCacheHelper {
    public static final String CACHE_DIR = StringDecoder.decode("", "");
    public static final String FILE_SUFFIX = StringDecoder.decode("", "");
    public static final String FILE_EXT = StringDecoder.decode("", "");
    public volatile String lastSavedHashAsync = "";
    public volatile String lastSavedHash = "";

    /**
     * Throws IllegalStateException when called on the main looper's thread, and both write paths
     * call it before doing any work.
     */
    public final void checkNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
    }

    public String computeHash(List<PayloadModel> list) {
        // Null and empty lists both hash to the empty string, the same value the last-saved fields
        // start with.
        if (list == null || list.size() == 0) {
            return "";
        }
        SparseArray<String> sparseArray = new SparseArray<>();
        for (PayloadModel media : list) {
            StringBuilder builder = new StringBuilder();
            TextHelper.appendParts(builder, media.title, "", "");
            String stringBuilder2 = builder.append(media.ratio).append(StringDecoder.decode("", "")).append(media.scale).append(StringDecoder.decode("", "")).append(TextUtils.isEmpty(media.label) ? "" : media.label).toString();
            // Entries are keyed by the title's hash code, so items whose titles share a hash code
            // keep only the last one. SparseArray returns keys in ascending order, which makes the
            // digest independent of list order: lists [A, B] and [B, A] hash the same.
            sparseArray.put(media.title.hashCode(), stringBuilder2);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < sparseArray.size(); i++) {
            stringBuffer.append(sparseArray.get(sparseArray.keyAt(i)));
        }
        return DigestUtil.digestHex(stringBuffer.toString());
    }

    public final String buildCacheFilePath(Context context) {
        String userId = UserManager.instance.getUserId();
        String str;
        // With no user id the file name starts with the current time in milliseconds, so every
        // call returns a different path.
        if (TextUtils.isEmpty(userId)) {
            str = new StringBuilder().append(System.currentTimeMillis()).append(StringDecoder.decode("", "")).append(FILE_SUFFIX).toString();
        } else {
            str = TextHelper.newBuilder(userId).append(StringDecoder.decode("", "")).append(FILE_SUFFIX).toString();
        }
        return androidx.appcompat.widget.c_2.p(new StringBuilder().append(StorageDirs.getFilesDirectory(CACHE_DIR, true, false).getAbsolutePath()), File.separator, str);
    }

    public final String toJsonString(List<PayloadModel> list) {
        if (list != null) {
            try {
                JSONArray jSONArray = new JSONArray();
                for (PayloadModel media : list) {
                    jSONArray.put(media.toJson());
                }
                return jSONArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public final boolean writeFile(File file, String str) {
        if (TextUtils.isEmpty(str) || file.isDirectory()) {
            return false;
        }
        // An existing file is deleted and recreated, so each write starts from an empty file.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        boolean written = false;
        BufferedWriter writer = null;
        try {
            FileWriter fileWriter = new FileWriter(file);
            writer = new BufferedWriter(fileWriter);
            writer.write(str);
            writer.flush();
            // Success is set only after both write and flush return. The writer is closed in
            // finally either way, and a close error does not change the result.
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return written;
    }

    public void saveList(Context context, List<PayloadModel> list) {
        checkNotMainThread();
        String computeHash = computeHash(list);
        if (this.lastSavedHash.equals(computeHash)) {
            return;
        }
        if (writeFile(new File(buildCacheFilePath(context)), toJsonString(list))) {
            this.lastSavedHash = computeHash;
        }
    }
}
