/*
 * Singleton facade over a native bridge (LVJNIBridge) for a real-time audio and video room.
 * Callers authorise, enter a room, publish or play streams and attach display views, and the
 * engine forwards each request to the bridge while keeping room, audio and video settings in its
 * own fields. The bridge is created by auth through initLiveRoom, which also builds the audio
 * decoder and external mixer. Until that bridge exists and mAuthResult is 0, most calls do nothing
 * or return a fallback value. Camera capture, rendering and display views are delegated to one
 * RtcVideoSession built in the constructor. Native events come in through the inner
 * LVEventListenerImpl: room events are reposted to the main-thread handler, while frame, volume
 * and quality events reach the app callback on the calling thread.
 */
package com.lanvitor.rtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import audio.AudioFileUtils;
import app.audio.AudioRouter;
import app.nortalio.holder.NortaLioHolder;
import camera.CameraPreview;
import camera.Camera2Controller;
import camera.CameraControllerBase;
import camera.PreviewSurface;
import camera.RtcVideoSession;
import app.dispatch.DispatchAdapter;
import app.download2.DispatchRunnable;
import display.DisplayUtils;
import app.gl.PreviewRenderer;
import app.numfmt.ViewHelper;
import rtc.audio.options.ExternalAudioOptions;
import app.receiver2.ActionReceiver;
import render.GuardedSet;
import util.strings.StringDecoder;
import app.format.TextHelper;

import com.lanvitor.rtc.callback.LVRTCCallback;
import com.lanvitor.rtc.callback.LVRTCProbeNetworkCallback;
import com.lanvitor.rtc.callback.LVResultCallback1;
import com.lanvitor.rtc.callback.LVResultCallback2;
import com.lanvitor.rtc.entity.LVAVConfig;
import com.lanvitor.rtc.entity.LVAudioRecordConfig;
import com.lanvitor.rtc.entity.LVAudioVolume;
import com.lanvitor.rtc.entity.LVExternalAudioConfig;
import com.lanvitor.rtc.entity.LVMixStreamConfig;
import com.lanvitor.rtc.entity.LVNetworkProbeContent;
import com.lanvitor.rtc.entity.LVSDKBridge;
import com.lanvitor.rtc.entity.LVUser;
import com.lanvitor.rtc.entity.LVVideoStatistic;
import com.lanvitor.rtc.internal.audiomixing.IAudioDecoder;
import com.lanvitor.rtc.internal.audiomixing.IAudioDecoderCallback;
import com.lanvitor.rtc.internal.audiomixing.LVAudioDecoder;
import com.lanvitor.rtc.internal.audiomixing.LVExternalAudioMixer;
import com.lanvitor.rtc.internal.base.DisplayFrame;
import com.lanvitor.rtc.internal.base.FrameChannel;
import com.lanvitor.rtc.internal.base.ImageReaderSource;
import com.lanvitor.rtc.internal.entity.LVAndroidDeviceInfo;
import com.lanvitor.rtc.internal.jnibridge.LVJNIBridge;
import com.lanvitor.rtc.internal.listener.LVEventListener;
import com.lanvitor.rtc.internal.listener.LVVideoFrameCaptureCallback;
import com.lanvitor.rtc.internal.network.LVNetHelper;
import com.lanvitor.rtc.internal.render.LVDisplaySurfaceView;
import com.lanvitor.rtc.internal.render.LVDisplayViewInfo;
import com.lanvitor.rtc.internal.render.LVVideoRenderer;
import com.lanvitor.rtc.internal.src.Logging;
import com.lanvitor.rtc.render.LVDisplayView;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音视频天下引擎
 */
public class LVRTCEngine implements IAudioDecoder, IAudioDecoderCallback {

    /**
     * Tag passed with every message that roomLog sends through mRtcLogCallback.
     */
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built engine.
     * unInitSDK sets it back to null, so the next getInstance builds a fresh engine.
     */
    private static volatile LVRTCEngine g_instance = null;

    /**
     * Log level handed to the LVJNIBridge constructor in initLiveRoom. A change made after the
     * bridge exists does not reach it.
     */
    private static int sLogLevel = 1;

    /**
     * Native bridge. It is null until auth runs initLiveRoom and null again after unInitSDK.
     * Nearly every public call checks it first and skips the call or returns a fallback when it is
     * null. Volatile so threads other than the one that assigned it see the latest value.
     */
    private volatile LVJNIBridge mRtcContext;

    /**
     * Video session that owns the camera controller, the local renderer, the display views and the
     * frame buffers. It is assigned once, in the constructor, and then shared for the engine's
     * lifetime.
     */
    private RtcVideoSession mCaptureRenderProxy;
    /**
     * Audio mixing decoder created in initLiveRoom. Every IAudioDecoder method of this class
     * delegates to it, so those methods need auth to have run first.
     */
    private IAudioDecoder mAudioDecoder;

    private boolean mTextureInput;

    private boolean mIsOutPutMute;
    /**
     * Country code put into the auth request JSON by requestAuth, so it must be set before auth to
     * take effect.
     */
    private String mIsoCC;
    private String mAppRoomId;
    private String mUserId;
    private ActionReceiver mHeadsetReceiver;
    private Context mAppContext;
    private boolean mIsHost;  // true表示房主，false表示观看者
    /**
     * These four values start at -1, and doEnterRoom copies them into ExternalAudioOptions on each
     * room entry. The two mode setters accept only 0 or 1, so -1 stays in place until a valid
     * value is set.
     */
    private int mUseSoftwareVideoEncoder = -1;
    private int mUseSoftwareVideoDecoder = -1;
    private int mTimeoutSignalSecExternal = -1;
    private int mTimeoutMediaSecExternal = -1;
    /**
     * Kept so that doEnterRoom can apply the audio model again at each room entry, even if it was
     * set before the bridge existed.
     */
    private int mAudioModel = -1;
    /**
     * Result of the last auth call; -1 until one arrives. needAuth treats anything other than
     * exactly 0 as unauthorised, which blocks most room and stream calls.
     */
    private int mAuthResult = -1;
    /**
     * Checked by both sendVideoFrame overloads. Frames are dropped while it is true, but the
     * camera keeps running.
     */
    private boolean mMuteLocalVideo = false;
    /**
     * Current AV config. setEngineAVConfigMayModify pushes it to the bridge, and setAVConfig also
     * hands it to the session.
     */
    private LVAVConfig mAVConfig = new LVAVConfig();
    /**
     * App callback for room and media events. resetData clears it on every logout, so it has to be
     * set again before the next room.
     */
    private LVRTCCallback mLiveRoomCallback;
    @SuppressWarnings("FieldCanBeLocal")
    private LVResultCallback2<Integer, ArrayList<LVUser>> mLoginCallback;

    /**
     * mBeautyFilterManager的声明周期和LVRTCEngine一致
     */
    private final PreviewRenderer mBeautyFilterManager;
    /**
     * Wraps mBeautyFilterManager and is handed out by getLVBeautyManager.
     */
    private NortaLioHolder mLVBeautyManager;
    /**
     * Main-looper handler. It carries the posted app callbacks and the hourly IP refresh.
     * unInitSDK removes all of its pending tasks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest IP info from requestIpInfo. initLiveRoom hands it to each new bridge, and
     * onIpInfoResult pushes later updates to a bridge that already exists.
     */
    private JSONObject mIpInfo = null;
    private final Object mUrlsListLock = new Object();
    /**
     * Set by setNetworkProbeCallback. Probe events read it when they run, so a callback replaced
     * later still receives them.
     */
    private LVRTCProbeNetworkCallback mProbeNetworkCallback = null;

    /**
     * Read only by doEnterRoom, so these two settings affect only later room entries.
     * resetAudioConfig restores the defaults on construction and on logout.
     */
    private boolean mExternalAudioInputEnabled = false;
    private LVExternalAudioConfig mAudioRecordConfig = new LVExternalAudioConfig();
    /**
     * Created in initLiveRoom. The external-mixer methods cast it to LVExternalAudioMixer before
     * use.
     */
    private IAudioDecoder mExternalAudioMixer;

    /**
     * Stream ids whose first video frame has already been reported. It is guarded by synchronized
     * on the engine. loginRoom clears it, while startPlayingStream and onRemoveMember remove
     * single entries so that the first frame is reported again.
     */
    private final Map<String, Boolean> firstFrameNotifyMap = new HashMap<>();

    /**
     * Sink used by roomLog; it writes each engine message to Logging.d.
     */
    private final LVResultCallback2<String, String> mRtcLogCallback = (tag, msg) -> {
        Logging.d(tag, msg);
    };

    /**
     * Given to the bridge by mixStream. It logs the outcome and posts onMixComplete to whatever
     * app callback is set when the mix result comes back.
     */
    private final LVResultCallback1<Boolean> mStreamMixCallback = result -> {
        roomLog(StringDecoder.decode("", "") + result);
        doOnMixerResult(mLiveRoomCallback, result);
    };

    /**
     * Private; obtain the engine through getInstance. Wires the session to this engine, the AV
     * config and the beauty renderer, then resets the AV and audio configuration.
     */
    private LVRTCEngine(Context context) {

        roomLog(StringDecoder.decode("", "") + context);

        // Prefers the application context, which outlives any Activity passed in. Falls back to
        // the argument when there is no application context.
        if (context != null && context.getApplicationContext() != null) {
            mAppContext = context.getApplicationContext();
        } else {
            mAppContext = context;
        }

        mCaptureRenderProxy = new RtcVideoSession(context);
        mCaptureRenderProxy.rtcEngine = this;
        mCaptureRenderProxy.updateAvConfig(mAVConfig);

        LVSDKBridge.setContext(mAppContext);

        LVAndroidDeviceInfo.setContext(mAppContext);
        mBeautyFilterManager = new PreviewRenderer();
        mLVBeautyManager = new NortaLioHolder(mBeautyFilterManager);
        // The same PreviewRenderer serves as the session's render callback and is pushed into the
        // session's video renderer if one already exists.
        mCaptureRenderProxy.renderCallback = mBeautyFilterManager;

        LVVideoRenderer videoRenderer = mCaptureRenderProxy.videoRenderer;
        if (videoRenderer != null) {
            videoRenderer.sendRenderCallback(mBeautyFilterManager);
        }

        if (mLiveRoomCallback != null) {
            mCaptureRenderProxy.rtcCallback = mLiveRoomCallback;
            PreviewSurface videoCapture = mCaptureRenderProxy.videoCapture;
            if (videoCapture != null) {
                videoCapture.callback = mLiveRoomCallback;
            }
        }

        // resetAVConfig replaces mAVConfig with new LVAVConfig(2), and resetAudioConfig turns
        // external audio input off.
        resetAVConfig();
        resetAudioConfig();
    }

