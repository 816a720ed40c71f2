/*
 * Implements MiroVan's pay-service interface with SDK setup and factories. init sets up the
 * Facebook SDK once, and isSupported gates on remote config and a cached environment flag. The
 * create methods build live pushers, a room tabs fragment or a face sticker view. Six payment,
 * event and result hooks have empty bodies and do nothing. getChannelName joins the package name
 * with a combined key, and release calls the RTC engine's initSDK.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.hl.live.utils.CommonsSDK;
import com.hl.rtcsdk.LVRTCLive;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.record.ZegoLive;
import com.lanvitor.rtc.LVRTCEngine;

import app.AppRuntime;

import app.analytics3.FaceStickerProcessor;
import app.analytics3.FaceStickerRenderer;

import app.beam.util.AppEnvironment;

import app.config.VersionInfo;

import face.FaceConfig;

import app.lang.KeyCombiner;

import app.listener2.MediaUtils;

import app.live.ui3.MessageTextHelper;
import app.live.ui3.RoomTabsFragment;

import app.net6.ShareHost;

import app.mirovan.MiroVan;

import app.recording.LivePusherBase;

import app.sdk.SdkManager;

import app.util2.EventMarker;
import app.util2.Marker2;
import app.config10.RemoteConfig;

import live.room.GameItem;

import sticker2.StickerView;

import java.util.Map;

public class AppSdkProvider implements MiroVan.PayService {

    public static final int DEFAULT_TYPE = 0;

    static {
        KeyCombiner.combine("","");
    }

    @Override public void init(Context context) {
        initFacebook(context);
    }

    public void initFacebook(Context context) {
        // The isInitialized guard makes repeated init calls set up the SDK only once. activateApp
        // uses AppRuntime.application rather than the passed context, so that field must already
        // be set.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context);
            // The SdkManager instance returned here is not kept.
            SdkManager.getInstance();
            AppEventsLogger.activateApp(AppRuntime.application);
        }
    }

    @Override public boolean isSupported(Context activity) {
        // The remote switch is checked first, so turning it off returns false even after the
        // environment has been marked ready.
        if(!RemoteConfig.isShareEnabled()){
            return false;
        }
        if(AppEnvironment.ready){
            return true;
        }else {
            // When the config value is non-empty, ready is cached as true, since the switch was on
            // to get here. An empty value returns false and leaves ready unset, so the next call
            // checks again.
            String appId = AppEnvironment.getConfigValue();
            if(!TextUtils.isEmpty(appId))
                return AppEnvironment.ready = RemoteConfig.isShareEnabled();
        }
        return false;
    }

    @Override public void startActivityPay(final Activity activity, EventMarker listener) {
    }

    @Override public void startFragmentPay(final Context context, MessageTextHelper.ImageInfo2 imageInfo,
                                           final Fragment fragment, GameItem ext,
                                           ShareHost.RecordListener listener,
                                           int priceValue, final boolean showMyAttribute) {
    }

    @Override public void handleUri(Context context, Uri data, Fragment fragment, GameItem ext,
                                    ShareHost.RecordListener listener, String userId,
                                    String message) {
    }

    @Override public void logEvent(String log, Map<String, Object> extraMap, Bundle extendedParameters) {
    }

    @Override public LivePusherBase createPaymentTask(Context activity, String appId, String userSig,
                                                      int role,
                                                      boolean isVip,
                                                      boolean isOverseas,
                                                      int network) {
        // appId and userSig are passed in the order received, unlike the RTC variant below.
        return new ZegoLive(activity,appId,userSig,role,isVip,isOverseas,network);
    }

    @Override
    public LivePusherBase createPaymentWithNetwork(Context activity, String appId, String userSig, int role, boolean isVip, boolean isOverseas, boolean enable1080, int network) {
        // the RTC engine takes the signature before the app id
        return new LVRTCLive(activity,userSig,appId,role,isVip,isOverseas,enable1080,network);
    }

    @Override public BaseFra createPaymentFragment(String gameId, String renewalType, String sourceId,
                                                   int roomType, boolean createOrder) {
        // The values are set twice, on the fragment's fields and in its arguments Bundle. The
        // fields live only on this instance, while Android restores the arguments when it
        // recreates the fragment.
        RoomTabsFragment fragment = new RoomTabsFragment();
        fragment.userId = gameId;
        fragment.nickname = renewalType;
        fragment.sourceId = sourceId;
        fragment.mode = roomType;
        fragment.autoPlay = createOrder;
        Bundle args = new Bundle();
        args.putString(RoomTabsFragment.ARG_USER_ID, gameId);
        args.putString(RoomTabsFragment.ARG_NICKNAME, renewalType);
        args.putString(RoomTabsFragment.ARG_SOURCE_ID, sourceId);
        args.putInt(RoomTabsFragment.ARG_MODE, roomType);
        args.putBoolean(RoomTabsFragment.ARG_AUTO_PLAY, createOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public StickerView createOrderRequest(Context context, FaceConfig resource,
                                                    boolean useNativeSdk) {
        boolean disableNativeBeautySetting = CommonsSDK.enabled;
        // useNativeSdk chooses the processor over the renderer; both get the same context and
        // FaceConfig.
        if(useNativeSdk){
            return new FaceStickerProcessor(context, resource);
        }else {
            return new FaceStickerRenderer(context, resource);
        }
    }


    @Override public void release(Context context) {
        // Gets the engine for this context and calls its initSDK; nothing is torn down here.
        LVRTCEngine.getInstance(context).initSDK();
    }

    @Override public void handleActivityPay(Activity activity, Marker2 data) {
    }

    @Override public void onActivityResult(int activity, int requestCode, Intent data) {
    }

    @Override public String getChannelName() {
        String value = VersionInfo.BASE_NAME;
        // The channel name is the package name followed directly by a combined key, with no
        // separator added.
        return MediaUtils.getPackageName2() + KeyCombiner.combine("","");
    }

}
