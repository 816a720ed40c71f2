// Stand-in for the rtc SDK's bridge to its native audio/video engine (the native library is not
// shipped and the engine is not rebuilt). There is no engine: settings are held as given, sign-in
// (auth) is answered on the main thread with -1, entering a room fails, mixing, recording and sending
// calls answer -1 (or false), no frame or sound is ever delivered and the listener hears nothing.
package com.lanvitor.rtc.internal.jnibridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.callback.LVResultCallback1;
import com.lanvitor.rtc.entity.LVAVConfig;
import com.lanvitor.rtc.entity.LVAudioRecordConfig;
import com.lanvitor.rtc.entity.LVMixStreamConfig;
import com.lanvitor.rtc.internal.audiomixing.IAudioDecoder;
import com.lanvitor.rtc.internal.listener.LVEventListener;

import org.json.JSONObject;

import java.nio.ByteBuffer;

import rtc.audio.options.ExternalAudioOptions;

public class LVJNIBridge {

    /** The answer of every call that the absent engine would have carried out. */
    public static final int NO_ENGINE = -1;

    public static boolean useTestEnv;
    public static boolean useInternationalEnv;
    public static String debugServerIp;
    public static int appState;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Context context;
    public final int logLevel;
    public final String logDir;
    public LVEventListener listener;
    public JSONObject ipInfo;
    public LVAVConfig avConfig;
    public LVAudioRecordConfig audioRecordConfig;
    public LVConstants.AudioRecordType[] audioRecordTypes;
    public LVConstants.Audio3AMode aecMode;
    public LVConstants.Audio3AMode nsMode;
    public int audioModel = -1;
    public int audioMixingMode;
    public int publishQualityMonitorCycle;
    public int playQualityMonitorCycle;
    public boolean audioVolumeCallback;
    public int audioVolumeInterval;
    public boolean outputMute;
    public boolean openAudioPlayer;
    public boolean autoPushAVStream;
    public boolean speakerphoneOn;

    public LVJNIBridge(Context context, int logLevel, String logDir) {
        this.context = context;
        this.logLevel = logLevel;
        this.logDir = logDir;
    }

    public static String getVersionName() {
        return "";
    }

    public static int getVersionNumber() {
        return 0;
    }

    public static String getBuildVersion() {
        return "";
    }

    public static void setUseTestEnv(boolean use) {
        useTestEnv = use;
    }

    public static void setUseInternationalEnv(boolean use) {
        useInternationalEnv = use;
    }

    public static void setDebugServerIp(String ip) {
        debugServerIp = ip;
    }

    public static void appStateChanged(int state) {
        appState = state;
    }

    public void setListener(LVEventListener listener) {
        this.listener = listener;
    }

    public void setIpInfo(JSONObject ipInfo) {
        this.ipInfo = ipInfo;
    }

    public void auth(String appId, String userSign, JSONObject ipInfo, final LVResultCallback1<Integer> callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(NO_ENGINE));
        }
    }

    public boolean enterRoom(ExternalAudioOptions options) {
        return false;
    }

    public void stop() {
    }

    public void release() {
        listener = null;
    }

    public void setAVConfig(LVAVConfig config) {
        this.avConfig = config;
    }

    public void setAudioModel(int model) {
        this.audioModel = model;
    }

    public void setAecMode(LVConstants.Audio3AMode mode) {
        this.aecMode = mode;
    }

    public void setNsMode(LVConstants.Audio3AMode mode) {
        this.nsMode = mode;
    }

    public void setAudioRecordEnable(LVConstants.AudioRecordType... types) {
        this.audioRecordTypes = types;
    }

    public void setAudioRecordConfig(LVAudioRecordConfig config) {
        this.audioRecordConfig = config;
    }

    public void setPublishQualityMonitorCycle(int cycle) {
        this.publishQualityMonitorCycle = cycle;
    }

    public void setPlayQualityMonitorCycle(int cycle) {
        this.playQualityMonitorCycle = cycle;
    }

    public void setAudioVolumeCallback(boolean enable, int interval) {
        this.audioVolumeCallback = enable;
        this.audioVolumeInterval = interval;
    }

    public void setOutPutMute(boolean mute) {
        this.outputMute = mute;
    }

    public void setOpenAudioPlayer(boolean enable) {
        this.openAudioPlayer = enable;
    }

    public void enableAutoPushAVStream(boolean enable) {
        this.autoPushAVStream = enable;
    }

    public void setSpeakerphoneOn(boolean on) {
        this.speakerphoneOn = on;
    }

    public void setEdgeControllerCallback() {
    }

    public void setPlayVolume(String playId, int volume) {
    }

    public void mixStream(LVMixStreamConfig config, final LVResultCallback1<Boolean> callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(false));
        }
    }

    public void stopMixStream() {
    }

    public void linkRoom(String roomId, String userExtraData) {
    }

    public void unLinkRoom(String roomId, String userExtraData) {
    }

    public void startPlayingStream(String streamId) {
    }

    public void stopPlayingStream(String streamId) {
    }

    public void startPublishing() {
    }

    public void stopPublishing() {
    }

    public void onCaptureFrame(ByteBuffer buf, int width, int height, long timestamp, int stride, int frameType, String extra) {
    }

    public void OnTextureFrameCaptured(int textureId, int width, int height, float[] transformMatrix, long timestamp, String extra, boolean isFlip) {
    }

    public int pushExternalAudioBuffer(byte[] frame) {
        return NO_ENGINE;
    }

    public int getSoundLevelByUserId(String userId) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return NO_ENGINE;
    }

    public int sendRoomMessage(String message) {
        return NO_ENGINE;
    }

    public int muteRemoteAudioStream(String uid, boolean mute) {
        return NO_ENGINE;
    }

    public int muteRemoteVideoStream(String uid, boolean mute) {
        return NO_ENGINE;
    }

    public int autoSyncMicrophoneState(boolean sync) {
        return NO_ENGINE;
    }

    public int RestartAudioDevice(int selectDevice, int type) {
        return NO_ENGINE;
    }

    public int startRecorder(String recParams, String mixInfo, int recMode) {
        return NO_ENGINE;
    }

    public int stopRecorder(String outPara) {
        return NO_ENGINE;
    }

    public int initAudioMixingCache(IAudioDecoder decoder, int channels, int sampleRate, int mode) {
        this.audioMixingMode = mode;
        return NO_ENGINE;
    }

    public void setAudioMixingMode(int mode) {
        this.audioMixingMode = mode;
    }

    public void cacheAudioMixingData(ByteBuffer data, int volume) {
    }

    public void cacheExternalAudioMixingData(byte[] data, int volume) {
    }

    public void stopAudioMixing() {
    }
}
