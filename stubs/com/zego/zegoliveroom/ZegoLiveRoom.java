/*
 * Stand-in for the real-time audio/video SDK's room: login to a room, publishing and playing
 * streams, capture settings. No streaming server and no audio/video engine stand behind it:
 * it holds the settings it is given, and each login, publish or play request is answered
 * through its callback, on the main thread, with an error code (never 0); no frame, sound level
 * or captured audio is ever delivered.
 */
package com.zego.zegoliveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;

import java.util.HashMap;

public class ZegoLiveRoom {
    /** The error code of every request that needs the streaming server: there is none. */
    private static final int ERROR_NO_SERVER = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String userId;
    private static String userName;
    private static boolean testEnv;
    private static final StringBuilder config = new StringBuilder();
    private static boolean hardwareEncoder;
    private static boolean hardwareDecoder;

    private boolean initialized;
    private ZegoAvConfig avConfig;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoAudioRecordCallback2 audioRecordCallback;
    private IZegoRoomCallback roomCallback;
    private boolean rateControl;
    private boolean audioRecord;
    private ZegoAudioRecordConfig audioRecordConfig;
    private boolean mic = true;
    private boolean speaker = true;
    private final HashMap<String, Integer> playVolumes = new HashMap<>();
    private int minVideoBitrate;
    private int minVideoBitrateMode;

    public static void setUser(String id, String name) {
        userId = id;
        userName = name;
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    /** Adds one "key=value" setting. */
    public static void setConfig(String keyValue) {
        synchronized (config) {
            if (config.length() > 0) {
                config.append(';');
            }
            config.append(keyValue);
        }
    }

    public static void requireHardwareEncoder(boolean required) {
        hardwareEncoder = required;
    }

    public static void requireHardwareDecoder(boolean required) {
        hardwareDecoder = required;
    }

    /** Sets up the local side; true when done. */
    public boolean initSDK(long appId, byte[] appSign, Context context) {
        initialized = context != null;
        return initialized;
    }

    /** Undoes initSDK: drops the callbacks and the local set-up. */
    public boolean unInitSDK() {
        initialized = false;
        publisherCallback = null;
        playerCallback = null;
        audioRecordCallback = null;
        roomCallback = null;
        playVolumes.clear();
        return true;
    }

    public void setAVConfig(ZegoAvConfig avConfig) {
        this.avConfig = avConfig;
    }

    public void enableRateControl(boolean enable) {
        rateControl = enable;
    }

    public void setMinVideoBitrateForTrafficControl(int bitrate, int mode) {
        minVideoBitrate = bitrate;
        minVideoBitrateMode = mode;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
        audioRecordCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    /** Asks to enter a room; the answer is an error code, as no server is reached. */
    public boolean loginRoom(String roomId, String roomName, int role, final IZegoLoginCompletionCallback callback) {
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginCompletion(ERROR_NO_SERVER, null);
                }
            });
        }
        return true;
    }

    public boolean logoutRoom() {
        return true;
    }

    /** Asks to publish a stream; the publisher callback gets an error code. */
    public boolean startPublishing(final String streamId, String title, int flag) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                IZegoLivePublisherCallback callback = publisherCallback;
                if (callback != null) {
                    callback.onPublishStateUpdate(ERROR_NO_SERVER, streamId, null);
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    /** Asks to play a stream (into the view, if any); the player callback gets an error code. */
    public boolean startPlayingStream(final String streamId, View view) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                IZegoLivePlayerCallback callback = playerCallback;
                if (callback != null) {
                    callback.onPlayStateUpdate(ERROR_NO_SERVER, streamId);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        playVolumes.remove(streamId);
        return true;
    }

    /** @param volume 0..100 */
    public void setPlayVolume(int volume, String streamId) {
        playVolumes.put(streamId, volume);
    }

    public boolean enableMic(boolean enable) {
        mic = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speaker = enable;
        return true;
    }

    public boolean enableAudioRecord(boolean enable) {
        audioRecord = enable;
        return true;
    }

    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        audioRecordConfig = config;
        return true;
    }

    /** The sound level of the captured audio: nothing is captured. */
    public float getCaptureSoundLevel() {
        return 0f;
    }
}
