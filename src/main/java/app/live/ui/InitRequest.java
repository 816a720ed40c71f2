/*
 * Builds the initial configuration request and turns its JSON reply into a ResponseData. The
 * constructor records device facts and caller options. buildUrl picks either a fixed address or
 * one based on the root URL, and getExtraParams turns the fields into a query string.
 * parseResponse passes the parsed object to parseResult, which branches on a status code: 1005 and
 * 1008 fill in error details, 200 fills in the configuration, and any other code yields code 2.
 */
package app.live.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.codec.TextHelper;
import app.config10.RemoteConfig;
import app.device.DeviceHardware;
import app.dns.DnsPrefetcher;
import app.layout.DynamicLayoutData;
import app.layout.LayoutDefaults;
import app.layout.LayoutSpec;
import app.net3.ApiManager;
import app.net3.ContentItem;
import app.net6.AppConfig;
import app.recording.CpuInfo;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.util8.ConfigManager;
import app.vcall.ninebeam.VcallUtils;

public class InitRequest extends ApiManager.BaseRequest {
    public String name;
    public int type;
    public String deviceId;
    public String osVersion;
    public String appVersion;
    public String network;
    public String channel;
    public String packageId;
    public boolean debug;
    public int status = 0;
    public boolean secure;
    public String extra;
    
