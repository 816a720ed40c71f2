/*
 * Receives install-attribution callbacks from the AppsFlyer SDK and saves selected conversion
 * fields to preferences. For non-VIP users whose status and campaign values pass its checks, it
 * sends two HTTP requests carrying the conversion map as JSON. The single shared instance keeps
 * the campaign id, media source, ad set and ad id in volatile fields, and reportStatus reads them
 * later to build a stats event. Once conversionHandled is set, later conversion callbacks are only
 * logged. logAttributionEvent forwards purchase events to AppsFlyer, and findValueByName looks up
 * a product's money value in config.
 */
package app.util2;

import app.live.ui.TwoParamRequest;
import app.live.ui.UriFetchRequest;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.lang.KeyCombiner;
import app.core2.CountryResolver;
import app.net6.ErrorReporter;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.settings3.PrefsStore;
import app.live.room2.ResultData;
import app.commodity.Commodity;
import app.logging.FileLogger;
import app.listener2.Callback;
import analytics.StatsReporter;
import app.bridge3.UiProvider;
import app.main.MainApplication;

import org.json.JSONObject;

public class AttributionTracker implements AppsFlyerConversionListener {

    public static final String TAG = KeyCombiner.combine("", "");


    public static final String PARAM_VALUE;

    public static final String PARAM_CAMPAIGN;

    public static final String PARAM_EVENT;

    public static final String PARAM_MEDIA;

    public static final String PARAM_STATUS;

    public static final String PARAM_SOURCE;

    public static final String PARAM_CHANNEL;

    public static final String PARAM_AD;

    public static final String PARAM_DATA;

    public static final String PARAM_EXTRA;

    /**
     * Created lazily by getInstance; the static block also sets it to null explicitly.
     */
    public static AttributionTracker instance;

    /**
     * Set from the conversion map after both requests are enqueued; when it is empty, reportStatus
     * sends a fixed fallback value instead.
     */
    public volatile String mediaSource;

    public volatile String adSet;

    public volatile String adId;
    /**
     * Assigned only by the UriFetchRequest callback, and only when the result code is 1 and the
     * object is a UriResult.
     */
    public volatile UriFetchRequest.UriResult response;
    /**
     * reportStatus returns without reporting while this is empty, so no status event is built
     * before a conversion supplies a campaign value.
     */
    public volatile String campaignId;
    /**
     * Read only by findValueByName; while it is null, every lookup returns 0.
     */
    public ResultData config;

    /**
     * Guards the persist-and-request path in onConversionDataSuccess; it is set after the
     * preference writes.
     */
    public AtomicBoolean conversionHandled = new AtomicBoolean(false);

    /**
     * canReport returns false while this is false.
     */
    public volatile boolean initialized = false;

    public static final String appId;

    static {
        // decoded values that are not kept
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        PARAM_VALUE = KeyCombiner.combine("", "");
        PARAM_CAMPAIGN = KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        PARAM_EVENT = KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        PARAM_MEDIA = KeyCombiner.combine("", "");
        PARAM_STATUS = KeyCombiner.combine("", "");
        PARAM_SOURCE = KeyCombiner.combine("", "");
        PARAM_CHANNEL = KeyCombiner.combine("", "");
        PARAM_AD = KeyCombiner.combine("", "");
        PARAM_DATA = KeyCombiner.combine("", "");
        PARAM_EXTRA = KeyCombiner.combine("", "");
        instance = null;
        // Read from UiProvider.factory during class initialisation, so the factory must be ready
        // before this class is first touched.
        appId = UiProvider.factory.getAppId();
    }

    /**
     * The null check is repeated inside the class lock so that two callers racing on the first
     * call end up with one tracker.
     */
    public static AttributionTracker getInstance() {
        if (instance == null) {
            synchronized (AttributionTracker.class) {
                if (instance == null) {
                    instance = new AttributionTracker();
                }
            }
        }
        return instance;
    }

    /**
     * A new formatter is built on every call because SimpleDateFormat is not thread-safe and must
     * not be shared across threads.
     */
    public static String formatNow() {
        SimpleDateFormat sdf = new SimpleDateFormat(KeyCombiner.combine("", ""));
        return sdf.format(new Date());
    }


    /**
     * Returns true only when initialized is set, the resolved region is not in region group M, and
     * the logout flag reported by ErrorReporter is set.
     */
    public boolean canReport() {

        if (initialized) {
            String region = CountryResolver.getRegion();
            if (CountryResolver.isRegionGroupM(region)) {

                return false;
            }
            return ErrorReporter.isLogoutFlagSet();


        }
        return false;

    }

