/*
 * Storage and WebView helpers: finding the storage root, scheduling and performing cache cleanup,
 * calling a JavaScript function and trimming URLs. scheduleCleanup gates CacheCleanTask on remote
 * switches and a stored int. The task calls deleteMatchingDirs, which passes each matching
 * directory to deleteRecursively.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.AppRuntime;
import app.bootstrap.PrefsManager;
import app.text.TextCodec;
import app.storage2.StorageDirs;
import app.config10.RemoteConfig;
import app.util6.StringCodec;

import java.io.File;
import java.util.concurrent.Executor;

public class CacheUtils {

    /**
     * 由内部存储目录截取出的根目录
     */
    public static File getStorageRoot(Context ctx) {
        // Cuts the internal files path at the last occurrence of a marker. For example, if the
        // last marker starts at index 20, the result is a File for the first 20 characters.
        // Returns null when the directory is null, its path is empty or the marker is absent.
        File file = StorageDirs.getInternalFilesDirectory("", true, false);
        if (null != file) {
            AppRuntime.logMessage(StringCodec.encode("", "") + file.getAbsolutePath());
            String srcPatch = file.getPath();
            if (!TextUtils.isEmpty(srcPatch)) {
                if (srcPatch.contains(StringCodec.encode("", ""))) {
                    int index = srcPatch.lastIndexOf(StringCodec.encode("", ""));
                    srcPatch = srcPatch.substring(0, index);
                    file = new File(srcPatch);
                    AppRuntime.logMessage(StringCodec.encode("", "") + file.getAbsolutePath());
                    return file;
                }
            }
        }
        return null;
    }

    public static void checkMainThread() {
        // Threads without a Looper have a null myLooper(), so they throw as well.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(StringCodec.encode("", ""));
        }
    }

    /**
     * 请求清理存储空间
     */
    public static void scheduleCleanup(Executor cleanupExecutor, boolean forceCleanup) {
        // Does nothing without an executor, or when the remote switch is off; the switch counts as
        // off while AppRuntime.settings is null.
        if (null == cleanupExecutor) {
            return;
        }
        //清除开关
        boolean isOpen = false;
        if (AppRuntime.settings != null) {
            isOpen = RemoteConfig.getInt(TextCodec.decode("", ""), TextCodec.decode("", ""), 0) == 1;
        }
        if (!isOpen) {
            return;
        }
        if (forceCleanup) {
            cleanupExecutor.execute(new CacheCleanTask());//强制清除缓存文件
        } else {
            isOpen = false;//是否开启
            if (AppRuntime.settings != null) {
                isOpen = 1 == RemoteConfig.getInt(TextCodec.decode("", ""), TextCodec.decode("", ""), 0);
            }
            // A non-forced run is skipped when the second switch is off and the int stored under
            // PrefsManager.legacyKey is 1. With that switch on, cleanup runs every time.
            if (!isOpen && ((SharedPreferences) PrefsManager.prefs.getValue()).getInt(PrefsManager.legacyKey, 0) == 1) {
                return;
            }
            cleanupExecutor.execute(new CacheCleanTask());
        }
    }

    /**
     * 递归删除文件
     */
    public static void deleteRecursively(File file) {
        if (null != file && file.exists()) {
            if (file.isFile()) {
                AppRuntime.logMessage(StringCodec.encode("", "") + file.getAbsolutePath());
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; ++i) {
                    deleteRecursively(files[i]);
                }
            }

            // Reached for directories after their children are handled, because File.delete
            // removes a directory only once it is empty.
            AppRuntime.logMessage(StringCodec.encode("", "") + file.getAbsolutePath());
            file.delete();
        }
    }

    //递归查找并删除路径匹配的文件夹
    public static void deleteMatchingDirs(File dir) {
        // A subdirectory whose absolute path contains the marker is removed whole, and other
        // subdirectories are searched deeper. Plain files are left alone, and a null, missing or
        // non-directory argument does nothing.
        if (null != dir && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    if (file.getAbsolutePath().contains(StringCodec.encode("", ""))) {
                        AppRuntime.logMessage(StringCodec.encode("", "") + file.getAbsolutePath());
                        deleteRecursively(file);
                    } else {
                        deleteMatchingDirs(files[i]);
                    }
                }
            }
        }
    }


    /**
     * 处理JS交互回调
     */
    public static void evaluateJs(WebView webView, String funName, ValueCallback<String> callback, String... argsArray) {
        if (webView == null) return;
        //动态拼参数
        String params = "";
        // Each argument is followed by the separator; when params ends with it, one trailing
        // character is removed.
        if (null != argsArray && argsArray.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String arg : argsArray) {
                stringBuilder.append(arg).append(StringCodec.encode("", ""));
            }
            params = stringBuilder.toString();
            if (!TextUtils.isEmpty(params) && params.endsWith(StringCodec.encode("", ""))) {//去除结尾的分隔符
                params = params.substring(0, params.length() - 1);
            }
        }
        // funName appears twice in the assembled script, and callback receives the script's result
        // from evaluateJavascript.
        webView.evaluateJavascript(StringCodec.encode("", "") + funName + StringCodec.encode("", "") + funName + StringCodec.encode("", "") + params + StringCodec.encode("", ""), callback);
    }

    //只保留链接的authority和path
    public static String stripQuery(String url) {
        // Keeps only the authority and path, dropping the scheme, query and fragment, so host h
        // with path /p becomes two slashes, h, then /p. Empty input or any parsing exception
        // yields an empty string.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            String query;
            try {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = Uri.EMPTY.buildUpon();
                String authority = uri.getAuthority();
                builder.authority(authority);
                String path = uri.getPath();
                builder.path(path);
                query = builder.build().toString();
            } catch (Exception e) {
                e.printStackTrace();
                query = "";
            }

            return query;
        }
    }
}
