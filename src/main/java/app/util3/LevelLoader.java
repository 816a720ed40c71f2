package app.util3;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.json.DetailRequest;
import app.AppRuntime;
import app.core2.CountryResolver;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.download3.ZipExtractor;
import app.net3.UserManager;
import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.classload.ImageUtils;

/**
 * The level-template game's resource package: one folder holding its config (numbers, lists, the package's
 * title and its texts by region) and its images. The server names the current package (DetailRequest: its title and,
 * as reason, its address); a package whose title differs is downloaded and unpacked again. The game's panel reads its
 * numbers and images here ({@link Holder}), its dialogs their texts and images ({@link ChatHistoryCache}).
 */
public class LevelLoader {
    public static final String TAG = StringDecoder.decode("", "");
    /** The config key that holds the package's own title. */
    public static final String KEY_TITLE = StringDecoder.decode("", "");
    public static final String CONFIG_FILE = StringDecoder.decode("", "");
    public static final String KEY_TEXTS = StringDecoder.decode("", "");
    public static final String DEFAULT_REGION = StringDecoder.decode("", "");

    public enum LoadState {
        IDLE, LOADING, LOADED, FAILED, INVALID
    }

    public static class Holder {
        public static final LevelLoader INSTANCE = new LevelLoader();
        public static final LevelLoader instance = INSTANCE;
    }

    /** The same loader under the name the game's dialogs use. */
    public static class ChatHistoryCache {
        public static final LevelLoader instance = Holder.INSTANCE;
    }

    public volatile LoadState state = LoadState.IDLE;
    /** The title of the package the server last named. */
    public String currentKey;
    /** The loaded package's config, as text (null until a package is loaded). */
    public HashMap<String, String> titleSink;
    public JSONObject config;
    public volatile boolean loading;
    /** The downloads asked for, by package title. */
    public final HashMap<String, DownloadInfo> downloads = new HashMap<>();

    public LevelLoader() {
        load();
    }

    /** Asks the server for the current package; the answer goes to {@link LoadResultListener}. */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        HttpManager.b().c(new DetailRequest(UserManager.instance.getUserId(), new LoadResultListener(this)));
    }

    public File getPackageDir() {
        return new File(AppRuntime.application.getFilesDir(), TAG);
    }

    public boolean isKeyValid(String key) {
        return !TextUtils.isEmpty(key);
    }

    public void setState(LoadState state) {
        this.state = state;
    }

    /** Unpacks the package downloaded for the title, if any, and reads the package's config; true once it is read. */
    public synchronized boolean startLoad(String key) {
        File dir = getPackageDir();
        DownloadInfo download = downloads.remove(key);
        if (download != null && !TextUtils.isEmpty(download.path) && new File(download.path).isFile()) {
            new ZipExtractor.ExtractTask(download.path, dir.getPath(), null, 0).run();
        }
        JSONObject read = readConfig(new File(dir, CONFIG_FILE));
        if (read == null) {
            return false;
        }
        HashMap<String, String> values = new HashMap<>();
        Iterator<String> keys = read.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            values.put(name, read.optString(name));
        }
        config = read;
        titleSink = values;
        setState(LoadState.LOADED);
        return true;
    }

    public static JSONObject readConfig(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Forgets the loaded package. */
    public synchronized void resetLoader() {
        config = null;
        titleSink = null;
        setState(LoadState.IDLE);
    }

    /** Downloads the package of that title from the address; {@link RequestCallback} hears how it goes. */
    public void applyResult(String key, String url) {
        if (TextUtils.isEmpty(url)) {
            setState(LoadState.FAILED);
            return;
        }
        DownloadInfo.Builder builder = new DownloadInfo.Builder(url);
        builder.mediaType = TAG;
        DownloadInfo info = new DownloadInfo(builder);
        synchronized (this) {
            downloads.put(key, info);
        }
        CacheManager.InstanceHolder.instance.requestDownloadListened(info, new RequestCallback(this, key));
    }

    /** Sets one config value of the loaded package. */
    public synchronized void updateEntry(Map.Entry<String, String> entry) {
        if (titleSink != null && entry != null) {
            titleSink.put(entry.getKey(), entry.getValue());
        }
    }

    // ---- config ----

    public String getString(String key) {
        JSONObject c = config;
        return c != null ? c.optString(key, "") : "";
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getLevelName(String key) {
        return getString(key);
    }

    public int getInt(String key) {
        JSONObject c = config;
        return c != null ? c.optInt(key, 0) : 0;
    }

    public int getCount(String key) {
        return getInt(key);
    }

    public int getLevelType(String key) {
        return getInt(key);
    }

    public ArrayList<Integer> getIntList(String key) {
        JSONObject c = config;
        JSONArray array = c != null ? c.optJSONArray(key) : null;
        if (array == null) {
            return null;
        }
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optInt(i));
        }
        return list;
    }

    public ArrayList<String> getList(String key) {
        JSONObject c = config;
        JSONArray array = c != null ? c.optJSONArray(key) : null;
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    // ---- texts ----

    /** The package's text of that key for the region, else its default text. */
    public String localize(String key, String region) {
        JSONObject c = config;
        JSONObject texts = c != null ? c.optJSONObject(KEY_TEXTS) : null;
        if (texts == null) {
            return "";
        }
        JSONObject local = TextUtils.isEmpty(region) ? null : texts.optJSONObject(region);
        String text = local != null ? local.optString(key, "") : "";
        if (TextUtils.isEmpty(text)) {
            JSONObject fallback = texts.optJSONObject(DEFAULT_REGION);
            text = fallback != null ? fallback.optString(key, "") : "";
        }
        return text;
    }

    public String resolve(String key) {
        return localize(key, CountryResolver.getRegion());
    }

    public String buildKey(String key, String region) {
        return localize(key, region);
    }

    /** Fills the text's placeholders with the values; the text as it is when they don't fit. */
    public static String formatText(String text, Object... values) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return String.format(text, values);
        } catch (RuntimeException e) {
            return text;
        }
    }

    // ---- images ----

    public File getResourceFile(String dir, String name) {
        return new File(new File(getPackageDir(), dir == null ? "" : dir), name == null ? "" : name);
    }

    public boolean hasResource(String dir, String name) {
        return !TextUtils.isEmpty(name) && getResourceFile(dir, name).isFile();
    }

    public boolean hasImage(String dir, String name) {
        return hasResource(dir, name);
    }

    /** Shows the package's image in the view; the resource (when not -1) if it can't be loaded. */
    public void showImage(ImageView view, String dir, String name, int resId) {
        if (view == null) {
            return;
        }
        File file = getResourceFile(dir, name);
        if (!file.isFile()) {
            if (resId != -1) {
                view.setImageResource(resId);
            }
            return;
        }
        String uri = Uri.fromFile(file).toString();
        ImageUtils.loadImage(uri, new ImageLoadCallback(this, view, uri, resId));
    }

    /** Shows the package's image as the view's background (a nine-patch stretches). */
    public void showImageAlt(View view, String dir, String name) {
        if (view == null) {
            return;
        }
        File file = getResourceFile(dir, name);
        if (!file.isFile()) {
            return;
        }
        String uri = Uri.fromFile(file).toString();
        ImageUtils.loadImage(uri, new BackgroundLoadCallback(this, view, uri, -1));
    }

    public void loadImage(ImageView view, String dir, String name) {
        showImage(view, dir, name, -1);
    }

    public void loadImageWithDefault(ImageView view, String dir, String name, int resId) {
        showImage(view, dir, name, resId);
    }
}
