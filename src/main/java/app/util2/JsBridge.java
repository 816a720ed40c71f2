/*
 * Java side of the JavaScript interface a CacheWebView page calls: each @JavascriptInterface
 * method turns a page request into app work such as opening screens, reading account and device
 * data, starting HTTP requests, showing recharge dialogs or recording page load timings. Page
 * calls usually arrive on a WebView background thread, so most methods post their activity and
 * view work to the main thread through MainHandler.post2 or postDelayed. Many methods hand the
 * call to the inherited listener when one is set and otherwise fall back to the superclass.
 * Results reach the page as scripts posted through UrlLoadTask (evaluateJs, sendCallback) or
 * through CacheUtils.evaluateJs (callJs). The fields activity, session, chatActivity and
 * tmxProfile are the state shared by these methods.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import alert.Alerts;
import app.form.VerifyActivity;
import app.launch.WebActivity;
import app.live.room.LiveChatFragment;
import app.live.room.LiveRoomFragment3;
import base.BaseActivity;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import app.bootstrap.ConfigBootstrap;
import app.manager.ExtraConfig;
import app.manager.ExtraManager;
import app.manager.PhoneLoginEvent;
import app.net.json.SessionHolder;
import app.net.json.LinkRouter;
import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.net3.AccountUtils;
import app.net3.UserManager;
import app.task5.MainHandler;
import app.task5.ThreadPools;
import app.web.CacheWebView;
import app.storage.CacheUtils;
import app.web.PageRecord;
import avatar.AvatarActivity;
import bag.BagActivity;
import base.AppInfo;
import app.listener2.Callback;
import events.EventHub;
import app.device.DeviceIds;
import app.AppRuntime;
import app.device2.SessionProfiler;
import app.follow.dynamic.DynamicDetailActivity;
import family.FamilyHomeActivity;
import family.FamilyManageActivity;
import app.invite.FamilyListActivity;
import fans.FansTagActivity;
import goldevent.GoldChangedEvent;
import app.feed.handlers.BatchRequest;
import app.feed.handlers.NearbyUserCallback;
import app.feed.handlers.PresenterHolder;
import guard.GuardDialog;
import guard.GuardOrder;
import guard.GuardPurchase;
import app.imageshare.RegionResolver;
import launcher.AnchorInfo;
import live.room.HomeActivity;
import launcher.VideoRecordActivity;
import letter.LetterActivity;
import app.core2.CountryResolver;
import logging.LogUtil;
import app.request2.RoomEnterRequest;
import app.chat4.ChatActivity;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import payevent.ChargePanelEvent;
import prefs.DeviceStore;
import app.login.ProfileEditActivity;
import app.scan.ScanPagerActivity;
import app.dialog13.GoldCardActivity;
import app.dialog13.PayDialogFragment;
import app.net6.ErrorReporter;
import util.strings.StringDecoder;
import app.zalnotro.ZalnoTroManager;
import app.home.adapter.TopicDetailActivity;
import app.home.adapter.TopicItem;
import tasks.JsTask;
import app.format.TextHelper;
import app.theme.ThemeManager;
import app.themedata.ThemeInfo;
import app.util8.ToastCompat;
import urls.H5Urls;
import urls.UrlHelper;
import user.PersonalActivity;
import app.task6.TaskListActivity;
import video.GameVideoActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;
import com.im.imlogic.utils.Base64Utils;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.money.RechargeBaseDialogFragment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge extends app.net.json.JsBridge {
    public static final int defaultCode = 0;
    /**
     * Cache for doTmxProfile: filled from SessionProfiler on first use and cleared to empty by
     * switchFontAndBack, which makes the next doTmxProfile read the profiler again.
     */
    public String tmxProfile;
    /**
     * Host activity from the constructor; nearly every page action launches from it, and
     * openCustomerService, performPhoneLogin and purchaseGuard finish it.
     */
    public Activity activity;
    /**
     * Web view this bridge serves: pageShow and pageFinish work on its pageRecords map,
     * openRechargePage reads its sourceType, openFansTagPage reads inLiveRoom, and openChargePanel
     * reports recharge results into it.
     */
    public CacheWebView session;
    /**
     * The host activity again, but only when it is a WebActivity, otherwise null; purchaseGuard
     * finishes the host when this is null, and openChargePanel registers its recharge dialog here.
     */
    public WebActivity chatActivity;
    /** Takes the item a page picks in the room's beam menu (openBeamMenu); null while no room listens. */
    public BeamMenuCallback callback;

    /** What a live room hands the bridge to get the beam menu's pick: the channel, the value and its guid. */
    public interface BeamMenuCallback {
        void sendResult(int channel, String value, String guid);
    }

    /** Whether status is one of the comma-separated items of statuses and mode one of modes. */
    public boolean isInBothLists(String statuses, String modes, String status, String mode) {
        // String.split with a literal comma does no trimming, so "1,2,3" contains "2" but not "
        // 2", and a null list throws NullPointerException before any matching; containsBoth
        // accepts empty lists instead.
        return Arrays.asList(statuses.split(",")).contains(status) && Arrays.asList(modes.split(",")).contains(mode);
    }

    /**
     * Keeps both references; the cast into chatActivity happens only here, so chatActivity stays
     * fixed for the bridge's lifetime even if activity is reassigned later.
     */
    public JsBridge(Activity activity, CacheWebView session) {
        this.activity = activity;
        this.session = session;
        if (activity instanceof WebActivity) {
            chatActivity = (WebActivity) activity;
        }
    }

    /**
     * Wraps the script in a UrlLoadTask together with this bridge and posts it to the main thread,
     * because WebView calls must run there; getRequest returns its responses this way.
     */
    public static void evaluateJs(JsBridge bridge, String script) {
        MainHandler.post2(new UrlLoadTask(bridge, script));
    }

    // Calls the page's JS function with the given arguments; the callback gets what it returns.
    public static void callJs(WebView webView, String funName, ValueCallback<String> callback, String... args) {
        // openChargePanel's recharge callbacks use this with a null ValueCallback, so whatever the
        // JS function returns is dropped.
        CacheUtils.evaluateJs(webView, funName, callback, args);
    }

    /**
     * Validates a JSON request holding a callback name and an array of images, each needing a
     * name, positive width, height, clip width and clip height, and non-empty base64 data, and
     * then hands all images to a ClipImageTask on ThreadPools. Each rule has its own negative code
     * sent through sendCallback, and the first broken rule stops the whole request. Empty input,
     * unparsable JSON or a missing callback name end the call with nothing sent back, because no
     * callback name exists to report to.
     */
    @JavascriptInterface
    public void autoZoomAndClipImage(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JsonObject root;
        try {
            JsonElement element = new JsonParser().parse(json);
            // A JSON array, primitive or null root returns at once; the assignment inside the
            // condition sets root only when the element is an object.
            if (element == null || !element.isJsonObject() || (root = element.getAsJsonObject()) == null) {
                return;
            }
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            root = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            root = null;
        } catch (Throwable ex) {
            ex.getStackTrace();
            root = null;
        }
        if (root != null && root.size() > 0) {
            // The callback name is read before anything else, since every later error is reported
            // to it; an empty name ends the method with no reply.
            String callbackName = JsonUtils.getStringOr(root, StringDecoder.decode("", ""), null);
            if (!TextUtils.isEmpty(callbackName)) {
                String imagesKey = StringDecoder.decode("", "");
                JsonArray images;
                if (!TextUtils.isEmpty(imagesKey)) {
                    try {
                        // A missing images key makes root.get return null and the call throw; the
                        // catch turns that into a null array, which ends in code -1 below.
                        images = root.get(imagesKey).getAsJsonArray();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        images = null;
                    } catch (Throwable ex) {
                        ex.getStackTrace();
                        images = null;
                    }
                } else {
                    images = null;
                }
                if (images != null && images.size() > 0) {
                    // Five parallel arrays plus imageBytes, all filled at the same index, so
                    // names[i], widths[i] and the i-th byte array describe one image when
                    // ClipImageTask receives them.
                    String[] names = new String[images.size()];
                    int[] widths = new int[images.size()];
                    int[] heights = new int[images.size()];
                    int[] clipWidths = new int[images.size()];
                    int[] clipHeights = new int[images.size()];
                    ArrayList imageBytes = new ArrayList<>();
                    int index = 0;
                    // The index only moves forward through the continue on the success path, and
                    // every failing check returns, so the task below starts only when every entry
                    // passed.
                    while (index < images.size()) {
                        JsonElement element = images.get(index);
                        if (element != null && element.isJsonObject()) {
                            JsonObject image = element.getAsJsonObject();
                            if (image != null && image.size() > 0) {
                                String name = JsonUtils.getStringOr(image, StringDecoder.decode("", ""), null);
                                if (TextUtils.isEmpty(name)) {
                                    // Error codes by check: -101 entry not an object, -102 empty
                                    // object, -103 no name, -104 width, -105 height, -106 clip
                                    // width, -107 clip height, -108 no data, -109 data decoding to
                                    // no bytes. Each message carries the failing index, so a width
                                    // of 0 in the second image yields -104 with index 1.
                                    sendCallback(callbackName, -103,
                                            StringDecoder.decode("", "") + index
                                            + StringDecoder.decode("", ""));
                                    return;
                                }
                                int width = JsonUtils.getIntOr(image, StringDecoder.decode("", ""), 0);
                                // getIntOr falls back to 0 when the key is absent, so a missing
                                // size fails the same way as 0 or a negative size.
                                if (width <= 0) {
                                    sendCallback(callbackName, -104,
                                            StringDecoder.decode("", "") + index
                                            + StringDecoder.decode("", ""));
                                    return;
                                }
                                int height = JsonUtils.getIntOr(image, StringDecoder.decode("", ""), 0);
                                if (height <= 0) {
                                    sendCallback(callbackName, -105,
                                            StringDecoder.decode("", "") + index
                                            + StringDecoder.decode("", ""));
                                    return;
                                }
                                int clipWidth = JsonUtils.getIntOr(image, StringDecoder.decode("", ""), 0);
                                if (clipWidth <= 0) {
                                    sendCallback(callbackName, -106,
                                            StringDecoder.decode("", "") + index
                                            + StringDecoder.decode("", ""));
                                    return;
                                }
                                int clipHeight = JsonUtils.getIntOr(image, StringDecoder.decode("", ""), 0);
                                if (clipHeight <= 0) {
                                    sendCallback(callbackName, -107,
                                            StringDecoder.decode("", "") + index
                                            + StringDecoder.decode("", ""));
                                    return;
                                }
                                String data = JsonUtils.getStringOr(image, StringDecoder.decode("", ""), null);
                                if (TextUtils.isEmpty(data)) {
                                    sendCallback(callbackName, -108,
                                            StringDecoder.decode("", "") + index
                                            + StringDecoder.decode("", ""));
                                    return;
                                }
                                // Flag 0 is Base64.DEFAULT; an empty result falls through to the
                                // -109 reply below.
                                byte[] bytes = Base64.decode(data, 0);
                                if (bytes != null && bytes.length > 0) {
                                    names[index] = name;
                                    widths[index] = width;
                                    heights[index] = height;
                                    clipWidths[index] = clipWidth;
                                    clipHeights[index] = clipHeight;
                                    imageBytes.add(bytes);
                                    index++;
                                    continue;
                                }
                                sendCallback(callbackName, -109,
                                        StringDecoder.decode("", "") + index
                                        + StringDecoder.decode("", ""));
                                return;
                            }
                            sendCallback(callbackName, -102, StringDecoder.decode("", ""));
                            return;
                        }
                        sendCallback(callbackName, -101, StringDecoder.decode("", ""));
                        return;
                    }
                    // Only reached after all entries passed; the work moves off the bridge thread
                    // onto the ThreadPools pool under a decoded task name and the value 10, and
                    // the callback name goes along with the images.
                    ThreadPools.execute(new ClipImageTask(this, names, widths, heights, clipWidths, clipHeights, imageBytes, callbackName),
                            StringDecoder.decode("", ""), 10);
                    return;
                }
                // Code -1 covers a missing images key, a value that is not an array, and an empty
                // array.
                sendCallback(callbackName, -1, StringDecoder.decode("", ""));
            }
        }
    }

    /**
     * Builds a payload from message and code with nested TextHelper builders, wraps it in a script
     * that calls callbackName, and posts it to the main thread the same way evaluateJs does; with
     * code -104 and a message naming index 1, the page function receives both values in one call.
     */
    public final void sendCallback(String callbackName, int code, String message) {
        String payload = com.android.billingclient.api.c_2.n("", "",
                TextHelper.newBuilder(TextHelper.newBuilder(TextHelper.newBuilder(com.android.billingclient.api.c_2.n("", "",
                TextHelper.newBuilder(com.android.billingclient.api.c_2.n("", "", TextHelper.newBuilder("")))))
                .append(StringDecoder.decode("", "")).append(message)
                .append(StringDecoder.decode("", "")).toString())
                .append(StringDecoder.decode("", "")).append(code)
                .append(StringDecoder.decode("", "")).toString()));
        String script = StringDecoder.decode("", "") + callbackName + StringDecoder.decode("", "") + payload
                + StringDecoder.decode("", "");
        MainHandler.post2(new UrlLoadTask(this, script));
    }

    /**
     * Follows LiveRoomActivity, its liveFragment, then that fragment's chatFragment, and returns
     * null if the host is another activity, the room fragment is missing, or the chat part is not
     * a LiveChatFragment; openChargePanel takes room and anchor ids from it.
     */
    public final LiveChatFragment getLiveFragment() {
        Activity current = activity;
        if (current instanceof LiveRoomActivity) {
            LiveRoomFragment roomFragment = ((LiveRoomActivity) current).liveFragment;
            if (roomFragment != null) {
                ChatFraSdk chat = roomFragment.chatFragment;
                if (chat instanceof LiveChatFragment) {
                    return (LiveChatFragment) chat;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as getLiveFragment with a wider type test; openWishPanel stores a LiveChatFragment
     * in a LiveRoomFragment3 variable, so this also returns every fragment that getLiveFragment
     * would.
     */
    public final LiveRoomFragment3 getChatFragment() {
        Activity current = activity;
        if (current instanceof LiveRoomActivity) {
            LiveRoomFragment roomFragment = ((LiveRoomActivity) current).liveFragment;
            if (roomFragment != null) {
                ChatFraSdk chat = roomFragment.chatFragment;
                if (chat instanceof LiveRoomFragment3) {
                    return (LiveRoomFragment3) chat;
                }
            }
        }
        return null;
    }

    /**
     * Forwarding pattern used by many methods below: the listener field is copied into a local
     * once, so the null test and the call use the same object even if the field changes on another
     * thread, and without a listener the superclass handles the call.
     */
    @Override
    @JavascriptInterface
    public void changeTitle(String title) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.changeTitle(title);
        } else {
            super.changeTitle(title);
        }
    }

    @Override
    @JavascriptInterface
    public void closePage(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.closePage(json);
        } else {
            super.closePage(json);
        }
    }

    /**
     * Writes the flag straight into the UserManager singleton on the calling bridge thread,
     * without posting.
     */
    @Override
    @JavascriptInterface
    public void closeParticleCheChest(boolean closed) {
        UserManager.instance.cloudAvatarE6Checked = closed;
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip, using the application context to
     * look up the clipboard service, and then passes the R.string.aattpp resource and the activity
     * to a helper.
     */
    @Override
    @JavascriptInterface
    public void copy(String text) {
        ((ClipboardManager) activity.getApplicationContext().getSystemService(StringDecoder.decode("", "")))
                .setPrimaryClip(ClipData.newPlainText(StringDecoder.decode("", ""), text));
        twitter4j.c_2.p(R.string.aattpp, activity, 0);
    }

    /**
     * Unlike isInBothLists, empty or null lists give false instead of throwing, and the separator
     * is a decoded string that String.split treats as a regular expression. Each list is scanned
     * in full with an int flag, and both flags must be set: value "b" in list "a,b" with the
     * second value missing from its list gives false.
     */
    public final boolean containsBoth(String firstList, String secondList, String firstValue, String secondValue) {
        boolean empty = TextUtils.isEmpty(firstList);
        boolean result = true;
        int firstFound;
        if (!empty) {
            String[] parts = firstList.split(StringDecoder.decode("", ""));
            firstFound = 0;
            for (int i = 0; i < parts.length; i++) {
                if (TextUtils.equals(parts[i], firstValue)) {
                    firstFound = 1;
                }
            }
        } else {
            firstFound = 0;
        }
        int secondFound;
        if (!TextUtils.isEmpty(secondList)) {
            String[] parts = secondList.split(StringDecoder.decode("", ""));
            secondFound = 0;
            for (int i = 0; i < parts.length; i++) {
                if (TextUtils.equals(parts[i], secondValue)) {
                    secondFound = 1;
                }
            }
        } else {
            secondFound = 0;
        }
        return firstFound == 0 || secondFound == 0 ? false : result;
    }

    /**
     * Returns the cached profile id, reading savedSessionId from SessionProfiler only while the
     * cache is empty, so one non-empty value is reused until switchFontAndBack clears it.
     */
    @JavascriptInterface
    public String doTmxProfile() {
        if (TextUtils.isEmpty(tmxProfile)) {
            tmxProfile = SessionProfiler.getInstance().savedSessionId;
        }
        return tmxProfile;
    }

    /**
     * Returns a JSON object with the anchor's uid, nickname and avatar when the host is a
     * LiveRoomActivity whose chat fragment is a LiveChatFragment with a known anchor; every other
     * case, including a JSONException, returns null to the page.
     */
    @JavascriptInterface
    public String getAnchorInfo() {
        try {
            Activity current = activity;
            if (current instanceof LiveRoomActivity) {
                LiveRoomFragment roomFragment = ((LiveRoomActivity) current).liveFragment;
                if (roomFragment == null) {
                    return null;
                }
                ChatFraSdk chat = roomFragment.chatFragment;
                if (chat instanceof LiveChatFragment) {
                    AnchorInfo anchor = ((LiveChatFragment) chat).getAnchor();
                    if (anchor != null) {
                        JSONObject object = new JSONObject();
                        object.put(StringDecoder.decode("", ""), anchor.uid);
                        object.put(StringDecoder.decode("", ""), anchor.nickname);
                        object.put(StringDecoder.decode("", ""), anchor.avatar);
                        return object.toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Splits the requested keys on a decoded separator and lets ConfigBootstrap.joinNames build
     * the answer from that list; an empty request returns a decoded default without calling it.
     */
    @Override
    @JavascriptInterface
    public String getApiDomain(String keys) {
        LogUtil.log("", StringDecoder.decode("", "") + keys);
        if (TextUtils.isEmpty(keys)) {
            return StringDecoder.decode("", "");
        }
        return ConfigBootstrap.joinNames(Arrays.asList(keys.split(StringDecoder.decode("", ""))));
    }

    /**
     * Logged-out users get an empty string. Logged-in users get the region from RegionResolver's
     * pair, the CountryResolver region and the login type code; a null login type fails inside the
     * try and also yields an empty string.
     */
    @JavascriptInterface
    public String getBindInfo() {
        if (UserManager.instance.isLoggedIn()) {
            ILoginRunner$LOGIN_TYPE loginType = UserManager.instance.getAccount().loginType;
            try {
                JSONObject object = new JSONObject();
                String key = StringDecoder.decode("", "");
                object.put(key, (String) RegionResolver.resolveRegion().second);
                object.put(StringDecoder.decode("", ""), CountryResolver.getRegion());
                object.put(StringDecoder.decode("", ""), loginType.typeCode);
                return object.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Returns the current ExtraManager entry's value, or an empty string when no entry is set.
     */
    @JavascriptInterface
    public String getExtraString() {
        ExtraConfig.Entry entry = ExtraManager.getInstance().current;
        return entry == null ? "" : entry.value;
    }

    /**
     * Runs an HTTP request described by the page: url, method and params come from the JSON, and
     * each param value becomes a string by concatenation, so 5 becomes "5" and a JSON null becomes
     * "null". Malformed JSON is only logged and the request still runs with whatever was filled
     * in. The named page callback is called once per result: with a base64 form of the body on
     * success, or with an empty object otherwise.
     */
    @JavascriptInterface
    public void getRequest(String json, String callback) {
        LogUtil.log("", json);
        FormRequest request = new FormRequest(true);
        request.data = json;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(request.data);
                request.url = object.optString(StringDecoder.decode("", ""));
                request.method = request.parseMethod(object.optString(StringDecoder.decode("", "")));
                JSONObject params = object.optJSONObject(StringDecoder.decode("", ""));
                if (params != null) {
                    Iterator<String> iterator = params.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = "" + params.opt(key);
                        request.params.put(key, value);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        request.delegate = new RequestListener(request);
        request.requestMode = request.proxyMode;
        request.listener = new Callback() {
            @Override
            public void onResult(int code, Object data) {
                if (code == 1 && data instanceof String) {
                    try {
                        // The body is base64 encoded from its UTF-8 bytes, so quotes or line
                        // breaks in the response never end up as raw text inside the generated
                        // script.
                        String encoded = Base64Utils.encode(((String) data).getBytes(StandardCharsets.UTF_8));
                        JSONObject result = new JSONObject();
                        result.put(StringDecoder.decode("", ""), encoded);
                        String script = StringDecoder.decode("", "") + callback
                                + StringDecoder.decode("", "") + result.toString()
                                + StringDecoder.decode("", "");
                        JsBridge.evaluateJs(JsBridge.this, script);
                        LogUtil.log("", request.url + StringDecoder.decode("", ""));
                        // Returning here skips the empty-object reply below; only a JSONException
                        // while building the success object falls through to it.
                        return;
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Reached for a code other than 1, a non-string payload, or a failed success
                // reply; the page still gets its callback, with an empty object.
                JSONObject result = new JSONObject();
                String script = StringDecoder.decode("", "") + callback + StringDecoder.decode("", "")
                        + result.toString() + StringDecoder.decode("", "");
                JsBridge.evaluateJs(JsBridge.this, script);
                LogUtil.log("", request.url + StringDecoder.decode("", ""));
            }
        };
        HttpManager.getInstance().execute(request);
    }

    /**
     * Reads one theme from ThemeManager's cache by a decoded key and serializes it with Gson; a
     * theme missing from the cache gives a decoded default string.
     */
    @Override
    @JavascriptInterface
    public String getThemeInfo() {
        ThemeManager manager = ThemeManager.getInstance();
        String key = StringDecoder.decode("", "");
        ThemeInfo theme = manager.cache.themes.get(key);
        if (theme == null) {
            return StringDecoder.decode("", "");
        }
        return new Gson().toJson(theme);
    }

    /**
     * Only the listener can answer; without one the page gets an empty string.
     */
    @Override
    @JavascriptInterface
    public String getTimeContent() {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            return listener.getTimeContent();
        }
        return "";
    }

    /**
     * The avatar comes from the account's note field.
     */
    @Override
    @JavascriptInterface
    public String getUserAvatar() {
        return UserManager.instance.getAccount().note;
    }

    @Override
    @JavascriptInterface
    public String getUserEmail() {
        return UserManager.instance.getAccount().email;
    }

    @Override
    @JavascriptInterface
    public String getUserId() {
        return UserManager.instance.getUid();
    }

    /**
     * Always sends app version, channel and device id. Logged-in users add uid, token, language,
     * area code, region, signature and network type, while logged-out users get language plus
     * empty strings for the other keys. A failing put stops the filling, but the object built so
     * far is still returned.
     */
    @Override
    @JavascriptInterface
    public String getUserInfo(String json) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode("", ""), CommonsSDK.getAppVersion());
            object.put(StringDecoder.decode("", ""), core.AppInfo.channel);
            object.put(StringDecoder.decode("", ""), CommonsSDK.getDeviceId());
            if (UserManager.instance.isLoggedIn()) {
                object.put(StringDecoder.decode("", ""), UserManager.instance.getUid());
                object.put(StringDecoder.decode("", ""), ApiManager.instance.getToken());
                String key = StringDecoder.decode("", "");
                object.put(key, CommonsSDK.getLanguage(activity));
                object.put(StringDecoder.decode("", ""), UserManager.instance.getAccount().areaCode);
                object.put(StringDecoder.decode("", ""), CountryResolver.getRegion());
                object.put(StringDecoder.decode("", ""), UserManager.instance.getAccount().sign);
                object.put(StringDecoder.decode("", ""), DeviceIds.getNetworkType());
            } else {
                object.put(StringDecoder.decode("", ""), "");
                object.put(StringDecoder.decode("", ""), "");
                String key = StringDecoder.decode("", "");
                object.put(key, CommonsSDK.getLanguage(activity));
                object.put(StringDecoder.decode("", ""), "");
                object.put(StringDecoder.decode("", ""), "");
                object.put(StringDecoder.decode("", ""), "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        object.toString();
        return object.toString();
    }

    @Override
    @JavascriptInterface
    public String getUserName() {
        return UserManager.instance.getAccount().nickname;
    }

    @Override
    @JavascriptInterface
    public String getUserPhone() {
        return UserManager.instance.getAccount().phone;
    }

    /**
     * Returns a fixed decoded string whatever the argument holds.
     */
    @Override
    @JavascriptInterface
    public String getVerName(String json) {
        return StringDecoder.decode("", "");
    }

    /**
     * Forwards with the listener's postNotificationToApp, falling back to the superclass when no
     * listener is set.
     */
    @Override
    @JavascriptInterface
    public void h5PostNotificationToApp(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.postNotificationToApp(json);
        } else {
            super.h5PostNotificationToApp(json);
        }
    }

    /**
     * Only a listener can handle this; with no listener the call does nothing.
     */
    @JavascriptInterface
    public void hostmission(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.hostMission(json);
        }
    }

    /**
     * BridgeTask picks its action from the integer: this class posts 1 from openLegionDynamic, 2
     * here and 3 from openInputMethod.
     */
    @JavascriptInterface
    public void logoutApp() {
        MainHandler.post2(new BridgeTask(this, 2));
    }

    @JavascriptInterface
    public void onApiAuthorization() {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.onApiAuthorization();
        }
    }

    @Override
    @JavascriptInterface
    public void onFamilyActEnd(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.onFamilyActEnd(json);
        } else {
            super.onFamilyActEnd(json);
        }
    }

    @Override
    @JavascriptInterface
    public void onFamilyActStart(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.onFamilyActStart(json);
        } else {
            super.onFamilyActStart(json);
        }
    }

    /**
     * Narrows to int before storing, so values above Integer.MAX_VALUE wrap: 2147483648 becomes
     * -2147483648.
     */
    @JavascriptInterface
    public void onSettleAccount(long gold) {
        UserManager.instance.setAmount((int) gold);
    }

    /**
     * Opens VerifyActivity with EXTRA_MODE 2; openApplyVAnchorPage opens the same screen with mode
     * 1.
     */
    @JavascriptInterface
    public void openApplySAnchorPage() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Context context = JsBridge.this.activity;
                Intent intent = BaseActivity.createIntent(context, VerifyActivity.class);
                intent.putExtra(VerifyActivity.EXTRA_MODE, 2);
                context.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void openApplyVAnchorPage() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Context context = JsBridge.this.activity;
                Intent intent = BaseActivity.createIntent(context, VerifyActivity.class);
                intent.putExtra(VerifyActivity.EXTRA_MODE, 1);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Logged-out users get nothing; the avatar screen needs the current uid and gender.
     */
    @JavascriptInterface
    public void openAvatarPage() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (UserManager.instance.isLoggedIn()) {
                    AvatarActivity.launch(JsBridge.this.activity, UserManager.instance.getUid(), UserManager.instance.getAccount().gender);
                }
            }
        });
    }

    /**
     * Logged-out branch shared by many methods below: SessionHolder's config fills an intent aimed
     * at a target class, and HomeActivity.launch receives it with the fixed values 11, 0 and 10;
     * here the target is WebActivity. Logged-in users open the bag at the requested tab.
     */
    @JavascriptInterface
    public void openBagPage(int tab) {
        StringDecoder.decode("", "");
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, WebActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else {
                    BagActivity.launch(JsBridge.this.activity, tab);
                }
            }
        });
    }

    /**
     * The raw JSON goes to a ResultTask with mode 1 on the main thread; opendynamictopicdetail
     * posts the same task type with mode 0.
     */
    @JavascriptInterface
    public void openBeamMenu(String json) {
        MainHandler.post2(new ResultTask(this, json, 1));
    }

    @Override
    @JavascriptInterface
    public void openBoZhuPage(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.openBoZhuPage(json);
        } else {
            super.openBoZhuPage(json);
        }
    }

    /**
     * Logged-in users get an intent with a decoded action on the cash URL, after UrlHelper has
     * added its parameters, started from the host activity.
     */
    @JavascriptInterface
    public void openCashPage(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, WebActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else {
                    Uri uri = Uri.parse(UrlHelper.appendParams(UrlHelper.getCashUrl()));
                    Intent intent = new Intent(StringDecoder.decode("", ""),
                            uri);
                    JsBridge.this.activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Either hands off to openRechargePage or shows a PayDialogFragment over the host. When source
     * matches a decoded constant, openRechargePage receives the source, type 116 and the extra, a
     * ChargePanelEvent is posted, and no dialog appears. Otherwise the dialog gets the live-room
     * context, page callbacks and a dismiss hook, and is shown on the main thread. Parsing and
     * dialog setup run on the calling thread, and only showDialog is posted.
     */
    @JavascriptInterface
    public void openChargePanel(String json) {
        boolean empty = TextUtils.isEmpty(json);
        String source = null;
        String extra = "";
        if (!empty) {
            try {
                JSONObject object = new JSONObject(json);
                source = object.optString(StringDecoder.decode("", ""));
                extra = object.optString(StringDecoder.decode("", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // source stays null when json is empty or unparsable, and TextUtils.equals accepts null,
        // so those cases take the dialog path.
        if (TextUtils.equals(StringDecoder.decode("", ""), source)) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode("", ""), source);
                object.put(StringDecoder.decode("", ""), 116);
                object.put(StringDecoder.decode("", ""), extra);
                openRechargePage(object.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            EventHub.getDefault().post(new ChargePanelEvent());
            return;
        }
        // 501 is the same recharge type openRechargePage uses when the page sends type 0.
        PayDialogFragment rechargeDialog = PayDialogFragment.newInstance(501, source, false, false);
        RechargeBaseDialogFragment dialog = rechargeDialog;
        if (dialog != null) {
            dialog.isSpecialRecharge = TextUtils.equals(StringDecoder.decode("", ""), source);
            // Only a LiveRoomActivity host with a LiveChatFragment supplies room and anchor ids;
            // other hosts leave them unset on the dialog.
            LiveChatFragment liveFragment = getLiveFragment();
            if (liveFragment != null) {
                String roomId = liveFragment.getRoomId();
                String anchorId = liveFragment.getAnchorId();
                dialog.roomId = roomId;
                dialog.hostUid = anchorId;
            }
            // Both outcomes reach the page through callJs on session with one JSON argument:
            // cancel sends status 0, the current gold and 0, and success sends status 1, the
            // amount and the gold; the JS function name is decoded.
            rechargeDialog.callback = new RechargeBaseDialogFragment.Callback() {
                @Override
                public void onCancel(String first, String second) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put(StringDecoder.decode("", ""), 0);
                        object.put(StringDecoder.decode("", ""), UserManager.instance.getAccount().goldCoin);
                        object.put(StringDecoder.decode("", ""), 0);
                        JsBridge.callJs(JsBridge.this.session, StringDecoder.decode("", ""), null,
                                object.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(int gold, int amount) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put(StringDecoder.decode("", ""), 1);
                        object.put(StringDecoder.decode("", ""), amount);
                        object.put(StringDecoder.decode("", ""), gold);
                        JsBridge.callJs(JsBridge.this.session, StringDecoder.decode("", ""), null,
                                object.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    // After a success the live room refreshes its balance, refreshes the recharge
                    // entry only while the fragment is not released, and then the dialog is
                    // dismissed.
                    LiveChatFragment fragment = liveFragment;
                    if (fragment != null) {
                        LogUtil.log(LiveChatFragment.TAG,
                                StringDecoder.decode("",
                                "") + fragment.liveState);
                        fragment.refreshBalance();
                        if (!fragment.released) {
                            fragment.refreshRechargeEntry();
                        }
                    }
                    LMDialogFragmentProxy proxy = dialog;
                    if (proxy != null) {
                        proxy.dismiss();
                    }
                }

                @Override
                public void onOpenUrl(String url, int type) {
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            // Opens the URL on whatever activity is on top of ActivityStack,
                            // skipping one that is finishing, rather than on this bridge's host.
                            Activity top = ActivityStack.getInstance().getTopActivity();
                            if (top != null && !top.isFinishing()) {
                                WebActivity.open(top, url, false);
                            }
                        }
                    });
                }

                @Override
                public void onOpenWeb(String url) {
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            // onOpenWeb opens the URL on chatActivity, unlike onOpenUrl, which
                            // uses the top activity.
                            WebActivity.open(JsBridge.this.chatActivity, url, false);
                        }
                    });
                }

                @Override
                public boolean shouldIntercept() {
                    return false;
                }

                @Override
                public void onShown() {}

                @Override
                public void onStateChanged(boolean state, int first, int second) {}
            };
            // Clears the WebActivity's rechargeDialog when the dialog closes, so the reference
            // stored just below does not outlast the dialog.
            dialog.dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    WebActivity webActivity = JsBridge.this.chatActivity;
                    if (webActivity != null) {
                        webActivity.rechargeDialog = null;
                    }
                }
            };
            WebActivity webActivity = chatActivity;
            if (webActivity != null) {
                webActivity.rechargeDialog = dialog;
            }
            // The dialog is shown through the support FragmentManager of a BaseActivity or
            // FragmentActivity host; with any other host it is built but never shown.
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    Activity current = JsBridge.this.activity;
                    if (current instanceof BaseActivity) {
                        LMDialogFragmentProxy proxy = dialog;
                        FragmentManager supportFragmentManager = ((BaseActivity) current).getSupportFragmentManager();
                        proxy.showDialog(supportFragmentManager, "");
                    } else if (current instanceof FragmentActivity) {
                        LMDialogFragmentProxy proxy = dialog;
                        FragmentManager supportFragmentManager = ((FragmentActivity) current).getSupportFragmentManager();
                        proxy.showDialog(supportFragmentManager, "");
                    }
                }
            });
            // Posted right away on the calling thread, before the queued showDialog runs, and
            // whether or not a dialog will appear.
            EventHub.getDefault().post(new ChargePanelEvent());
        }
    }

    /**
     * Always opens the customer-service chat first. The host finishes 300 ms later only when the
     * JSON holds 1 under a decoded key and the host is a WebActivity; empty, malformed or other
     * values keep the page open.
     */
    @JavascriptInterface
    public void openCustomerService(String json) {
        ZalnoTroManager.INSTANCE.openChat(activity, 3);
        boolean empty = TextUtils.isEmpty(json);
        int closeAfter = 1;
        if (!empty) {
            try {
                if (new JSONObject(json).optInt(StringDecoder.decode("", "")) != 1) {
                    closeAfter = 0;
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                closeAfter = 0;
            }
        } else {
            closeAfter = 0;
        }
        if (closeAfter != 0 && activity instanceof WebActivity) {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity current = JsBridge.this.activity;
                    if (current != null) {
                        current.finish();
                    }
                }
            }, 300L);
        }
    }

    /**
     * On the main thread the listener receives an empty string instead of the page data while
     * DiscountGate reports closed; without a listener nothing happens.
     */
    @JavascriptInterface
    public void openDiscountRechargeKeyboard(String data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                app.net.json.JsBridge.Listener listener = JsBridge.this.listener;
                if (listener != null) {
                    listener.openDiscountRechargeKeyboard(DiscountGate.isClosed() ? "" : data);
                }
            }
        });
    }

    /**
     * The JSON is only logged; the edit screen always opens with 0.
     */
    @JavascriptInterface
    public void openEditPage(String json) {
        LogUtil.log("", StringDecoder.decode("", "") + json);
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                ProfileEditActivity.launch(JsBridge.this.activity, 0);
            }
        });
    }

    /**
     * Forwards with the listener's openFamilyList, falling back to the superclass when no listener
     * is set.
     */
    @Override
    @JavascriptInterface
    public void openFamilyList(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.openFamilyList(json);
        } else {
            super.openFamilyList(json);
        }
    }

    /**
     * Both checks run inside the posted runnable, so an empty family id or a cleared activity
     * drops the request on the main thread.
     */
    @JavascriptInterface
    public void openFamilyManagerPage(String familyId, int role) {
        LogUtil.log("",
                StringDecoder.decode("", "") + familyId
                + StringDecoder.decode("", "") + role);
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (JsBridge.this.activity != null && !TextUtils.isEmpty(familyId)) {
                    FamilyManageActivity.launch(JsBridge.this.activity, familyId, role);
                }
            }
        });
    }

    /**
     * In anchor mode inside a live room, the page shows a toast and does not open the fans screen;
     * otherwise the screen starts straight from the calling thread with a decoded argument.
     */
    @JavascriptInterface
    public void openFansTagPage(String json) {
        if (CommonsSDK.isAnchorMode()) {
            CacheWebView webView = session;
            if (webView != null && webView.inLiveRoom) {
                ToastCompat.show(activity, R.string.ddwwtt, 0);
                return;
            }
        }
        FansTagActivity.launch(activity, StringDecoder.decode("", ""));
    }

    /**
     * Opens the leave-message screen with 3 and false, whatever the JSON holds.
     */
    @JavascriptInterface
    public void openFeedback(String json) {
        ZalnoTroManager.INSTANCE.openLeaveMessage(activity, 3, false);
    }

    /**
     * Only a listener can handle this; with no listener the call does nothing.
     */
    @JavascriptInterface
    public void openFirstRechargeCommodity(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.openFirstRechargeCommodity(json);
        }
    }

    /**
     * Opens the game video list with 4, whatever the JSON holds.
     */
    @JavascriptInterface
    public void openGameVideoList(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                GameVideoActivity.launch(JsBridge.this.activity, 4);
            }
        });
    }

    /**
     * The URL is read on the main thread. A missing key gives an empty string (optString's
     * default), while empty or unparsable JSON gives null, and the listener receives either value
     * unchanged.
     */
    @JavascriptInterface
    public void openH5Dialog(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                String url;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        url = new JSONObject(json).optString(StringDecoder.decode("", ""));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        url = null;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        url = null;
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        url = null;
                    }
                } else {
                    url = null;
                }
                app.net.json.JsBridge.Listener listener = JsBridge.this.listener;
                if (listener != null) {
                    listener.openH5Dialog(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void openHomePage(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                HomeActivity.startDefault(JsBridge.this.activity, 3);
            }
        });
    }

    /**
     * The 200 ms delay lets the page settle before BridgeTask action 3 runs.
     */
    @JavascriptInterface
    public void openInputMethod() {
        MainHandler.postDelayed(new BridgeTask(this, 3), 200L);
    }

    /**
     * Empty JSON is dropped here; otherwise ActivityActionTask mode 0 gets the raw JSON, while
     * openPageTab uses mode 1 with a tab name.
     */
    @JavascriptInterface
    public void openLegionDetail(String json) {
        if (!TextUtils.isEmpty(json)) {
            MainHandler.post2(new ActivityActionTask(this, json, 0));
        }
    }

    @JavascriptInterface
    public void openLegionDynamic() {
        MainHandler.post2(new BridgeTask(this, 1));
    }

    /**
     * JsTask gets this bridge and 20 on the main thread; PanelTask and ActionRunnable2 below
     * follow the same pattern with their own integers.
     */
    @JavascriptInterface
    public void openLegionRoom() {
        MainHandler.post2(new JsTask(this, 20));
    }

    @JavascriptInterface
    public void openLegionSharePanel() {
        MainHandler.post2(new PanelTask(this, 0));
    }

    @Override
    @JavascriptInterface
    public void openLetterPage(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.openLetterPage(json);
        } else {
            super.openLetterPage(json);
        }
    }

    /**
     * The page sends a path that is appended to H5Urls.getLiveH5Base; a missing listener or an
     * empty path drops the call, and both are checked on the main thread.
     */
    @JavascriptInterface
    public void openLiveH5Page(String path) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (JsBridge.this.listener != null && !TextUtils.isEmpty(path)) {
                    JsBridge.this.listener.openH5Dialog(H5Urls.getLiveH5Base() + path);
                }
            }
        });
    }

    /**
     * Starts LiveRoomActivity in playback mode with true and two byte extras of 21; openReplayPage
     * builds the same intent with false and no byte extras. An empty id returns before anything is
     * posted.
     */
    @Override
    @JavascriptInterface
    public void openLivePage(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                LiveRoomFragment.withPlaybackExtras(intent, videoId, 5, true);
                intent.putExtra(StringDecoder.decode("", ""), (byte) 21);
                intent.putExtra(StringDecoder.decode("", ""), (byte) 21);
                intent.setClass(JsBridge.this.activity, LiveRoomActivity.class);
                JsBridge.this.activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void openLiveRoom() {
        MainHandler.post2(new ActionRunnable2(this, 0));
    }

    /**
     * Flag 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the intent starts
     * from the Application context instead of an activity; an empty URL is skipped on the main
     * thread.
     */
    @JavascriptInterface
    public void openMarket(String marketUrl) {
        StringDecoder.decode("", "");
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(marketUrl)) {
                    Application application = AppRuntime.application;
                    String url = marketUrl;
                    Intent intent = new Intent(StringDecoder.decode("", ""),
                            Uri.parse(url));
                    intent.setFlags(268435456);
                    CommonsSDK.startActivitySafely(application, intent);
                }
            }
        });
    }

    /**
     * Unparsable or null JSON returns with nothing posted. A non-empty second value is saved per
     * uid in UserPrefs before the task runs, and the tab may be an empty string when its key is
     * missing.
     */
    @JavascriptInterface
    public void openPageTab(String json) {
        String tab;
        try {
            JSONObject object = new JSONObject(json);
            tab = object.optString(StringDecoder.decode("", ""));
            String savedTab = object.optString(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(savedTab)) {
                UserPrefs.getInstance(AppRuntime.application).savePageTab(UserManager.instance.getUid(), savedTab);
            }
        } catch (Exception ex) {
            return;
        }
        MainHandler.post2(new ActivityActionTask(this, tab, 1));
    }

    /**
     * Logged-out users go through the login route with an extra of 3 and PersonalActivity as
     * target; logged-in users get HomeActivity with 3 and 4. The no-argument overload below does
     * the same.
     */
    @JavascriptInterface
    public void openPersonalPage(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode("", ""), 3);
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, PersonalActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else {
                    HomeActivity.startWithAction(JsBridge.this.activity, 3, 4);
                }
            }
        });
    }

    /**
     * The live-ban check comes before the login check, so a banned user sees the alert whether
     * logged in or not; logged-in users start the live room with no tag list.
     */
    @JavascriptInterface
    public void openPrepareLivePage(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (UserManager.instance.isLiveBanned()) {
                    Alerts.show(JsBridge.this.activity, StringDecoder.decode("", ""));
                    return;
                }
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, live.room.LiveRoomActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else {
                    live.room.LiveRoomActivity.launchWithPaths(JsBridge.this.activity, null, 3);
                }
            }
        });
    }

    /**
     * All parsing runs on the main thread. A blank extra falls back to session's sourceType, and a
     * missing source is reported to ErrorReporter but the flow continues. Logged-out users take
     * the login route; otherwise one decoded source opens GoldCardActivity with request code
     * 10011, and every other source opens it with 10001 or -1 and the page's type, or 501 when the
     * type is 0.
     */
    @JavascriptInterface
    public void openRechargePage(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                boolean empty = TextUtils.isEmpty(json);
                String source = null;
                int type = 0;
                String extra = "";
                if (!empty) {
                    try {
                        JSONObject object = new JSONObject(json);
                        source = object.optString(StringDecoder.decode("", ""));
                        type = object.optInt(StringDecoder.decode("", ""));
                        extra = object.optString(StringDecoder.decode("", ""));
                        // The sourceType fallback runs only when the JSON parsed, so an empty or
                        // malformed request keeps an empty extra.
                        if (TextUtils.isEmpty(extra)) {
                            CacheWebView webView = JsBridge.this.session;
                            if (webView != null && !TextUtils.isEmpty(webView.sourceType)) {
                                extra = JsBridge.this.session.sourceType;
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(source)) {
                    ErrorReporter.report(StringDecoder.decode("", ""),
                            StringDecoder.decode("",
                            "") + json + StringDecoder.decode("", ""));
                }
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, WebActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else if (TextUtils.equals(StringDecoder.decode("", ""), source)) {
                    GoldCardActivity.start(JsBridge.this.activity, 10011, 5, 501, source);
                } else {
                    int requestCode = StringDecoder.decode("", "").equals(source) ? 10001 : -1;
                    // When a GoldCardActivity is the host and the source matches this decoded
                    // value, the host finishes before a new one starts, so two do not stack.
                    if (TextUtils.equals(StringDecoder.decode("", ""), source)) {
                        Activity current = JsBridge.this.activity;
                        if (current instanceof GoldCardActivity) {
                            current.finish();
                        }
                    }
                    // openChargePanel sends 116, which passes through unchanged; an absent type
                    // reads as 0 through optInt and becomes 501.
                    int rechargeType = type == 0 ? 501 : type;
                    GoldCardActivity.startWithExtras(JsBridge.this.activity, requestCode, 5, rechargeType, source, extra);
                }
            }
        });
    }

    @JavascriptInterface
    public void openReplayPage(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                LiveRoomFragment.withPlaybackExtras(intent, videoId, 5, false);
                intent.setClass(JsBridge.this.activity, LiveRoomActivity.class);
                JsBridge.this.activity.startActivity(intent);
            }
        });
    }

    /**
     * Logged-in users need a tag name; the id may be empty, and index -1 goes into the TopicItem
     * handed to TopicDetailActivity.
     */
    @JavascriptInterface
    public void openSearchTagPage(String tagId, String tagName) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, WebActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else if (!TextUtils.isEmpty(tagName)) {
                    TopicItem tag = new TopicItem();
                    tag.name = tagName;
                    tag.id = tagId;
                    tag.index = -1;
                    TopicDetailActivity.start(JsBridge.this.activity, tag, 3, null);
                }
            }
        });
    }

    /**
     * Forwards all three arguments to the listener's openSendGifts, falling back to the superclass
     * when no listener is set.
     */
    @Override
    @JavascriptInterface
    public void openSendGifts(String first, String second, String third) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.openSendGifts(first, second, third);
        } else {
            super.openSendGifts(first, second, third);
        }
    }

    /**
     * Runs only with a listener. Type defaults to 0, title and content to decoded defaults, image
     * and extra to empty strings. When parsing fails, title stays null while content keeps its
     * initial decoded value, and the listener is still called.
     */
    @JavascriptInterface
    public void openShareLivePanel(String json) {
        String extra = "";
        if (listener != null) {
            String title = null;
            String content = StringDecoder.decode("", "");
            int type = 0;
            String image = "";
            try {
                JSONObject object = new JSONObject(json);
                type = object.optInt(StringDecoder.decode("", ""), 0);
                title = object.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                content = object.optString(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                image = object.optString(StringDecoder.decode("", ""), "");
                extra = object.optString(StringDecoder.decode("", ""), "");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            listener.openShareLivePanel(type, title, content, image, extra);
        }
    }

    @Override
    @JavascriptInterface
    public void openShareMenu(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.openShareMenu(json);
        } else {
            super.openShareMenu(json);
        }
    }

    /**
     * Starts recording with 1, 1 and the topic; the no-argument overload passes null as the topic.
     */
    @JavascriptInterface
    public void openShortVideoRecord(String topic) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                VideoRecordActivity.launch(JsBridge.this.activity, 1, 1, topic);
            }
        });
    }

    /**
     * Only a listener can handle this; with no listener the call does nothing.
     */
    @JavascriptInterface
    public void openStickerMenu() {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.openStickerMenu();
        }
    }

    /**
     * Builds a NEW_TASK intent with a decoded action and data made from a decoded scheme and this
     * app's package name, and starts it directly on the calling thread.
     */
    @JavascriptInterface
    public void openSystemSetting() {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setAction(StringDecoder.decode("", ""));
        String scheme = StringDecoder.decode("", "");
        intent.setData(Uri.fromParts(scheme, AppInfo.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Logged-out users take the login route with TaskListActivity as target. The NEW_TASK flag is
     * added only when the context is not an Activity.
     */
    @JavascriptInterface
    public void openTaskListPage(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, TaskListActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else {
                    Context context = JsBridge.this.activity;
                    Intent intent = new Intent(context, TaskListActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * The page sends the URL base64 encoded; an empty argument or an empty decoded URL stops the
     * call. WebActivity.open receives the inverse of fullScreen, so true passes false;
     * openUrlInternal behaves the same.
     */
    @JavascriptInterface
    public void openUrlFullScreen(String encodedUrl, boolean fullScreen) {
        if (TextUtils.isEmpty(encodedUrl)) {
            return;
        }
        String url = new String(Base64Utils.decode(encodedUrl));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                WebActivity.open(JsBridge.this.activity, url, !fullScreen);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void openUrlInternal(String encodedUrl, boolean fullScreen) {
        if (TextUtils.isEmpty(encodedUrl)) {
            return;
        }
        String url = new String(Base64Utils.decode(encodedUrl));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                WebActivity.open(JsBridge.this.activity, url, !fullScreen);
            }
        });
    }

    /**
     * The four arguments are not passed on; logged-out users take the login route with
     * live.room.LiveRoomActivity as target, and logged-in users open the VIP service with 9.
     */
    @JavascriptInterface
    public void openVIPService(String source, String level, String target, String extra) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, live.room.LiveRoomActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else {
                    LetterActivity.openVipService(JsBridge.this.activity, 9);
                }
            }
        });
    }

    /**
     * Finds the live fragment from either host type: LiveRoomActivity through
     * liveFragment.chatFragment when it is a LiveChatFragment, or live.room.LiveRoomActivity
     * through its own liveFragment. Any other host does nothing, and the panel is shown directly
     * on the calling thread.
     */
    @JavascriptInterface
    public void openWishPanel() {
        Activity current = activity;
        boolean inLiveRoom = current instanceof LiveRoomActivity;
        LiveRoomFragment3 liveFragment = null;
        if (inLiveRoom) {
            LiveRoomFragment roomFragment = ((LiveRoomActivity) current).liveFragment;
            if (roomFragment != null) {
                ChatFraSdk chat = roomFragment.chatFragment;
                if (chat instanceof LiveChatFragment) {
                    liveFragment = (LiveChatFragment) chat;
                }
            }
        } else if (current instanceof live.room.LiveRoomActivity) {
            liveFragment = ((live.room.LiveRoomActivity) current).liveFragment;
        }
        if (liveFragment != null) {
            liveFragment.showWishPanel();
        }
    }

    @JavascriptInterface
    public void openactivitycenter(String json) {
        openactivitycenter();
    }

    /**
     * The finishing check runs on the main thread just before launch, so a page closing meanwhile
     * does not start the detail screen.
     */
    @JavascriptInterface
    public void opendynamicdetail(String dynamicId) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Activity current = JsBridge.this.activity;
                if (current != null && !current.isFinishing()) {
                    DynamicDetailActivity.launchWithFeedId(JsBridge.this.activity, dynamicId, 0);
                }
            }
        });
    }

    /**
     * Opens HomeActivity on a decoded tab with 8 and 100, unless the host is gone or finishing.
     */
    @JavascriptInterface
    public void opendynamiclist() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Activity current = JsBridge.this.activity;
                if (current != null && !current.isFinishing()) {
                    String tab = StringDecoder.decode("", "");
                    HomeActivity.startWithTab(JsBridge.this.activity, 8, tab, 100);
                }
            }
        });
    }

    @JavascriptInterface
    public void opendynamicrelease() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Activity current = JsBridge.this.activity;
                if (current != null && !current.isFinishing()) {
                    SessionHolder.getInstance().session.openResultActivity(JsBridge.this.activity, 0, 0, null);
                }
            }
        });
    }

    /**
     * Only topicId reaches ResultTask, with mode 0; tab, position and topicName are not passed on.
     */
    @JavascriptInterface
    public void opendynamictopicdetail(String topicId, int tab, int position, String topicName) {
        MainHandler.post2(new ResultTask(this, topicId, 0));
    }

    @JavascriptInterface
    public void openmyfamlist() {
        FamilyListActivity.start(activity);
    }

    /**
     * Builds a RoomInfo from the JSON, storing gender as the string of its int (a missing key
     * gives "0"), converts it with UserInfo.fromRemote and starts a chat as caller with 1 and 10.
     * A JSONException means no chat opens.
     */
    @JavascriptInterface
    public void openprivatechatroom(String json) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                try {
                    StringDecoder.decode("", "");
                    JSONObject object = new JSONObject(json);
                    RoomInfo account = new RoomInfo();
                    account.note = object.optString(StringDecoder.decode("", ""));
                    account.nickname = object.optString(StringDecoder.decode("", ""));
                    account.gender = "" + object.optInt(StringDecoder.decode("", ""));
                    account.key = object.optString(StringDecoder.decode("", ""));
                    account.accountType = object.optInt(StringDecoder.decode("", ""));
                    UserInfo info = UserInfo.fromRemote(account);
                    StringDecoder.decode("", "");
                    info.toString();
                    ChatActivity.startChatAsCaller(JsBridge.this.activity, 1, info, 10);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void openqrcodepage(String json) {
        openqrcodepage();
    }

    /**
     * Same base64 handling as openUrlFullScreen, but the decoded URL goes to LinkRouter.openUrl
     * instead of straight to WebActivity.
     */
    @Override
    @JavascriptInterface
    public void openurl(String encodedUrl) {
        if (TextUtils.isEmpty(encodedUrl)) {
            return;
        }
        String url = new String(Base64Utils.decode(encodedUrl));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                LinkRouter.openUrl(JsBridge.this.activity, url);
            }
        });
    }

    /**
     * Records timings for the page whose URL, with the query stripped, keys a record in session's
     * pageRecords. Each of four start/end pairs is stored only when both ends and their difference
     * are positive, truncated to long: 1200.7 and 1850.2 store 649. A missing key reads as NaN
     * through optDouble and fails the test, leaving that duration unset.
     */
    @Override
    @JavascriptInterface
    public void pageFinish(String url, String json) {
        CacheWebView webView = session;
        String key = CacheUtils.stripQuery(url);
        PageRecord record = webView.pageRecords.get(key);
        if (record != null && !TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                record.pageStatus = object.optString(StringDecoder.decode("", ""));
                double loadStart = object.optDouble(StringDecoder.decode("", ""));
                double loadEnd = object.optDouble(StringDecoder.decode("", ""));
                if (loadStart > 0.0 && loadEnd > 0.0) {
                    double duration = loadEnd - loadStart;
                    if (duration > 0.0) {
                        record.loadDuration = (long) duration;
                    }
                }
                double domStart = object.optDouble(StringDecoder.decode("", ""));
                double domEnd = object.optDouble(StringDecoder.decode("", ""));
                if (domStart > 0.0 && domEnd > 0.0) {
                    double duration = domEnd - domStart;
                    if (duration > 0.0) {
                        record.domDuration = (long) duration;
                    }
                }
                double resourceStart = object.optDouble(StringDecoder.decode("", ""));
                double resourceEnd = object.optDouble(StringDecoder.decode("", ""));
                if (resourceStart > 0.0 && resourceEnd > 0.0) {
                    double duration = resourceEnd - resourceStart;
                    if (duration > 0.0) {
                        record.resourceDuration = (long) duration;
                    }
                }
                double renderStart = object.optDouble(StringDecoder.decode("", ""));
                double renderEnd = object.optDouble(StringDecoder.decode("", ""));
                if (renderStart > 0.0 && renderEnd > 0.0) {
                    double duration = renderEnd - renderStart;
                    if (duration > 0.0) {
                        record.renderDuration = (long) duration;
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stores show time as now minus the record's startTime, then removes the record, marks it
     * SUCCESS and reports it through AppRuntime.logReport. A pageFinish that comes after this
     * finds no record, so its timings are in the report only if it arrives first.
     */
    @Override
    @JavascriptInterface
    public void pageShow(String url) {
        CacheWebView webView = session;
        String key = CacheUtils.stripQuery(url);
        PageRecord record = webView.pageRecords.get(key);
        if (record != null) {
            record.showDuration = System.currentTimeMillis() - record.startTime;
            String removeKey = CacheUtils.stripQuery(url);
            PageRecord finished = webView.pageRecords.remove(removeKey);
            if (finished != null) {
                finished.result = PageRecord.Result.SUCCESS;
                AppRuntime.logReport(finished);
            }
        }
    }

    /**
     * Only country code and phone go to the log. The host finishes before PhoneLoginEvent is
     * posted with all three values for EventHub subscribers.
     */
    @JavascriptInterface
    public void performPhoneLogin(String countryCode, String phone, String code) {
        LogUtil.log("",
                StringDecoder.decode("", "") + countryCode
                + StringDecoder.decode("", "") + phone);
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Activity current = JsBridge.this.activity;
                if (current != null && !current.isFinishing()) {
                    JsBridge.this.activity.finish();
                }
                EventHub.getDefault().post(new PhoneLoginEvent(countryCode, phone, code));
            }
        });
    }

    /**
     * Finishes the host at once when it is not a WebActivity or guard purchase is off or has no
     * anchor id. Otherwise GuardPurchase starts on the main looper with the WebActivity's anchor
     * and room ids; a result finishes the host, while an error leaves it open.
     */
    @JavascriptInterface
    public void purchaseGuard() {
        WebActivity webActivity = chatActivity;
        if (webActivity == null) {
            activity.finish();
            return;
        }
        if (webActivity.guardEnabled && !TextUtils.isEmpty(webActivity.guardAnchorId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WebActivity current = JsBridge.this.chatActivity;
                    GuardPurchase.start(current, current.guardAnchorId, current.guardRoomId, "", 5, false, new GuardDialog.Callback() {
                        @Override
                        public void onResult(GuardOrder.Result result, boolean success) {
                            JsBridge.this.activity.finish();
                        }

                        @Override
                        public void onError(boolean failed, String message) {}
                    });
                }
            });
        } else {
            activity.finish();
        }
    }

    /**
     * Waits one second, then asks for the current user's info; the balance is updated and
     * GoldChangedEvent posted only when the reply's uid still matches the current uid, so a reply
     * for a different account is ignored.
     */
    @JavascriptInterface
    public void refreshGold(String json) {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountUtils.requestUserInfo(UserManager.instance.getUid(), new Callback() {
                    @Override
                    public void onResult(int code, Object data) {
                        if (code == 1 && data != null && data instanceof RoomInfo) {
                            RoomInfo account = (RoomInfo) data;
                            if (UserManager.instance.getUid().equals(account.getUid())) {
                                UserManager.instance.setAmount(account.goldCoin);
                                EventHub.getDefault().post(new GoldChangedEvent(account.getUid(), account.goldCoin));
                            }
                        }
                    }
                }, null);
            }
        }, 1000L);
    }

    /**
     * The listener is read on the main thread at run time, so a listener set after the page call
     * but before the post runs still receives the data.
     */
    @JavascriptInterface
    public void registerSendDataToWeb(String data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                app.net.json.JsBridge.Listener listener = JsBridge.this.listener;
                if (listener != null) {
                    listener.registerSendDataToWeb(data);
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void robRedPacket(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.robRedPacket(json);
        } else {
            super.robRedPacket(json);
        }
    }

    /**
     * Builds a UserInfo and a one-uid list from the JSON and runs a BatchRequest through
     * NearbyUserCallback. When parsing fails, the request still runs, with an empty list and a
     * null UserInfo.
     */
    @JavascriptInterface
    public void sendSayHiMsg(String json) {
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ArrayList<String> uids = new ArrayList<>();
        UserInfo info = null;
        try {
            JSONObject object = new JSONObject(json);
            String uid = object.optString(StringDecoder.decode("", ""));
            RoomInfo account = new RoomInfo();
            account.note = object.optString(StringDecoder.decode("", ""));
            account.nickname = object.optString(StringDecoder.decode("", ""));
            account.gender = "" + object.optInt(StringDecoder.decode("", ""));
            account.key = uid;
            account.accountType = object.optInt(StringDecoder.decode("", ""));
            info = UserInfo.fromRemote(account);
            uids.add(uid);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        PresenterHolder handler = new PresenterHolder(null);
        BatchRequest request = new BatchRequest(new NearbyUserCallback(handler, info), uids, 0, true);
        HttpManager.getInstance().execute(request);
    }

    /**
     * Builds a message of type 28 from the current user to uid, with the content and a web URL
     * from the JSON, and shows it through the ControllerView held by StateHolder with 262. The
     * user type falls back to 50001 when not numeric: "abc" gives 50001, "3" gives 3. Any failure,
     * including a bad cast, is caught and nothing is shown.
     */
    @JavascriptInterface
    public void sendjumptowebmsg(String uid, String nickname, String avatar, String userType, String json) {
        try {
            JSONObject object = new JSONObject(json);
            String content = object.optString(StringDecoder.decode("", ""));
            String webUrl = object.optString(StringDecoder.decode("", ""));
            RoomEnterRequest message = new RoomEnterRequest(UserManager.instance.getUid(), uid, content, 28, "", 1, 1);
            // createTime and deadline share one clock read and sendTime and startTime11 another,
            // so the two pairs can differ by a millisecond.
            message.createTime = message.deadline = System.currentTimeMillis();
            message.sendTime = message.startTime11 = System.currentTimeMillis();
            UserInfo info = new UserInfo();
            info.account = nickname;
            int type = 50001;
            try {
                type = Integer.parseInt(userType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            info.statusCode = type;
            info.avatarUrl = avatar;
            info.webUrl = webUrl;
            info.userId = uid;
            ((ControllerView) StateHolder.getInstance().value).showPureMessage(new PureMsg(message, info, 262, message.sendTime));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * CommandTask receives the three ints after a 200 ms delay; showDordeVex below uses PanelTask
     * mode 1 with the same delay, while openLegionSharePanel uses mode 0 without one.
     */
    @JavascriptInterface
    public void showGiftPanel(int panelType, int giftId, int source) {
        MainHandler.postDelayed(new CommandTask(this, panelType, giftId, source), 200L);
    }

    @JavascriptInterface
    public void showDordeVex() {
        MainHandler.postDelayed(new PanelTask(this, 1), 200L);
    }

    @Override
    @JavascriptInterface
    public void showShareMenu(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.showShareMenu(json);
        } else {
            super.showShareMenu(json);
        }
    }

    @Override
    @JavascriptInterface
    public void startRechargeActivity(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.startRechargeActivity(json);
        } else {
            super.startRechargeActivity(json);
        }
    }

    /**
     * Only a listener can handle this; with no listener the call does nothing.
     */
    @JavascriptInterface
    public void startRechargeActivityV2(String json, int source) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.startRechargeActivityV2(json, source);
        }
    }

    /**
     * Clearing the cache makes the next doTmxProfile read SessionProfiler again.
     */
    @Override
    @JavascriptInterface
    public void switchFontAndBack(String json) {
        tmxProfile = "";
    }

    @Override
    @JavascriptInterface
    public void taskfinish(String first, String second) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.taskFinish(first, second);
        } else {
            super.taskfinish(first, second);
        }
    }

    @Override
    @JavascriptInterface
    public void updateH5Page(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.updateH5Page(json);
        } else {
            super.updateH5Page(json);
        }
    }

    @Override
    @JavascriptInterface
    public void updatestar(String first, String second) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.updateStar(first, second);
        } else {
            super.updatestar(first, second);
        }
    }

    /**
     * Only a listener can handle this; with no listener the call does nothing.
     */
    @JavascriptInterface
    public void webviewController(String json) {
        app.net.json.JsBridge.Listener listener = this.listener;
        if (listener != null) {
            listener.webviewController(json);
        }
    }

    /**
     * Reached from the page through the one-argument overload; it opens the activity center URL
     * with true as WebActivity.open's third argument.
     */
    @JavascriptInterface
    private void openactivitycenter() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                WebActivity.open(JsBridge.this.activity, H5Urls.getActivityCenterUrl(), true);
            }
        });
    }

    @JavascriptInterface
    public void openPersonalPage() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode("", ""), 3);
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, PersonalActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else {
                    HomeActivity.startWithAction(JsBridge.this.activity, 3, 4);
                }
            }
        });
    }

    /**
     * Non-empty tags are collected in argument order, so ("a", "", "c") gives [a, c]; the ban
     * check and login route match the one-argument version.
     */
    @JavascriptInterface
    public void openPrepareLivePage(String primaryTag, String secondaryTag, String extraTag) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (UserManager.instance.isLiveBanned()) {
                    Alerts.show(JsBridge.this.activity, StringDecoder.decode("", ""));
                    return;
                }
                ArrayList<String> tags = new ArrayList<>();
                if (!TextUtils.isEmpty(primaryTag)) {
                    tags.add(primaryTag);
                }
                if (!TextUtils.isEmpty(secondaryTag)) {
                    tags.add(secondaryTag);
                }
                if (!TextUtils.isEmpty(extraTag)) {
                    tags.add(extraTag);
                }
                if (!UserManager.instance.isLoggedIn()) {
                    Intent intent = new Intent();
                    SessionHolder.getInstance().config.createIntent(JsBridge.this.activity, intent, live.room.LiveRoomActivity.class);
                    HomeActivity.launch(JsBridge.this.activity, 11, 0, 10, intent, null);
                } else {
                    live.room.LiveRoomActivity.launchWithPaths(JsBridge.this.activity, tags, 3);
                }
            }
        });
    }

    @JavascriptInterface
    public void openShortVideoRecord() {
        openShortVideoRecord(null);
    }

    /**
     * Type 0 opens the family list, type 1 opens the current user's family home with 1, and any
     * other value does nothing.
     */
    @JavascriptInterface
    public void openmyfamlist(int type) {
        if (type == 0) {
            FamilyListActivity.start(activity);
        } else if (type == 1) {
            FamilyHomeActivity.launch(activity, UserManager.instance.getUid(), 1);
        }
    }

    @JavascriptInterface
    public void openqrcodepage() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode("", "");
                ScanPagerActivity.launchScanner(JsBridge.this.activity);
            }
        });
    }

    /**
     * Returns a JSON array of eight entries numbered 0 to 7, each built with the same decoded keys
     * and holding one value: uid, signature, area code, device code, a fixed decoded value,
     * Build.MODEL, device id and package name. A null signature, area or device code becomes an
     * empty string, and a JSONException returns an empty string.
     */
    @Override
    @JavascriptInterface
    public String getUserInfo() {
        try {
            JSONArray array = new JSONArray();
            JSONObject uidItem = new JSONObject();
            uidItem.put(StringDecoder.decode("", ""), 0);
            uidItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            uidItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            uidItem.put(StringDecoder.decode("", ""), UserManager.instance.getUid());
            array.put(uidItem);
            JSONObject signatureItem = new JSONObject();
            signatureItem.put(StringDecoder.decode("", ""), 1);
            signatureItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            signatureItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String signature = UserManager.instance.getAccount().sign;
            signatureItem.put(StringDecoder.decode("", ""), TextUtils.isEmpty(signature) ? "" : signature);
            array.put(signatureItem);
            JSONObject areaItem = new JSONObject();
            areaItem.put(StringDecoder.decode("", ""), 2);
            areaItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            areaItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String area = UserManager.instance.getAccount().areaCode;
            areaItem.put(StringDecoder.decode("", ""), TextUtils.isEmpty(area) ? "" : area);
            array.put(areaItem);
            JSONObject deviceCodeItem = new JSONObject();
            deviceCodeItem.put(StringDecoder.decode("", ""), 3);
            deviceCodeItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            deviceCodeItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String deviceCode = DeviceStore.getDeviceCode();
            deviceCodeItem.put(StringDecoder.decode("", ""), TextUtils.isEmpty(deviceCode) ? "" : deviceCode);
            array.put(deviceCodeItem);
            JSONObject fixedItem = new JSONObject();
            fixedItem.put(StringDecoder.decode("", ""), 4);
            fixedItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            fixedItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            fixedItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            array.put(fixedItem);
            JSONObject modelItem = new JSONObject();
            modelItem.put(StringDecoder.decode("", ""), 5);
            modelItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            modelItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            modelItem.put(StringDecoder.decode("", ""), Build.MODEL);
            array.put(modelItem);
            JSONObject deviceIdItem = new JSONObject();
            deviceIdItem.put(StringDecoder.decode("", ""), 6);
            deviceIdItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            deviceIdItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String key = StringDecoder.decode("", "");
            deviceIdItem.put(key, CommonsSDK.getDeviceId());
            array.put(deviceIdItem);
            JSONObject packageItem = new JSONObject();
            packageItem.put(StringDecoder.decode("", ""), 7);
            packageItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            packageItem.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            packageItem.put(StringDecoder.decode("", ""), AppInfo.getPackageName());
            array.put(packageItem);
            return array.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a fixed integer whatever the argument holds.
     */
    @Override
    @JavascriptInterface
    public int getVerCode(String json) {
        return 45910656;
    }

    @JavascriptInterface
    public void showMobileAds(String json) {}
}
