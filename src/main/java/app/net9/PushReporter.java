/*
 * Central entry point for push reporting, reached through getInstance or either Holder field, all
 * giving the same instance. reportReceived posts a PushReportTask to the secondary thread and also
 * sends a PushRequest. reportAck sends a DeviceInfoRequest whose callback feeds reportPushStatus,
 * and reportAlias sends an AuthRequest whose callback feeds reportAccount. Those two methods
 * persist token, device and account values in PrefsStore and return at once while
 * TokenManager.getInstance() is null. The three sending methods are synchronized on the instance.
 */
package app.net9;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.AppRuntime;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.core2.CountryResolver;
import app.report2.AppKeys;
import app.settings3.ConfigStrings;
import app.settings3.DeviceInfo2;
import app.settings3.PrefsStore;
import shared.SharedValues;
import util.strings.StringDecoder;
import app.text.TextDecoder;
import app.util8.ThreadHandlers;
import push.token.TokenManager;

import com.hl.common.http.HttpManager;
import com.valnelor.push.common.bean.PushMessage;

public class PushReporter {
    public static final String LOG_TAG = StringDecoder.decode("", "");
    /**
     * Class initialisation of this holder creates the instance on the first getInstance call, and
     * JVM class loading makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final PushReporter INSTANCE = new PushReporter();
    }

    public static PushReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // the callers' other name for the holder of the one PushReporter
    public static class Holder {
        public static final PushReporter INSTANCE = SingletonHolder.INSTANCE;
        public static final PushReporter instance = SingletonHolder.INSTANCE;
    }
    /** The push token that reportPushStatus stored last ("" when none). */
    public String getToken() {
        // PrefsStore.getInstance may return null, in which case the token reads as empty.
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        return prefsStore == null ? "" : prefsStore.getString(PrefsStore.keyE, "");
    }

    /**
     * Ack types carried as PushReportTask.type; SUB_ACK_TYPE_PUSH is also the only action
     * reportAck sends a request for.
     */
    public static final int SUB_ACK_TYPE_PUSH = 1;
    public static final int SUB_ACK_TYPE_RECEIVE = 2;
    public static final int SUB_ACK_TYPE_VISIT = 5;
    public static final int SUB_ACK_TYPE_TOKEN_FAILED = 6;
    /**
     * Negative, so it cannot collide with the positive ack types.
     */
    public static final int SUB_ACK_TYPE_TEST_SELF = -1;

    /**
     * Private so that SingletonHolder holds the only instance.
     */
    private PushReporter(){}

