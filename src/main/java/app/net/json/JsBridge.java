/*
 * Connects a WebView page to the app. Each @JavascriptInterface method is a call the page's script
 * can make. Most calls hand their arguments, unparsed, to the JsBridgeHost in the public host
 * field, and they do nothing or return an empty string while host is null. The other calls read
 * app state directly, such as the logged-in user, the theme cache, product results and the MMKV
 * store, and return it as strings or JSON. Calls that start screens or touch the UI are posted to
 * the main thread through MainHandler.post2, because WebView invokes these methods on its own
 * background thread. downloadWebZipRes and deleteWebZipRes share MMKV entries keyed by the page
 * url.
 */
package app.net.json;

import app.handlers.SwitchRunnable;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.AppRuntime;
import app.bootstrap.ConfigBootstrap;
import app.beam.util.AppEnvironment;
import app.callback4.ResultStore;
import app.chat6.ChatMessageSender;
import app.config.VersionInfo;
import app.config10.RemoteConfig;
import app.core2.CountryResolver;
import util.strings.StringDecoder;
import app.device2.DeviceProfiler;
import app.download2.DispatchRunnable;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.launch.WebActivity;
import app.listener2.MediaUtils;
import live.room2.LiveRoomFragment;
import liveroom.LiveRoomActivity;
import app.live.room2.ResultData;
import app.logging.FileLogger;
import app.chat4.ChatPresenter;
import app.request2.RoomEnterRequest;
import app.prefs.MmkvStore;
import app.task5.MainHandler;
import app.text.KeyDecoder;
import app.theme.ThemeManager;
import app.themedata.ThemeInfo;
import app.util6.StringCodec;
import app.util8.FileUtils;
import live.room.GameItem;
import app.net3.ApiManager;
import app.net3.UserManager;