    /**
     * These three static version getters read from the bridge class directly, so they work before
     * any engine or bridge instance exists.
     */
    public static String versionName() {
        return LVJNIBridge.getVersionName();
    }

    public static int versionNumber() {
        return LVJNIBridge.getVersionNumber();
    }

    public static String buildVersion() {
        return LVJNIBridge.getBuildVersion();
    }

    /**
     * Double-checked lock over the volatile field. The context is used only when the engine is
     * first created, and later calls ignore their argument.
     */
    public static LVRTCEngine getInstance(Context context) {
        if (g_instance == null) {
            synchronized (LVRTCEngine.class) {
                if (g_instance == null) {
                    g_instance = new LVRTCEngine(context);
                }
            }
        }
        return g_instance;
    }

    /**
     * 设置日志打印级别，非法的级别会被忽略
     */
    public static void setLogLevel(int level) {
        // Invalid levels leave the previous level in place. A valid level reaches only bridges
        // created afterwards, because initLiveRoom passes it at construction.
        if (!LVConstants.LogLevel.isRightLevel(level)) {
            return;
        }
        sLogLevel = level;
    }

    /**
     * 设置当前使用环境是否是测试环境
     */
    public static void setUseTestEnv(boolean bUseTestEnv) {
        // Applies the same flag to both the bridge class and LVNetHelper, so signalling and the IP
        // lookup use the same environment.
        LVJNIBridge.setUseTestEnv(bUseTestEnv);
        LVNetHelper.setUseTestEnv(bUseTestEnv);
    }

    @Deprecated
    public static void setUseInternationalEnv(boolean bUseInternationalEnv) {
        LVJNIBridge.setUseInternationalEnv(bUseInternationalEnv);
    }

    /**
     * 初始化SDK引擎
     */
    public void initSDK() {
        // Starts only the IP lookup, which then reschedules itself every hour. The bridge is not
        // created here; auth creates it.
        requestIpInfo();
    }