    public InitRequest(Context context, boolean demoMode, String pickerId, int apiVersion, int selectedMode, String extraData, app.listener2.Callback callback) {
        // The second super argument is true only when the remote config integer equals 1, with 1
        // passed as the fallback value.
        super(true, RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1) == 1);
        name = pickerId;
        type = apiVersion;
        // Going by the code, deviceId, osVersion and appVersion hold the CPU core count, the
        // maximum CPU frequency in kHz and the total memory, each as decimal text.
        deviceId = String.valueOf(DeviceHardware.getCpuCoreCount());
        osVersion = String.valueOf(DeviceHardware.getMaxCpuFreqKHz());
        appVersion = String.valueOf(DeviceHardware.getTotalMemory(context));
        network = androidx.appcompat.widget.c_2.p(new StringBuilder(), DeviceHardware.deviceModel, "");
        // replaceAll takes a regular expression; the single-space pattern matches each space on
        // its own, so every space in the model text is replaced.
        network = network.replaceAll(" ", StringDecoder.decode("", ""));
        channel = StringDecoder.decode("", "");
        packageId = CommonsSDK.d(context.getApplicationContext());
        debug = demoMode;
        status = selectedMode;
        extra = extraData;
        secure = false;
        this.listener = callback;
        enabled = true;
    }
    
    @Override
    public String buildUrl() {
        // In debug mode the URL comes from a fixed concatenation and AppConfig's root URL is not
        // used.
        if (debug) {
            return VcallUtils.concat(new StringBuilder(), "", "");
        }
    	StringBuilder sb = new StringBuilder();
        sb.append(secure
                ? new StringBuilder().append(AppConfig.getRootUrl()).append(TextHelper.combine("", "")).toString()
                : new StringBuilder().append(AppConfig.getRootUrl()).append(TextHelper.combine("", "")).toString())
                .append(TextHelper.combine("", ""));
        return sb.toString();
    }
    
    @Override
    public String getExtraParams() {
        String runtimeType;
        HashMap<String, String> pm = new HashMap<>();
        pm.put(StringDecoder.decode("", ""), name);
        pm.put(StringDecoder.decode("", ""), deviceId);
        pm.put(StringDecoder.decode("", ""), osVersion);
        pm.put(StringDecoder.decode("", ""), appVersion);
        pm.put(StringDecoder.decode("", ""), network);
        pm.put(StringDecoder.decode("", ""), channel);
        String typeKey = StringDecoder.decode("", "");
        VcallUtils.appendAndPut(new StringBuilder(), type, "", pm, typeKey);
       
        String packageKey = StringDecoder.decode("", "");
        com.android.billingclient.api.c_2.z(new StringBuilder(), packageId, "", pm, packageKey);
        // A runtime-type value is sent only for status 6; every other status sends an empty string
        // under the same key.
        if (status == 6) {
            runtimeType = StringDecoder.decode("", "");
        } else {
            runtimeType = "";
        }
        pm.put(StringDecoder.decode("", ""), runtimeType);
        pm.put(StringDecoder.decode("", ""), CpuInfo.getInstance().hardware);
        pm.put(StringDecoder.decode("", ""), extra);
        // For type 1 the label of the video info selected from ConfigManager is added, but only
        // when a selection exists and its label is non-empty.
        if (type == 1) {
            ConfigManager.VideoInfo2 info = ConfigManager.getInstance().select(0, true, false);
            if (info != null && !TextUtils.isEmpty(info.label)) {
                pm.put(StringDecoder.decode("", ""), info.label);
            }
        }
        return ChatUtils.buildQueryString(pm);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String httpResponse) {
        // Only malformed JSON makes this method return 2, and body is then left unchanged; a
        // parsed reply returns 1 even when parseResult puts code 2 in the data.
        int result = 1;

        try {
            result = 1;
            body = parseResult(new JSONObject(httpResponse));
        } catch (JSONException err) {
            err.printStackTrace();
            result = 2;
        }
        return result;
    }

    public final ResponseData parseResult(JSONObject json) {
        ResponseData data = new ResponseData();
        // The timestamp is read before the status check, so it is kept in error and unknown-code
        // results as well.
        data.timestamp = json.optLong(StringDecoder.decode("", ""));
        int run_status = json.optInt(StringDecoder.decode("", ""));
        // These two codes are stored as they are in data.code, while the success branch maps 200
        // to 1.
        if (run_status == 1005 || run_status == 1008) {
            data.code = run_status;
            data.errorMessage = json.optString(StringDecoder.decode("", ""), "");

            // getExtra creates the ContentItem on first use, so extraInfo is non-null on this
            // branch even when the nested object is missing; in that case none of its fields are
            // set here.
            ContentItem eu = data.getExtra();
            JSONObject exp = json.optJSONObject(StringDecoder.decode("", ""));
            if (exp != null) {
                eu.type = exp.optInt(StringDecoder.decode("", ""));
                eu.status = exp.optInt(StringDecoder.decode("", ""));
                eu.summary = exp.optString(StringDecoder.decode("", ""));
                JSONArray arr = exp.optJSONArray(StringDecoder.decode("", ""));
                ArrayList<String> list = new ArrayList<>();
                // A missing or empty array gives an empty list, so tags is set to a non-null list
                // whenever the nested object exists.
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        list.add(arr.optString(i));
                    }
                }
                eu.tags = list;
            }

            data.extraInfo= eu;
            return data;
        } else if (run_status == 200) {
            // Success maps to code 1; a missing or empty token just below changes it to 2 and
            // returns before any configuration field is read.
            data.code = 1;
            JSONObject bodyJson = json.optJSONObject(StringDecoder.decode("", ""));
            String token = bodyJson.optString(StringDecoder.decode("", ""));
            AppUtils.logError(StringDecoder.decode("", "") + token + StringDecoder.decode("", "") + type);
            if (TextUtils.isEmpty(token)) {
                data.code = 2;
                return data;
            }
            String configId = bodyJson.optString(StringDecoder.decode("", ""));
            String nonce = bodyJson.optString(StringDecoder.decode("", ""));
            String host = bodyJson.optString(StringDecoder.decode("", ""));
            String page = bodyJson.optString(StringDecoder.decode("", ""));
            bodyJson.optString(StringDecoder.decode("", ""));
            bodyJson.optString(StringDecoder.decode("", ""));
            // vst defaults to 1 and nst to 0 when their keys are missing; the other optInt reads
            // fall back to 0.
            int vst = bodyJson.optInt(StringDecoder.decode("", ""), 1);
            int nst = bodyJson.optInt(StringDecoder.decode("", ""), 0);
            int hst = bodyJson.optInt(StringDecoder.decode("", ""));
            int dh = bodyJson.optInt(StringDecoder.decode("", ""));
            String version = twitter4j.c_2.f("", "", bodyJson, "", "");
            int width = bodyJson.optInt(StringDecoder.decode("", ""));
            int height = bodyJson.optInt(StringDecoder.decode("", ""));
            bodyJson.optString(StringDecoder.decode("", ""));
            JSONArray specs_json = bodyJson.optJSONArray(StringDecoder.decode("", ""));
            JSONArray datas_json = bodyJson.optJSONArray(StringDecoder.decode("", ""));
            int pm_version = LayoutDefaults.DEFAULT_VALUE;
            HashMap<String, DynamicLayoutData> items = new HashMap<>();
            // Layout entries are built only when both arrays exist and are non-empty; otherwise
            // items stays an empty map.
            if (specs_json != null && datas_json != null) {
                if (specs_json.length() > 0 && datas_json.length() > 0) {
                    HashMap<String, LayoutSpec> spcMap = new HashMap<>();
                    // Specs are indexed by key first so each data entry can look up its spec; a
                    // later spec with the same key replaces an earlier one.
                    for (int i = 0; i < specs_json.length(); i++) {
                        LayoutSpec spc = new LayoutSpec(specs_json.optJSONObject(i));
                        spcMap.put(spc.key, spc);
                    }
                    for (int i = 0; i < datas_json.length(); i++) {
                        DynamicLayoutData dld = new DynamicLayoutData(datas_json.optJSONObject(i));
                        dld.spec = spcMap.get(dld.specKey);
                        // An entry is kept only when its keys are set, its spec resolves with all
                        // parts non-null, count equals the spec's item count, and index lies
                        // between 0 and count minus 1. Example: for a spec with 3 items, count 3
                        // with index 0 to 2 is kept, while index 3 or count 2 drops the entry.
                        boolean check = !TextUtils.isEmpty(dld.key)
                                && !TextUtils.isEmpty(dld.specKey)
                                && dld.count > 0
                                && dld.index >= 0
                                && dld.spec != null
                                && !TextUtils.isEmpty(dld.spec.key)
                                && dld.spec.title != null
                                && dld.spec.items != null
                                && dld.spec.name != null
                                && dld.spec.size != null
                                && dld.count == dld.spec.items.size()
                                && dld.index < dld.spec.items.size();
                        if (check) {
                            // A repeated entry key overwrites the earlier entry, so the last valid
                            // one wins.
                            items.put(dld.key, dld);
                        }
                    }
                }
            }
            AppUtils.logError(StringDecoder.decode("", "") + host);
            AppUtils.logError(StringDecoder.decode("", "") + page);
            AppUtils.logError(StringDecoder.decode("", "") + configId);
            AppUtils.logError(StringDecoder.decode("", "") + items.size());

            data.items = items;
            data.token = token;
            data.message = configId;
            data.nonce = nonce;
            data.title = host;
            data.subtitle = page;
            data.minVersion = vst;
            data.level = nst;
            data.maxVersion = hst;
            data.flags = dh;
            // Width and height are used only within 200 to 2000; other values keep the defaults of
            // 680 and 550 from ResponseData. For example, a width of 150 keeps 680, while 1280 is
            // used.
            if (width >= 200 && width <= 2000) {
                data.width = width;
            }
            if (height >= 200 && height <= 2000) {
                data.height = height;
            }
            if (version != null) {
                // Parsing runs only when the separator appears after the first character and the
                // version text has at least 7 characters.
                int size = version.indexOf(StringDecoder.decode("", ""));
                if (size > 0 && version.length() >= 7) {
                    // both parts are only parsed, the values are not kept
                    Integer.parseInt(version.substring(0, size));
                    Integer.parseInt(version.substring(version.indexOf(StringDecoder.decode("", "")) + 1));
                }
            }
            data.retryCount = bodyJson.optInt(StringDecoder.decode("", ""));
            ConfigManager conf = ConfigManager.getInstance();
            TextHelper.combine("", "");
            int first = conf.minSize;
            ConfigManager conf2 = ConfigManager.getInstance();
            TextHelper.combine("", "");
            int second = conf2.maxSize;
            // minSize and maxSize come from ConfigManager, not from the reply, and min and max
            // keep minSize no larger than maxSize. Example: stored values of 900 and 300 give
            // minSize 300 and maxSize 900.
            data.minSize = Math.min(second, first);
            data.maxSize = Math.max(second, first);
            data.autoPlay = bodyJson.optInt(StringDecoder.decode("", "")) == 1;
            bodyJson.optInt(StringDecoder.decode("", ""));
            data.muted = bodyJson.optInt(StringDecoder.decode("", "")) == 1;
            // A non-empty host string is parsed as a URI and passed to the DNS prefetcher before
            // the result is returned.
            if (!TextUtils.isEmpty(host)) {
                DnsPrefetcher.getInstance().prefetchUri(Uri.parse(host), true);
            }

            JSONObject reserved = bodyJson.optJSONObject(StringDecoder.decode("", ""));
            if (reserved != null) {
                data.label = reserved.optString(StringDecoder.decode("", ""));
                data.url = reserved.optString(StringDecoder.decode("", ""));
            }

            // nst is reused here: its earlier value is already stored in data.level, and this
            // second read only decides enabled.
            nst = bodyJson.optInt(StringDecoder.decode("", ""));
            data.enabled =  nst == 1;
        } else {
            // Any code other than 200, 1005 and 1008 gives code 2, with only the timestamp filled
            // in.
            data.code = 2;
        }

        return data;
    }
}