import com.google.gson.Gson;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.im.imlogic.utils.Base64Utils;
import com.valnelor.video.chat.youtube.data.PlayerEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * The receiver of every forwarded call. It must be assigned before the page's calls can reach
     * anything. While it is null, forwarding methods return silently and the host-backed getters
     * give the page an empty string.
     */
    public JsBridgeHost host;

    // The web page's screen, which the bridge hands the page's requests on to (app.util2.JsBridge calls it).
    public interface Listener {
        void changeTitle(String title);

        void closePage(String json);

        String getTimeContent();

        void postNotificationToApp(String json);

        void hostMission(String json);

        void onApiAuthorization();

        void onFamilyActEnd(String json);

        void onFamilyActStart(String json);

        void openBoZhuPage(String json);

        void openDiscountRechargeKeyboard(String data);

        void openFamilyList(String json);

        void openFirstRechargeCommodity(String json);

        void openH5Dialog(String url);

        void openLetterPage(String json);

        void openSendGifts(String first, String second, String third);

        void openShareLivePanel(int type, String title, String content, String image, String extra);

        void openShareMenu(String json);

        void openStickerMenu();

        void registerSendDataToWeb(String data);

        void robRedPacket(String json);

        void showShareMenu(String json);

        void startRechargeActivity(String json);

        void startRechargeActivityV2(String json, int source);

        void taskFinish(String first, String second);

        void updateH5Page(String json);

        void updateStar(String first, String second);

        void webviewController(String json);
    }

    public Listener listener;
    /**
     * Every method has a no-op or empty-string default, so a screen overrides only the calls it
     * answers. A few defaults chain to a second method so that one override serves two page calls:
     * openBoZhuPage2 goes to openProfile, deviceShock2 to vibrate, closePage2 to
     * closePage(String), startRechargeActivity2 to onLegionNotice and updateWishList2 to
     * updateWishList.
     */
    public static abstract class JsBridgeHost {

        // the game container's page (GameContainerPresenter): its callbacks' names, vibration, data and messages
        public void onJsonParams(String jsonParams) {
        }

        public void onVibrate() {
        }

        public void onJsCallback(String jsonData) {
        }

        public void onJsMessage(String jsonMessage) {
        }

        public void onFamilyActStart2(String rpcProxy) {

        }
        public void onFamilyActEnd2(String rpcProxy) {

        }
        public void openVirtualCharacter(String jsonKey) {

        }
        /**
         * Receives a PlayerEvent only after dispatchYouTubePlayerEvent has read both its name and
         * its code from the page's JSON. A malformed event never gets here.
         */
        public void onYouTubePlayerEvent(PlayerEvent event) {
        }

        /**
         * The height arrives as the page sent it, as a string. Any parsing into a number is left
         * to the override.
         */
        public void initYouTubePlayer2(String webviewHeight) {
        }

        public void onLegionNotice(String notice) {
        }

        public void onTaskNotice(String notice) {
        }

        public void onProgressNotice(String notice) {
        }

        public void onH5Notify(String notice) {

        }

        public void judgeByNative2(String clientParams) {
        }

        public void openLegionTask2(String taskId) {
        }

        public void openLetterPage2(String uid) {
        }

        public void openFamilyList2(String page) {
        }

        public void h5PostNotificationToApp2(String msg) {
        }

        public void postDataToNative2(String source) {
        }
        public void spendRouletteCost(String cost) {
        }

        public void robRedPacket2(String jsonData) {
        }
        public void showGiftPanelSelectGift2(String jsonData) {
        }

        public void updateH5Page2(String msg) {
        }

        public void showShareMenu2(String json) {
        }

        public void openShareMenu2(String type) {
        }

        public void openBoZhuPage2(String uid) {
            // The bridge's openBoZhuPage lands here, so a host that overrides only openProfile
            // still answers it.
            openProfile(uid);
        }

        public void openNft2(String uid, String openNow) {
        }

        public void openBoostPage2() {
        }

        public void openPrivateChatPage2(String nickname) {
        }

        public void openSendGifts2(String targetUid, String targetName, String text) {
        }
        public void taskfinish2(String uid, String status) {
        }
        public void deviceShock2() {
            // The bridge's deviceShock comes through here, so overriding vibrate alone is enough
            // to make the page's vibration call work.
            vibrate();
        }

        public void startNativePaymentAction2(String domainsJson) {
        }

        public void closePage2(String text) {
            closePage(text);
        }

        // The page's close call under the name the hosts override (closePage2 hands on to it).
        public void closePage(String json) {
        }

        // Calls that WebActivity's chat host answers: the page opens a group's detail, a chat or a bonus chest,
        // or leaves a url to load when the activity comes back.
        public void openGroupDetail(String json) {
        }

        public void openChat(String json) {
        }

        public void openBonusChest(String json) {
        }

        public void setPendingUrl(String url) {
        }

        public void reducePageSize2(String page) {
        }

        public void onRedPacketResult(String result) {
        }
        /**
         * This takes no arguments and is separate from closePage(String). The bridge's
         * closePage(text) reaches only the String overload, through closePage2.
         */
        public void closePage() {
        }

        public String getRoomExtraInfo() {
            return "";
        }

        public void closeLiveActivity() {
        }

        // WebActivity's host keeps the recharge under the name onLegionNotice (WebActivityBridge)
        public void startRechargeActivity2(String coin) {
            onLegionNotice(coin);
        }

        public void onLiveRoomEvent(int type, String nickName, String giftName) {
        }

        public void changeTitle2(String title) {
        }

        public void openUrl2(String html) {
        }

        public void onPageStart() {
        }

        public void onAudioGameGoldChange2(String jsonObj) {
        }

        public void onAudioGameUserList2(String jsonObj) {
        }

        public void onAudioGameJoinRoomFailed2(String jsonObj) {
        }

        public void onAudioGameCreateRoomFailed2(String jsonObj) {
        }

        public void onAudioGameUserJoin2(String jsonObj) {
        }

        public void onAudioGameUserExit2(String jsonObj) {
        }

        public void onAudioGameEnd2(String jsonObj) {
        }

        /**
         * Whatever this returns goes to the page unchanged from getCocosGameConfig. The empty
         * default is what the page sees when a host does not override it.
         */
        public String getCocosGameConfig2() {
            return "";
        }

        public String getCocosGiftEndResult() {
            return "";
        }

        public String getPkQualifyingStatus() {
            return "";
        }

        /** The page's PK qualifying action (clickpkqualifyingaction, through SwitchRunnable kind 22). */
        public void onPageCreated() {
        }
        public  void sendGift2(String type,int giftCount,String giftName){

        }
        public String getGestureHeart2() {
            return "";
        }

        public void changeH5ActEntranceSize2(int height) {
        }

        public String getH5ActEntranceInfo2() {
            return "";
        }

        public void updateProgressState(int progress, int numId, int state) {
        }

        /**
         * Returning null here, which is the default, makes getVideoInfo answer the page with an
         * empty string.
         */
        public GameItem getGameItem() {
            return null;
        }

        public void updateStar(String fansUid, String fansName) {

        }

        public void showSpecialGiftPanel(int giftId, String price, String title, String coffer, String rewards) {
        }

        public void updateWishList2(String updateJson) {
            // The bridge's updateWishList reaches updateWishList(String) through this default. A
            // host that overrides updateWishList2 cuts that chain.
            updateWishList(updateJson);
        }

        public void onCountdownUpdate(String id, int count) {
        }

        public void fetchAreaGiftList2(String json) {

        }

        public void gameChannelUpdate2(String msg) {

        }

        // The live room panel's page calls (app.launch.LiveJsBridge answers them for DialogPanel).
        public String getExtraData() {
            return "";
        }

        public void onGiftResult(String data) {
        }

        public String getAccessToken() {
            return "";
        }

        public void showRoomInfo(String userInfoString) {
        }

        public void handleChatAction(String uid) {
        }

        public void openUrl(String url) {
        }

        public void onAction(String uid) {
        }

        public void showCard(String cardJson) {
        }

        public void updateWishList(String cardListJson) {
        }

        public void selectGame(String gameId) {
        }

        public void loadWebContent(String gameUrl) {
        }

        public void dispatchStatus(String gameStatus) {
        }

        public String getRoomData() {
            return "";
        }

        public void openProfile(String uid) {
        }

        public void useGoldCard(String data) {
        }

        public void requestWishList(String uid) {
        }

        public void updateBox(String boxId, int isFree, String boxJson) {
        }

        public void sendBox(String boxId, String boxJson, String sendGiftUrl) {
        }

        public void onNotify(String content) {
        }

        public void noticeChain(String chainJson) {
        }

        public void notifyState(String state) {
        }

        public void onPkReadyTap() {
        }

        public void vibrate() {
        }

        public String getTelneVelInfo() {
            return "";
        }

        public void syncCount(String token, String sign) {
        }

        public void close() {
        }

        public String getPkState() {
            return "";
        }

        public void finishPk(String result) {
        }

        public void clickCommodity(String propertyId) {
        }

        public void enterRoom(String roomID) {
        }

        public void showGameNotice(int code, String onGoingGame, String desc, String countDown, String tips) {
        }

        public void clickCommodityWithMode(String propertyId, int mode) {
        }

        public void refreshTelneVel(String data) {
        }

        // the web screen's page refresh (app.listeners.WebActivityBridge overrides it)
        public void onPageRefresh() {
        }

    }

    public void switchFontAndBack(String action) {
    }

    public JsBridge() {
        List<String> tempCodes = new ArrayList<>();
        String countryCodeStr = RemoteConfig.getString(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), "");
        tempCodes.clear();
        if(!TextUtils.isEmpty(countryCodeStr)){
            Collections.addAll(tempCodes, countryCodeStr.split(StringDecoder.decode("", "")));
        }
    }

    /**
     * The seven audio game calls, from here through onAudioGameEnd, each pass the page's JSON
     * string untouched to the host method of the same name with a 2 on the end. Nothing is parsed
     * on the bridge, so malformed JSON reaches the host as it is.
     */
    @JavascriptInterface
    public void onAudioGameGoldChange(String jsonObj) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");
        if (host != null) {
            host.onAudioGameGoldChange2(jsonObj);
        }
    }

    @JavascriptInterface
    public void onAudioGameUserList(String jsonObj) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");
        if (host != null) {
            host.onAudioGameUserList2(jsonObj);
        }
    }

    @JavascriptInterface
    public void onAudioGameJoinRoomFailed(String jsonObj) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");
        if (host != null) {
            host.onAudioGameJoinRoomFailed2(jsonObj);
        }
    }

    @JavascriptInterface
    public void onAudioGameCreateRoomFailed(String jsonObj) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");
        if (host != null) {
            host.onAudioGameCreateRoomFailed2(jsonObj);
        }
    }

    @JavascriptInterface
    public void onAudioGameUserJoin(String jsonObj) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");
        if (host != null) {
            host.onAudioGameUserJoin2(jsonObj);
        }
    }

    @JavascriptInterface
    public void onAudioGameUserExit(String jsonObj) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");
        if (host != null) {
            host.onAudioGameUserExit2(jsonObj);
        }
    }

    @JavascriptInterface
    public void onAudioGameEnd(String jsonObj) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");
        if (host != null) {
            host.onAudioGameEnd2(jsonObj);
        }
    }

    /**
     * Hands the page's gift-selection JSON to the host unparsed.
     */
    @JavascriptInterface
    public void showGiftPanelSelectGift(String jsonObj) {
        if (host != null) {
            host.showGiftPanelSelectGift2(jsonObj);
        }
    }

    @JavascriptInterface
    public void showShareMenu(String json) {
        if (host != null) {
            host.showShareMenu2(json);
        }
    }

    /**
     * Runs on the main thread as a DispatchRunnable that carries this bridge and the height. The
     * page's call returns at once, and the resize happens later, off the WebView's background
     * thread.
     */
    @JavascriptInterface
    public void changeH5ActEntranceSize(int height) {
        MainHandler.post2(new DispatchRunnable(JsBridge.this, height, 1));
    }

    /**
     * The msg argument is ignored. The page gets the host's game configuration, or an empty string
     * when no host is set.
     */
    @JavascriptInterface
    public String getCocosGameConfig(String msg) {
        String result = "";
        if (host != null) {
            result = host.getCocosGameConfig2();
        }
        return result;
    }

    /**
     * Despite the name, this only reads back a result. The msg is ignored, and the host's
     * getCocosGiftEndResult value, or an empty string, is returned.
     */
    @JavascriptInterface
    public String onCocosGiftEnd(String msg) {
        String result = "";
        if (host != null) {
            result = host.getCocosGiftEndResult();
        }
        return result;
    }

    /**
     * The msg is ignored. The result comes from host.getGestureHeart2(), or is empty without a
     * host.
     */
    @JavascriptInterface
    public String getGestureHeart(String msg) {
        if (host != null) {
            return host.getGestureHeart2();
        }
        return "";
    }

    /**
     * Returns the host's PK qualifying status string, with an empty string when no host is set.
     */
    @JavascriptInterface
    public String getpkqualifyingstatusaction() {
        if (host != null) {
            return host.getPkQualifyingStatus();
        }
        return "";
    }

    @JavascriptInterface
    public void h5PostNotificationToApp(final String msg) {
        if (host != null) {
            host.h5PostNotificationToApp2(msg);
        }
    }

    /**
     * Ends in host.openProfile(uid) unless the host overrides openBoZhuPage2.
     */
    @JavascriptInterface
    public void openBoZhuPage(final String uid) {
        if (host != null) {
            host.openBoZhuPage2(uid);
        }
    }

    @JavascriptInterface
    public void openBoostPage() {
        if (host != null) {
            host.openBoostPage2();
        }
    }

    @JavascriptInterface
    public void openNft(String uid, String openNow) {
        if (host != null) {
            host.openNft2(uid, openNow);
        }
    }

    @JavascriptInterface
    public void openPrivateChatPage(String nickname) {
        if (host != null) {
            host.openPrivateChatPage2(nickname);
        }
    }

    /**
     * Passes the client parameters to the host without reading them.
     */
    @JavascriptInterface
    public void judgeByNative(final String clientParams) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");
        if (host != null) {
            host.judgeByNative2(clientParams);
        }
    }

    @JavascriptInterface
    public void postDataToNative(String source) {
        if (host != null) {
            host.postDataToNative2(source);
        }
    }

    /**
     * The lowercase page name maps to the host's spendRouletteCost. The cost string is passed on
     * without being parsed.
     */
    @JavascriptInterface
    public void roulettecost(String cost) {
        if (host != null) {
            host.spendRouletteCost(cost);
        }
    }

    @JavascriptInterface
    public void reducePageSize(String source) {
        if (host != null) {
            host.reducePageSize2(source);
        }
    }

    @JavascriptInterface
    public void robRedPacket(String jsonData) {
        if (host != null) {
            host.robRedPacket2(jsonData);
        }
    }

    @JavascriptInterface
    public void updateH5Page(String msg) {
        if (host != null) {
            host.updateH5Page2(msg);
        }
    }

    @JavascriptInterface
    public void fetchAreaGiftList(String jsonData) {
        if (host != null) {
            host.fetchAreaGiftList2(jsonData);
        }
    }

    @JavascriptInterface
    public void gameChannelUpdate(String msg) {
        if (host != null) {
            host.gameChannelUpdate2(msg);
        }
    }

    @JavascriptInterface
    public void openShareMenu(final String type) {
        if (host != null) {
            host.openShareMenu2(type);
        }
    }

    /**
     * The uid argument is ignored, and the user described is always the current one. When logged
     * in, eight entries are written: two device values from CommonsSDK, the user id, the API
     * token, the nickname, the region, the sign and the session id. When logged out, seven entries
     * are written: the same two device values and five empty strings, with no session entry.
     * Android's JSONObject.put removes a key whose value is null, so a null nickname or sign
     * leaves that key out instead of writing an empty string.
     */
    @JavascriptInterface
    public String getUserInfo(String uid) {
        JSONObject jsonObject = new JSONObject();
        if (UserManager.instance.isLoggedIn()) {
            try {
                jsonObject.put(StringDecoder.decode("", ""), CommonsSDK.m());
                jsonObject.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
                jsonObject.put(StringDecoder.decode("", ""), ApiManager.instance.getToken());
                jsonObject.put(StringDecoder.decode("", ""), CommonsSDK.d(AppRuntime.application));
                jsonObject.put(StringDecoder.decode("", ""), UserManager.instance.getUser().nickname);
                jsonObject.put(StringDecoder.decode("", ""), CountryResolver.getRegion());
                jsonObject.put(StringDecoder.decode("", ""), UserManager.instance.getUser().sign);
                jsonObject.put(StringDecoder.decode("", ""), DeviceProfiler.getSessionId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put(StringDecoder.decode("", ""), CommonsSDK.m());
                jsonObject.put(StringDecoder.decode("", ""), "");
                jsonObject.put(StringDecoder.decode("", ""), "");
                jsonObject.put(StringDecoder.decode("", ""), CommonsSDK.d(AppRuntime.application));
                jsonObject.put(StringDecoder.decode("", ""), "");
                jsonObject.put(StringDecoder.decode("", ""), "");
                jsonObject.put(StringDecoder.decode("", ""), "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * Builds an array of eight objects whose numeric index runs from 0 to 7. Each object pairs the
     * index and two constant strings with one value. In order, the values are the user id, the
     * sign, the nickname, the full version, a constant, Build.MODEL, CommonsSDK.m() and the
     * package name. The sign, the nickname and the version are turned into empty strings when
     * empty or null. Any JSONException makes the page get an empty string rather than a partial
     * array.
     */
    @JavascriptInterface
    public String getUserInfo() {
        try {
            JSONArray jsonArray = new JSONArray();

            JSONObject object0 = new JSONObject();
            object0.put(StringDecoder.decode("", ""), 0);
            object0.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object0.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object0.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
            jsonArray.put(object0);

            JSONObject object1 = new JSONObject();
            object1.put(StringDecoder.decode("", ""), 1);
            object1.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object1.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String bio = UserManager.instance.getUser().sign;
            object1.put(StringDecoder.decode("", ""), TextUtils.isEmpty(bio) ? "" : bio);
            jsonArray.put(object1);

            JSONObject object2 = new JSONObject();
            object2.put(StringDecoder.decode("", ""), 2);
            object2.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object2.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String nickname = UserManager.instance.getUser().nickname;
            object2.put(StringDecoder.decode("", ""), TextUtils.isEmpty(nickname) ? "" : nickname);
            jsonArray.put(object2);

            JSONObject object3 = new JSONObject();
            object3.put(StringDecoder.decode("", ""), 3);
            object3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String fullVersion = VersionInfo.getFullVersion();
            object3.put(StringDecoder.decode("", ""), TextUtils.isEmpty(fullVersion) ? "" : fullVersion);
            jsonArray.put(object3);

            JSONObject object4 = new JSONObject();
            object4.put(StringDecoder.decode("", ""), 4);
            object4.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object4.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object4.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            jsonArray.put(object4);

            JSONObject object5 = new JSONObject();
            object5.put(StringDecoder.decode("", ""), 5);
            object5.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object5.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object5.put(StringDecoder.decode("", ""), Build.MODEL);
            jsonArray.put(object5);

            JSONObject object6 = new JSONObject();
            object6.put(StringDecoder.decode("", ""), 6);
            object6.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object6.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object6.put(StringDecoder.decode("", ""), CommonsSDK.m());
            jsonArray.put(object6);

            JSONObject object7 = new JSONObject();
            object7.put(StringDecoder.decode("", ""), 7);
            object7.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object7.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            object7.put(StringDecoder.decode("", ""), MediaUtils.getPackageName2());
            jsonArray.put(object7);

            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String getUserId() {
        return UserManager.instance.getUserId();
    }

    @JavascriptInterface
    public String getUserName() {
        // This getter and the ones after it read one field of UserManager's current user and
        // return it as it is, so the page can receive null. getUserAvatar returns the user's note
        // field.
        return UserManager.instance.getUser().nickname;
    }

    @JavascriptInterface
    public String getUserEmail() {
        return UserManager.instance.getUser().email;
    }

    @JavascriptInterface
    public String getUserPhone() {
        return UserManager.instance.getUser().phone;
    }

    @JavascriptInterface
    public String getUserAvatar() {
        return UserManager.instance.getUser().note;
    }

    /**
     * Looks up a single theme under a fixed key in ThemeManager's cache. When that theme is
     * missing, a fixed fallback string is returned. Otherwise the whole ThemeInfo is serialized
     * with Gson, so any field added to ThemeInfo also reaches the page.
     */
    @JavascriptInterface
    public String getThemeInfo() {
        ThemeManager themeManager = ThemeManager.getInstance();
        String themeKey = StringDecoder.decode("", "");
        ThemeInfo themeInfo = themeManager.cache.themes.get(themeKey);
        if (themeInfo == null) {
            return StringDecoder.decode("", "");
        }
        return new Gson().toJson(themeInfo);
    }

    @JavascriptInterface
    public String getVideoInfo() {
        // getGameItem is called twice, once in the check and once here. requireNonNull throws if
        // the second call returns null, even though the first call did not.
        if (host != null && host.getGameItem() != null) {
            GameItem item = host.getGameItem();
            Objects.requireNonNull(item);
            // Writes nine entries. gameKey goes under three separate keys, and isOnline is sent as
            // 1 or 0. Two entries come from rawJson accessors with fixed arguments. A
            // JSONException part way through still returns whatever was written before it.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KeyDecoder.decode("", ""), item.gameKey);
                jsonObject.put(KeyDecoder.decode("", ""), item.appId);
                jsonObject.put(KeyDecoder.decode("", ""), item.isOnline ? 1 : 0);
                jsonObject.put(KeyDecoder.decode("", ""), item.titleText);
                jsonObject.put(KeyDecoder.decode("", ""), item.gameKey);
                jsonObject.put(KeyDecoder.decode("", ""), item.rawJson.access_vtype(0, 1));
                jsonObject.put(KeyDecoder.decode("", ""), item.gameKey);
                jsonObject.put(KeyDecoder.decode("", ""), item.hostName);
                jsonObject.put(KeyDecoder.decode("", ""), item.rawJson.access_countryCode("", 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
        return "";
    }

    /**
     * Always returns an empty string. No host is consulted.
     */
    @JavascriptInterface
    public String getTimeContent() {
        return "";
    }

    /**
     * The uid is ignored. The version name is a fixed decoded string, not one read from the
     * package.
     */
    @JavascriptInterface
    public String getVerName(String uid) {
        return StringDecoder.decode("", "");
    }

    @JavascriptInterface
    public void changeTitle(final String title) {
        if (host != null) {
            host.changeTitle2(title);
        }
    }

    /**
     * Returns the same constant for every uid. Nothing is read from the installed package.
     */
    @JavascriptInterface
    public int getVerCode(String uid) {
        return 45910656;
    }

    @JavascriptInterface
    public void pageShow(String show) {
    }

    @JavascriptInterface
    public void pageFinish(String action, String version) {
    }

    /**
     * Passes the page's key straight to host.openVirtualCharacter.
     */
    @JavascriptInterface
    public void virtualcharacterinterface(String jsonKey) {
        if (host != null) {
            host.openVirtualCharacter(jsonKey);
        }
    }

    /**
     * Goes through host.closePage2 and, unless that is overridden, ends in closePage(String).
     * closePage() with no arguments is never reached from here.
     */
    @JavascriptInterface
    public void closePage(String text) {
        if (host != null) {
            host.closePage2(text);
        }
    }

    /**
     * The page's domain list is handed on as one unparsed string.
     */
    @JavascriptInterface
    public void startNativePaymentAction(String domains) {
        if (host != null) {
            host.startNativePaymentAction2(domains);
        }
    }

    /**
     * The page argument is dropped. A SwitchRunnable that holds this bridge is posted to the main
     * thread, and that runnable decides what happens next.
     */
    @JavascriptInterface
    public void clickpkqualifyingaction(String page) {
        MainHandler.post2(new SwitchRunnable(JsBridge.this, 22));
    }

    @JavascriptInterface
    public void openSendGifts(final String targetUid, final String targetName, final String text) {
        // All three strings go to the host unchanged. Nothing checks whether the uid is empty.
        if (host != null) {
            host.openSendGifts2(targetUid, targetName, text);
        }
    }

    /**
     * Logs the requested domain set first. An empty or null set gets a fixed fallback string.
     * Otherwise the set is split on a fixed separator and joined again by
     * ConfigBootstrap.joinNames. String.split reads that separator as a regular expression and
     * drops trailing empty pieces.
     */
    @JavascriptInterface
    public String getApiDomain(String domainSet) {
        String TAG = StringDecoder.decode("", "");
        String MODULE = StringDecoder.decode("", "");

        FileLogger.logMessage(TAG, MODULE + domainSet);
        if (TextUtils.isEmpty(domainSet)) {
            return StringDecoder.decode("", "");
        }
        return ConfigBootstrap.joinNames(Arrays.asList(domainSet.split(StringDecoder.decode("", ""))));
    }

    @JavascriptInterface
    public void copy(final String copyText) {
        // The clipboard service is looked up by its decoded name on the application context, so
        // the copy works without an activity. The clip carries a fixed label, and a toast confirms
        // the copy.
        ClipboardManager cm = (ClipboardManager) AppRuntime.application.getApplicationContext()
                .getSystemService(StringDecoder.decode("", ""));
        ClipData mClipData = ClipData.newPlainText(StringDecoder.decode("", ""), copyText);
        cm.setPrimaryClip(mClipData);
        app.format.TextHelper.showToastApp(R.string.aattpp, AppRuntime.application, 0);
    }

    /**
     * An empty or null id returns without doing anything. Otherwise LiveRoomActivity is started
     * from the application context on the main thread. The playback extras for the id are set on
     * the intent by LiveRoomFragment.withPlaybackExtras.
     */
    @JavascriptInterface
    public void openLivePage(final String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }

        MainHandler.post2(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent();
                LiveRoomFragment.withPlaybackExtras(intent, videoId, 5, true);
                intent.setClass(AppRuntime.application, LiveRoomActivity.class);
                AppRuntime.application.startActivity(intent);
            }
        });
    }

    /**
     * The page sends HTML in Base64. It is decoded with the platform's default charset, and a
     * result that decodes to nothing is dropped. hideTitle is inverted before
     * WebActivity.startWithHeader, so true opens the page without its header.
     */
    @JavascriptInterface
    public void openUrlInternal(String htmlBase64, boolean hideTitle) {
        if (TextUtils.isEmpty(htmlBase64)) {
            return;
        }

        final String webPageRawData = new String(Base64Utils.decode(htmlBase64));

        if (TextUtils.isEmpty(webPageRawData)) {
            return;
        }

        MainHandler.post2(new Runnable() {

            @Override
            public void run() {
                WebActivity.startWithHeader(AppRuntime.application, webPageRawData, !hideTitle);
            }
        });
    }

    /**
     * Decodes the Base64 url the same way as openUrlInternal and drops empty results. Opening
     * happens on the main thread through LinkRouter.openUrl, which decides how the url is handled.
     */
    @JavascriptInterface
    public void openurl(String urlBase64) {
        if (TextUtils.isEmpty(urlBase64)) {
            return;
        }

        final String url = new String(Base64Utils.decode(urlBase64));

        if (TextUtils.isEmpty(url)) {
            return;
        }

        MainHandler.post2(new Runnable() {

            @Override
            public void run() {
                LinkRouter.openUrl(AppRuntime.application, url);
            }
        });
    }

    @JavascriptInterface
    public void taskfinish(String uid, String status) {
        if (host != null) {
            host.taskfinish2(uid, status);
        }
    }

    @JavascriptInterface
    public void deleteWebZipRes(String url) {
        // Relies on downloadWebZipRes having stored the zip address under this page url. The
        // loader turns that address into the page's unpacked folder.
        String zipUrl = MmkvStore.createDefault().kv.getString(url, "");
        String pageRootPath = CacheManager.instance.loader.getPath(zipUrl, StringCodec.encode("", ""), false);
        File webPageRootDir = new File(pageRootPath);
        // The folder is deleted only if it exists, but the MMKV entry is removed in every case. A
        // second call for the same url then finds no stored address.
        if (webPageRootDir.exists()) {
            FileUtils.deleteRecursively(webPageRootDir);
        }

        MmkvStore.createDefault().kv.remove(url);
    }

    @JavascriptInterface
    public void dispatchYouTubePlayerEvent(String youtubeEvent) {
        // Both fields are required. getString and getInt throw if their key is missing, and getInt
        // also throws for a value that is neither a number nor a numeric string. The broad catch
        // then drops the event with a stack trace, so the host never sees a half-built
        // PlayerEvent.
        try {
            JSONObject o = new JSONObject(youtubeEvent);
            String name = o.getString(StringDecoder.decode("", ""));
            int code = o.getInt(StringDecoder.decode("", ""));
            PlayerEvent playerEvent = new PlayerEvent();
            playerEvent.name = name;
            playerEvent.code = code;
            if (host != null) {
                host.onYouTubePlayerEvent(playerEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void downloadWebZipRes(String url, String msg) {
        String zipItemId = StringCodec.encode("", "");
        String zipName = StringCodec.encode("", "");
        String zipDesc = StringCodec.encode("", "");
        // The page url is mapped to the download address before the download is requested. That
        // mapping is what deleteWebZipRes later uses to find and remove the files.
        MmkvStore.createDefault().kv.putString(url, msg);
        // msg is the download's source. The request is resumable and visible, not marked deleted,
        // has priority 3 and no listener, so the page is not told when it finishes.
        DownloadInfo.Builder builder = new DownloadInfo.Builder(msg);
        builder.notes = StringCodec.encode("", "");
        builder.resumable = true;
        builder.visible = true;
        builder.deleted = false;
        builder.priority = 3;
        DownloadInfo downloadInfo = new DownloadInfo(builder);
        CacheManager.instance.loader.requestDownloadListened(downloadInfo, null);
    }

    @JavascriptInterface
    public void deviceShock() {
        if (host != null) {
            host.deviceShock2();
        }
    }

    @JavascriptInterface
    public void startRechargeActivity(String jsonKey) {
        if (host != null) {
            host.startRechargeActivity2(jsonKey);
        }
    }

    @JavascriptInterface
    public void openLetterPage(String uid) {
        if (host != null) {
            host.openLetterPage2(uid);
        }
    }

    @JavascriptInterface
    public void openLegionTask(String uid) {
        if (host != null) {
            host.openLegionTask2(uid);
        }
    }

    @JavascriptInterface
    public void openFamilyList(String localId) {
        if (host != null) {
            host.openFamilyList2(localId);
        }
    }

    @JavascriptInterface
    public void onFamilyActEnd(String rpcProxy) {
        if (host != null) {
            host.onFamilyActEnd2(rpcProxy);
        }
    }

    @JavascriptInterface
    public void onFamilyActStart(String rpcProxy) {
        if (host != null) {
            host.onFamilyActStart2(rpcProxy);
        }
    }

    @JavascriptInterface
    public void initYouTubePlayer(String webviewHeight) {
        if (host != null) {
            host.initYouTubePlayer2(webviewHeight);
        }
    }

    @JavascriptInterface
    public void closeParticleCheChest(boolean close) {
        UserManager.instance.cloudAvatarE6Checked = close;
    }

    @JavascriptInterface
    public void sendGift(String millis) {
        // Missing fields fall back to an empty string or 0 through optString and optInt. If the
        // JSON cannot be parsed, all three defaults stay in place and host.sendGift2 is still
        // called, with "", 0 and "". The prize id is passed as sendGift2's first argument, which
        // is named type there.
        String prizeId = "";
        String giftName = "";
        int count = 0;
        try {
            JSONObject jsonObject = new JSONObject(millis);
            prizeId = jsonObject.optString(StringDecoder.decode("", ""));
            giftName = jsonObject.optString(StringDecoder.decode("", ""));
            count = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (host != null) {
            host.sendGift2(prizeId, count, giftName);
        }
    }

    @JavascriptInterface
    public void sendPrivateTextMessage(String jsonData) {
        try {
            // Only the initial parse can throw, because the opt methods return null or an empty
            // string instead. Either way, malformed JSON stops the call before any message is
            // sent.
            JSONObject jsonObject = new JSONObject(jsonData);
            String content = jsonObject.optString(StringDecoder.decode("", ""));
            JSONArray receivers = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            // A missing or empty receiver list sends nothing. Entries that are not JSON objects
            // are skipped, and a receiver that appears twice gets two messages. Each message is
            // built from the current user to that receiver, with type 1 and an empty extra, and is
            // submitted with a UserInfoTask that holds the message, the text, the uid and the
            // receiver's JSON.
            if (receivers != null && receivers.length() > 0) {
                int length = receivers.length();
                for (int i = 0; i < length; i++) {
                    JSONObject receiver = receivers.optJSONObject(i);
                    if (receiver != null) {
                        String receiverUid = receiver.optString(StringDecoder.decode("", ""));
                        RoomEnterRequest message = ChatPresenter.buildSendTask(UserManager.instance.getUserId(), receiverUid, content, 1, "");
                        ChatMessageSender.getInstance().submitRequest(message, new UserInfoTask(message, content, receiverUid, receiver));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void updateWishList(String jsonData) {
        if (host != null) {
            host.updateWishList2(jsonData);
        }
    }

    @JavascriptInterface
    public void updatestar(String fansUid, String fansName) {
        if (host != null) {
            host.updateStar(fansUid, fansName);
        }
    }

    @JavascriptInterface
    public String getH5ActEntranceInfo() {
        if (host != null) {
            return host.getH5ActEntranceInfo2();
        }
        return "";
    }

    @JavascriptInterface
    public String getNativeProductInfo(String uid) {
        String result = "";
        // The uid is ignored, and the result is looked up by the app id. Integer.parseInt throws
        // NumberFormatException when getAppId is not numeric, and nothing here catches it.
        ResultData dta = ResultStore.Holder.INSTANCE.getResult(Integer.parseInt(AppEnvironment.getAppId()));
        if (null != dta) {
            // Only a non-empty item list is serialized. A missing result, null items or an empty
            // list all give the page an empty string rather than "[]".
            if (null != dta.items && dta.items.size() > 0) {
                result = new Gson().toJson(dta.items);
            }
        }
        if (!TextUtils.isEmpty(result)) {
            return  result;
        }
        return  "";
    }


}
