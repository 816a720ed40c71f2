/*
 * Builds the home-page live-list request, marked for signing through needSign. getParams adds page
 * size, page number, tab id and source id plus helper-built entries. getExtraParams adds location
 * or a fallback entry, the CommonsSDK.e() values, the optional extra parameter, the login token
 * when one is present, and the base URL. parseResponse stores the JSON body and can cache the raw
 * text.
 */
package app.feed.handlers;

import android.location.Location;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppRuntime;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.format2.UiHelper;
import app.numfmt.ViewHelper;
import app.listener2.Callback;
import location.LocationService;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.task5.ThreadPools;
import app.tasksystem.CopyFileTask;
import app.tasksystem.TaskSystemManager;
import util.strings.StringDecoder;

/**
 * 首页直播数据请求
 */
public class LiveRequest extends ApiManager.BaseRequest {
    /**
     * Set from the constructor's needLoginToken argument. It only decides whether parseResponse
     * copies the body through TaskSystemManager.
     */
    public boolean cacheEnabled;
    public int pageNo;
    public int pageSize;
    public int tabId;
    public int sourceId;
    public String extraParam;

    public LiveRequest(boolean needLoginToken, int pageNo, int pageSize, int tabId, int sourceId, String extraParam, Callback listener) {
        // super(true) and needSign are the same for every instance; only the paging fields,
        // extraParam and listener vary.
        super(true);
        this.cacheEnabled = needLoginToken;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.tabId = tabId;
        this.sourceId = sourceId;
        this.extraParam = extraParam;
        this.listener = listener;
        this.needSign = true;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // The helper calls write into hashMap and return strings that later calls use as keys, so
        // changing their order changes which key each value lands under.
        HashMap<String, String> hashMap = new HashMap<>();
        String key1 = UiHelper.putAndBuild("", "", hashMap, StringDecoder.decode("", ""), "", "");
        String value1 = ViewHelper.putCountAndGetString(UserManager.instance, hashMap, key1, "", "");
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", hashMap, value1);
        String key3 = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), pageNo,  "", hashMap, key3);
        String key4 = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), tabId, "", hashMap, key4);
        VcallUtils.putIntEntry(new StringBuilder(), sourceId,  "", hashMap, StringDecoder.decode("", ""));
        String key5 = ViewHelper.putDefaultValue(hashMap, StringDecoder.decode("", ""), "", "");
        String value4 = StringDecoder.decode("", "");
        hashMap.put(key5, value4);
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        Location location;
        Map<String, String> params = new HashMap<>();
        HashMap hashMap  = new HashMap<>();
        // Latitude and longitude are added only when LocationService has a last location.
        // Otherwise the fallback entry below is added, so hashMap is never empty when it is
        // merged.
        if ((location = LocationService.INSTANCE.getLastLocation()) != null) {
            hashMap.put(StringDecoder.decode("", ""), location.getLatitude() + "");
            hashMap.put(StringDecoder.decode("", ""), location.getLongitude() + "");
        }

        if (hashMap.isEmpty()) {
            String key = UiHelper.putAndBuild("", "", hashMap, StringDecoder.decode("", ""), "", "");
            String value = StringDecoder.decode("", "");
            hashMap.put(key, value);
        }

        // Later putAll and put calls overwrite equal keys, so the CommonsSDK.e() values, extra
        // parameter, token and base URL take precedence over earlier entries.
        params.putAll(hashMap);
        params.putAll(CommonsSDK.e());
        if (!TextUtils.isEmpty(extraParam)) {
            String value1 = extraParam;
            String value = StringDecoder.decode("", "");
            params.put(value, value1);
        }

        if (!TextUtils.isEmpty(((ActivityLifecycleTracker2) AppRuntime.tracker).getLoginToken())) {
            String key = StringDecoder.decode("", "");
            String value = ((ActivityLifecycleTracker2) AppRuntime.tracker).getLoginToken();
            params.put(key, value);
        }

        String value1 = StringDecoder.decode("", "");
        String value = getBaseUrl();
        params.put(value1, value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String body) {
        // Returns 2 for a null or empty body and 1 otherwise, including when the JSON fails to
        // parse. In that case this.body keeps its previous value and nothing is cached.
        if (TextUtils.isEmpty(body)) {
            return 2;
        }

        try {
            this.body = new JSONObject(body);
            if (cacheEnabled) {
                TaskSystemManager mgr = TaskSystemManager.getInstance();
                Objects.requireNonNull(mgr);
                if (!TextUtils.isEmpty(body)) {
                    // The copy runs on a pool thread, so parsing does not wait for it.
                    ThreadPools.postToPool(new CopyFileTask(mgr, body));
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return 1;
    }
}