    /**
     * Builds one stats event from the stored attribution fields and the current user. A guest id
     * and level 0 are used when no one is logged in. type is 1 when called right after the
     * requests are enqueued, and 2 from the request callback, where code is the result code.
     */
    public void reportStatus(int type, int code) {
        if (TextUtils.isEmpty(campaignId)) {
            return;
        }
        boolean loggedIn = UserManager.instance.isLoggedIn();
        String userId = loggedIn ? UserManager.instance.getUserId() : CommonsSDK.getGuestId();
        int level = loggedIn ? RoomInfo.levelOf(UserManager.instance.getUser()) : 0;
        boolean isVip = PrefsStore.getInstance(MainApplication.instance).isVip();
        StatsReporter reporter = StatsReporter.ofName(KeyCombiner.combine("", ""));
        reporter.putString(KeyCombiner.combine("", ""), userId != null ? userId : "");
        reporter.putString(KeyCombiner.combine("", ""), campaignId != null ? campaignId : "");
        String adIdKey = KeyCombiner.combine("", "");
        // An empty adId, mediaSource or adSet is replaced by a fixed fallback. The string "null"
        // is not empty, so it is sent as is.
        String adIdValue = TextUtils.isEmpty(adId) ? KeyCombiner.combine("", "") : adId;
        reporter.putString(adIdKey, adIdValue != null ? adIdValue : "");
        String mediaSourceKey = KeyCombiner.combine("", "");
        String mediaSourceValue = TextUtils.isEmpty(mediaSource) ? KeyCombiner.combine("", "") : mediaSource;
        reporter.putString(mediaSourceKey, mediaSourceValue != null ? mediaSourceValue : "");
        String adSetKey = KeyCombiner.combine("", "");
        String adSetValue = TextUtils.isEmpty(adSet) ? KeyCombiner.combine("", "") : adSet;
        reporter.putString(adSetKey, adSetValue != null ? adSetValue : "");
        reporter.params.put(KeyCombiner.combine("", ""), type);
        reporter.params.put(KeyCombiner.combine("", ""), level);
        String fullInfo = "";
        // The code is sent as text: concatenating with the empty string turns code 0 into "0".
        reporter.putString(KeyCombiner.combine("", ""), code + fullInfo);
        // VIP is encoded as 1 and non-VIP as 2, not 1 and 0.
        reporter.params.put(KeyCombiner.combine("", ""), isVip ? 1 : 2);
        // Everything is put into the reporter before prepare, which is the last call on it.
        reporter.prepare();
    }

