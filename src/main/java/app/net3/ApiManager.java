/*
 * Builds, signs and sends the app's HTTP requests, and keeps the login token and user id. The
 * singleton ApiManager holds the token and user id. It reads them lazily from local stores and
 * writes them back through its setters. BaseRequest subclasses supply a URL, parameters and a
 * response parser, and execute() assembles the shared headers, a signed parameter set and the
 * final URL or query string before the HTTP client sends the request. Result codes go through
 * handleErrorCode, which sorts them into accepted and rejected codes, plus four codes that
 * relaunch HomeActivity once a callback is set and GlobalFlags.ready is true.
 */
package app.net3;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.StatHttpMsg;
import com.hl.network.NetworkLiveData;

import app.util2.ChatUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.net6.RequestParams;

import app.main.MainApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.strings.StringDecoder;

import live.room.HomeActivity;

import app.AppRuntime;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.core.ActionResult;
import app.core2.CountryResolver;
import app.core2.GlobalFlags;
import debug.DebugLog;
import app.device2.DeviceProfiler;
import app.dispatch.ChatHelper;
import app.format2.UiHelper;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.listener2.JsonCallback;
import app.logging.FileLogger;
import app.bridge2.NotifyBridge;
import app.sign.ParamSigner;
import app.store.ExtraParamStore;
import app.task5.MainHandler;
import app.text.BuilderUtils;
import app.util2.AppStartup;
import app.util8.DigestUtil;
import app.util8.SignatureUtils;
import app.util8.ToastCompat;
import app.beam.util.BeamTextureHelper;
import app.bridge3.AppBridge;
import context.ConfigManager;

/**
 * 封装http请求及token管理
 */
public class ApiManager {
    /**
     * Tag under which FileLogger records result codes and user id changes, and under which
     * getUserId logs the cached id.
     */
    public static final String logTag = TextHelper.combine("", "");
    static {
        TextHelper.combine("", "");
    }
    /**
     * Name of the field that parseDataWithKey reads out of the body object of a 200 answer.
     */
    public static final String dataKey = TextHelper.combine("", "");
    static {
        TextHelper.combine("", "");
    }
    /**
     * Names of the common headers that execute() attaches to every request.
     */
    public static final String deviceIdKey =
            TextHelper.combine("", "");
    public static final String timestampKey =
            TextHelper.combine("", "");
    public static final String infoKey =
            TextHelper.combine("", "");
    public static final String extraKey = TextHelper.combine("", "");
    static {
        TextHelper.combine("", "");
        TextHelper.combine("", "");
    }
    public static final String appsFlyerUidKey =
            TextHelper.combine("", "");
    /**
     * Key under which the token is kept in ConfigManager's store, both by the constructor and
     * getToken when reading and by setToken when writing.
     */
    public static final String tokenPrefKey = TextHelper.combine("", "");
    /**
     * Both values are read once from AppBridge.api when the class loads.
     */
    public static final String appChannel = AppBridge.api.getChannel();
    public static final String appId = AppBridge.api.getAppId();
    /**
     * Created eagerly at class load, so the constructor, and its check of UserManager.instance,
     * runs at that moment.
     */
    public static ApiManager instance = new ApiManager();
    /**
     * While this is null, execute() sends an empty AppsFlyer id header and starts the signing
     * string empty, and handleErrorCode skips its relaunch handling.
     */
    public BeamTextureHelper callback;
    /**
     * In-memory copy of the token; setToken keeps it and the stored value in step.
     */
    public String token;
    /**
     * Starts empty so that the first getUserId call loads the id from PrefsStore.
     */
    public String cachedUserId = "";

    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * If no token is stored while UserManager still reports a login, that mismatch is handled as
     * result code 410. The call is posted to the main handler, so it runs after construction has
     * finished rather than while the static instance is still being built.
     */
    public ApiManager() {
        token = ConfigManager.getStore().getString(tokenPrefKey, "");
        if (TextUtils.isEmpty(token) && UserManager.instance.isLoggedIn()) {
            MainHandler.post2(new Runnable() {

                @Override
                public void run() {
                    TextHelper.combine("", "");
                    TextHelper.combine("", "");
                    handleErrorCode("", 410, "");
                }
            });
        }
    }

    /**
     * Sends a DefaultRequest built with a null listener, so its result goes to a NoopListener.
     */
    public void startRequest(Callback listener) {
        BaseRequest request = new DefaultRequest(null);
        HttpManager.getInstance().send(request);
    }