    /**
     * 反初始化SDK引擎，释放资源
     */
    public boolean unInitSDK() {
        // Teardown in order: unregister the receiver, drop every pending handler task (including
        // the hourly IP refresh), release and clear the bridge, release the session, and clear the
        // singleton. If any step throws, the method returns false and the later steps are skipped.
        try {
            unRegisterReceiver();

            mHandler.removeCallbacksAndMessages(null);
            if (mRtcContext != null) {
                mRtcContext.release();
                mRtcContext = null;
            }
            mCaptureRenderProxy.releaseRes();
            g_instance = null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 设置ISO3166国家区域码
     */
    public void setISOCountryCode(String isoCC) {
        mIsoCC = isoCC;
    }

    /**
     * 登录进房间
     *
     * @param roomId          房间号
     * @param userId          用户ID
     * @param bHost           用户角色，true表示房主，false表示观众
     * @param loginSuccessReq 登录信令结果请求结果，LVResultCallback2<Integer, ArrayList<LVUser>>
     */
    public void loginRoom(String roomId, String userId, boolean bHost, boolean bAutoPublish, LVResultCallback2<Integer, ArrayList<LVUser>> loginSuccessReq) {
        // Failures are reported through the posted callback: 1000 for an empty room or user id,
        // 1001 for no bridge yet, 1002 for not authorised, 1003 when enterRoom returns false, and
        // 2001 when it throws, after the bridge is stopped. On success there is no reply here;
        // onEnterRoomComplete answers later through mLoginCallback.
        roomLog(StringDecoder.decode("", "") + roomId + StringDecoder.decode("", "") + userId + StringDecoder.decode("", "") + bAutoPublish);
        //初始化状态
        synchronized (this) {
            // Clearing the map lets every stream in the new room report its first video frame
            // again.
            firstFrameNotifyMap.clear();
        }

        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            doOnEnterRoomResult(loginSuccessReq, 1000, null);
            return;
        }

        if (mRtcContext == null || needAuth()) {
            if (mRtcContext == null) {
                doOnEnterRoomResult(loginSuccessReq, 1001, null);
            } else {
                doOnEnterRoomResult(loginSuccessReq, 1002, null);
            }
            return;
        }

        // Stored before doEnterRoom because it reads the room id, user id and role from these
        // fields.
        mAppRoomId = roomId;
        mLoginCallback = loginSuccessReq;
        mUserId = userId;
        mIsHost = bHost;
        try {
            // True only means the bridge accepted the entry request; the actual result comes later
            // through the listener.
            if (doEnterRoom(bAutoPublish)) {
                return;
            } else {
                doOnEnterRoomResult(loginSuccessReq, 1003, null);
            }
        } catch (Exception ex) {

            // Stops a bridge that may have been left part-way into a room before reporting 2001.
            if (mRtcContext != null) {
                mRtcContext.stop();
            }
            doOnEnterRoomResult(loginSuccessReq, 2001, null);
        }
    }

    /**
     * 退出房间
     */
    public void logoutRoom(LVResultCallback1<Integer> logoutSuccessReq) {
        // doLogoutRoom answers the callback with 0 on the caller's thread. Afterwards the
        // decoder's cached audio files are deleted.
        roomLog(StringDecoder.decode("", "") + logoutSuccessReq);
        doLogoutRoom(logoutSuccessReq);
        if (mAudioDecoder != null) {
            // The cast holds because initLiveRoom is the only place that assigns mAudioDecoder,
            // and it assigns an LVAudioDecoder.
            LVAudioDecoder rtcAudioDecoder = (LVAudioDecoder) mAudioDecoder;
            rtcAudioDecoder.removeAllAudioFile(mAppContext);
        }
    }

    /**
     * Returns true unless the last auth result is exactly 0. Because the result starts at -1, this
     * is true until a successful auth.
     */
    private boolean needAuth() {
        return mAuthResult != 0;
    }

    /**
     * 对推流进行合流处理
     *
     * @param config 混流配置
     */
    public void mixStream(LVMixStreamConfig config) {
        // A null config is logged and then ignored. The request also needs a bridge and a
        // successful auth, and its outcome arrives through mStreamMixCallback.
        roomLog(StringDecoder.decode("", "") + (config != null ? config.toString() : StringDecoder.decode("", "")));

        if (config == null) {
            return;
        }

        if (mRtcContext == null || needAuth()) {
            return;
        }

        mRtcContext.mixStream(config, mStreamMixCallback);
    }

    /**
     * 停止混流
     */
    public void stopMixStream() {
        // Unlike mixStream, this needs only a bridge and does not check auth.
        roomLog(StringDecoder.decode("", ""));
        if (mRtcContext == null) {
            return;
        }
        mRtcContext.stopMixStream();
    }

    /**
     * 发送视频帧数据到SDK
     *
     * @param buf       视频帧内容
     * @param width     视频帧的宽
     * @param height    视频帧的高
     * @param stride    视频帧的行距
     * @param frameType 视频帧的类型
     * @param timestamp 时间戳
     * @param extra     扩展字段
     */
    public void sendVideoFrame(ByteBuffer buf, int width, int height, int stride, int frameType, long timestamp, String extra) {
        // Frames are dropped without notice when not authorised, when local video is muted or when
        // there is no bridge. An invalid frame type is logged and dropped. An exception from the
        // bridge is logged, not rethrown.
        if (!needAuth()) {
            if (!mMuteLocalVideo) {
                if (!LVConstants.VideoFrameType.isRightFrameType(frameType)) {
                    roomLog(StringDecoder.decode("", ""));
                    return;
                }

                if (mRtcContext != null) {
                    try {
                        // The bridge takes the timestamp before the stride, which is the reverse
                        // of this method's parameter order.
                        mRtcContext.onCaptureFrame(buf, width, height, timestamp, stride, frameType, extra);
                    } catch (Exception e) {
                        roomLog(androidx.appcompat.widget.c_2.t(e)
                                .append(StringDecoder.decode("", ""))
                                .append(e.getMessage()).toString());
                    }
                }
            }
        }
    }

    /**
     * 发送纹理视频帧到SDK
     */
    public void sendVideoFrame(int textureId, int width, int height, float[] transformMatic, long timestamp, String extra) {
        // The texture overload without a flip argument sends frames unflipped.
        this.sendVideoFrame(textureId, width, height, transformMatic, timestamp, extra, false);
    }

    /**
     * Same gating as the buffer overload, but the frame type is not checked, and exceptions are
     * only printed.
     */
    public void sendVideoFrame(int textureId, int width, int height, float[] transformMatic, long timestamp, String extra, boolean isFlip) {
        if (!needAuth()) {
            if (!mMuteLocalVideo) {
                if (mRtcContext != null) {
                    try {
                        mRtcContext.OnTextureFrameCaptured(textureId, width, height, transformMatic, timestamp, extra, isFlip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 加入联播房间
     *
     * @param roomID 联播房间的房间号
     * @return true表示接口调用成功，false表示失败
     */
    public boolean linkRoom(String roomID) {
        // Links with empty user extra data.
        return linkRoom(roomID, "");
    }

    /**
     * Returns false for an empty room id or when not authorised. A null userExtraData becomes "".
     * It returns true even when there is no bridge, in which case the call is skipped.
     */
    public boolean linkRoom(String roomID, String userExtraData) {
        roomLog(TextHelper.concat("", "", new StringBuilder(), roomID));
        if (TextUtils.isEmpty(roomID)) {
            return false;
        }

        if (needAuth()) {
            return false;
        }

        userExtraData = userExtraData == null ? "" : userExtraData;
        if (mRtcContext != null) {
            mRtcContext.linkRoom(roomID, userExtraData);
        }
        return true;
    }

    /**
     * 退出联播房间，
     *
     * @param roomID 联播房间的房间号
     * @return true表示接口调用成功，false表示失败
     */
    public boolean unlinkRoom(String roomID) {
        return unlinkRoom(roomID, "");
    }

    /**
     * Unlike linkRoom, this does not check auth. It returns true whenever the id is non-empty.
     */
    public boolean unlinkRoom(String roomID, String userExtraData) {
        roomLog(TextHelper.concat("", "", new StringBuilder(), roomID));
        if (TextUtils.isEmpty(roomID)) {
            return false;
        }

        userExtraData = userExtraData == null ? "" : userExtraData;
        if (mRtcContext != null) {
            mRtcContext.unLinkRoom(roomID, userExtraData);
        }
        return true;
    }

    /**
     * 开始拉流
     *
     * @param streamId 要播放的流参数
     * @return true表示接口调用成功，false表示失败
     */
    public boolean startPlayingStream(String streamId) {
        // Removing the stream from firstFrameNotifyMap makes onReceivedFirstVideoFrame fire again
        // for the restarted stream.
        roomLog(TextHelper.concat("", "", new StringBuilder(), streamId));
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }

        if (needAuth()) {
            return false;
        }

        synchronized (this) {
            firstFrameNotifyMap.remove(streamId);
        }
        if (mRtcContext != null) {
            mRtcContext.startPlayingStream(streamId);
        }
        return true;
    }

    /**
     * 停止拉流
     *
     * @param streamId 要停止的流参数
     * @return true, 接口调用成功，否则接口调用失败
     */
    public boolean stopPlayingStream(String streamId) {
        // Needs neither auth nor a bridge to return true, and it leaves the stream's first-frame
        // entry in place.
        roomLog(TextHelper.concat("", "", new StringBuilder(), streamId));
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }

        if (mRtcContext != null) {
            mRtcContext.stopPlayingStream(streamId);
        }
        return true;
    }

    /**
     * 开始推流
     */
    public void startPublishing() {
        // Publishing needs a bridge and a successful auth; stopPublishing below needs only a
        // bridge.
        roomLog(StringDecoder.decode("", ""));

        if (mRtcContext == null || needAuth()) {
            return;
        }

        mRtcContext.startPublishing();
    }

    /**
     * 停止推流
     */
    public void stopPublishing() {
        roomLog(StringDecoder.decode("", ""));

        if (mRtcContext == null) {
            return;
        }

        mRtcContext.stopPublishing();
    }

    /**
     * 设置推流的质量监控周期
     */
    public void setPublishQualityMonitorCycle(int monitor_cycle) {
        // Ignored without a bridge or without auth; the cycle is not stored for later.
        roomLog(androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), monitor_cycle));

        if (mRtcContext != null && !needAuth()) {
            mRtcContext.setPublishQualityMonitorCycle(monitor_cycle);
        }
    }

    /**
     * 设置音频模式
     */
    public void setAudioModel(int model) {
        // The model is stored even without a bridge, and doEnterRoom applies it again at each room
        // entry.
        mAudioModel = model;
        roomLog(androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), model));
        if (mRtcContext != null) {
            mRtcContext.setAudioModel(mAudioModel);
        }
    }

    /**
     * 设置硬件编码模式
     * 0:自动判断是否支持硬编码 1:使用软编码模式
     */
    public void setVideoEncoderMode(int encoderType) {
        // Only 0 or 1 is accepted; any other value keeps the previous setting, which starts at -1.
        // The value takes effect at the next doEnterRoom.
        roomLog(androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), encoderType));
        if (encoderType == 1 || encoderType == 0) {
            mUseSoftwareVideoEncoder = encoderType;
        }
    }

    /**
     * 设置硬件解码模式
     * 0:自动判断是否支持硬解码 1:使用软解码模式
     */
    public void setVideoDecoderMode(int decoderType) {
        // Same rule as the encoder mode: only 0 or 1 is stored, and it is read at room entry.
        roomLog(androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), decoderType));
        if (decoderType == 1 || decoderType == 0) {
            mUseSoftwareVideoDecoder = decoderType;
        }
    }

    /**
     * 设置是否使用软件回声消除
     *
     * @deprecated 请使用接口{@link #setAecMode(LVConstants.Audio3AMode)}
     *
     * @param enableSoftwareAec true表示软件AEC，false表示硬件AEC
     */
    @Deprecated
    public void enableSoftwareAec(boolean enableSoftwareAec) {
        // true maps to Audio3AMode.SOFTWARE, false to Audio3AMode.HARDWARE.
        setAecMode(enableSoftwareAec ? LVConstants.Audio3AMode.SOFTWARE : LVConstants.Audio3AMode.HARDWARE);
    }

    /**
     * 设置是否开启回声抑制功能
     */
    public void setAecMode(LVConstants.Audio3AMode mode) {
        // Applied only when a bridge exists; the mode is not stored for a later bridge.
        if (mRtcContext != null) {
            mRtcContext.setAecMode(mode);
        }
    }

    /**
     * 设置是否使用软件噪声抑制
     *
     * @deprecated 请使用接口{@link #setNsMode(LVConstants.Audio3AMode)}
     *
     * @param enableSoftwareNs true表示软件噪声抑制，false表示硬件噪声抑制
     */
    @Deprecated
    public void enableSoftwareNS(boolean enableSoftwareNs) {
        setNsMode(enableSoftwareNs ? LVConstants.Audio3AMode.SOFTWARE : LVConstants.Audio3AMode.HARDWARE);
    }

    /**
     * 设置是否开启噪声抑制功能，并选择噪声抑制模式
     */
    public void setNsMode(LVConstants.Audio3AMode mode) {
        // Same as setAecMode: applied only when a bridge exists and not stored.
        if (mRtcContext != null) {
            mRtcContext.setNsMode(mode);
        }
    }

    /**
     * 设置混音外部输入，进房时生效
     */
    public void enableExternalAudioInput(boolean enable) {
        // Read only in doEnterRoom, so it must be set before loginRoom to apply to that room.
        mExternalAudioInputEnabled = enable;
    }

    /**
     * 设置相关混音数据
     */
    public void setExternalAudioConfig(LVExternalAudioConfig config) {
        // Used only when external input is enabled at room entry.
        mAudioRecordConfig = config;
    }

    public LVExternalAudioConfig getExternalAudioConfig() {
        return mAudioRecordConfig;
    }

    /**
     * 推送外部混音数据
     */
    public int sendAudioFrame(byte[] frame) {
        // Returns 0 without a bridge; otherwise returns the bridge's result.
        if (mRtcContext != null) {
            return mRtcContext.pushExternalAudioBuffer(frame);
        }
        return 0;
    }

    /**
     * 设置是否开启音频播放
     */
    public void setOpenAudioPlayer(boolean enable) {
        // Needs both a bridge and a successful auth.
        if (mRtcContext != null) {
            if (!needAuth()) {
                mRtcContext.setOpenAudioPlayer(enable);
            }
        }
    }

    /**
     * 设置拉流的质量监控周期
     */
    public void setPlayQualityMonitorCycle(int monitor_cycle) {
        // Needs a bridge and a successful auth; the cycle is not stored for later.
        roomLog(androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), monitor_cycle));
        if (mRtcContext != null) {
            if (!needAuth()) {
                mRtcContext.setPlayQualityMonitorCycle(monitor_cycle);
            }
        }
    }

    /**
     * 开启声音峰值检测
     */
    public void startSoundLevelMonitor(int interval) {
        // Turns volume callbacks on at the given interval. They arrive through onAudioVolume.
        roomLog(androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), interval));
        if (mRtcContext != null) {
            if (!needAuth()) {
                mRtcContext.setAudioVolumeCallback(true, interval);
            }
        }
    }

    /**
     * 停止声音峰值检测
     */
    public void stopSoundLevelMonitor() {
        roomLog(StringDecoder.decode("", ""));
        if (mRtcContext != null) {
            if (!needAuth()) {
                // Turns the volume callbacks off. The interval of 100 is passed only because the
                // bridge call takes one.
                mRtcContext.setAudioVolumeCallback(false, 100);
            }
        }
    }

    /**
     * Returns 0 when there is no bridge.
     */
    public int getSoundLevelByUserId(String userId) {
        if (mRtcContext != null) {
            return mRtcContext.getSoundLevelByUserId(userId);
        }
        return 0;
    }

    /**
     * 设置外部音频数据输入，用于音频混音模块
     */
    public void sendAudioBufferList(byte[] bytes, int length) {
        ((LVExternalAudioMixer) mExternalAudioMixer).SendAudioBufferList(bytes, length);
    }

    /**
     * 开启音频外部混音模块，混合收到的外部音频数据
     */
    public int startExternalAudioMixer() {
        // Starts the external mixer with an empty file path, SEND_ONLY mode and -1 as the last
        // argument. The mixer exists only after auth has run initLiveRoom.
        return ((LVExternalAudioMixer) mExternalAudioMixer).startAudioMixing("", LVConstants.LVAudioMixingMode.SEND_ONLY, -1);
    }

    /**
     * 停止音频外部混音模块
     */
    public void stopExternalAudioMixer() {
        ((LVExternalAudioMixer) mExternalAudioMixer).stopAudioMixing();
    }

    /**
     * 获取当前音频混音播放的进度
     */
    @Override
    public long getAudioMixingCurrentPosition() {
        // Each IAudioDecoder method below forwards to mAudioDecoder, which initLiveRoom creates.
        return mAudioDecoder.getAudioMixingCurrentPosition();
    }

    /**
     * 获取要混音的音频文件的总时长
     */
    @Override
    public long getAudioMixingTotalLength() {
        return mAudioDecoder.getAudioMixingTotalLength();
    }

    /**
     * 设置音频混音的音量
     */
    @Override
    public int adjustAudioMixingVolume(int volume) {
        return mAudioDecoder.adjustAudioMixingVolume(volume);
    }

    /**
     * 设置外部混音的音量
     */
    public void setExternalAudioMixerVolume(int volume) {
        ((LVExternalAudioMixer) mExternalAudioMixer).adjustAudioMixingVolume(volume);
    }

    /**
     * 调节采集音量，未初始化时返回-1
     */
    public int adjustRecordingSignalVolume(int volume) {
        // Returns -1 without a bridge; otherwise returns the bridge's result.
        roomLog(androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), volume));
        if (mRtcContext != null) {
            return mRtcContext.adjustRecordingSignalVolume(volume);
        }
        return -1;
    }

    /**
     * 获取使用当前的混音音量
     */
    @Override
    public int getAudioMixingVolume() {
        return mAudioDecoder.getAudioMixingVolume();
    }

    /**
     * 暂停音效或混音播放
     */
    @Override
    public int pauseAudioMixing() {
        return mAudioDecoder.pauseAudioMixing();
    }

    /**
     * 恢复音效或混音播放
     */
    @Override
    public int resumeAudioMixing() {
        return mAudioDecoder.resumeAudioMixing();
    }

    /**
     * 开始播放混音文件
     */
    @Deprecated
    public int startAudioMixing(String filePath, boolean useModem, int mCallback) {
        // useModem true selects REPLACE_MIC; false selects SEND_AND_PLAYOUT.
        LVConstants.LVAudioMixingMode audioMixingMode = useModem ? LVConstants.LVAudioMixingMode.REPLACE_MIC : LVConstants.LVAudioMixingMode.SEND_AND_PLAYOUT;
        return mAudioDecoder.startAudioMixing(filePath, audioMixingMode, mCallback);
    }

    @Deprecated
    public int startAudioMixing(Uri fileUri, boolean useModem, int mCallback) {
        // Uri version of the same useModem-to-mode mapping.
        LVConstants.LVAudioMixingMode audioMixingMode = useModem ? LVConstants.LVAudioMixingMode.REPLACE_MIC : LVConstants.LVAudioMixingMode.SEND_AND_PLAYOUT;
        return mAudioDecoder.startAudioMixing(fileUri, audioMixingMode, mCallback);
    }

    @Override
    public int startAudioMixing(String filePath, LVConstants.LVAudioMixingMode audioMixingMode, int mCallback) {
        return mAudioDecoder.startAudioMixing(filePath, audioMixingMode, mCallback);
    }

    @Override
    public int startAudioMixing(Uri fileUri, LVConstants.LVAudioMixingMode audioMixingMode, int mCallback) {
        return mAudioDecoder.startAudioMixing(fileUri, audioMixingMode, mCallback);
    }


    /**
     * 设置混音模式
     */
    @Override
    public void setAudioMixingMode(LVConstants.LVAudioMixingMode audioMixingMode) {
        mAudioDecoder.setAudioMixingMode(audioMixingMode);
    }

    /**
     * 停止混音
     */
    @Override
    public int stopAudioMixing() {
        return mAudioDecoder.stopAudioMixing();
    }

    @Override
    public int setAudioMixingPosition(int position) {
        return mAudioDecoder.setAudioMixingPosition(position);
    }

    /**
     * 开启或关闭音频录制
     *
     * @param types 开启或关闭,可多选的枚举值
     */
    public void setAudioRecordFlag(LVConstants.AudioRecordType... types) {
        // Ignored without a bridge or without auth.
        roomLog(StringDecoder.decode("", "") + types);
        if (mRtcContext != null) {
            if (!needAuth()) {
                mRtcContext.setAudioRecordEnable(types);
            }
        }
    }

    /**
     * 设置自定义音频录制 在开启自定义音频录制是有效
     *
     * @param audioRecordConfig 录制音频的各种配置
     */
    public void setAudioRecordConfig(LVAudioRecordConfig audioRecordConfig) {
        // Ignored without a bridge or without auth; the config is not stored.
        roomLog(StringDecoder.decode("", "") + audioRecordConfig);
        if (mRtcContext != null) {
            if (!needAuth()) {
                mRtcContext.setAudioRecordConfig(audioRecordConfig);
            }
        }
    }

    /**
     * 设置播放音量
     *
     * @param volume 播放音量
     */
    public void setPlayVolume(int volume) {
        if (mRtcContext != null) {
            // Passes an empty play id to the bridge, whereas the two-argument overload refuses an
            // empty id.
            mRtcContext.setPlayVolume("", volume);
        }
    }

    /**
     * 获取美颜管理器
     */
    public NortaLioHolder getLVBeautyManager() {
        return mLVBeautyManager;
    }


    /**
     * 切换摄像头
     *
     * @param cameraPosition 目标摄像头位置，与当前位置相同或不受支持时忽略
     */
    public void switchCamera(LVConstants.LVRTCCameraPosition cameraPosition) {
        // Acts only when the target position differs from the current one and is BACK, FRONT or
        // EXTERNAL. Otherwise nothing happens; for example, asking for FRONT while already on
        // FRONT is ignored. The position is recorded so that startCapture can apply it again.
        RtcVideoSession proxy = mCaptureRenderProxy;
        int value = cameraPosition.value();
        String msg = androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), value);
        Logging.d(RtcVideoSession.TAG, msg);
        int current = proxy.cameraPosition;
        if (current != value && (value == LVConstants.LVRTCCameraPosition.BACK.value()
                || value == LVConstants.LVRTCCameraPosition.FRONT.value()
                || value == LVConstants.LVRTCCameraPosition.EXTERNAL.value())) {
            LVVideoRenderer videoRenderer = proxy.videoRenderer;
            if (videoRenderer != null) {
                // The renderer is marked as switching and told whether the new camera is the front
                // one before the controller moves.
                videoRenderer.setCameraSwitching(true);
                proxy.videoRenderer.sendCameraFacing(value == LVConstants.LVRTCCameraPosition.FRONT.value());
            }
            CameraControllerBase controller = proxy.cameraController;
            if (controller != null) {
                controller.setCameraPosition(value, true);
            }
            proxy.cameraPosition = value;
        }
    }

    public boolean isTextureInput() {
        return mTextureInput;
    }

    /**
     * Works under the session's display lock. It drops the cached frame for the view's uid, then
     * removes the first registered entry that matches.
     */
    public void removeDisplayView(LVDisplayView displayView) {
        RtcVideoSession proxy = mCaptureRenderProxy;
        if (displayView != null) {
            synchronized (proxy.displayLock) {
                proxy.displayFrames.remove(displayView.getUid());
                Map<String, LVDisplayViewInfo> displayViews = proxy.displayViews;
                if (displayViews != null && !displayViews.isEmpty()) {
                    Iterator<LVDisplayViewInfo> iterator = proxy.displayViews.values().iterator();
                    while (iterator.hasNext()) {
                        LVDisplayViewInfo info = iterator.next();
                        // 按布局容器或uid匹配第一个视图
                        if (info == null || info.getLayoutContainer() != displayView.getLayoutContainer()
                                && (displayView.getUid() == null || !displayView.getUid().equals(info.getUid()))) {
                            continue;
                        }
                        LVDisplaySurfaceView displaySurfaceView = info.getDisplaySurfaceView();
                        ViewGroup layoutContainer = info.getLayoutContainer();
                        LVVideoRenderer displayRender = info.getDisplayRender();
                        if (displaySurfaceView != null && layoutContainer != null) {
                            layoutContainer.removeView(displaySurfaceView);
                        }
                        // The local preview renderer is not released here because the session
                        // keeps it as videoRenderer.
                        if (displayRender != null && !info.isLocalPreviewView()) {
                            displayRender.release();
                        }
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Unlike the view-based overload, this releases the renderer even for a local preview and then
     * clears the session's videoRenderer, so the next local addDisplayView builds a new one.
     */
    public void removeDisplayView(String id) {
        RtcVideoSession proxy = mCaptureRenderProxy;
        if (!TextUtils.isEmpty(id)) {
            synchronized (proxy.displayLock) {
                proxy.displayFrames.remove(id);
                Map<String, LVDisplayViewInfo> displayViews = proxy.displayViews;
                if (displayViews != null && displayViews.containsKey(id)) {
                    LVDisplayViewInfo info = proxy.displayViews.get(id);
                    // The entry is removed from the map only when both its container and its
                    // display surface view are set.
                    if (info != null && info.getLayoutContainer() != null && info.getDisplaySurfaceView() != null) {
                        LVDisplaySurfaceView displaySurfaceView = info.getDisplaySurfaceView();
                        ViewGroup layoutContainer = info.getLayoutContainer();
                        if (displaySurfaceView != null && layoutContainer != null) {
                            layoutContainer.removeView(displaySurfaceView);
                        }
                        LVVideoRenderer displayRender = info.getDisplayRender();
                        if (displaySurfaceView != null && layoutContainer != null) {
                            layoutContainer.removeView(displaySurfaceView);
                        }
                        if (displayRender != null) {
                            displayRender.release();
                        }
                        if (info.isLocalPreviewView()) {
                            proxy.videoRenderer = null;
                        }
                        proxy.displayViews.remove(id);
                    }
                }
            }
        }
    }

    /**
     * Registers a view for rendering. It refreshes DisplayUtils.display, refuses a second view for
     * a container already in use, creates the view info and picks a renderer. For the local
     * preview it also builds the output path toward the encoder, and finally it binds the renderer
     * to the view's surface.
     */
    public void addDisplayView(Context context, LVDisplayView displayView) {
        RtcVideoSession proxy = mCaptureRenderProxy;
        String msg = StringDecoder.decode("", "") + context + StringDecoder.decode("", "") + displayView;
        Logging.d(RtcVideoSession.TAG, msg);
        if (displayView != null && context != null) {
            WindowManager windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(StringDecoder.decode("", ""));
            if (windowManager != null) {
                // Stores the default display so that DisplayUtils.getDisplayRotation below can
                // report the screen rotation.
                DisplayUtils.display = windowManager.getDefaultDisplay();
            }
            LVDisplayViewInfo info;
            synchronized (proxy.displayLock) {
                // 同一个布局容器只添加一次
                for (LVDisplayViewInfo existing : proxy.displayViews.values()) {
                    if (existing != null && existing.getLayoutContainer() != null
                            && displayView.getLayoutContainer() != null
                            && existing.getLayoutContainer() == displayView.getLayoutContainer()) {
                        Logging.d(RtcVideoSession.TAG, StringDecoder.decode("", ""));
                        return;
                    }
                }
                info = proxy.createDisplayViewInfo(context, displayView);
                // A view with an empty uid is not stored, so onDisplayFrame, which looks views up
                // by stream id, never sends it frames.
                if (!TextUtils.isEmpty(displayView.getUid())) {
                    proxy.displayViews.put(displayView.getUid(), info);
                }
            }
            LVVideoRenderer renderer;
            // The local preview reuses the session renderer under the view's uid. Any other view
            // gets a new renderer with its own RendererCallback, started at once.
            if (info.isLocalPreviewView() && (renderer = proxy.videoRenderer) != null) {
                renderer.setRenderId(displayView.getUid());
            } else {
                renderer = new LVVideoRenderer(info.getUid(), proxy.new RendererCallback(info));
                renderer.startWorking();
            }
            // The first local preview renderer becomes the session's renderer and receives the
            // stored rotation, facing, frame rate and callbacks.
            if (info.isLocalPreviewView()) {
                if (proxy.videoRenderer == null) {
                    proxy.videoRenderer = renderer;
                }
                if (proxy.videoRenderer != null && proxy.rtcEngine != null) {
                    LVAVConfig avConfig = proxy.avConfig;
                    if (avConfig != null) {
                        int videoEncodeWidth = avConfig.getVideoEncodeWidth();
                        int videoEncodeHeight = proxy.avConfig.getVideoEncodeHeight();
                        String sizeMsg = StringDecoder.decode("", "") + videoEncodeWidth
                                + StringDecoder.decode("", "") + videoEncodeHeight;
                        Logging.d(RtcVideoSession.TAG, sizeMsg);
                        proxy.videoRenderer.setOutputFps(proxy.avConfig.getVideoFrameRate());
                        proxy.videoRenderer.sendEnableAutoRotate(proxy.autoRotate);
                        proxy.videoRenderer.sendOutputVideoRotate(proxy.outputVideoRotate);
                        proxy.videoRenderer.sendCameraFacing(proxy.cameraPosition
                                == LVConstants.LVRTCCameraPosition.FRONT.value());
                        proxy.videoRenderer.sendRenderCallback(proxy.renderCallback);
                        proxy.videoRenderer.sendFrameCaptureCallback(proxy.frameCaptureCallback);
                        // Without useVideoCapture, a new ImageReaderSource sized to the encode
                        // width and height receives the rendered frames, and the session is added
                        // as its listener. With useVideoCapture, a PreviewSurface is used instead,
                        // created once and reused.
                        if (!proxy.useVideoCapture) {
                            if (proxy.rtcEngine != null) {
                                proxy.releaseOutputSurface();
                                ImageReaderSource surface = new ImageReaderSource(videoEncodeWidth, videoEncodeHeight);
                                proxy.outputSurface = surface;
                                GuardedSet listeners = surface.listeners;
                                // The set's write lock is held only while adding the session as a
                                // listener.
                                listeners.lock.writeLock().lock();
                                listeners.items.add(proxy);
                                listeners.lock.writeLock().unlock();
                                if (!proxy.outputSurface.isRunning()) {
                                    proxy.outputSurface.start();
                                }
                            }
                            proxy.videoRenderer.setOutputSurface(proxy.outputSurface);
                        } else {
                            // The PreviewSurface is built only if none exists, and it receives the
                            // current RTC callback.
                            if (proxy.videoCapture == null) {
                                PreviewSurface videoCapture = new PreviewSurface(proxy.rtcEngine, videoEncodeWidth,
                                        videoEncodeHeight);
                                proxy.videoCapture = videoCapture;
                                LVRTCCallback rtcCallback = proxy.rtcCallback;
                                if (rtcCallback != null) {
                                    videoCapture.callback = rtcCallback;
                                }
                            }
                            proxy.videoRenderer.setOutputSurface(proxy.videoCapture);
                            if (!proxy.videoCapture.isRunning()) {
                                proxy.videoCapture.start();
                            }
                        }
                        // The encode size, for example 720x1280 from the AV config, becomes the
                        // renderer's initial output resolution.
                        proxy.videoRenderer.setOutputInitResolution(videoEncodeWidth, videoEncodeHeight);
                    }
                }
                proxy.videoRenderer.sendLocalVideoRotate(proxy.localVideoRotate);
            }
            renderer.sendIsHorizontalFlip(displayView.isFlippedHorizontally());
            info.setDisplayRender(renderer);
            // With a plain SurfaceView, the renderer is bound to its current surface at once, and
            // a holder callback follows later surface changes. Otherwise, a non-local view without
            // a display surface view gets one attached.
            if (info.getSurfaceView() != null) {
                SurfaceHolder holder = info.getSurfaceView().getHolder();
                int width = info.getSurfaceView().getWidth();
                int height = info.getSurfaceView().getHeight();
                renderer.sendDisplaySurfaceRotate(DisplayUtils.getDisplayRotation());
                renderer.sendUpdateDisplaySurfaceSize(width, height);
                renderer.initPreviewWindowSurface(holder.getSurface());
                renderer.setHasSetPreview(false);
                renderer.preparePreviewWindowSurfaceGL(false);
                holder.addCallback(proxy.new SurfaceHolderCallback(info.getDisplayRender(), info.getSurfaceView()));
            } else if (info.getDisplaySurfaceView() == null && !info.isLocalPreviewView()) {
                proxy.attachDisplaySurfaceView(context, info);
            }
            // The content mode is applied last, after the renderer has a surface.
            renderer.sendContentMode(info.getContentMode());
            String countMsg = StringDecoder.decode("", "") + proxy.displayViews.size();
            Logging.d(RtcVideoSession.TAG, countMsg);
        }
    }

    /**
     * 设置本地视频回调
     *
     * @param callback CaptureFrameCallback
     */
    public void setVideoFrameCaptureCallback(LVVideoFrameCaptureCallback callback) {
        // Stored on the session so later renderers get it, and pushed to the current renderer if
        // there is one.
        if (mCaptureRenderProxy != null) {
            mCaptureRenderProxy.frameCaptureCallback = callback;
            LVVideoRenderer videoRenderer = mCaptureRenderProxy.videoRenderer;
            if (videoRenderer != null) {
                videoRenderer.sendFrameCaptureCallback(callback);
            }
        }
    }

    /**
     * Also handed to the session and its PreviewSurface. resetData clears only the engine's field,
     * so this must be called again after logout.
     */
    public void setLiveRoomCallback(LVRTCCallback callback) {
        mLiveRoomCallback = callback;

        if (mCaptureRenderProxy != null) {
            mCaptureRenderProxy.rtcCallback = mLiveRoomCallback;
            PreviewSurface videoCapture = mCaptureRenderProxy.videoCapture;
            if (videoCapture != null) {
                videoCapture.callback = mLiveRoomCallback;
            }
        }
    }

    /**
     * Stored inverted, as the output mute flag, and pushed at once when a bridge exists.
     */
    public void enableMic(boolean isEnable) {
        roomLog(StringDecoder.decode("", "") + isEnable);
        mIsOutPutMute = !isEnable;
        if (mRtcContext != null) {
            mRtcContext.setOutPutMute(mIsOutPutMute);
        }
    }

    /**
     * 为true时不再发送本地视频帧
     */
    public void muteLocalVideo(boolean mute) {
        mMuteLocalVideo = mute;
    }

    /**
     * Pushed to the bridge only when authorised, and to the session in every case. doEnterRoom
     * pushes it to the bridge again after room entry.
     */
    public void setAVConfig(LVAVConfig avConfig) {
        mAVConfig = avConfig;

        roomLog(StringDecoder.decode("", "") + mAVConfig.toString());

        setEngineAVConfigMayModify();

        mCaptureRenderProxy.updateAvConfig(mAVConfig);
    }

    /**
     * Returns -1 without a bridge.
     */
    public int sendRoomMessage(String message) {
        if (mRtcContext == null) {
            return -1;
        }
        return mRtcContext.sendRoomMessage(message);
    }

    public void setLocalVideoRotation(LVConstants.LVVideoRotation rotation) {
        RtcVideoSession proxy = mCaptureRenderProxy;
        // Stored as 360 minus the rotation; for example, 90 becomes 270 and 0 becomes 360. Later
        // renderers pick up the stored value.
        int rotate = proxy.localVideoRotate = 360 - rotation.rotation();
        LVVideoRenderer videoRenderer = proxy.videoRenderer;
        if (videoRenderer != null) {
            videoRenderer.sendLocalVideoRotate(rotate);
        }
    }

    public void setOutputVideoRotation(LVConstants.LVVideoRotation rotation) {
        RtcVideoSession proxy = mCaptureRenderProxy;
        // Same 360-minus conversion as the local rotation, applied to the outgoing video.
        int rotate = proxy.outputVideoRotate = 360 - rotation.rotation();
        LVVideoRenderer videoRenderer = proxy.videoRenderer;
        if (videoRenderer != null) {
            videoRenderer.sendOutputVideoRotate(rotate);
        }
    }


    /**
     * 启动开始开启摄像头
     */
    public void startCapture() {
        // Creates the shared camera controller on first use: Camera2Controller when Camera2 is
        // supported, CameraPreview otherwise. It then applies the capture size and any stored
        // position or mode, attaches the observer and listener, starts the camera, and starts the
        // output surface if it is idle.
        RtcVideoSession proxy = mCaptureRenderProxy;
        Logging.d(RtcVideoSession.TAG, StringDecoder.decode("", ""));
        Context context = proxy.context;
        if (CameraControllerBase.instance == null) {
            synchronized (CameraControllerBase.class) {
                if (CameraControllerBase.isCamera2Supported(context)) {
                    CameraControllerBase.instance = new Camera2Controller(context);
                } else {
                    CameraControllerBase.instance = new CameraPreview(context);
                }
            }
        }
        CameraControllerBase controller = proxy.cameraController = CameraControllerBase.instance;
        LVAVConfig avConfig = proxy.avConfig;
        if (avConfig != null) {
            // The capture size comes from the AV config, and captureFlag is reset to false before
            // start.
            controller.setSize(avConfig.getVideoCaptureWidth(), proxy.avConfig.getVideoCaptureHeight());
            CameraControllerBase cameraController = proxy.cameraController;
            cameraController.log(StringDecoder.decode("", "") + "false");
            cameraController.captureFlag = false;
        }
        int cameraPosition = proxy.cameraPosition;
        // -1 means nothing was stored, so the controller keeps its own default.
        if (cameraPosition != -1) {
            proxy.cameraController.setCameraPosition(cameraPosition, false);
        }
        int cameraMode = proxy.cameraMode;
        if (cameraMode != -1) {
            proxy.cameraController.setCameraMode(cameraMode, false);
        }
        CameraControllerBase cameraController = proxy.cameraController;
        // The observer is set before start(); stopCapture clears it first, before any release.
        cameraController.observer = new DispatchAdapter(proxy, 28);
        cameraController.listener = androidx.constraintlayout.core.state.c_2.B1;
        cameraController.start();
        FrameChannel outputSurface = proxy.outputSurface;
        if (outputSurface != null && !outputSurface.isRunning()) {
            proxy.outputSurface.start();
        }
    }

    /**
     * 停止捕获的摄像头
     */
    public void stopCapture() {
        // Does nothing if capture never started. Otherwise it detaches the observer, stops the
        // renderer, releases the output surface and the PreviewSurface, releases the controller,
        // and resets the frame size to -1. Display views stay registered.
        RtcVideoSession proxy = mCaptureRenderProxy;
        String tag = RtcVideoSession.TAG;
        Logging.d(tag, StringDecoder.decode("", ""));
        CameraControllerBase cameraController = proxy.cameraController;
        if (cameraController != null) {
            cameraController.observer = null;
            LVVideoRenderer videoRenderer = proxy.videoRenderer;
            if (videoRenderer != null) {
                videoRenderer.stopWorking();
            }
            proxy.releaseOutputSurface();
            FrameChannel videoCapture = proxy.videoCapture;
            if (videoCapture != null) {
                videoCapture.release();
                proxy.videoCapture = null;
            }
            proxy.cameraController.release();
            proxy.cameraController = null;
            // -1 marks the frame size as unknown until new frames arrive.
            proxy.frameWidth = -1;
            proxy.frameHeight = -1;
            Logging.d(tag, StringDecoder.decode("", ""));
        }
    }

    public LVAVConfig getAVConfig() {
        return mAVConfig;
    }

    /**
     * Stored on the session for later renderers and pushed to the current one.
     */
    public void enableVideoAutoRotation(boolean enable) {
        RtcVideoSession proxy = mCaptureRenderProxy;
        proxy.autoRotate = enable;
        LVVideoRenderer videoRenderer = proxy.videoRenderer;
        if (videoRenderer != null) {
            videoRenderer.sendEnableAutoRotate(enable);
        }
    }

    /**
     * 设置拉流播放的音量
     * playId string             用户 ID
     * volume   int              音量
     */
    public void setPlayVolume(String playId, int volume) {
        // Ignored for an empty id or when there is no bridge.
        if (mRtcContext != null && !TextUtils.isEmpty(playId)) {
            mRtcContext.setPlayVolume(playId, volume);
        }
    }

    /**
     * 开启自动推流模式
     */
    public void enableAutoPushAVStream(boolean bEnable) {
        roomLog(StringDecoder.decode("", "") + bEnable);
        if (mRtcContext != null) {
            mRtcContext.enableAutoPushAVStream(bEnable);
        }
    }

    /**
     * 设置远端音频流是否接收，可通过此接口设置用户是否订阅音频流。
     *
     * @param uid    用户id
     * @param doMute 是否订阅音频流
     * @return 接口调用返回值，未初始化时为-1
     */
    public int muteRemoteAudioStream(String uid, boolean doMute) {
        // Returns -1 without a bridge; otherwise returns the bridge's result.
        roomLog(StringDecoder.decode("", "") + uid + StringDecoder.decode("", "") + doMute);
        if (mRtcContext != null) {
            return mRtcContext.muteRemoteAudioStream(uid, doMute);
        }
        return -1;
    }

    /**
     * 设置远端视频流是否接收，可通过此接口设置用户是否订阅视频流。
     *
     * @param uid    用户id
     * @param doMute 是否订阅视频流
     * @return 接口调用返回值，未初始化时为-1
     */
    public int muteRemoteVideoStream(String uid, boolean doMute) {
        roomLog(StringDecoder.decode("", "") + uid + StringDecoder.decode("", "") + doMute);
        if (mRtcContext != null) {
            return mRtcContext.muteRemoteVideoStream(uid, doMute);
        }
        return -1;
    }

    /**
     * 自动同步逻辑麦克风和物理麦克风关系
     *
     * @param bSync true表示自动同步，false表示不自动同步
     */
    public int autoSyncMicrophoneState(boolean bSync) {
        // Returns -1 without a bridge.
        roomLog(StringDecoder.decode("", "") + bSync);
        if (mRtcContext != null) {
            return mRtcContext.autoSyncMicrophoneState(bSync);
        }
        return -1;
    }

    /**
     * 设置终端负载探测配置
     */
    public void setNetworkProbeCallback(LVRTCProbeNetworkCallback probecallback) {
        // Stores the callback and asks an existing bridge to start edge-controller reporting.
        // Events arrive through onNetworkProbeContent.
        mProbeNetworkCallback = probecallback;
        if (mRtcContext != null) {
            mRtcContext.setEdgeControllerCallback();
        }
    }

    public void enableSpeakerphone(boolean enable) {
        // The local named context holds whether a bridge exists; the call is logged either way.
        boolean context = mRtcContext != null;
        roomLog(StringDecoder.decode("", "") + enable + StringDecoder.decode("", "") + context);
        if (context) {
            mRtcContext.setSpeakerphoneOn(enable);
        }
    }

    public boolean isSpeakerphoneOn() {
        // Reads the state from AudioRouter's AudioManager and returns false when there is none.
        AudioRouter audioRouter = AudioRouter.getInstance(mAppContext);
        return audioRouter.audioManager != null && audioRouter.audioManager.isSpeakerphoneOn();
    }

    /**
     * 重新启动audio设备(播放或者录制)
     * @param selectDevice 指定需要选择的设备
     * @param type    指定切换设备的类型
     * @return 0表示已调用，未初始化时为-1
     */
    public int restartAudioDevice(int selectDevice, int type) {
        // Returns 0 once the restart is requested, not the bridge's result; -1 without a bridge.
        if (mRtcContext != null) {
            mRtcContext.RestartAudioDevice(selectDevice, type);
            return 0;
        }
        return -1;
    }

    /**
     * 开始录制
     *
     * @param recParams  录制参数
     * @param mixInfo    录制对应的拉流信息
     * @param recMode  录制类型
     * @return 未初始化时为-1
     */
    public int startRecorder(String recParams, String mixInfo, LVConstants.LVRecordType recMode) {
        if (mRtcContext == null) {
            return -1;
        }

        // The record type is passed as its ordinal, so reordering LVRecordType changes what the
        // bridge receives.
        return mRtcContext.startRecorder(recParams, mixInfo, recMode.ordinal());
    }

    /**
     * 停止录制
     *
     * @return 未初始化时为-1
     */
    public int stopRecorder(String outPara) {
        if (mRtcContext == null) {
            return -1;
        }

        return mRtcContext.stopRecorder(outPara);
    }

    /**
     * Synchronized so that concurrent calls create only one bridge. The wrapped callback runs on
     * the main thread and then posts the app callback, so the app hears one handler hop later. A
     * nonzero code triggers doLogoutRoom(null); for example, an empty appId yields 1000 and clears
     * the room state.
     */
    public synchronized void auth(String appId, String appSign, String userId, LVResultCallback1<Integer> onResultCallback) {
        if (mRtcContext == null) {
            initLiveRoom();
        }

        mUserId = userId;
        requestAuth(appId, appSign, true, (errorCode) -> {
            doOnInitResult(onResultCallback, errorCode);
            if (errorCode != 0) {
                roomLog(StringDecoder.decode("", "") + errorCode);
                doLogoutRoom(null);
            }
        });
    }

    /**
     * Builds the bridge with the log level and log directory (null if there is none), installs the
     * event listener and hands over any cached IP info. It then creates the mixing decoder,
     * registers this engine for its callbacks, builds the external mixer and shares the bridge
     * with the session.
     */
    private void initLiveRoom() {
        String callRecord = null;

        File file = AudioFileUtils.getLogDir(mAppContext);

        if (file != null) {
            callRecord = file.getAbsolutePath();
        }

        roomLog(TextHelper.concat("", "", new StringBuilder(), callRecord));

        mRtcContext = new LVJNIBridge(mAppContext, sLogLevel, callRecord);
        mRtcContext.setListener(new LVRTCEngine.LVEventListenerImpl());
        if (mIpInfo != null) {
            mRtcContext.setIpInfo(mIpInfo);
        }

        mAudioDecoder = new LVAudioDecoder(mAppContext, mRtcContext);
        ((LVAudioDecoder) mAudioDecoder).setDecoderCallback(this);
        mExternalAudioMixer = new LVExternalAudioMixer(mAppContext, mRtcContext);
        mCaptureRenderProxy.jniBridge = mRtcContext;
    }

    /**
     * Copies the room fields into ExternalAudioOptions: description gets the room id, enabled the
     * host flag, title the user id, active the auto-publish flag, and sampleRate, channels,
     * bitDepth and frameSize the four -1-defaulted settings. The audio config is attached only
     * when external input is enabled.
     */
    private boolean doEnterRoom(boolean isAutoPublish) {
        if (mRtcContext == null) {
            return false;
        }

        ExternalAudioOptions externalAudioOptions = new ExternalAudioOptions();
        externalAudioOptions.description = mAppRoomId;
        externalAudioOptions.enabled = mIsHost;
        externalAudioOptions.title = mUserId;
        externalAudioOptions.active = isAutoPublish;
        externalAudioOptions.sampleRate = mUseSoftwareVideoEncoder;
        externalAudioOptions.channels = mUseSoftwareVideoDecoder;
        externalAudioOptions.bitDepth = mTimeoutSignalSecExternal;
        externalAudioOptions.frameSize = mTimeoutMediaSecExternal;
        if (mExternalAudioInputEnabled) {
            externalAudioOptions.audioConfig = mAudioRecordConfig;
        }else {
            externalAudioOptions.audioConfig = null;
        }
        roomLog(StringDecoder.decode("", "") + externalAudioOptions.toString());

        // The audio model is applied before enterRoom, and the AV config after it.
        mRtcContext.setAudioModel(mAudioModel);
        roomLog(StringDecoder.decode("", "") + mAudioModel);

        boolean result = mRtcContext.enterRoom(externalAudioOptions);
        // Pushes the AV config only if authorised; the result of enterRoom is returned unchanged.
        setEngineAVConfigMayModify();
        roomLog(StringDecoder.decode("", "") + mAVConfig.toString());
        return result;
    }

    /**
     * Stops mixing and the bridge, without releasing it, so a later login reuses it. It then
     * unregisters the receiver, clears room data and answers the callback with 0 synchronously on
     * the caller's thread.
     */
    private void doLogoutRoom(LVResultCallback1<Integer> onResultCallback) {
        roomLog(StringDecoder.decode("", "") + onResultCallback);
        if (mAudioDecoder != null) {
            mAudioDecoder.stopAudioMixing();
        }
        if (mRtcContext != null) {
            mRtcContext.stop();
        }
        unRegisterReceiver();
        resetData();
        if (onResultCallback != null) {
            onResultCallback.onResult(0);
        }
    }

    /**
     * Posts 0 to the main thread; onExitRoomComplete passes null, so nothing is posted from there.
     */
    private void doOnExitRoomComplete(LVResultCallback1<Integer> onResultCallback) {
        if (onResultCallback == null) {
            return;
        }

        mHandler.post(() -> onResultCallback.onResult(0));
    }

    /**
     * Posts the result. On code 0 the receiver is registered in the same main-thread task, right
     * after the app callback.
     */
    private void doOnEnterRoomResult(LVResultCallback2<Integer, ArrayList<LVUser>> callback, int errorCode, ArrayList<LVUser> users) {
        if (callback == null) {
            return;
        }
        mHandler.post(() -> {
            callback.onResult(errorCode, users);
            if (errorCode == 0) {
                registerReceiver();
            }
        });
    }

    // The engine's posted callbacks, as RtcNotifyTask, RtcCallbackTask and RtcEventTask run them.
    static void notifyAddMember(LVRTCCallback listener, LVUser mem) {
        // Calls the listener at once on the current thread, with no null check, whereas
        // doOnAddMember posts the same call.
        listener.onAddRemoter(mem);
    }

    static void notifyRemoveMember(LVRTCCallback listener, String uid) {
        listener.onDeleteRemoter(uid);
    }

    static void notifyPublishStateUpdate(LVRTCCallback listener, int statusCode) {
        listener.onPublishStateUpdate(statusCode);
    }

    static void notifyRoomDisconnected(LVRTCCallback listener, int statusCode) {
        listener.onRoomDisconnected(statusCode);
    }

    /**
     * Calls the callback at once with no null check, whereas doOnInitResult posts it.
     */
    static void notifyInitResult(LVResultCallback1<Integer> callback, int errorCode) {
        callback.onResult(errorCode);
    }

    /**
     * Each doOn helper returns when the listener is null; otherwise it posts the call to the main
     * thread, capturing the listener given at posting time.
     */
    private void doOnAddMember(LVRTCCallback listener, LVUser mem) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> { listener.onAddRemoter(mem); });
    }

    private void doOnRemoveMember(LVRTCCallback listener, String uid) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> { listener.onDeleteRemoter(uid); });
    }

    /**
     * The stream id is not forwarded; the listener gets the status code first, then the state
     * info.
     */
    private void doOnPlayStateUpdate(LVRTCCallback listener, String streamId, String stateInfo, int statusCode) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> listener.onPlayStateUpdate(statusCode, stateInfo));
    }

    private void doOnInitResult(LVResultCallback1<Integer> callback, int errorCode) {
        if (callback == null) {
            return;
        }
        mHandler.post(() -> callback.onResult(errorCode));
    }

    /**
     * Only the status code reaches the listener; the string argument is dropped.
     */
    private void doOnPublishStateUpdate(LVRTCCallback listener, String streamId, int statusCode) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> listener.onPublishStateUpdate(statusCode));
    }

    private void doOnMixerResult(LVRTCCallback listener, boolean isSuccess) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMixComplete(isSuccess);
            }
        });
    }

    private void doOnKickOff(LVRTCCallback listener, int errorCode, String message) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> listener.onKickOff(errorCode, message));
    }

    private void doOnRoomDisconnect(LVRTCCallback listener, int statusCode) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> listener.onRoomDisconnected(statusCode));
    }

    private void doOnRoomReconnected(LVRTCCallback listener) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> listener.onRoomReconnected());
    }

    /**
     * Returns 1000 for an empty app id or sign, and 0 at once when already authorised, without
     * contacting the bridge. Otherwise it sends the country code and user id as JSON with the
     * credentials, and the bridge's answer goes to onAuthResult.
     */
    private void requestAuth(String AppID, String AppUserSign, boolean isUseInternal, LVResultCallback1<Integer> callback) {

        roomLog(StringDecoder.decode("", "") + AppID + StringDecoder.decode("", "")
                + StringDecoder.decode("", "") + callback);

        if (TextUtils.isEmpty(AppID) || TextUtils.isEmpty(AppUserSign)) {
            doOnInitResult(callback, 1000);
            return;
        }

        // Because of this check, a later auth call after a success returns 0 without
        // re-authorising, even with different credentials.
        if (!needAuth()) {
            doOnInitResult(callback, 0);
            return;
        }

        JSONObject ipInfo = new JSONObject();
        try {
            // A null mIsoCC leaves its key out, because JSONObject.put removes a key given a null
            // value.
            ipInfo.put(StringDecoder.decode("", ""), mIsoCC);
            ipInfo.put(StringDecoder.decode("", ""), mUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRtcContext.auth(AppID, AppUserSign, ipInfo, integer -> {
            onAuthResult(isUseInternal, callback, (Integer) integer);
        });
    }

    /**
     * Stores the result first, so needAuth follows it. When isAutoInternal is true, the code is
     * posted: 0 on success, the error code otherwise.
     */
    public void onAuthResult(boolean isAutoInternal, LVResultCallback1<Integer> callback, Integer o) {
        mAuthResult = (int) o;
        roomLog(StringDecoder.decode("", "") + o);
        if (mAuthResult == 0) {
            if (isAutoInternal) {
                doOnInitResult(callback, 0);
            }
        } else {
            if (isAutoInternal) {
                doOnInitResult(callback, mAuthResult);
            }
        }
    }

    /**
     * Called from setAVConfig and after room entry. It pushes only when a bridge exists and auth
     * succeeded.
     */
    @SuppressLint("WrongConstant")
    private void setEngineAVConfigMayModify() {
        if (mRtcContext != null) {
            if (!needAuth()) {
                mRtcContext.setAVConfig(mAVConfig);
            }
        }
    }

    private void resetAVConfig() {
        mAVConfig = new LVAVConfig(2);
    }

    private void resetAudioConfig() {
        mExternalAudioInputEnabled = false;
        mAudioRecordConfig = new LVExternalAudioConfig();
    }

    /**
     * Routes every engine message, under TAG, through mRtcLogCallback.
     */
    private void roomLog(String msg) {
        mRtcLogCallback.onResult(TAG, msg);
    }

    /**
     * Each call requests IP info and schedules itself again after one hour (3,600,000 ms) on the
     * main handler. The chain stops only when unInitSDK clears the handler.
     */
    private void requestIpInfo() {
        roomLog(StringDecoder.decode("", ""));

        LVNetHelper.requestIpInfo((data, e) -> onIpInfoResult(data, e));
        mHandler.postDelayed(() -> requestIpInfo(), 60 * 60 * 1000L); //Get IP In Hour
    }

    /**
     * Null data keeps the previous info. The change test compares references, so any new object
     * counts as a change and is pushed to an existing bridge; without a bridge it waits for
     * initLiveRoom.
     */
    private void onIpInfoResult(JSONObject data, Exception e) {
        roomLog(StringDecoder.decode("", "") + (data == null ? "" : data.toString()));
        if (data != null) {
            boolean isChange = (data != mIpInfo);
            mIpInfo = data;
            if (mRtcContext != null && isChange) {
                mRtcContext.setIpInfo(mIpInfo);
            }
        }
    }

    /**
     * Decoder callbacks are forwarded on the decoder's thread, not posted.
     */
    @Override
    public void audioMixerPlayerDidFinished() {
        if (mLiveRoomCallback != null) {
            mLiveRoomCallback.onAudioMixerPlayerFinish();
        }
    }

    @Override
    public void audioMixerCurrentPlayingTime(int time) {
        if (mLiveRoomCallback != null) {
            mLiveRoomCallback.onAudioMixerPlayerProgress(time);
        }
    }

    /**
     * Clears the callbacks, room identity, role and external-audio settings. The auth result, AV
     * config and bridge survive, so a later login needs no new auth.
     */
    private void resetData() {
        mLiveRoomCallback = null;
        mLoginCallback = null;
        mAppRoomId = null;
        mUserId = null;
        mIsHost = false;
        resetAudioConfig();
    }

    /**
     * Registers at most once. If registration throws, the field is reset to null so the next
     * successful room entry tries again.
     */
    private void registerReceiver() {
        if(mHeadsetReceiver == null) {
            mHeadsetReceiver = new ActionReceiver();

            IntentFilter mediaFilter = new IntentFilter();
            mediaFilter.addAction(StringDecoder.decode("", ""));
            mediaFilter.addAction(StringDecoder.decode("", ""));
            try {
                mAppContext.registerReceiver(mHeadsetReceiver, mediaFilter);
            } catch (Exception e) {
                Logging.e(TAG, e.getMessage());
                mHeadsetReceiver = null;
            }
        }
    }

    /**
     * Unregisters only what was registered and clears the field, so calling it twice is harmless.
     */
    private void unRegisterReceiver() {
        if(mHeadsetReceiver != null) {
            mAppContext.unregisterReceiver(mHeadsetReceiver);
            mHeadsetReceiver = null;
        }
    }

    public static void setDebugServerIp(String ip) {
        LVJNIBridge.setDebugServerIp(ip);
    }

    /**
     * Created by initLiveRoom for each new bridge; it reads and updates the enclosing engine's
     * fields.
     */
    @SuppressWarnings("unused")
    public final class LVEventListenerImpl implements LVEventListener {

        private LVEventListenerImpl() {
        }

        /**
         * Delivered on the calling thread with an empty extra string.
         */
        @Override
        public void onReceivedFirstAudioFrame(String streamId)
        {
            if (mLiveRoomCallback != null)
            {
                mLiveRoomCallback.onReceivedFirstAudioFrame(streamId, "");
            }
        }

        /**
         * 视频帧数据回调
         */
        @Override
        public long onDisplayFrame(ByteBuffer d, int w, int h, int len, String streamId, String frameExtraInfo) {

            LVRTCCallback videoFrameCallback = mLiveRoomCallback;
            synchronized (LVRTCEngine.this) {
                // The check and the insert happen under the engine lock, so two threads cannot
                // both report the same stream's first frame.
                if (firstFrameNotifyMap.get(streamId) == null) {
                    firstFrameNotifyMap.put(streamId, true);
                    if (videoFrameCallback != null) {
                        videoFrameCallback.onReceivedFirstVideoFrame(streamId, "");
                    }
                }
            }

            RtcVideoSession proxy = mCaptureRenderProxy;
            // Frames are drawn only for non-empty buffers whose stream id matches a registered
            // display view that has a surface and a renderer.
            if (d != null && d.capacity() > 0 && !proxy.displayViews.isEmpty() && proxy.displayViews.containsKey(streamId)) {
                LVDisplayViewInfo info = proxy.displayViews.get(streamId);
                if (info != null && (info.getDisplaySurfaceView() != null || info.getSurfaceView() != null)
                        && info.getDisplayRender() != null) {
                    LVVideoRenderer displayRender = info.getDisplayRender();
                    ((Buffer) d).rewind();
                    // A DisplayFrame is created on the first frame of a stream and reused
                    // afterwards; removeDisplayView discards it.
                    if (!proxy.displayFrames.containsKey(streamId)) {
                        Map<String, DisplayFrame> displayFrames = proxy.displayFrames;
                        DisplayFrame newFrame = new DisplayFrame();
                        newFrame.streamId = streamId;
                        displayFrames.put(streamId, newFrame);
                    }
                    DisplayFrame frame = proxy.displayFrames.get(streamId);
                    // 帧大小变化时重新分配缓冲区
                    if (frame.capacity != d.capacity()) {
                        Logging.d(RtcVideoSession.TAG, StringDecoder.decode("", ""));
                        // Reallocated with the new width, height and stride whenever the source
                        // capacity changes.
                        frame.allocate(w, h, len);
                    }
                    // The rotation is fixed at 180, and the timestamp is the copy time, not the
                    // frame's own time.
                    frame.rotation = 180;
                    frame.timestampNs = System.nanoTime();
                    ((Buffer) frame.data).rewind();
                    ((Buffer) frame.data.put(d)).rewind();
                    // The renderer gets the frame only when the capacity does not exceed
                    // ViewHelper.scale(w, h, 3, 2) or ViewHelper.scale(len, h, 3, 2); otherwise
                    // the copy is kept but not drawn.
                    if (d.capacity() <= ViewHelper.scale(w, h, 3, 2) || d.capacity() <= ViewHelper.scale(len, h, 3, 2)) {
                        displayRender.onNewFrame(frame);
                    }
                }
            }

            // The buffer passed on has been read to its end by the copy above.
            if (videoFrameCallback != null) {
                return videoFrameCallback.onDrawFrame(d, w, h, len, streamId, frameExtraInfo);
            }

            return 0;
        }

        @Override
        public void onError(int errorCode) {
            // Posted, and doOnError reads the app callback when the task runs.
            roomLog(StringDecoder.decode("", "") + errorCode);
            // 房间错误回调
            mHandler.post(() -> doOnError(errorCode));
        }

        @Override
        public void onNetworkProbeContent(LVNetworkProbeContent networkProbeContent) {
            // The probe callback is read when the task runs, not when the event arrives.
            roomLog(StringDecoder.decode("", "") + networkProbeContent.rtt);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    LVRTCProbeNetworkCallback probeCallback = mProbeNetworkCallback;
                    if (probeCallback != null) {
                        probeCallback.onNetworkProbeContent(networkProbeContent);
                    }
                }
            });
        }

        /**
         * These static helpers call the private handlers directly on the current thread, without
         * posting.
         */
        static void notifyErrorCallback(LVEventListenerImpl impl, int errorCode) {
            impl.doOnError(errorCode);
        }

        static void notifyAudioModeChange(LVEventListenerImpl impl, int type) {
            impl.doOnAudioModeChange(type);
        }

        static void notifyNetworkProbeContent(LVEventListenerImpl impl, LVNetworkProbeContent content) {
            impl.doOnNetworkProbeContent(content);
        }

        private void doOnNetworkProbeContent(LVNetworkProbeContent content) {
            LVRTCProbeNetworkCallback probeCallback = mProbeNetworkCallback;
            if (probeCallback != null) {
                probeCallback.onNetworkProbeContent(content);
            }
        }

        private void doOnError(int errorCode){
            if (mLiveRoomCallback != null) {
                mLiveRoomCallback.onError(errorCode);
            }
        }

        /**
         * Logged only; the exit-complete helper receives null, so nothing reaches the app.
         */
        @Override
        public void onExitRoomComplete() {
            roomLog(StringDecoder.decode("", ""));
            doOnExitRoomComplete(null);
        }

        /**
         * Any nonzero native code is reported to the login callback as 2002. On success, each
         * listed user is then posted as onAddRemoter after the login result, in list order; for
         * example, native code 5 gives 2002 and no member events.
         */
        @Override
        public void onEnterRoomComplete(int errorCode , ArrayList<LVUser> users)
        {
            roomLog(StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "")
                    + (users != null ? users.toString() : StringDecoder.decode("", "")));
            int errCode = 0;
            if (errorCode != 0) {
                errCode = 2002;
            }
            doOnEnterRoomResult(mLoginCallback, errCode, users);
            if (mLiveRoomCallback != null && errorCode == 0 && users != null) {
                for  (int i = 0; i < users.size(); i++)
                    doOnAddMember(mLiveRoomCallback, users.get(i));
            }
        }

        @Override
        public void onAddMember(LVUser mem) {
            // Posted with the listener captured now; the user id is logged first.
            roomLog(StringDecoder.decode("", "") + mem.userId);
            doOnAddMember(mLiveRoomCallback, mem);
        }

        @Override
        public void onRemoveMember(String uid) {
            roomLog(StringDecoder.decode("", "") + uid);
            doOnRemoveMember(mLiveRoomCallback, uid);
            synchronized (LVRTCEngine.this) {
                firstFrameNotifyMap.remove(uid);
            }
        }

        @Override
        public void onPlayStateUpdate(String playId, String stateInfo, int statusCode) {
            // Posted; only the status code and state info reach the app.
            roomLog(StringDecoder.decode("", "") + stateInfo + StringDecoder.decode("", "") + statusCode);
            doOnPlayStateUpdate(mLiveRoomCallback, playId, stateInfo, statusCode);
        }

        @Override
        public void onPublishStateUpdate(String stateInfo, int statusCode) {
            // The state info is passed in the stream id position of doOnPublishStateUpdate.
            roomLog(StringDecoder.decode("", "") + stateInfo + StringDecoder.decode("", "") + statusCode);
            doOnPublishStateUpdate(mLiveRoomCallback, stateInfo, statusCode);
        }

        @Override
        public void onKickOff(int errorCode, String message) {
            // Posted with the error code and message unchanged.
            roomLog(StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + message);
            doOnKickOff(mLiveRoomCallback, errorCode, message);
        }

        @Override
        public void onRoomDisconnect(int statusCode) {
            // Maps the native status to app codes: 1 becomes 3001, 2 becomes 3000, and any other
            // value becomes 10000.
            roomLog(StringDecoder.decode("", "") + statusCode);
            if (statusCode == 1) {
                statusCode = 3001;
            } else if (statusCode == 2) {
                statusCode = 3000;
            } else {
                statusCode = 10000;
            }
            doOnRoomDisconnect(mLiveRoomCallback, statusCode);
        }

        @Override
        public void onRoomReconnected() {
            // Posted with the listener captured now.
            roomLog(StringDecoder.decode("", ""));
            doOnRoomReconnected(mLiveRoomCallback);
        }

        @Override
        public void onMicphoneEnabled(String uid, boolean isEnabled) {
            // Unlike the doOn helpers, this reads the app callback inside the posted task, so a
            // callback changed in between is the one used.
            roomLog(StringDecoder.decode("", "") + uid + StringDecoder.decode("", "") + isEnabled);
            mHandler.post(() -> {
                if (mLiveRoomCallback != null) {
                    mLiveRoomCallback.onMicphoneEnabled(uid, isEnabled);
                }
            });
        }

        @Override
        public void onAudioModeChange(int type) {
            // Hops to the main thread first, then doOnAudioModeChange hands the work to
            // AudioRouter's executor.
            roomLog(StringDecoder.decode("", "") + type);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        doOnAudioModeChange(type);
                    }
                });
            }
        }

        /**
         * Routing runs on AudioRouter's executor through a DispatchRunnable built with the router,
         * the type and 3.
         */
        private void doOnAudioModeChange(int type){
            AudioRouter audioRouter = AudioRouter.getInstance(mAppContext);
            Logging.d(AudioRouter.tag, StringDecoder.decode("", "") + type);
            audioRouter.executor.execute(new DispatchRunnable(audioRouter, type, 3));
        }

        @Override
        public void onAudioVolume(ArrayList<LVAudioVolume> audioVolumeList) {
            // Delivered on the calling thread; a null list is skipped.
            if (mLiveRoomCallback != null && audioVolumeList != null) {
                mLiveRoomCallback.onAudioVolumeUpdate(audioVolumeList);
            }
        }

        @Override
        public void onAudioRecordFrame(ByteBuffer d, int sample_rate, int channels, int bitsPerChannel, int len, LVConstants.AudioRecordType type) {
            // PCM data and its format go straight to the app on the calling thread.
            if (mLiveRoomCallback != null) {
                mLiveRoomCallback.onAudioMixStream(d, sample_rate, channels, bitsPerChannel, len, type);
            }
        }

        @Override
        public void onPublishQualityUpdate(LVVideoStatistic statistic) {
            // Quality statistics are delivered on the calling thread, not posted.
            if (mLiveRoomCallback != null) {
                mLiveRoomCallback.onPublishQualityUpdate(statistic);
            }
        }

        @Override
        public void onPlayQualityUpdate(LVVideoStatistic statistics, String playId) {
            // Delivered on the calling thread together with the play id.
            if (mLiveRoomCallback != null) {
                mLiveRoomCallback.onPlayQualityUpdate(statistics, playId);
            }
        }

        @Override
        public void onReceiveRoomMessage(String playId, String message) {
            // Posted, with the app callback read when the task runs.
            mHandler.post(() -> {
                if (mLiveRoomCallback != null) {
                    mLiveRoomCallback.onReceiveRoomMessage(playId, message);
                }
            });
        }
    }
}