    /**
     * Sends one AppsFlyer event with the numeric value, the currency under PARAM_VALUE and the
     * current user id under PARAM_CAMPAIGN, using the application context.
     */
    public final void logAttributionEvent(String eventName, String currency, float value) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put(KeyCombiner.combine("", ""), value);
        eventParams.put(PARAM_VALUE, currency);
        eventParams.put(PARAM_CAMPAIGN, UserManager.instance.getUserId());
        AppsFlyerLib.getInstance().logEvent(MainApplication.instance.getApplicationContext(), eventName, eventParams);
    }

    /**
     * Linear search for the first item whose productId equals the argument; null items are
     * skipped. It returns 0 for an empty id, a null or empty item list, or no match. Example:
     * items [null, {productId "p2", money "4.99"}] with "p2" give index 1, which is parsed to
     * 4.99f.
     */
    public final float findValueByName(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return 0;
        }
        if (config != null && config.items != null) {
            if (config.items.size() > 0) {
                int foundIndex = -1;
                // temp grows once per loop pass, including null items, so it always equals i when
                // a match breaks the loop.
                int temp = 0;
                for (int i = 0; i < config.items.size(); i++) {

                    Commodity detailBean = config.items.get(i);
                    if (detailBean != null) {
                        if (TextUtils.equals(productId, detailBean.productId)) {
                            foundIndex = temp;
                            break;
                        }
                    }
                    temp++;
                }
                if (foundIndex < 0) {
                    return 0;
                }

                int length = config.items.size();
                if (foundIndex < length) {
                    return Float.valueOf(config.items.get(foundIndex).money);

                }
            }

        }
        return 0;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        // Logs the whole map, the current handled flag and the calling thread's name before any
        // check, so repeated callbacks remain visible in the file log.
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + map + KeyCombiner.combine("", "") + conversionHandled.get() + KeyCombiner.combine("", "") + Thread.currentThread().getName());
        if (map != null) {
            if (!map.isEmpty()) {
                for (String attrName : map.keySet()) {
                    FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + attrName + KeyCombiner.combine("", "") + map.get(attrName));
                }
                // After the first handled callback, later ones stop here once their attributes are
                // logged.
                if (conversionHandled.get()) {
                    return;
                }

                // String.valueOf turns a missing key into the text "null", which is what gets
                // stored. KEY_H and KEY_L below store "" for a missing key instead.
                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_D, String.valueOf(map.get(KeyCombiner.combine("", ""))));
                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_E, String.valueOf(map.get(KeyCombiner.combine("", ""))));

                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_F, String.valueOf(map.get(KeyCombiner.combine("", ""))));

                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_G, String.valueOf(map.get(KeyCombiner.combine("", ""))));
                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_I, String.valueOf(map.get(KeyCombiner.combine("", ""))));


                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_K, String.valueOf(map.get(KeyCombiner.combine("", ""))));
                Object value = map.get(KeyCombiner.combine("", ""));

                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_H, value == null ? "" : String.valueOf(value));

                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_J, String.valueOf(map.get(KeyCombiner.combine("", ""))));
                Object promotionValue = map.get(KeyCombiner.combine("", ""));
                PrefsManager.getInstance(MainApplication.instance).putString3(PrefsManager.KEY_L, promotionValue == null ? "" : String.valueOf(promotionValue));
                // Set before the VIP and status checks, so a callback that returns early still
                // counts as handled and is not repeated.
                conversionHandled.compareAndSet(false, true);


                // A missing key yields "null" here as well, which the checks below compare against
                // fixed constants.
                String status = String.valueOf(map.get(KeyCombiner.combine("", "")));
                String uri = String.valueOf(map.get(KeyCombiner.combine("", "")));
                boolean isVip = PrefsStore.getInstance(MainApplication.instance).isVip();
                String param = "";

                // param stays "" if building the JSON throws a NullPointerException; the requests
                // below are still sent with that empty body.
                try {
                    param = new JSONObject(map).toString();
                } catch (NullPointerException e) {
                    FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + e.toString());
                }

                FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + uri + KeyCombiner.combine("", "") + status + KeyCombiner.combine("", "") + isVip + KeyCombiner.combine("", "") + param);

                // campaignId is stored before the VIP and status checks, so it is kept even when
                // those checks return early.
                if (!TextUtils.isEmpty(uri) && !TextUtils.equals(uri, KeyCombiner.combine("", ""))) {
                    campaignId = uri;
                }
                // VIP users stop here: no requests are sent, the ad fields are not set and no
                // status is reported.
                if (isVip) {
                    return;
                }

                if (TextUtils.equals(KeyCombiner.combine("", ""), status)) {
                    return;
                }

                if (TextUtils.equals(uri, KeyCombiner.combine("", ""))) {
                    return;
                }

                if (TextUtils.isEmpty(uri)) {
                    return;
                }
                campaignId = uri;
                // For any result other than code 1 with a non-null object, only a log line is
                // written. reportStatus(2, i) runs in every case, so failures are reported with
                // their code.
                UriFetchRequest uriFetchRequest = new UriFetchRequest(uri, param, new Callback() {
                    @Override
                    public void onResult(int i, Object o) {
                        if (i != 1 || o == null) {
                            FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + i + KeyCombiner.combine("", "") + o);
                        } else {
                            if (o instanceof UriFetchRequest.UriResult) {
                                response = (UriFetchRequest.UriResult) o;
                                FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + response.uri);
                            }
                        }
                        reportStatus(2, i);
                    }
                });
                HttpManager.getInstance().enqueue(uriFetchRequest);
                // A second request with the same uri and JSON body is enqueued with no callback,
                // so its outcome is not observed here.
                TwoParamRequest twoParamRequest = new TwoParamRequest(uri, param, null);
                HttpManager.getInstance().enqueue(twoParamRequest);

                // Missing keys become the text "null". That is not empty, so reportStatus(1, 0)
                // sends "null" rather than its fallback values.
                mediaSource = String.valueOf(map.get(KeyCombiner.combine("", "")));
                adSet = String.valueOf(map.get(KeyCombiner.combine("", "")));
                adId = String.valueOf(map.get(KeyCombiner.combine("", "")));
                reportStatus(1, 0);
            }
        }
    }

    /**
     * Conversion failures are only written to the file log; no state changes and conversionHandled
     * stays as it was.
     */
    @Override
    public void onConversionDataFail(String errorMsg) {
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + errorMsg);
    }


    /**
     * App-open attribution is logged only and does not touch the stored campaign fields.
     */
    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + map);
    }


    @Override
    public void onAttributionFailure(String errorMsg) {
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + errorMsg);
    }

}
