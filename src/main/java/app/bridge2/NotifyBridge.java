/*
 * Bridges calls from other modules into app screens, network requests, analytics reports and
 * system notifications. Most methods hand their arguments straight to one activity or helper and
 * keep no state of their own. The partyMode flag is the only field; other shared state is read
 * from singletons such as LegionManager, SessionProfiler and ChatUtils. The longest path is
 * showNotification. It takes the cached NotificationCache item for the sender, builds text and
 * title from the notification type, notify mode and message type, and keys a click intent and a
 * delete intent by the item id. PushNotifier then posts the notification, either at once or after
 * the sender's avatar has loaded.
 */
package app.bridge2;

import app.settings3.PrefsStore;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.AppRuntime;
import app.anim2.VCallSeatControl;
import app.assets.ResourceHelper;
import app.beam.util.BeamTextureHelper;
import app.chat4.ChatActivity;
import app.chat6.AdminManageHandler;
import app.format2.UiHelper;
import debug.DebugLog;
import app.device2.SessionProfiler;
import app.dispatch.ClickDispatcher;
import app.dispatch.ClickDispatcher3;
import app.display.DisplayUtil;
import app.forward.ForwardingCallback;
import app.format.TextHelper;
import app.imageshare.RegionResolver;
import app.invite.GroupDetailActivity;
import app.invite2.InviteLauncher;
import app.launch.LargeIconLoader;
import app.launch.NotificationCache;
import app.launch.NotificationIconLoader;
import app.launch.NotifyConfig;
import app.launch.PushNotifier;
import app.launch.WebActivity;
import app.legion.LegionManager;
import app.letter.ResourceMapper;
import app.level.LevelResources;
import app.liveroom.NobilityManager;
import app.listener2.Callback;
import app.net3.UserManager;
import app.net6.DelegatingImageListener;
import app.net6.ErrorReporter;
import app.preview.gl.AppHelper;
import app.push.PushMessageReceiver;
import push.token.TokenManager;
import app.report4.AppUtils;
import app.request2.ContactPageRequest;
import app.sign.ParamSigner;
import util.strings.StringDecoder;
import app.textkeys.KeyStringDecoder;
import app.topic.ui.LegionDetailsActivity;
import app.ui7.UserProfileLauncher;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import analytics.StatsReporter;
import handlers.EventRecorder;
import live.room.GameItem;
import live.room2.LiveRoomFragment;
import login.request.LoginRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract base that adds these bridge entry points on top of the lifecycle tracking inherited
 * from ActivityLifecycleTracker2.
 */
public abstract class NotifyBridge extends ActivityLifecycleTracker2 {

    /** Whether the app is in party mode: then the home page's feature entry opens the party tab (when the remote setting allows). */
    public boolean partyMode;