    //默认消息对象
    public static class DefaultRequest extends BaseRequest {
        public DefaultRequest(Callback listener) {
            super(false);
            // A null listener is swapped for a NoopListener, so the request always has a listener
            // to call.
            if (listener != null) {
                setListener(listener);
            } else {
                setListener(new NoopListener(this));
            }
        }

        @Override
        public int parseResponse(String str) {
            return 1;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            return null;
        }

        @Override
        public String getUrl() {
            return UiHelper.buildUrl(new StringBuilder(), "", "");
        }
    }

    /**
     * Base for every API request. Subclasses supply getParams, getExtraParams and parseResponse,
     * and may override any link of the getUrl chain. Their flags decide how execute() builds the
     * request.
     */
    public abstract static class BaseRequest extends StatHttpMsg {
        /**
         * Chooses the branch in execute(): POST puts the signed parameter string into httpUrl,
         * while GET puts the parameters into a query string.
         */
        public boolean usePost = true;
        /**
         * Starts as a no-op listener so that the result callbacks never find it null.
         */
        public Callback listener = new NoopListener(this);
        // 是否对参数做签名
        public boolean needSign = true;
        // 是否需要额外参数及加密签名头
        public boolean needExtraParams = true;

        public boolean enabled = true;

        public Object body;

        /**
         * Set by markStartTime. A value of 0 means the start was never marked, which turns off the
         * sampled timing report in execute().
         */
        public long startTime3 = 0;

        // set by the requests: whether an answer may come from the cache, and whether the request is sent off the caller's thread
        public boolean useCache = true;
        public boolean mIsAsync;

        // set by the requests: whether a loading view shows while it runs, whether it fetches one page of a list,
        // whether it needs the signed-in user, its timeout in seconds (the client's own is 15), and whether the timestamp header goes with it
        public boolean showLoading = true;
        public boolean isPage = true;
        public boolean needLogin;
        public int timeout = 15;
        public boolean needTimeStamp = true;

        // 附加到签名字符串的额外参数
        public abstract String getExtraParams();

        /** The answer's data object when its code is 200 (an empty one when it has none), else null. */
        public static JSONObject dataOf(String response) {
            // optInt returns 0 when the code field is missing, so an answer without a code counts
            // as a failure, just like one that is blank, does not parse or carries another code.
            if (TextUtils.isEmpty(response)) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(response);
                if (json.optInt(StringDecoder.decode("", "")) != 200) {
                    return null;
                }
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                return data != null ? data : new JSONObject();
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public ActionResult responseInfo = new ActionResult();

        /**
         * Starts as two empty strings. execute() replaces it with ParamSigner's result when
         * needExtraParams is set, and reportSignPair reads both halves.
         */
        public Pair<String, String> signPair = new Pair<>("", "");

        public NetworkLiveData<ActionResult> liveData;

        // The requests' name for the listener that takes no action on the result (app.net3.NoopListener).
        public static class NoopListener extends app.net3.NoopListener {
            public NoopListener() {
            }

            public NoopListener(BaseRequest request) {
                super(request);
            }
        }

        // Another name the requests use for the same listener.
        public static class DefaultCallback extends NoopListener {
            public DefaultCallback(BaseRequest request) {
                super(request);
            }
        }

        /**
         * Installs a ResponseHandler as delegate for this request and the shared defaultCallback.
         * The flag is passed unchanged to StatHttpMsg.
         */
        public BaseRequest(boolean bool) {
            super("", bool, false);
            delegate = new ResponseHandler(this);
            callback = defaultCallback;
            System.currentTimeMillis();
        }

        public BaseRequest(boolean bool, boolean bool2) {
            super("", bool, bool2);
            delegate = new ResponseHandler(this);
            callback = defaultCallback;
        }

        // 上报签名结果
        public static void reportSignPair(BaseRequest request) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextHelper.combine("", ""), request.content);
            map.put(TextHelper.combine("", ""), request.signPair.first);
            map.put(TextHelper.combine("", ""), request.signPair.second);
            ((NotifyBridge) AppRuntime.tracker).reportWithParams(
                    TextHelper.combine("", ""),
                    map, false, true, false);
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            StringBuilder builder = new StringBuilder();
            builder.append(TextHelper.combine("", ""));
            UiHelper.appendTwo(builder, request.signPair.first, "", "");
            DebugLog.getInstance().log(builder.append(request.signPair.second)
                    .append(TextHelper.combine("", "")).toString());
        }

