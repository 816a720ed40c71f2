/*
 * Builds the query parameters for one request URL, optionally seeded with common parameters that
 * CommonsSDK keeps in a shared static map. The constructor fills that shared map on first use and
 * afterwards refreshes only its changing entries, all under a lock on CommonsSDK.class, then
 * copies every entry into this instance's params. toString joins the url and params into one
 * string, while buildQuery turns a map into a string with sorted keys and URL-decoded values.
 */
package app.net6;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.hl.common.util.NetworkUtil;
import com.hl.live.utils.CommonsSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import extras.ExtraInfo;
import init.Startup;
import util.strings.StringDecoder;
import app.text.BuilderUtils;

public class RequestParams {

    /**
     * Entries are copied in here, so later puts into this map do not alter
     * CommonsSDK.commonParams.
     */
    public HashMap<String, String> params = new HashMap<>();

    public String url;

    public static String TAG = StringDecoder.decode("", "");

    public RequestParams(String url, boolean isUseCommonsParams) {
        this.url = url;
        if (isUseCommonsParams) {
            boolean debugMode = CommonsSDK.debugMode;
            Map<String, String> commonParams;
            // Holding the lock makes creating, filling and reading the shared map one step, so two
            // constructors running at once cannot both take the first-fill branch or copy a
            // half-filled map.
            synchronized (CommonsSDK.class) {
                if (CommonsSDK.commonParams == null) {
                    CommonsSDK.commonParams = new HashMap<>();
                }
                String id = ((NotifyBridge) AppRuntime.tracker).getId();
                Startup.ensureReady();
                Configuration configuration = AppRuntime.appContext.getResources().getConfiguration();
                // An empty map means first use, so the full set is written in the else branch;
                // otherwise only the app version, the id, the device id and, when languagePending
                // is set, the language tag are replaced.
                if (!CommonsSDK.commonParams.isEmpty()) {
                    // only the values that may change are refreshed
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), CommonsSDK.getAppVersion());
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), id);
                    // The flag is cleared after use, so the language tag is rewritten once each
                    // time the flag is set; the first fill writes the tag without checking or
                    // clearing the flag.
                    if (CommonsSDK.languagePending) {
                        CommonsSDK.commonParams.put(StringDecoder.decode("", ""), configuration.locale.toLanguageTag());
                        CommonsSDK.languagePending = false;
                    }
                    String deviceId = CommonsSDK.getDeviceId(AppRuntime.appContext);
                    // A null or empty device id is stored as an empty string, so the key never
                    // holds null.
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), TextUtils.isEmpty(deviceId) ? "" : deviceId);
                    commonParams = CommonsSDK.commonParams;
                } else {
                    String mcc = "" + configuration.mcc;
                    String language = configuration.locale.toLanguageTag();
                    String value1 = StringDecoder.decode("", "");
                    String value2 = StringDecoder.decode("", "");
                    String sdkInt = "" + Build.VERSION.SDK_INT;
                    String model = Build.MODEL;
                    String versionName = CommonsSDK.getAppVersion();
                    String mnc = "" + configuration.mnc;
                    String buildNumber = "" + CommonsSDK.getBuildNumber();
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), language);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), mcc);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), value1);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), value2);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), sdkInt);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), "2");
                    // The model name is URL-encoded with the platform default charset; for example
                    // a model of "AB 12" is stored as "AB+12".
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), URLEncoder.encode(model));
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), versionName);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), mnc);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), buildNumber);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""), id);
                    // If the charset is not supported, the client info entry is skipped and only a
                    // stack trace is printed; the rest of the map is still filled.
                    try {
                        CommonsSDK.commonParams.put(StringDecoder.decode("", ""),
                                URLEncoder.encode(CommonsSDK.getClientInfo(), StringDecoder.decode("", "")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String deviceId = CommonsSDK.getDeviceId(AppRuntime.appContext);
                    CommonsSDK.commonParams.put(StringDecoder.decode("", ""),
                            TextUtils.isEmpty(deviceId) ? "" : deviceId);
                    // The extra info is added only when non-empty and only on first fill; later
                    // refreshes never update it.
                    if (!TextUtils.isEmpty(ExtraInfo.get())) {
                        CommonsSDK.commonParams.put(StringDecoder.decode("", ""), ExtraInfo.get());
                    }
                    commonParams = CommonsSDK.commonParams;
                }
            }
            // Every shared entry is copied into params; when isUseCommonsParams is false, params
            // stays empty.
            if (commonParams != null && commonParams.size() > 0) {
                for (String key : commonParams.keySet()) {
                    String value = commonParams.get(key);
                    params.put(key, value);
                }
            }
        }
    }

    public static String buildQuery(HashMap<String, String> requestParams) {
        String query = "";
        String key;
        // Keys are visited in the order NetworkUtil.sortKeys returns, each value is URL-decoded,
        // and the helper appends the key and value to the running string, which starts empty.
        for (Iterator<String> it = NetworkUtil.sortKeys(requestParams.keySet()).iterator(); it.hasNext(); query = androidx.appcompat.widget.c_2.l(query, key, URLDecoder.decode(requestParams.get(key)))) {
            key = it.next();
        }

        return query;
    }

    /**
     * 请求 params 参数
     */
    @Override
    public String toString() {
        // HashMap keys have no set order, so the pairs in the result can come out in any order,
        // unlike buildQuery.
        Set<String> keys = this.params.keySet();
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(this.url);
        if (keys != null && keys.size() > 0) {
            queryBuilder.append(StringDecoder.decode("", ""));
            for (String key : keys) {
                String value = this.params.get(key);
                // A null or empty value is written as nothing after the key separator.
                queryBuilder.append(BuilderUtils.newBuilder(key).append(StringDecoder.decode("", "")).append(TextUtils.isEmpty(value) ? "" : value).toString());
                queryBuilder.append(StringDecoder.decode("", ""));
            }
            // This removes the separator appended after the last pair.
            if (queryBuilder.length() > 0) {
                queryBuilder.deleteCharAt(queryBuilder.length() - 1);
            }
        }
        return queryBuilder.toString();
    }
}