    /**
     * 上报获取push token结果，保存push token信息
     */
    public void reportPushStatus(boolean success, int pushType, String token) {
        if(TokenManager.getInstance() == null){
            return;
        }
        // On success, device and locale details are stored first, each under its own key and only
        // when non-null, so a value stored earlier survives a null reading.
        if(success){
            String sharedValue = SharedValues.value;
            PrefsStore prefsStores = PrefsStore.getInstance(AppRuntime.application);
            if (prefsStores != null) {
                String packageName = AppKeys.label;
                if (packageName != null) {
                    prefsStores.putString(TextDecoder.decode("", ""), packageName);
                }
                String deviceId = DeviceInfo2.getUniqueId(AppRuntime.application);
                if (deviceId != null) {
                    prefsStores.putString(TextDecoder.decode("", ""), deviceId);
                }
                String channel = DeviceInfo2.getLanguageIfAvailable(AppRuntime.application);
                if (channel != null) {
                    prefsStores.putString(TextDecoder.decode("", ""), channel);
                }
                String version = CountryResolver.getRegion();
                if (version != null) {
                    prefsStores.putString(TextDecoder.decode("", ""), version);
                }
                String mccMnc = DeviceInfo2.getLocale(AppRuntime.application);
                if (mccMnc != null) {
                    prefsStores.putString(TextDecoder.decode("", ""), mccMnc);
                }
                String mcc = DeviceInfo2.getSimMcc(AppRuntime.application);
                if (mcc != null) {
                    prefsStores.putString(TextDecoder.decode("", ""), mcc);
                }
                String mnc = DeviceInfo2.getSimMnc(AppRuntime.application);
                if (mnc != null) {
                    prefsStores.putString(TextDecoder.decode("", ""), mnc);
                }
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer != null) {
                    prefsStores.putString(TextDecoder.decode("", ""), manufacturer);
                }
            }
        }
        // Token and its time are written as a pair: a non-empty token on success stores the
        // current wall-clock time, while a failure or empty token clears the token and stores 0.
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        if (prefsStore != null){
            if (success && !TextUtils.isEmpty(token)){
                prefsStore.putString(PrefsStore.keyE, token);
                prefsStore.putLong(System.currentTimeMillis());
            }else{
                prefsStore.putString(PrefsStore.keyE, "");
                prefsStore.putLong(0L);
            }
            FileLogger.logMessage(TokenManager.TAG,StringDecoder.decode("", "")+success+StringDecoder.decode("", "")+token+StringDecoder.decode("", "")+pushType);

            // The success flag goes straight to the underlying SharedPreferences, only when that
            // key name is non-empty; apply makes the write asynchronous.
            if (!TextUtils.isEmpty(PrefsStore.keyI)){
                SharedPreferences.Editor editor = prefsStore.prefs.edit();
                editor.putBoolean(PrefsStore.keyI, success);
                editor.apply();
            }
        }
    }

    /**
     * 上报获取push token结果，保存push account信息
     */
    public void reportAccount(boolean success, int typeAction, String type, String userId, String account){
        if(TokenManager.getInstance() == null){
            return;
        }
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        if(prefsStore != null){
            boolean room = UserManager.instance.isLoggedIn();
            // A typeAction of 2 while a user is logged in leaves the stored account untouched and
            // also skips the final log line.
            if (typeAction == 2 && room){
                FileLogger.logMessage(TokenManager.TAG,StringDecoder.decode("", ""));
                return;
            }
            // Success with typeAction 2 and every failure clear the three account keys; only
            // success with another typeAction stores type, userId and account.
            if (success){
                if (typeAction == 2){
                    prefsStore.putString(PrefsStore.keyL,"");
                    prefsStore.putString(PrefsStore.prefsSuffix,"");
                    prefsStore.putString(PrefsStore.keyK,"");
                }else{
                    prefsStore.putString(PrefsStore.keyL, type);
                    prefsStore.putString(PrefsStore.prefsSuffix, userId);
                    prefsStore.putString(PrefsStore.keyK, account);
                }
            }else{
                prefsStore.putString(PrefsStore.keyL,"");
                prefsStore.putString(PrefsStore.prefsSuffix,"");
                prefsStore.putString(PrefsStore.keyK,"");
            }
        }

        // Reached even when PrefsStore is null, so the result is still logged.
        FileLogger.logMessage(TokenManager.TAG,StringDecoder.decode("", "")+success+StringDecoder.decode("", "")+typeAction+StringDecoder.decode("", "")+type+StringDecoder.decode("", "")+userId+StringDecoder.decode("", "")+account);

    }

    /**
     *  上报收到push消息结果
     */
    public synchronized void reportReceived(int pushType, PushMessage pushMessage, int subType, String subActionType) {
        // A null message, or below an empty push id, ends the call with a log line and nothing
        // sent.
        if (pushMessage == null) {
            FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }
        String pushId = pushMessage.getParam(ConfigStrings.configString05);
        String url = pushMessage.getParam(ConfigStrings.configString17);
        if (TextUtils.isEmpty(pushId)) {
            FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }
        // subType becomes the task's errorCode and subActionType its extra; the task is posted
        // before the HTTP request is built.
        ThreadHandlers.postSecondary(new PushReportTask(this, pushType, pushMessage, subType, subActionType));

        // Any exception from building or sending the request is printed and swallowed, so the task
        // posted above still runs.
        try {
            // ReportCallback only logs the outcome for this push id; it changes no stored state.
            PushRequest request = new PushRequest(pushType, pushId, url, StringDecoder.decode("", ""), StringDecoder.decode("", ""), new ReportCallback(this, pushType, pushId));
            HttpManager.getInstance().send(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报服务端log
     */
    public synchronized void reportAck(int action, String channel, int actionType) {
        // An empty channel is logged and dropped.
        if(TextUtils.isEmpty(channel)){
            FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }
        // Other actions return without sending anything.
        if (action == SUB_ACK_TYPE_PUSH){
            try {
                DeviceInfoRequest request = new DeviceInfoRequest(action, channel, actionType, StringDecoder.decode("", ""), 5, new Callback() {
                    @Override
                    public void onResult(int successType, Object o) {
                        // Result 1 saves the channel string as the push token through
                        // reportPushStatus; any other result clears the stored token.
                        if (successType == 1) {
                            reportPushStatus(true, action, channel);
                            FileLogger.logMessage(StringDecoder.decode("", ""),StringDecoder.decode("", "")+channel+StringDecoder.decode("", "")+o.toString());
                        }else {
                            reportPushStatus(false, action, channel);
                            FileLogger.logMessage(StringDecoder.decode("", ""),StringDecoder.decode("", "")+channel+StringDecoder.decode("", "")+o.toString());
                        }
                    }
                });
                HttpManager.getInstance().send(request);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报服务端access token, user id
     */
    public synchronized void reportAlias(int channel, String token, String userId, String version){
        // Arguments are logged before they are checked.
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "")+channel+StringDecoder.decode("", "")+token+StringDecoder.decode("", "")+userId+StringDecoder.decode("", "")+version);
        if (TextUtils.isEmpty(token)){
            return;
        }
        // A token plus at least one of userId or version is required; a token with empty userId
        // but non-empty version is still sent.
        if (TextUtils.isEmpty(userId)&&TextUtils.isEmpty(version)){
            return;
        }
        try{
            AuthRequest request = new AuthRequest(channel,token, userId, version, new Callback() {
                @Override
                public void onResult(int successType, Object resultObj) {
                    if (successType == 1) {
                        // Arguments shift position here: channel becomes typeAction, token the
                        // stored type and version the stored account.
                        reportAccount(true, channel,token,userId,version);
                    }else{
                        reportAccount(false, channel,token,userId,version);
                    }
                }
            });
            HttpManager.getInstance().send(request);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