        /**
         * True only for a String that parses as JSON and whose nested error code, read through
         * getErrorCode, is 50804. Non-strings, other codes and unparsable text all give false.
         */
        public static boolean isSpecialCode(@NonNull Object obj) {
            try {
                if (obj != null && obj instanceof String) {
                    JSONObject body = new JSONObject((String) obj);
                    int errorCode = getErrorCode(body);
                    if (errorCode == 50804) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean execute() {
            String baseUrl = getUrl();
            // An empty URL fails before any header or parameter is built.
            if (TextUtils.isEmpty(baseUrl)) {
                throw new NullPointerException(
                        TextHelper.combine("", ""));
            }

            // add default params and api params
            RequestParams request = new RequestParams(baseUrl, true);
            addParams(request, getParams());
            // 公共header
            Map<String, String> globalHeader = new HashMap<>();
            globalHeader.put(deviceIdKey, CommonsSDK.getDeviceId(AppRuntime.application));
            // With needTimeStamp false, the timestamp header is left out entirely rather than sent
            // empty.
            if (needTimeStamp) {
                globalHeader.put(timestampKey, "" + System.currentTimeMillis());
            }
            globalHeader.put(infoKey, CommonsSDK.getDeviceInfo());
            globalHeader.put(extraKey, "");
            // The AppsFlyer id is only looked up once ApiManager's callback is set; otherwise the
            // header goes out as an empty string.
            globalHeader.put(appsFlyerUidKey, instance.callback == null
                    ? "" : AppsFlyerLib.getInstance().getAppsFlyerUID(MainApplication.instance));
            headers.putAll(globalHeader);
            // content is captured before signing. The GET branch captures it again after adding
            // the sign, while the POST branch keeps this unsigned copy.
            content = request.toString();

            if (usePost) { // POST请求端
                method = HttpMsg.Method.POST;
                // for sign
                String fullUrl;
                // Without a callback, the signing string starts empty, so only the extra
                // parameters, the secret and the sign can end up in it.
                if (instance.callback == null) {
                    fullUrl = "";
                } else {
                    // Concatenates, each after its own KeyCombiner prefix, the user id, the
                    // URL-encoded token, the app version, the current time, a fresh nonce,
                    // ParamSigner's common value with the session id, and the URL-encoded region.
                    StringBuilder builder = new StringBuilder();
                    builder.append(KeyCombiner.combine("", "") + UserManager.instance.getUserId());
                    builder.append(KeyCombiner.combine("", "") + URLEncoder.encode(instance.getToken()));
                    builder.append(KeyCombiner.combine("", "") + CommonsSDK.getAppVersion());
                    builder.append(KeyCombiner.combine("", "")
                            + String.valueOf(System.currentTimeMillis()));
                    builder.append(KeyCombiner.combine("", "") + SignatureUtils.generateNonce());
                    builder.append(ChatHelper.appendField(new StringBuilder().append(KeyCombiner.combine("", "")),
                            ParamSigner.commonValue, builder).append(KeyCombiner.combine("", ""))
                            .append(DeviceProfiler.getSessionId()).toString());
                    builder.append(KeyCombiner.combine("", "") + URLEncoder.encode(CountryResolver.getRegion()));
                    ExtraParamStore.Entry entry = ExtraParamStore.instance.get();
                    // When ExtraParamStore holds no entry, its piece is simply omitted.
                    if (entry != null) {
                        builder.append(KeyCombiner.combine("", "") + URLEncoder.encode(entry.value));
                    }
                    fullUrl = builder.toString();
                }
                String extraParams = getExtraParams();
                // Subclass extra text is appended after a separator only when it is non-empty.
                if (!TextUtils.isEmpty(extraParams)) {
                    fullUrl =
                            new StringBuilder(fullUrl).append(TextHelper.combine("", "")).append(extraParams).toString();
                }
                // The assembled string is split back into pieces, and each piece into key and
                // value. A piece with only a key maps to an empty value, and a piece that splits
                // into three or more parts is dropped.
                HashMap<String, String> paramsMap = new HashMap<>();
                if (!TextUtils.isEmpty(fullUrl)) {
                    String[] split = fullUrl.split(TextHelper.combine("", ""));
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split(TextHelper.combine("", ""));
                        if (split1.length == 2) {
                            paramsMap.put(split1[0], split1[1]);
                        } else if (split1.length == 1) {
                            paramsMap.put(split1[0], "");
                        }
                    }
                }
                // When neither flag is set, paramsMap holds only the pairs parsed from the string,
                // the request parameters are not merged in, and fullUrl is left unchanged.
                if (needSign || needExtraParams) {
                    // Request parameters are merged after the parsed pairs, so a request parameter
                    // overrides a parsed pair with the same key.
                    paramsMap.putAll(request.params);
                    // 准备签名字符串
                    String signParam = "";
                    // 拼接参数
                    if (needExtraParams) {
                        // The secret goes into both the map and the string, so the sign computed
                        // next covers it.
                        paramsMap.put(
                                TextHelper.combine("", ""),
                                ParamSigner.defaultSecret);
                        fullUrl +=
                                TextHelper.combine("", "") + TextHelper.combine("", "") + TextHelper.combine("", "") + ParamSigner.defaultSecret;
                    }

                    if (needSign) {
                        // The sign is the hash of the map's query string followed by
                        // RequestParams.TAG. Because it is computed after the secret is added,
                        // changing this order would change the sign.
                        signParam = DigestUtil.hashHex(RequestParams.buildQuery(paramsMap) + RequestParams.TAG);
                        paramsMap.put(TextHelper.combine("", ""),
                                signParam);
                        fullUrl += TextHelper.combine("", "") + signParam;
                    }

                    if (needExtraParams) {
                        // ParamSigner runs last, over a map that already holds the secret and the
                        // sign, and only the first half of its result is sent as a header.
                        signPair = ParamSigner.signParams(paramsMap);
                        headers.put(TextHelper.combine("", ""),
                                signPair.first);
                    }
                }
                // Reads the sign back from the map. When needSign is off, the map may hold no such
                // key, and signature is then null.
                signature = (String) paramsMap.get(TextHelper.combine("", ""));
                // In the POST branch httpUrl receives the assembled parameter string, not the base
                // URL.
                httpUrl = fullUrl;
            } else { // GET请求部分
                method = HttpMsg.Method.GET;
                if (needSign || needExtraParams) {
                    // For GET, the sign is computed over the request parameters alone: no
                    // header-field string and no secret, unlike POST.
                    if (needSign) {
                        request.params.put(
                                TextHelper.combine("", ""),
                                DigestUtil.hashHex(RequestParams.buildQuery(request.params) + RequestParams.TAG));
                        // content is rebuilt so that it includes the sign just added.
                        content = request.toString();
                    }
                    if (needExtraParams) {
                        signPair = ParamSigner.signParams(request.params);
                        headers.put(TextHelper.combine("", ""),
                                signPair.first);
                    }
                }
                // The GET address is the query string built from the signed parameters.
                httpUrl = ChatUtils.buildQueryString(request.params);
            }
            // 结束时间差
            long timeDiff = System.currentTimeMillis() - startTime3;
            // The clock is read again here. millis % 1000 % 100 equals millis % 100, so about one
            // call in 100 reports; for example, 1234500 ms gives 500, then 0, and the timing is
            // sent.
            if (timeDiff > 0 && startTime3 != 0
                    // 随机采样 1/100
                    && System.currentTimeMillis() % 1000 % 100 == 0) {
                Map<String, String> params = new HashMap<>();
                params.put(TextHelper.combine("", ""),
                        baseUrl);
                params.put(TextHelper.combine("", ""),
                        timeDiff + "");
                params.put(TextHelper.combine("", ""),
                        UserManager.instance.getUser().iconUrl);
                ((NotifyBridge) AppRuntime.tracker).reportWithParams(
                        TextHelper.combine("", ""),
                        params, false, true, false);
            }
            return true;
        }

        // a multipart request: its parts are separated by this boundary and sent as the binary body
        public void setBoundary(String boundary) {
            // The boundary becomes part of the Content-Type header, and sendBinary makes the body
            // go out as binary.
            headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
            sendBinary = true;
        }

        // the requests' other names for the address they build (getUrl() hands on to them)
        public String getPath() {
            return encodeBody();
        }

        public String encodeBody() {
            return getBaseUrl();
        }

        public String buildUrl() {
            return getPath();
        }

        @Override
        public String getUrl() {
            return buildUrl();
        }

        public String getBaseUrl() {
            // When PrefsStore is not configured for the current user id, the address is just the
            // region from CountryResolver; otherwise UiHelper builds it from the prefs and user
            // id.
            if (!PrefsStore.getInstance(AppRuntime.getContext())
                    .isConfigured(UserManager.instance.getUserId())) {
                return CountryResolver.getRegion();
            }
            PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
            String userId = UserManager.instance.getUserId();
            return UiHelper.appendAndSend("", "", BuilderUtils.builderOf(prefs), userId, prefs, "");
        }

        public void addParams(RequestParams request, Map<String, String> params) {
            // A null or empty map adds nothing. Each key overwrites an existing parameter of the
            // same name.
            if (params != null && params.size() > 0) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    String value = params.get(key);
                    request.params.put(key, value);
                }
            }
        }

