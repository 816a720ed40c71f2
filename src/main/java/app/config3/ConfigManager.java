/*
 * Keeps one parsed JSON object of sections and reads typed values from it under the instance lock,
 * while take swaps in a whole new object only when a body parses, so a failed load keeps the
 * earlier values. initRemote uses the paramsConfig that initLocal stored, so without an earlier
 * initLocal it reports false at once. The remote load runs on its own thread and writes the body
 * back through the params config only after it parsed; its result reaches the listener on the main
 * thread.
 */
package app.config3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hl.cms_cloud_config.base.BaseParamsConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import util.strings.StringDecoder;

/**
 * The cloud-config client: values by section and key. initLocal reads the copy that the params config cached;
 * initRemote asks the config server (its address is a hidden string; with none, nothing is sent) for the data,
 * caches it through the params config and takes it. Each listener hears once whether new data came in.
 */
public class ConfigManager {
    /**
     * Read by initLocal and by the remote save, so it has to be set before either runs.
     */
    public static Context appContext;
    public static boolean alarmEnabled;
    /**
     * When set, failures of the remote load print their stack trace instead of passing silently.
     */
    public static boolean debugMode;
    public static boolean instanceReady;

    /**
     * Volatile so that the double-checked creation in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile ConfigManager instance;

    /**
     * Kept from the last non-null config given to initLocal; initRemote does nothing without it.
     */
    public BaseParamsConfig paramsConfig;
    // section name -> its object of key -> value
    private JSONObject data = new JSONObject();

    public interface LoadListener {
        void onLoaded(boolean refreshResult);
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * A Number is truncated by intValue, and a numeric string is parsed as a double and cut toward
     * zero, so "3.7" gives 3; any other type or unparseable text gives the default.
     */
    public static int getInt(String section, String key, int defaultValue) {
        Object value = getInstance().getValue(section, key, defaultValue);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    /**
     * Synchronized with take, so a reader sees either the old object or the new one and never a
     * swap in progress; a key holding JSON null counts as missing.
     */
    public synchronized Object getValue(String section, String key, Object defaultValue) {
        if (section == null || key == null) {
            return defaultValue;
        }
        JSONObject values = data.optJSONObject(section);
        if (values == null || !values.has(key) || values.isNull(key)) {
            return defaultValue;
        }
        return values.opt(key);
    }

    public void initLocal(BaseParamsConfig config, LoadListener listener) {
        if (config != null) {
            this.paramsConfig = config;
        }
        // Stays false when there is no config, or when the cached text is empty or does not parse.
        boolean loaded = false;
        if (paramsConfig != null) {
            loaded = take(paramsConfig.loadCachedValue(appContext));
        }
        notifyLoaded(listener, loaded);
    }

    public void initRemote(final LoadListener listener) {
        // Taken once, so the worker thread uses the same config even if initLocal replaces it
        // meanwhile.
        final BaseParamsConfig config = this.paramsConfig;
        final String address = StringDecoder.decode("", "");
        if (config == null || TextUtils.isEmpty(address)) {
            notifyLoaded(listener, false);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean refreshed = false;
                try {
                    String body = fetch(address + config.buildDeviceInfo(config.getChannelName()));
                    // Saved only after it parsed, so a broken answer never overwrites the good
                    // cached copy.
                    if (take(body)) {
                        config.saveValue(appContext, body);
                        refreshed = true;
                    }
                } catch (Exception e) {
                    if (debugMode) {
                        e.printStackTrace();
                    }
                }
                notifyLoaded(listener, refreshed);
            }
        }).start();
    }

    /**
     * Empty or invalid text leaves the current data untouched and returns false.
     */
    private synchronized boolean take(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            data = new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Connect and read each time out after 15 seconds; a status other than 200 gives null, which
     * take rejects, and the body is read as UTF-8.
     */
    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Posting to the main looper runs the listener on the UI thread even when called from the
     * worker thread; with no listener nothing is posted.
     */
    private static void notifyLoaded(final LoadListener listener, final boolean refreshed) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(refreshed);
            }
        });
    }
}