    public boolean isPartyMode() {
        return partyMode;
    }

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Opens the live player for a game item with the given launch type; objGameItem must be a
     * GameItem, and any exception from the cast or the launch is printed and swallowed, so callers
     * get no failure signal.
     */
    public void sendBag(Context context, Object objGameItem, int i, int rs, byte goodsType, byte mGoodWindowType) {
        try {
            LiveRoomFragment.startLivePlayerWithLaunchType(context, (GameItem )objGameItem, null,
                    null, rs, i, goodsType, mGoodWindowType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same launch as sendBag but passes 0 in the slot where sendBag passes rs, and has no
     * try/catch, so a bad cast or launch error reaches the caller.
     */
    public void sendBagDirect(Context context, Object obj1, Object obj2,  Bitmap bitmap, int i, byte goodsType, byte mGoodWindowType) {

        LiveRoomFragment.startLivePlayerWithLaunchType(context, (GameItem )obj1, null,
        null, 0, i, goodsType, mGoodWindowType);
    }

    /**
     * Starts GroupDetailActivity for a result, so ctx must be an Activity that handles resultCode
     * in onActivityResult; besides the caller's strings it always adds the fixed int extra 3.
     */
    public void openDetailActivity(Activity ctx, String pop, int resultCode,String userId
            , String sessionId, String userType, String targetId) {
        Class clazz = GroupDetailActivity.class;
        Intent intent = new Intent();
        intent.setClass(ctx, clazz);
        intent.putExtra(StringDecoder.decode("",""), pop);
        intent.putExtra(StringDecoder.decode("",""), 3);
        intent.putExtra(StringDecoder.decode("",""), userId);
        intent.putExtra(StringDecoder.decode("",""), sessionId);
        intent.putExtra(StringDecoder.decode("",""), userType);
        intent.putExtra(StringDecoder.decode("",""), targetId);
        ctx.startActivityForResult(intent, resultCode);

    }

    /**
     * context is cast to Activity for startChatForResult, so a non-Activity context throws; when
     * the current group detail has no user info the call does nothing.
     */
    public void openUserProfile(Context context, int requestCode, int chatType) {
        LegionManager legionManager = LegionManager.INSTANCE;
        UserInfo userInfo = LegionManager.getGroupDetail().getUserInfo();
        if (userInfo != null) {
            ChatActivity.startChatForResult((Activity) context, requestCode, userInfo, chatType, false);
        }
    }

    /**
     * Opens the details screen of the current legion at position 2; does nothing when no legion is
     * current.
     */
    public void openLegionRank(Context context) {
        LegionManager legionManager = LegionManager.INSTANCE;
        LegionBasicInfo mLegionBasicInfo = LegionManager.currentLegion;
        if (mLegionBasicInfo != null) {
            LegionDetailsActivity.startWithPosition(context, mLegionBasicInfo.legionId, 2);
        }
    }

    /**
     * Same as openLegionRank but opens position 1 of the legion details screen.
     */
    public void openLegionHome(Context context) {
        LegionManager legionManager = LegionManager.INSTANCE;
        LegionBasicInfo mLegionBasicInfo = LegionManager.currentLegion;
        if (mLegionBasicInfo != null) {
            LegionDetailsActivity.startWithPosition(context, mLegionBasicInfo.legionId, 1);
        }
    }

    /**
     * objUserInfo must be a non-null UserInfo once the block check passes, since its avatar, id,
     * account and status fields are read without null checks. The title is the userId argument,
     * not userInfo.userId, except for type 2 in mode 1.
     */
    public void showNotification(int type, String userId, String sessionId, String sessionAvatar, Object objUserInfo, int msgType, int imMsgType, String json) {

        AppUtils.logErrorWithTag(StringDecoder.decode("",""), StringDecoder.decode("",""));
        AppUtils.logErrorWithTag(StringDecoder.decode("",""), StringDecoder.decode("",""));

        UserInfo userInfo = (UserInfo) objUserInfo;

        AppUtils.logErrorWithTag(StringDecoder.decode("",""), StringDecoder.decode("",""));
        StringDecoder.decode("","");
        StringDecoder.decode("","");

        ((ActivityLifecycleTracker2) AppRuntime.tracker).getLastLaunchTime();

        StringDecoder.decode("","");
        System.currentTimeMillis();

        // Returning here, before any intent or cache item is built, leaves NotificationCache
        // untouched while notifications are blocked.
        if (PushNotifier.isNotificationBlocked()) {
            return;
        }

        Application app = AppRuntime.application;
        Intent intent = new Intent();

        intent.putExtra(PushNotifier.EXTRA_TYPE, type);

        intent.putExtra(PushNotifier.EXTRA_AVATAR, userInfo.avatarUrl);
        intent.putExtra(PushNotifier.EXTRA_USER_ID, userInfo.userId);
        intent.putExtra(PushNotifier.EXTRA_USER, userInfo);
        intent.putExtra(PushNotifier.EXTRA_COUNT, imMsgType);
        if (!TextUtils.isEmpty(json)) {
            // The three json-derived extras are added only when json is non-empty, so the click
            // handler must cope with them being absent.
            intent.putExtra(PushNotifier.EXTRA_KEY_TEXT, MessageJsonUtil.parseKeyText(json));
            intent.putExtra(PushNotifier.EXTRA_INT_VALUE, MessageJsonUtil.parseIntValue(json));
            intent.putExtra(PushNotifier.EXTRA_CODE, MessageJsonUtil.parseCode(json));
        }
        // Fetches the cached item for this type and sender; its id keys the click intent, the
        // delete intent and the posted notification, and its messages and count feed the text
        // below.
        NotificationCache.NotificationItem mNotifyItem = NotificationCache.getInstance().obtainItem(type, userInfo.userId, userInfo.remark);

        int mode = NotifyConfig.getNotifyMode();
        intent.putExtra(PushNotifier.EXTRA_MODE, mode);
        // content starts as the sender's account and is replaced below for every type except type
        // 2 in mode 1, where it is extended.
        String content = userInfo.account;

        if (type == 2){
            if (mode == 1){
                String sessionName = "";
                int count = 0;
                // Joins the cached messages, skipping any equal to the sender's account, with the
                // ddkkoo string between them; e.g. messages a, b, c with account b give "a<sep>c"
                // and then content "b<sep>a<sep>c".
                for (String name : mNotifyItem.messages) {
                    if (TextUtils.equals(name,content)){
                        continue;
                    }
                    if (count != 0 ){
                        sessionName = TextHelper.newBuilder(sessionName)
                                .append(ResourceHelper.getInstance().getString(R.string.ddkkoo))
                                .append(name).toString();
                    } else {
                        sessionName = name;
                    }
                    count ++;
                }

                DebugLog.getInstance().log(StringDecoder.decode("","")+sessionName);

                if (!TextUtils.isEmpty(sessionName)){
                    content = TextHelper.newBuilder(content)
                            .append(ResourceHelper.getInstance().getString(R.string.ddkkoo))
                            .append(sessionName).toString();
                }
                DebugLog.getInstance().log(StringDecoder.decode("","")+content);

            } else {
                // In other modes a type 2 notification shows sessionId, falling back to
                // sessionAvatar when sessionId is empty.
                content = !TextUtils.isEmpty(sessionId) ? sessionId : sessionAvatar;
            }
        } else if (type == 4){
            // A positive cached count selects the format strings that also take the count rendered
            // by UiHelper.appendSum; with no count only the account and sessionAvatar are used.
            if (mNotifyItem.count > 0){
                if (msgType == 1048589 || msgType == 1048585 || msgType == 1048633){
                    if (TextUtils.isEmpty(content)){
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ffllnn, UiHelper.appendSum(mNotifyItem.count, 1, new StringBuilder(), ""), sessionAvatar);
                    } else {
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ffllll, UiHelper.appendSum(mNotifyItem.count, 1, new StringBuilder(), ""), content, sessionAvatar);
                    }
                } else if (msgType == 1048614){
                   content = ResourceHelper.getInstance().getFormattedString(R.string.ffllpp, UiHelper.appendSum(mNotifyItem.count, 1, new StringBuilder(), ""), sessionAvatar);
                } else {
                    if (TextUtils.isEmpty(content)){
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ffllpp, UiHelper.appendSum(mNotifyItem.count, 1, new StringBuilder(), ""), sessionAvatar);
                    } else {
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ffllkk, UiHelper.appendSum(mNotifyItem.count, 1, new StringBuilder(), ""), content, sessionAvatar);
                    }
                }
            } else {
                if (msgType == 1048589 || msgType == 1048585 || msgType == 1048633){
                    if (TextUtils.isEmpty(content)){
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ffllqq, sessionAvatar);
                    } else {
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ffllmm, content, sessionAvatar);
                    }
                } else if (msgType == 1048614){
                    content = sessionAvatar;
                } else {
                    // msgType 1048611 is forced onto the plain sessionAvatar text even when an
                    // account is present.
                    if (!TextUtils.isEmpty(content) && msgType != 1048611){
                        content = ResourceHelper.getInstance().getFormattedString(R.string.fflljj, content, sessionAvatar);
                    } else {
                        content = sessionAvatar;
                    }
                }
            }
        } else {
            content = sessionAvatar;
        }

        String title;
        if (type == 2 && mode == 1){
            title = ResourceHelper.getInstance().getString(R.string.ddkkpp);
        } else {
            title = userId;
        }
        intent.putExtra(PushNotifier.EXTRA_CONTENT, content);
        intent.putExtra(PushNotifier.EXTRA_TITLE, title);
        intent.putExtra(PushNotifier.EXTRA_ACTION, mNotifyItem.id);
        // The pending intent takes its request code from the cache item id, so each item gets its
        // own click intent, and a later call for the same item updates that intent.
        PendingIntent pendingIntent = PushNotifier.createClickPendingIntent(app,intent, mNotifyItem.id);


        String channelId = NotifyConfig.getChannelId(type);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, channelId);

        builder.setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ddyyff)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true);

        // Built here and attached by PushNotifier.withDeleteIntent so that swiping the
        // notification away delivers the item id and type to PushMessageReceiver.
        Intent dissMissIntent = new Intent(AppRuntime.application, PushMessageReceiver.class);
        dissMissIntent.setAction(StringDecoder.decode("",""));
        dissMissIntent.putExtra(PushNotifier.EXTRA_ACTION, mNotifyItem.id);
        dissMissIntent.putExtra(PushNotifier.EXTRA_TYPE, type);

        builder.setDefaults(Notification.DEFAULT_SOUND);

        AppUtils.logErrorWithTag(StringDecoder.decode("",""),
                StringDecoder.decode("",""));

        // Type 1 and type 2 in mode 1 use a bundled bitmap and post at once; type 2 in other modes
        // and types 4 and 5 post only from the image-loader callback once the avatar arrives.
        if (type == 1){
            // the large icon depends on which special account sent the message
            int defaultRedId = R.drawable.ddddgg;
            // A null userId selects its own icon; an id matching none of the decoded keys falls
            // through to aawwpp, so the initial ddddgg value is always overwritten.
            if (userInfo.userId == null){
                defaultRedId = R.drawable.aawwnn;
            } else if (userInfo.userId.equals(KeyStringDecoder.decode("",""))) {
                defaultRedId = R.drawable.dddddd;
            } else if (userInfo.userId.equals(KeyStringDecoder.decode("",""))) {
                defaultRedId = R.drawable.ddddnn;
            } else if (userInfo.userId.equals(KeyStringDecoder.decode("",""))) {
                defaultRedId = R.drawable.ddddll;
            } else if (userInfo.userId.equals(KeyStringDecoder.decode("",""))) {
                defaultRedId = R.drawable.ddddgg;
            } else if (userInfo.userId.equals(KeyStringDecoder.decode("",""))) {
                defaultRedId = R.drawable.ddcczz;
            } else if (userInfo.userId.equals(KeyStringDecoder.decode("",""))) {
                defaultRedId = R.drawable.ddddjj;
            } else {
                defaultRedId = R.drawable.aawwpp;
            }
            builder.setLargeIcon(LMBitmapHelper.getBitmap(defaultRedId));
            PushNotifier.notifyAndReport(app, PushNotifier.withDeleteIntent(builder, mNotifyItem, dissMissIntent), mNotifyItem, type, userInfo.account, userInfo.statusCode);
        } else if (type == 2){
            if (mode == 1) {
                builder.setLargeIcon(LMBitmapHelper.getBitmap(R.drawable.ddddgg));
                PushNotifier.notifyAndReport(app, PushNotifier.withDeleteIntent(builder, mNotifyItem, dissMissIntent), mNotifyItem, type, userInfo.account, userInfo.statusCode);
            } else {
                // Avatar is requested at 50 dp converted to pixels for this device, square, and
                // handed with the builder to LargeIconLoader, which finishes the notification.
                int LARGE_AVATAR_SIZE = DisplayUtil.dp2px(app, 50.0F);

                AppUtils.logErrorWithTag(StringDecoder.decode("",""),
                        StringDecoder.decode("",""));
                ImageUtils.loadBitmap(userInfo.avatarUrl,
                        LARGE_AVATAR_SIZE, LARGE_AVATAR_SIZE
                        , new DelegatingImageListener(new LargeIconLoader(builder, mNotifyItem, dissMissIntent, app, type, userInfo)));
            }
        } else if (type == 4
                || type == 5){
            int LARGE_AVATAR_SIZE = DisplayUtil.dp2px(app, 50.0F);

            // Types 4 and 5 share this async path but use NotificationIconLoader instead of
            // LargeIconLoader.
            ImageUtils.loadBitmap(userInfo.avatarUrl,
                    LARGE_AVATAR_SIZE, LARGE_AVATAR_SIZE
                    , new DelegatingImageListener(new NotificationIconLoader(builder, mNotifyItem, dissMissIntent, app, type, userInfo)));
        }

    }

    /**
     * level is clamped to at most 5 and shifted to a zero-based index, wrapping by the table
     * length; e.g. level 7 gives index 5 and entry 4 % length. level must be at least 1 to keep
     * the index non-negative.
     */
    public String getPaletteName(int level) {
        int index = Math.min(level, 5);
        return LevelResources.paletteNames[(index - 1) % LevelResources.paletteNames.length];
    }

    /**
     * The returned value is RegionResolver.defaultCountryCode as read on entry; the SIM lookup
     * below does not assign countryCode.
     */
    public String getCountryCode() {
        String countryCode = RegionResolver.defaultCountryCode;
        TelephonyManager telephonyManager = (TelephonyManager) AppRuntime.getContext()
                .getSystemService(StringDecoder.decode("",""));
        if (telephonyManager != null) {
            String simCountryIso = telephonyManager.getSimCountryIso();
            StringDecoder.decode("","");
            StringDecoder.decode("","");
            if (simCountryIso != null && !TextUtils.isEmpty(simCountryIso)) {
                simCountryIso.toUpperCase();
            }
        }
        return countryCode;
    }

    /**
     * Appends accessKey and sortField to LevelResources.basePrefix, each behind its own decoded
     * prefix, plus one more decoded segment only when ChatUtils.initialized is set.
     */
    public String buildQueryUrl(String accessKey, String sortField) {
        StringBuilder sb = new StringBuilder(LevelResources.basePrefix);
        sb.append(KeyStringDecoder.decode("","") + accessKey);
        sb.append(KeyStringDecoder.decode("","") + sortField);
        if (ChatUtils.initialized) {
            sb.append(KeyStringDecoder.decode("",""));
        }
        return sb.toString();
    }

    public int getUnreadCount() {
        return NobilityManager.getInstance().getCount(StringDecoder.decode("",""));
    }

    /**
     * Bottom-anchored dialog with width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT), with x and
     * y at 0 so it spans the screen edge.
     */
    public Dialog createActionDialog(Activity act, Callback listener) {
        Dialog mDialog = com.android.billingclient.api.c_2.u(act, R.style.kkrr, 1, R.layout.sstt);
        Window mWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.BOTTOM);
        lp.x = 0;
        lp.y = 0;
        lp.width = -1;
        lp.height = -2;
        mWindow.setAttributes(lp);
        TextView mTextview0 = (LMTextView) mDialog.findViewById(R.id.iieeuu);
        TextView mTextview1 = (LMTextView) mDialog.findViewById(R.id.iieevv);
        TextView mTextview2 = (LMTextView) mDialog.findViewById(R.id.iieeww);

        LinearLayout mLayout0 = (LinearLayout) mDialog.findViewById(R.id.ffeeww);


        // The first and third rows both forward code 6 to listener, through different dispatcher
        // classes, and the second forwards 4; each dispatcher also gets the dialog.
        mTextview0.setOnClickListener(new ClickDispatcher(listener,mDialog, 6));

        mTextview1.setOnClickListener(new app.adapter.ClickDispatcher(listener,mDialog, 4));

        mTextview2.setOnClickListener(new app.dialog6.ClickDispatcher(listener,mDialog, 6));

        // The container uses code 28 and is given only the dialog, not listener.
        mLayout0.setOnClickListener(new ClickDispatcher3(mDialog, 28));
        return mDialog;
    }

    /**
     * Caches the session id from PrefsStore in the SessionProfiler singleton on first use; if the
     * stored value is empty it is re-read on every call and the live sessionId is returned
     * instead.
     */
    public String getStoredValue() {
        SessionProfiler mSessionProfiler = SessionProfiler.getInstance();
        if (TextUtils.isEmpty(mSessionProfiler.savedSessionId)){
            mSessionProfiler.savedSessionId = PrefsStore.getInstance(AppRuntime.getContext()).getString(PrefsStore.KEY_SESSION_ID, "");
        }
        return TextUtils.isEmpty(mSessionProfiler.savedSessionId) ? mSessionProfiler.sessionId : mSessionProfiler.savedSessionId;
    }

    public int lookupCode(String name) {
        return ResourceMapper.getDrawableRes(name);
    }

    public String getServiceTag() {
        return TokenManager.getInstance().getToken();
    }

    /**
     * True only when a room state exists and reports the current user on a seat; a missing room
     * state gives false.
     */
    public boolean hasActiveSession() {
        VCallSeatControl mVCallSeatControl = AdminManageHandler.InstanceHolder.INSTANCE.roomState;
        return mVCallSeatControl != null && mVCallSeatControl.isSelfOnSeat();
    }

    /**
     * Inclusive threshold: a maximum memory of exactly 136314880 (130 × 1048576) still counts as
     * old.
     */
    public boolean isOldVersion() {
        String osVer = ErrorReporter.osVersion;
        CommonsSDK.getMaxMemory();
        return CommonsSDK.getMaxMemory() <= 136314880L;
    }

    /**
     * Only ctx, str, type and orientation reach UserProfileLauncher; any exception from the launch
     * is printed and swallowed.
     */
    public void openWebPage(Context ctx, String str, Object ob, int type, boolean orientation, int webMode) {

        try {
            UserProfileLauncher.launch(ctx, str, null, null, type, orientation, null, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the records page on the given tab (in.DispatchClickListener kind 23 opens tab 43). */
    public void launchForTab(Context context, int tab) {
        app.exchange.RecordListActivity.launchForTab(context, tab);
    }

    public void openH5Page(Activity activity, String string, boolean isAlert){
        // A null or empty address falls back to WebActivity.DEFAULT_PAGE.
        WebActivity.startWithHeader(activity, TextUtils.isEmpty(string) ? WebActivity.DEFAULT_PAGE : string, isAlert);
    }

    /**
     * Does nothing when context or the parcel is null; the chosen format gets remoteUrl under
     * Locale.US so digits and symbols format the same on every device locale.
     */
    public void openWebViewWithData(Context context, String remoteUrl, Parcelable mUserInfo) {
        if (context == null || mUserInfo == null) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        // ChatUtils.initialized picks the SHARE_URL format, otherwise SHARE_TEXT, the same flag
        // isChatManaged reports.
        String remoteString = ChatUtils.initialized ? String.format(Locale.US, WebActivity.SHARE_URL, remoteUrl) : String.format(Locale.US, WebActivity.SHARE_TEXT, remoteUrl);
        intent.putExtra(WebActivity.EXTRA_URL, remoteString);
        intent.putExtra(WebActivity.EXTRA_HIDE_HEADER, true);
        intent.putExtra(WebActivity.EXTRA_TYPE, 1);
        intent.putExtra(WebActivity.EXTRA_PARCEL, mUserInfo);
        if (!(context instanceof Activity)) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity
            // is started from a non-Activity context such as the application.
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * An empty url sends nothing and never calls listener. With flag set, a ContactPageRequest
     * carries the fixed 1 and 5 and calls listener directly; otherwise a LoginRequest wraps
     * listener in a ForwardingCallback with a new texture helper.
     */
    public void requestData(String url2, boolean flag, Callback listener) {
        BeamTextureHelper textureHelper = new BeamTextureHelper();
        if(!TextUtils.isEmpty(url2)){
            if(flag){
                ContactPageRequest request = new ContactPageRequest(url2,1,5,listener);
                HttpManager.getInstance().execute(request);
            }else{
                LoginRequest request = new LoginRequest(url2,0,new ForwardingCallback(textureHelper,listener));
                HttpManager.getInstance().execute(request);
            }
        }
    }

    public void reportEvent(String message) {
        // Records message under the fixed category 9 and level 3; logEvent goes through here too.
        EventRecorder.record((byte) 9, 3, message);
    }

    /**
     * Location is always off; p2 sets the summary flag and p3 the cache flag before every map
     * entry is copied, then prepare submits the stat. proMap must not be null.
     */
    public void reportWithParams(String statName, Map<String, String> proMap, boolean p1, boolean p2, boolean p3) {
        StatsReporter statistics = new StatsReporter(statName);
        statistics.setLocationEnabled(false);
        statistics.setSummaryEnabled(p2);
        statistics.cacheValid = p3;
        for (Map.Entry<String, String> entry : proMap.entrySet()) {
            statistics.add(entry.getKey(), entry.getValue());
        }
        statistics.prepare();
    }

    public void reportException(String p1, boolean p2, long p3, long p4, long p5, long p6, long p7, long p8, Exception ex, int p10, int p11, String p12, String p13,
                             int p14, long p15, long p16, long p17, int errCode) {
        String sdkVer = ErrorReporter.osVersion;
        // Nothing is sent when p1 is empty. The detail text is built only when p2 is false and ex
        // has a message, so otherwise an empty string is sent, together with the error code of ex.
        if(!TextUtils.isEmpty(p1)){
            StringBuilder sb = new StringBuilder();
            if(!p2){
                if(ex != null && ex.getMessage() != null) {
                    // The decoded pattern is removed from the message by regex before the error
                    // code, class name and message are joined with decoded separators.
                    String content = ex.getMessage().replaceAll(StringDecoder.decode("", ""), "");
                    sb.append(StringDecoder.decode("",""));
                    sb.append(ErrorReporter.getErrorCode(ex));
                    sb.append(StringDecoder.decode("",""));
                    sb.append(ex.getClass().getSimpleName());
                    sb.append(StringDecoder.decode("",""));
                    sb.append(content);
                }
            }
            ErrorReporter.sendErrorRequest(p1, p2,p3, p4,p5,p6,p7,p8, sb.toString(), p10, p11, p12,p13,
                    p14,p15,p16,p17,1,ErrorReporter.getErrorCode(ex),errCode);
        }
    }

    public void reportError(String p1, boolean p2, long p3, long p4, long p5, long p6, long p7, long p8, Throwable p9, String errorContent, int errCode) {
        // Forwards with zeros in place of p5, p6 and p8 and an extra zero before p9.
        ErrorReporter.reportError(p1,p2,p3,p4,0L,0L,p7,0L,0L,p9,errorContent,errCode);

    }

    /**
     * statName is stored as "" when null. Each putIntAndGet call stores one int under the current
     * key and returns the next key name. The last key receives the current user's uid, or "" when
     * the uid is null.
     */
    public void reportStatus(String statName, int intervalTime, int responseTime) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("",""));
        reporter.put(StringDecoder.decode("",""), statName==null?"":statName);
        String propName = StringDecoder.decode("","");
        propName = VcallUtils.putIntAndGet(intervalTime,reporter.values,propName,"","");
        propName = VcallUtils.putIntAndGet(responseTime,reporter.values,propName,"","");
        String result = UserManager.getInstance().getUser().getUid();
        reporter.put(propName,result!=null?result:"");
        reporter.prepare();
    }

    public void reportThrowable(String p1, boolean p2, long p3, long p4, long p5, long p6, long p7, long p8, Throwable p9, String errorContent, int errCode) {
        String sdkVer = ErrorReporter.osVersion;
        // Nothing is sent when p1 is empty. When p2 is false the text holds the class, error code,
        // p1, the throwable and its direct cause, if any.
        if(!TextUtils.isEmpty(p1)){
            StringBuilder sb = new StringBuilder();
            if(!p2){
                if(p9 != null) {
                    sb.append(StringDecoder.decode("",""));
                    sb.append(p9.getClass().getSimpleName());
                    sb.append(StringDecoder.decode("",""));
                    sb.append(ErrorReporter.getErrorCode(p9));
                    sb.append(StringDecoder.decode("",""));
                    sb.append(p1);
                    sb.append(StringDecoder.decode("",""));
                    sb.append(p9.toString());
                    Throwable cause = p9.getCause();
                    if(cause!=null) {
                        sb.append(StringDecoder.decode("",""));
                        sb.append(cause.toString());
                    }
                }else{
                    // With no throwable, a stack trace from a new Throwable records where this
                    // method was called from.
                    sb.append(StringDecoder.decode("",""));sb.append(Log.getStackTraceString(new Throwable()));
                }
                if(!TextUtils.isEmpty(null)) {
                    sb.append(StringDecoder.decode("",""));
                    sb.append((String)null);
                }
            }
            // Unlike reportException, the fields p5, p6, p8 and p10 through p17 are sent as zeros
            // or empty strings.
            ErrorReporter.sendErrorRequest(p1, p2,p3, p4,0L,0L,p7,0L, sb.toString(), 0, 0, "","", 0,0L,0L,0L,1,ErrorReporter.getErrorCode(p9),errCode);
        }
    }

    public void recordMetrics(String p1, String type, String p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10) {
        AppHelper.reportFullEvent(p1, type, p3, p4, p5, p6, p7, p8, p9, p10);
    }

    public void showTip(Activity context, boolean p2) {
        // p2 only chooses which decoded string is handed to the invite launcher.
        InviteLauncher.launchInvite(context, StringDecoder.decode(p2?"":"", ""));
    }

    /**
     * Signing runs under the ParamSigner class lock, so concurrent callers are serialized. A null
     * param returns "" without touching conn. Otherwise the secret entry is added, the first value
     * of the signing result is set as a request header, and that value is returned. conn must be
     * non-null whenever param is.
     */
    public String signRequest(Bundle param, HttpURLConnection conn) {
        String sdkVer = ParamSigner.signKeyPrefix;

        synchronized (ParamSigner.class) {
            if (param == null) {
                return "";
            }
            param.putString(ParamSigner.errorValue, ParamSigner.defaultSecret);
            sdkVer = (String) ParamSigner.signParams(param).first;
            conn.setRequestProperty(ParamSigner.payloadKey, sdkVer);
        }
        return sdkVer;
    }

    public int getBadgeType(int type) {
        // Maps type 1 to 1 and every other value to 12.
        return (type !=1 ? 12 : 1);
    }

    /** Closes the page of a web bridge (its "close" action). */
    public void closeActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Picks the share host (ShareTextHelper), under the same flag as the share pages of openWebViewWithData. */
    public boolean isChatManaged() {
        return ChatUtils.initialized;
    }

    public void logEvent(String message) {
        reportEvent(message);
    }

    /** Puts value and suffix, appended to the builder, into params under key (ReportManager's entries). */
    public static void putAppended(StringBuilder builder, long value, String suffix, Map<String, String> params,
            String key) {
        // Writes the string that VcallUtils.appendToString builds from builder, value and suffix
        // into params under key, replacing any earlier entry.
        params.put(key, VcallUtils.appendToString(builder, value, suffix));
    }

    /**
     * Maps 102 to itself and 110 to 167; every other code, including 0, gives -1.
     */
    public int mapCode(int resCode) {
        int errcode = -1;
        switch (resCode) {
            case 102:
                errcode = 102;
                break;
            case 110:
                errcode = 167;
                break;
        }
        return errcode;
    }

}