        @Deprecated
        public abstract Map<String, String> getParams();

        public abstract int parseResponse(String str) throws JSONException;

        public void logStatus(String err) {
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            this.hashCode();
            TextHelper.combine("", "");
        }

        /**
         * Returns false for 50800, 50801, 50802 and 50806, showing the matching message only when
         * showError is set. Any other code, including the 200 that getErrorCode gives when the
         * nested object is missing, returns true. 50804 is not in this list; isSpecialCode checks
         * for it instead.
         */
        public static boolean handleErrorCodes(JSONObject object,
                                               boolean showError) {
            try {
                int errorCode = getErrorCode(object);
                if (errorCode == 50800) {
                    if (showError) {
                        showToast(R.string.hhcczz);
                    }
                    return false;
                } else if (errorCode == 50801) {
                    if (showError) {
                        showToast(R.string.hhddbb);
                    }
                    return false;
                } else if (errorCode == 50802) {
                    if (showError) {
                        showToast(R.string.hhddaa);
                    }
                    return false;
                } else if (errorCode == 50806) {
                    if (showError) {
                        showToast(R.string.eegguu);
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * Posted to the main handler, so it may be called from a network thread.
         */
        public static void showToast(final int resId) {
            MainHandler.post2(new Runnable() {

                @Override
                public void run() {
                    ToastCompat.showResToast(AppRuntime.getContext(),
                            resId, 1);
                }
            });
        }

        public void onError2(Exception e) {
        }

        @Override
        public void onResponse(JSONObject json) {
            if (listener != null && listener instanceof JsonCallback) {
                ((JsonCallback) listener).onJsonResult(json);
            }
        }

        // code为4100时返回false，并在未授权、消息为空或消息不含指定内容时提示
        public static boolean handleCode4100(BaseRequest baseRequest,
                                             JSONObject json, String resultMsg) {
            try {
                // A missing code defaults to 200 and so passes. Code 4100 always returns false,
                // whether or not the message is shown. Because && binds tighter than ||, the
                // message shows when the user is not authorized, when resultMsg is empty, or when
                // resultMsg contains neither text.
                int returnCode =
                        json.optInt(TextHelper.combine("", ""), 200);
                if (returnCode != 4100) {
                    return true;
                } else {
                    if (!UserManager.instance.isAuthorized()
                            || TextUtils.isEmpty(resultMsg)
                            || !resultMsg.contains(TextHelper.combine("", ""))
                            && !resultMsg.contains(TextHelper.combine("", ""))) {
                        // 统一提示语
                        showToast(R.string.ccppzz);
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        public void setListener(Callback listener) {
            // A null listener is replaced by a new NoopListener, keeping the field non-null.
            if (listener != null) {
                this.listener = listener;
            } else {
                this.listener = new NoopListener(this);
            }
        }

        /**
         * Reads the code from a nested object, defaulting to 200 when the object is null, the
         * nested object is missing, or it has no code. A 200 here therefore means no error was
         * found, not that success was confirmed.
         */
        public static int getErrorCode(JSONObject object) {
            try {
                if (object != null) {
                    JSONObject p0 = object.optJSONObject(TextHelper.combine("", ""));
                    if (p0 != null) {
                        return p0.optInt(TextHelper.combine("", ""), 200);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 200;
        }

        @Override
        public void markStartTime() {
            // Starts the clock that execute() uses for its sampled timing report.
            startTime3 = System.currentTimeMillis();
        }
    }

    //获取token，为空时从本地读取
    public String getToken() {
        // While the token is empty, every call goes back to the store, using the empty token as
        // the default, until a stored value appears.
        if (TextUtils.isEmpty(token)) {
            token = ConfigManager.getStore().getString(tokenPrefKey, token);
        }
        return token;
    }

    //获取userid，为空时从本地读取
    public String getUserId() {
        // Loaded once from PrefsStore when empty. Every call also logs the cached id under logTag.
        if (TextUtils.isEmpty(cachedUserId)) {
            cachedUserId = PrefsStore.getInstance(AppRuntime.application).
                    getString(PrefsStore.keyUserId, "");
        }
        BuilderUtils.appendAndLog(new StringBuilder().append(TextHelper.combine("", "")),
                cachedUserId, logTag);
        return cachedUserId;
    }

    /**
     * Gives a string field of the body object of a 200 answer, and "" in every other case. A
     * missing body object makes getJSONObject throw, and the catch turns that into "".
     */
    public String parseResponseData(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            JSONObject resp = new JSONObject(str);
            int retCode = resp.optInt(TextHelper.combine("", ""));
            if (retCode == 200) {
                JSONObject body = resp.getJSONObject(TextHelper.combine("", ""));
                return body.optString(TextHelper.combine("", ""));
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Works like parseResponseData, but reads the field named by dataKey.
     */
    public String parseDataWithKey(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            JSONObject resp = new JSONObject(s);
            int retCode = resp.optInt(TextHelper.combine("", ""));
            if (retCode == 200) {
                JSONObject body = resp.getJSONObject(TextHelper.combine("", ""));
                return body.optString(dataKey);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Logs every non-200 code, then classifies it. 200 and the long list of codes below return
     * true, and any unlisted code returns false. 201, 402, 410 and 444 leave the switch, may
     * trigger the relaunch handling, and then return false.
     */
    public boolean handleErrorCode(String str, int retCode, String extra) {
        if (retCode != 200) {
            FileLogger.logMessage(logTag,
                    TextHelper.combine("", "")
                            + str
                            + TextHelper.combine("", "")
                            + retCode
                            + TextHelper.combine("", "")
                            + extra);
        }
        switch (retCode) {
            case 200:
                return true;
            case 201:
            case 402:
            case 410:
            case 444:
                break;
            case 50:
            case 221:
            case 222:
            case 223:
            case 224:
            case 231:
            case 301:
            case 400:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 413:
            case 431:
            case 432:
            case 433:
            case 451:
            case 452:
            case 453:
            case 454:
            case 455:
            case 456:
            case 600:
            case 601:
            case 602:
            case 688:
            case 1005:
            case 1006:
            case 1008:
            case 1101:
            case 1102:
            case 1241:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2006:
            case 2442:
            case 2451:
            case 3001:
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4100:
            case 5001:
            case 5002:
            case 5003:
            case 11331:
            case 11332:
            case 12004:
            case 12053:
            case 12054:
            case 12063:
            case 12064:
            case 12065:
            case 12066:
            case 12067:
            case 12068:
            case 12069:
            case 12233:
            case 35210:
            case 35211:
            case 35212:
            case 35213:
            case 35214:
            case 35215:
            case 35221:
            case 35231:
            case 35232:
            case 41311:
            case 41312:
            case 41313:
            case 41314:
            case 50004:
            case 50009:
            case 50010:
            case 50019:
            case 50800:
            case 50801:
            case 50802:
            case 51000:
            case 52000:
            case 3000001:
            case 4300001:
                return true;
            default:
                return false;
        }
        // The four relaunch codes act only when ApiManager's callback is set and GlobalFlags.ready
        // is true; otherwise they just return false.
        if (callback != null && GlobalFlags.ready) {
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            switch (retCode) {
                case 201:
                    // The user is cloned before AppStartup.initAfterLogin runs, so HomeActivity
                    // receives a copy taken before that call.
                    RoomInfo u = UserManager.instance.getUser().clone();
                    FileLogger.logMessage(GlobalFlags.LOG_TAG,
                            KeyCombiner.combine("", "")
                                    + str
                                    + KeyCombiner.combine("", "")
                                    + extra);
                    AppStartup.initAfterLogin(2, retCode);
                    HomeActivity.launch(MainApplication.instance, 12, 18, 11, null, u);
                    break;
                case 402:
                    FileLogger.logMessage(GlobalFlags.LOG_TAG,
                            KeyCombiner.combine("", "")
                                    + str
                                    + KeyCombiner.combine("", "")
                                    + extra
                                    + KeyCombiner.combine("", "")
                                    + UserManager.instance.isLoggedIn());
                    // 402 logs whether the user is logged in, and relaunches only while logged in.
                    if (UserManager.instance.isLoggedIn()) {
                        RoomInfo user = UserManager.instance.getUser().clone();
                        AppStartup.initAfterLogin(2, retCode);
                        HomeActivity.launch(MainApplication.instance, 13, 66, 11, null, user);
                    }
                    break;
                case 410:
                    if (UserManager.instance.isLoggedIn()) {
                        RoomInfo data = UserManager.instance.getUser().clone();
                        FileLogger.logMessage(GlobalFlags.LOG_TAG,
                                KeyCombiner.combine("", "") + str
                                        + KeyCombiner.combine("", "")
                                        + extra
                                        + KeyCombiner.combine("", "")
                                        + UserManager.instance.isLoggedIn());
                        AppStartup.initAfterLogin(2, retCode);
                        // For 410, extra is stored under keyLogoutExtra before HomeActivity is
                        // launched.
                        PrefsStore.getInstance(MainApplication.instance)
                                .putString(PrefsStore.keyLogoutExtra, extra);
                        HomeActivity.launch(MainApplication.instance, 14, 514, 11, null, data);
                    }
                    break;
                case 444:
                    ContentItem normalRoom = new ContentItem();
                    // For 444, extra is parsed as JSON. Fields of its nested object fill the
                    // ContentItem, and an inner object, when present, overrides type and author
                    // and supplies status and tags. Unparsable extra leaves the defaults, and
                    // HomeActivity is still launched.
                    try {
                        JSONObject data = new JSONObject(extra).optJSONObject(KeyCombiner.combine("", ""));
                        if (data != null) {
                            normalRoom.title = data.optString(KeyCombiner.combine("", ""));
                            normalRoom.url = data.optString(KeyCombiner.combine("", ""));
                            normalRoom.timestamp = data.optLong(KeyCombiner.combine("", ""));
                            normalRoom.type = data.optInt(KeyCombiner.combine("", ""));
                            normalRoom.count = data.optInt(KeyCombiner.combine("", ""));
                            normalRoom.author = data.optString(KeyCombiner.combine("", ""));
                            normalRoom.extra = data.optString(KeyCombiner.combine("", ""));
                            normalRoom.avatar = data.optString(KeyCombiner.combine("", ""));
                            JSONObject extraJson = data.optJSONObject(KeyCombiner.combine("", ""));
                            if (extraJson != null) {
                                normalRoom.type = extraJson.optInt(KeyCombiner.combine("", ""));
                                normalRoom.status = extraJson.optInt(KeyCombiner.combine("", ""));
                                normalRoom.author =
                                        extraJson.optString(KeyCombiner.combine("", ""));
                                JSONArray tagsJson =
                                        extraJson.optJSONArray(KeyCombiner.combine("", ""));
                                ArrayList<String> tags = new ArrayList<>();
                                // A missing or empty tag array yields an empty list, not null.
                                if (tagsJson != null && tagsJson.length() > 0) {
                                    for (int i = 0; i < tagsJson.length(); i++) {
                                        tags.add(tagsJson.optString(i));
                                    }
                                }
                                normalRoom.tags = tags;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    FileLogger.logMessage(GlobalFlags.LOG_TAG,
                            KeyCombiner.combine("", "")
                                    + str
                                    + KeyCombiner.combine("", "")
                                    + extra);
                    AppStartup.initAfterLogin(2, retCode);
                    HomeActivity.launchWithExtra(MainApplication.instance, 15, 34, 6, null, null,
                            normalRoom);
                    break;
            }
        }
        return false;
    }

    public void setToken(String token) {
        TextHelper.combine("", "");
        // Kept in memory and in the store under tokenPrefKey, so the constructor and getToken find
        // it on the next start.
        this.token = token;
        ConfigManager.getStore().putString(tokenPrefKey, this.token);
    }

    public void setUserId(String v) {
        // Logs the new id, then updates the cache and PrefsStore so that getUserId returns it
        // right away.
        FileLogger.logMessage(logTag,
                TextHelper.combine("", "")
                        + v);
        cachedUserId = v;
        PrefsStore.getInstance(AppRuntime.application).
                putString(PrefsStore.keyUserId, cachedUserId);
    }
}
