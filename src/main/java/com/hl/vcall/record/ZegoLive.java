/*
 * Adapts the Zego live-room SDK to the LivePusherBase contract, covering room login, publishing
 * the local stream, playing remote streams, mixing streams on the host side and collecting quality
 * numbers for reports. doLogin leads to imLogin, which configures the SDK and calls initZegoLive;
 * that method starts loginRoom and registers the room, render, audio-record and player callbacks,
 * and publishing and playback follow from the login result. Remote streams play either through the
 * SDK or, when isIJKDecode is set, through a MultiPlayerMixer whose decoded frames come back
 * through playerVideoOutput. mRemoteStreamidList (stream id to user id) and mRemoteDataList (user
 * id to RemoteUserData) have to be kept in step, because both frame paths drop frames for unknown
 * ids. onStop releases the mixer and then runs dologout.
 */
package com.hl.vcall.record;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.entities.VideoFrame;
import com.zego.zegoavkit2.enums.VideoExternalRenderType;
import com.zego.zegoavkit2.enums.VideoPixelFormat;
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo;
import com.zego.zegoavkit2.mixstream.IZegoMixStreamExCallback;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamConfig;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamOutput;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamResultEx;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoavkit2.videorender.IZegoVideoRenderCallback;
import com.zego.zegoavkit2.videorender.VideoRenderType;
import com.zego.zegoavkit2.videorender.ZegoExternalVideoRender;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import app.util2.ChatUtils;
import app.config10.RemoteConfig;

import app.util8.ConfigManager;
import app.util8.ThreadHandlers;

import app.garvinix.GarviNix;


import app.media.frame.AudioChunk;
import app.media.frame.VideoFrame2;

import layout.ScaledLayout;

import live.LiveConfig;
import app.config6.LiveSession;
import app.config6.ReportSender;

import app.live.zego.CaptureDevice;
import app.live.zego.CaptureDeviceFactory;
import app.live.zego.LiveRoomManager;

import logging.LogUtil;

import player.mixer.LevelStats;
import player.mixer.MediaPlayerWrapper;
import player.mixer.MultiPlayerMixer;

import app.recording.ChannelStats;
import app.recording.CpuInfo;
import app.recording.LivePusherBase;
import app.recording.TrackInfo;
import app.recording.TransferStats;

import app.layout.DynamicLayoutData;



import app.util4.Strings;

import app.format.TextHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as the mixer's VideoOutputListener, so playerVideoOutput receives frames decoded by the
 * mixer's players, and as its PlayQualityListener, so onPlayQuality receives their statistics; the
 * Zego-decoded path arrives instead through the render callback registered in initZegoLive.
 */
public class ZegoLive extends LivePusherBase implements MediaPlayerWrapper.VideoOutputListener, MultiPlayerMixer.PlayQualityListener {
    private static final String TAG = Strings.decode("", "");
    /**
     * Audio kbps from the latest onPublishQualityUpdate; parseQosAndReport reads it together with
     * mVideoBitrate, mFps and mLossRate on each QoS tick.
     */
    private double mAudioBitrate;
    private double mAudioBreakRate;
    private LivePusherBase.ImageLoadInfo mEnterAVRoomCallback;
    private double mFps;
    /**
     * Packet loss on the 0–255 scale the SDK reports; parseQosAndReport divides it by 255, so 13
     * becomes about 0.051, a fraction.
     */
    private int mLossRate;
    /**
     * Built from the user id and the current time, at login for publishers and in startBeam for
     * viewers; it stays null while this side only watches, and doMixStream and getStreamID return
     * it as is.
     */
    private String mPublishStreamID;
    /**
     * Created on the first parseQosAndReport and reused afterwards; each tick only swaps its
     * snapshot before posting it again.
     */
    public LivePusherBase.QosReportTask mQosAddRun;
    public ZegoSoundLevelMonitor mSoundMonitor;
    private double mVideoBitrate;
    /**
     * Capture device that local frames are handed to; the capture methods fetch it lazily from
     * LiveRoomManager when it is still null.
     */
    public CaptureDevice mZegoDevice;
    /**
     * Set in initZegoLive and cleared by dologout, so every method checks for null and becomes a
     * no-op after logout.
     */
    private ZegoLiveRoom mZegoRoom;
    /**
     * Created lazily, and only by the IJK decode path in startRemoteStream; the non-IJK paths
     * check it for null before use.
     */
    private MultiPlayerMixer mPlayerManager = null;
    public ZegoStreamMixer streamMixer = new ZegoStreamMixer();
    /**
     * Maps stream id to user id. The render callback and the sound monitor use it to find the user
     * behind a stream, and doMixStream iterates it to place remote windows.
     */
    private HashMap<String, String> mRemoteStreamidList = new HashMap<>();
    /**
     * Scratch list that doMixStream fills, copies into an array and clears on every call, so it is
     * empty between calls.
     */
    public List<ZegoMixStreamInfo> mMixStreamInfos = new ArrayList<>();
    /**
     * Encode width and height default to 368×640 until setEncodeParams replaces them;
     * parseQosAndReport reports both values.
     */
    private int mEncodeWidth = 368;
    private int mEncodeHeight = 640;
    /**
     * Sent as config value 1 or 0 during initZegoLive, so a change only takes effect before login.
     */
    private boolean mPullStreamFromServer = true;
    /**
     * Minimum video bitrate in kbps; each place that applies it multiplies by 1000, so 300 becomes
     * 300000.
     */
    private int mMinVideoBitrate = 0;
    private ZegoMediaSideInfo zegoMediaSideInfo = new ZegoMediaSideInfo();
    /**
     * Main-looper handler that runs the one-second QoS query and the ten-second cut-off of
     * isReport.
     */
    private Handler mQosQueryHandler = new Handler(Looper.getMainLooper());
    /**
     * Sound-level marks: 0 means nothing heard yet, 1 a level of at least 1, and 2 a level of at
     * least 5. The callbacks only ever raise them.
     */
    private int isMarkHostSoundLevel = 0;
    private int isMarkAudienceSoundLevel = 0;
    /**
     * A single AudioChunk that the audio record callback overwrites for every PCM buffer before
     * passing it to mAudioSamplerProxy.
     */
    private AudioChunk mAudioPCMFrame = new AudioChunk();
    /**
     * Audio processor that receives captured PCM. It is also shared with the mixer as its
     * processor, and asAudioSampler returns it.
     */
    private Processor mAudioSamplerProxy = new com.lorvirio.recordlib.service.model.processor.FrameProcessor(10);
    /**
     * Streams present when an audience member logs in; the login callback starts playing each of
     * them.
     */
    public List<ZegoStreamInfo> mListStreamOfRoom = new ArrayList<>();
    private ReentrantReadWriteLock mRemoteDisplayLock = new ReentrantReadWriteLock();
    private String mRoomId;
    private Context context;
    /**
     * Starts from preset 2. setEncodeParams overwrites its values, and it is applied with
     * setAVConfig before publishing.
     */
    private ZegoAvConfig mZegoAvConfig;

    /**
     * Stores identity and role only; no SDK call happens until doLogin. sdk_type 4 is what
     * getSDKtype and every report use, and mVid is simply the room id.
     */
    public ZegoLive(Context context, String myUid, String mRoomId, int mRoomType, boolean mIsHost, boolean isIJKDecode,
            int ispvt) {
        super(Looper.getMainLooper(), 10);
        this.mRoomId = mRoomId;
        this.mRoomType = mRoomType;
        this.mIsHost = mIsHost;
        sdk_type = 4;
        mVid = mRoomId;
        this.myUid = myUid;
        this.context = context;
        this.isIJKDecode = isIJKDecode;
        liveLog(Strings.decode("", "") + mRoomId + Strings.decode("", "") + mIsHost);
        mZegoAvConfig = new ZegoAvConfig(2);
        // When ChatUtils reports itself initialized, the room manager is put into the SDK test
        // environment that imLogin later turns on.
        if (ChatUtils.initialized) {
            LiveRoomManager.getInstance().testEnv = true;
        }
        this.ispvt = ispvt;
        GarviNix.recordKeys(GarviNix.keyGroup3);
    }

    /**
     * Splits an int into four bytes with the most significant first; for example 0x01020304 gives
     * {1, 2, 3, 4} and 258 gives {0, 0, 1, 2}.
     */
    public static byte[] intToBytesBig(int value) {
        return new byte[]{(byte) ((value >> 24) & 255), (byte) ((value >> 16) & 255), (byte) ((value >> 8) & 255), (byte) (value & 255)};
    }

    @Override
    public int getSDKtype() {
        return this.sdk_type;
    }

    /**
     * Called only for non-hosts after a successful login. It records each stream for playback and
     * fills the stream-to-user map so the render callback accepts its frames. A null or empty
     * array changes nothing, and a repeated stream id overwrites its map entry.
     */
    private void handleAudienceLoginRoomSuccessMix(ZegoStreamInfo[] listStream) {
        if (listStream != null && listStream.length > 0) {
            for (ZegoStreamInfo temp : listStream) {
                liveLog(Strings.decode("", "") + temp.userID + Strings.decode("", "") + temp.streamID);
                this.mListStreamOfRoom.add(temp);
                this.mRemoteStreamidList.put(temp.streamID, temp.userID);
            }
        }
    }

    /**
     * Tears down in a fixed order. The host submits a final mix while the room is still logged in;
     * all callbacks are detached before logoutRoom so none fires into a half-stopped object; last,
     * mZegoRoom is nulled so guarded calls turn into no-ops.
     */
    private void dologout() {
        liveLog(Strings.decode("", ""));
        if (this.mZegoRoom != null) {
            // If isWorking() already reports false here, doMixStream submits an empty input list.
            if (this.mIsHost) {
                doMixStream();
            }
            this.mZegoRoom.enableAudioRecord(false);
            this.mZegoRoom.setZegoLivePublisherCallback(null);
            this.mZegoRoom.setZegoLivePlayerCallback(null);
            this.mZegoRoom.setZegoAudioRecordCallback((IZegoAudioRecordCallback2) null);
            this.mZegoRoom.setZegoRoomCallback(null);
            ZegoExternalVideoRender.setVideoRenderCallback(null);
            this.streamMixer.setMixStreamExCallback(null);
            this.mZegoRoom.logoutRoom();
            ZegoExternalVideoRender.enableVideoRender(false, "");
            this.mZegoRoom.stopPublishing();
            this.mZegoRoom = null;
        }
        // Push statistics are only sent for a side that was publishing, either a host or a
        // non-viewer.
        if (this.mIsHost || !this.mIsViewer) {
            stopBeamForReport();
            ReportSender.send(this.vcallReportPushData);
        }
        stopSoundMonitor();
    }

    /**
     * Configures the SDK before login: user identity, optional test environment, RGB external
     * rendering, an external capture factory chosen by isUserTexture, room config, and the encoder
     * and rate-control switches. If initSDK fails a toast is shown, but initZegoLive is still
     * called.
     */
    private void imLogin(LivePusherBase.ImageLoadInfo actionCallback) {
        liveLog(Strings.decode("", "") + myUserId());
        LiveRoomManager liveRoomManager = LiveRoomManager.getInstance();
        Objects.requireNonNull(LiveConfig.getInstance());
        Objects.requireNonNull(LiveConfig.getInstance());
        byte[] appSign = LiveConfig.appSign;
        Context context2 = this.context;
        String userId = myUserId();
        boolean textureEnabled = isUserTexture();
        Objects.requireNonNull(liveRoomManager);
        // The same id is passed as both the user id and the user name.
        ZegoLiveRoom.setUser(userId, userId);
        if (liveRoomManager.testEnv) {
            ZegoLiveRoom.setTestEnv(true);
        }
        ZegoExternalVideoRender.enableExternalRender(true, VideoExternalRenderType.DECODE_RGB_SERIES);
        // The factory is also stored on the room manager, which is where initZegoLive and the
        // capture methods later get the capture device from.
        ZegoExternalVideoCapture.setVideoCaptureFactory(liveRoomManager.captureFactory = new CaptureDeviceFactory(textureEnabled), 0);
        ZegoExternalVideoRender.setVideoRenderType(VideoRenderType.VIDEO_RENDER_TYPE_RGB);
        ZegoLiveRoom.setConfig(Strings.decode("", "") + liveRoomManager.roomConfig);
        ZegoLiveRoom.setConfig(Strings.decode("", "") + liveRoomManager.roomConfig);
        // app id placeholder
        if (!liveRoomManager.liveRoom.initSDK(0L, appSign, context2)) {
            Toast.makeText(context2, Strings.decode("", ""), Toast.LENGTH_LONG).show();
        } else {
            String brand = Build.BRAND;
            String model;
            // Devices matching these brand or model strings get software encoding. model is only
            // read and assigned when both brand checks fail, which Java's short-circuit evaluation
            // guarantees.
            if (brand.equals(Strings.decode("", ""))
                    || brand.equals(Strings.decode("", ""))
                    || (model = Build.MODEL).equalsIgnoreCase(Strings.decode("", ""))
                    || model.equalsIgnoreCase(Strings.decode("", ""))
                    || model.equalsIgnoreCase(Strings.decode("", ""))
                    || model.equalsIgnoreCase(Strings.decode("", ""))) {
                liveRoomManager.hardwareEncoder = false;
            }
            boolean hardwareEncoder = liveRoomManager.hardwareEncoder;
            // Hardware encoding and rate control are not kept on together: when both are set, rate
            // control is turned off and the hardware encoder kept.
            if (hardwareEncoder && liveRoomManager.rateControl) {
                liveRoomManager.rateControl = false;
                liveRoomManager.liveRoom.enableRateControl(false);
            }
            liveRoomManager.hardwareEncoder = hardwareEncoder;
            ZegoLiveRoom.requireHardwareEncoder(hardwareEncoder);
            ZegoLiveRoom.requireHardwareDecoder(liveRoomManager.hardwareDecoder);
            boolean rateControl = liveRoomManager.rateControl;
            // Mirror of the rule above, which turns the hardware encoder off if rate control still
            // remains on together with it.
            if (rateControl && liveRoomManager.hardwareEncoder) {
                liveRoomManager.hardwareEncoder = false;
                ZegoLiveRoom.requireHardwareEncoder(false);
            }
            liveRoomManager.rateControl = rateControl;
            liveRoomManager.liveRoom.enableRateControl(rateControl);
        }
        initZegoLive(actionCallback);
    }

    /**
     * Idempotent and lazy. It makes this object the mixer's main player, SEI data listener and
     * quality listener, and hands it the shared audio processor so mixer audio reaches the same
     * sampler as captured audio.
     */
    private void initMultiPlayManager() {
        if (this.mPlayerManager == null) {
            MultiPlayerMixer multiPlayerMixer = new MultiPlayerMixer(this.sdk_type, this.hostID, myUserId(), ChatUtils.initialized);
            this.mPlayerManager = multiPlayerMixer;
            multiPlayerMixer.mainPlayer = this;
            multiPlayerMixer.dataListener = this;
            multiPlayerMixer.processor = this.mAudioSamplerProxy;
            multiPlayerMixer.qualityListener = this;
        }
    }

    /**
     * Logs into the room and wires every SDK callback. The host's callback is answered from the
     * login result, while a non-host's callback is answered at the end of this method. loginRoom
     * completes asynchronously, so the callbacks set after it are already in place when the
     * completion runs.
     */
    private void initZegoLive(final LivePusherBase.ImageLoadInfo callback) {
        long startTime = System.currentTimeMillis();
        final long loginStartTime = System.currentTimeMillis();
        this.mZegoRoom = LiveRoomManager.getInstance().liveRoom;
        this.mZegoDevice = LiveRoomManager.getInstance().getCaptureDevice();
        int enablePullStreamFromServer = this.mPullStreamFromServer ? 1 : 0;
        ZegoLiveRoom.setConfig(Strings.decode("", "") + enablePullStreamFromServer);
        TrackInfo trackInfo = this.vcallReportPullData;
        // 1 = host, 2 = audience
        int roomRole = 2;
        if (trackInfo != null) {
            // decodeMode is 2 for IJK decoding, otherwise 1 or 0 according to whether streams are
            // pulled from the server.
            trackInfo.decodeMode = this.isIJKDecode ? 2 : enablePullStreamFromServer;
        }
        setVcallReportDataBaseInfo();
        if (this.mIsHost) {
            roomRole = 1;
        }
        if (!this.mIsViewer) {
            // Viewers get no publish stream id here; startBeam creates one if they start
            // publishing later.
            this.mPublishStreamID = Strings.decode("", "") + myUserId() + Strings.decode("", "") + System.currentTimeMillis();
        }
        this.mZegoRoom.loginRoom(this.mRoomId, this.mRoomId, roomRole, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] stream) {
                ZegoLive.this.liveLog(Strings.decode("", "") + errorCode + Strings.decode("", "") + ZegoLive.this.mIsViewer);
                // A completion that arrives after the pusher has stopped is ignored.
                if (!ZegoLive.this.isWorking()) {
                    return;
                }
                // Login cost is measured from loginStartTime, taken just before loginRoom.
                ZegoLive.this.getVcallReportPullData().loginCost = System.currentTimeMillis() - loginStartTime;
                if (errorCode == 0) {
                    if (ZegoLive.this.mIsHost) {
                        ReportSender.sendAlternate(false, ZegoLive.this.mRoomId, 2, ZegoLive.this.sdk_type, false);
                    } else {
                        ReportSender.send(ZegoLive.this.mIsHostCallMode, ZegoLive.this.mRoomId, 2, ZegoLive.this.sdk_type, ZegoLive.this.mIsThird);
                    }
                    // Only non-hosts take the stream list from the login result; a host learns
                    // about remote streams through onStreamUpdated.
                    if (!ZegoLive.this.mIsHost) {
                        ZegoLive.this.handleAudienceLoginRoomSuccessMix(stream);
                    }
                    if (ZegoLive.this.mIsHost) {
                        ZegoLive.this.callActionCallback(callback, true, 0, null);
                    }
                    // dologout may already have cleared the room while login was in flight, in
                    // which case nothing more is set up.
                    if (ZegoLive.this.mZegoRoom == null) {
                        return;
                    }
                    ZegoLive.this.mZegoRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
                        @Override
                        public AuxData onAuxCallback(int dataLen) {
                            ZegoLive.this.liveLog(Strings.decode("", "") + dataLen);
                            return null;
                        }

                        @Override
                        public void onCaptureAudioFirstFrame() {
                        }

                        @Override
                        public void onCaptureVideoFirstFrame() {
                        }

                        @Override
                        public void onCaptureVideoSizeChangedTo(int width, int height) {
                            ZegoLive.this.liveLog(Strings.decode("", "") + width + Strings.decode("", "") + height);
                        }

                        @Override
                        public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
                            ZegoLive.this.liveLog(Strings.decode("", ""));
                        }

                        @Override
                        public void onMixStreamConfigUpdate(int stateCode, String mixStreamId, HashMap<String, Object> streamInfo) {
                            ZegoLive.this.liveLog(Strings.decode("", "") + stateCode + Strings.decode("", "") + mixStreamId);
                            if (stateCode == 0) {
                                ZegoLive.this.processMixResult(true, null);
                            } else {
                                ZegoLive.this.processMixResult(false, Strings.decode("", "") + stateCode + Strings.decode("", "") + mixStreamId);
                            }
                        }

                        @Override
                        public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality publishStreamQuality) {
                            // These values are only cached here; parseQosAndReport turns them into
                            // report figures on its own schedule.
                            ZegoLive.this.mLossRate = publishStreamQuality.pktLostRate;
                            ZegoLive.this.mVideoBitrate = publishStreamQuality.vkbps;
                            ZegoLive.this.mAudioBitrate = publishStreamQuality.akbps;
                            ZegoLive.this.quality = publishStreamQuality.quality;
                            ZegoLive.this.mFps = publishStreamQuality.vnetFps;
                            ZegoLive.this.curPushBit = publishStreamQuality.vkbps;
                            ZegoLive.this.liveLog(Strings.decode("", "") + ZegoLive.this.mLossRate + Strings.decode("", "") + ZegoLive.this.mVideoBitrate + Strings.decode("", "") + ZegoLive.this.mAudioBitrate + Strings.decode("", "") + publishStreamQuality.rtt + Strings.decode("", "") + ZegoLive.this.mFps + Strings.decode("", "") + publishStreamQuality.quality + Strings.decode("", "") + publishStreamQuality.isHardwareVenc);
                        }

                        @Override
                        public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo) {
                            ZegoLive.this.liveLog(Strings.decode("", "") + streamId + Strings.decode("", "") + stateCode + Strings.decode("", "") + ZegoLive.this.mMinVideoBitrate);
                            // State 0 means publishing succeeded. The host then asks for a mix,
                            // the minimum bitrate is applied in bps (for example 300 kbps becomes
                            // 300000), audio recording starts, and the mic follows the stored mute
                            // flag.
                            if (stateCode == 0) {
                                if (ZegoLive.this.mIsHost) {
                                    ZegoLive.this.mixStreamRequest(0L, true);
                                }
                                if (ZegoLive.this.mZegoRoom != null) {
                                    ZegoLive.this.mZegoRoom.setMinVideoBitrateForTrafficControl(ZegoLive.this.mMinVideoBitrate * 1000, 1);
                                    ZegoLive.this.mZegoRoom.enableAudioRecord(true);
                                    ZegoLive.this.mZegoRoom.enableMic(!ZegoLive.this.mMuteOutput.get());
                                }
                                Strings.decode("", "");
                                Strings.decode("", "");
                                ZegoLive.this.mMuteOutput.get();
                            } else {
                                // Any other publish state is handled like a room disconnect and
                                // reported with event 20.
                                ZegoLive.this.roomDisconnect(stateCode, ZegoLive.this.mRoomId);
                                if (ZegoLive.this.mIsHost) {
                                    ReportSender.send(0, ZegoLive.this.mVid, ZegoLive.this.mRoomId, ZegoLive.this.getSDKtype(), stateCode, Strings.decode("", "") + stateCode);
                                    ReportSender.sendAlternate(false, ZegoLive.this.mRoomId, 20, ZegoLive.this.sdk_type, false);
                                } else {
                                    ReportSender.send(ZegoLive.this.mIsHostCallMode, ZegoLive.this.mRoomId, 20, ZegoLive.this.sdk_type, ZegoLive.this.mIsThird);
                                }
                            }
                        }
                    });
                    // Results from the stream mixer go through the same processMixResult path as
                    // the publisher callback's mix updates.
                    ZegoLive.this.streamMixer.setMixStreamExCallback(new IZegoMixStreamExCallback() {
                        @Override
                        public void onMixStreamExConfigUpdate(int errorCode, String mixStreamId, ZegoMixStreamResultEx mixStreamResultEx) {
                            ZegoLive.this.liveLog(Strings.decode("", "") + errorCode + Strings.decode("", "") + mixStreamId);
                            if (errorCode == 0) {
                                ZegoLive.this.processMixResult(true, null);
                            } else {
                                ZegoLive.this.processMixResult(false, Strings.decode("", "") + errorCode + Strings.decode("", "") + mixStreamId);
                            }
                        }
                    });
                    // Publishers apply the AV config and side-info flags before startPublishing,
                    // so the config and side data are in place for the new stream.
                    if (!ZegoLive.this.mIsViewer) {
                        LiveRoomManager liveRoomManager = LiveRoomManager.getInstance();
                        ZegoAvConfig avConfig = ZegoLive.this.mZegoAvConfig;
                        liveRoomManager.liveRoom.setAVConfig(avConfig);
                        ZegoLive.this.liveLog(Strings.decode("", "") + ZegoLive.this.mMinVideoBitrate);
                        ZegoLive.this.zegoMediaSideInfo.setMediaSideFlags(true, false, 1, 1, 0);
                        if (ZegoLive.this.mZegoRoom != null) {
                            ZegoLive.this.mZegoRoom.setMinVideoBitrateForTrafficControl(ZegoLive.this.mMinVideoBitrate * 1000, 1);
                            ZegoLive.this.mZegoRoom.startPublishing(ZegoLive.this.mPublishStreamID, ZegoLive.this.myUserId(), 0);
                        }
                        ZegoLive.this.startBeamForReport(ZegoLive.this.mPublishStreamID, ZegoLive.this.mRoomId);
                        if (ZegoLive.this.vcallReportPullData != null) {
                            ZegoLive.this.vcallReportPullData.publishStreamId = ZegoLive.this.mPublishStreamID;
                        }
                        if (ZegoLive.this.vcallReportPushData != null) {
                            ZegoLive.this.vcallReportPushData.trafficMinBitrate = ZegoLive.this.mMinVideoBitrate;
                        }
                        ZegoLive.this.liveLog(Strings.decode("", "") + ZegoLive.this.mPublishStreamID);
                    }
                    // An audience member starts every stream found at login. Each user gets a
                    // fresh PlayData, a report track and a RemoteUserData entry, and an existing
                    // entry keeps its other fields but takes the new stream id.
                    if (!ZegoLive.this.mIsHost) {
                        for (ZegoStreamInfo zegoStreamInfo : ZegoLive.this.mListStreamOfRoom) {
                            ZegoLive.this.liveLog(Strings.decode("", "") + zegoStreamInfo.streamID);
                            LivePusherBase.PlayData playData = new LivePusherBase.PlayData();
                            ZegoLive.this.mVcallPlayData.put(zegoStreamInfo.userID, playData);
                            if (ZegoLive.this.vcallReportPullData != null && ZegoLive.this.vcallReportPullData.getOrCreateTrack(zegoStreamInfo.userID) != null) {
                                ZegoLive.this.vcallReportPullData.getOrCreateTrack(zegoStreamInfo.userID).userId = zegoStreamInfo.userID;
                                ZegoLive.this.vcallReportPullData.getOrCreateTrack(zegoStreamInfo.userID).streamId = zegoStreamInfo.streamID;
                                ZegoLive.this.vcallReportPullData.getOrCreateTrack(zegoStreamInfo.userID).setStartTime(System.currentTimeMillis());
                            }
                            if (!ZegoLive.this.mRemoteDataList.containsKey(zegoStreamInfo.userID)) {
                                LivePusherBase.RemoteUserData remoteUserData = new LivePusherBase.RemoteUserData();
                                remoteUserData.streamId = zegoStreamInfo.streamID;
                                remoteUserData.userId = zegoStreamInfo.userID;
                                remoteUserData.videoBegun = false;
                                ZegoLive.this.mRemoteDataList.put(zegoStreamInfo.userID, remoteUserData);
                            } else {
                                ZegoLive.this.mRemoteDataList.get(zegoStreamInfo.userID).streamId = zegoStreamInfo.streamID;
                            }
                            ZegoLive.this.startRemoteStream(zegoStreamInfo.userID, zegoStreamInfo.streamID);
                        }
                        // After 10 s isReport is cleared, so frames no longer mark users as
                        // playing, and realPlayCount takes a final snapshot.
                        ZegoLive.this.mQosQueryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ZegoLive.this.isReport.set(false);
                                if (ZegoLive.this.vcallReportPullData != null) {
                                    ZegoLive.this.vcallReportPullData.realPlayCount = ZegoLive.this.getPlayRealNum();
                                }
                            }
                        }, 10000L);
                        // mVcallPlayData is keyed by user id, so two streams from the same user
                        // count once.
                        ZegoLive.this.vcallReportPullData.playCount = ZegoLive.this.mVcallPlayData.size();
                    }
                    ZegoLive.this.mAudioSamplerProxy.start();
                    // Room type 7 starts the sound-level monitor with a cycle of 100.
                    if (ZegoLive.this.mRoomType == 7) {
                        ZegoLive.this.startSoundMonitor(100);
                    }
                } else {
                    // On login failure the host's callback gets false. The audience's callback is
                    // answered at the end of initZegoLive regardless of the outcome, so for them
                    // the failure goes out through roomDisconnect instead.
                    if (ZegoLive.this.mIsHost) {
                        ReportSender.sendAlternate(false, ZegoLive.this.mRoomId, 12, ZegoLive.this.sdk_type, false, TextHelper.concatStringInt("", errorCode));
                    } else {
                        ReportSender.send(ZegoLive.this.mIsHostCallMode, ZegoLive.this.mRoomId, 12, ZegoLive.this.sdk_type, ZegoLive.this.mIsThird, TextHelper.concatStringInt("", errorCode));
                    }
                    if (ZegoLive.this.vcallReportPullData != null) {
                        ZegoLive.this.vcallReportPullData.errorCode = errorCode;
                    }
                    if (ZegoLive.this.mIsHost) {
                        ZegoLive.this.callActionCallback(callback, false, 0, null);
                    } else {
                        ZegoLive.this.roomDisconnect(errorCode, ZegoLive.this.mRoomId);
                    }
                }
            }
        });
        this.mZegoRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomId, String customReason) {
            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {
            }

            // An actual disconnect, ignored once stopped, is reported with event 20 just like a
            // failed publish.
            @Override
            public void onDisconnect(int errorCode, String roomId) {
                if (!ZegoLive.this.isWorking()) {
                    return;
                }
                ZegoLive.this.liveLog(Strings.decode("", "") + errorCode + Strings.decode("", "") + roomId);
                ZegoLive.this.roomDisconnect(errorCode, roomId);
                if (ZegoLive.this.mIsHost) {
                    ReportSender.send(0, ZegoLive.this.mVid, roomId, ZegoLive.this.getSDKtype(), errorCode, "");
                    ReportSender.sendAlternate(false, ZegoLive.this.mRoomId, 20, ZegoLive.this.sdk_type, false);
                } else {
                    ReportSender.send(ZegoLive.this.mIsHostCallMode, ZegoLive.this.mRoomId, 20, ZegoLive.this.sdk_type, ZegoLive.this.mIsThird);
                }
            }

            @Override
            public void onReconnect(int errorCode, String roomId) {
                ZegoLive.this.liveLog(Strings.decode("", "") + errorCode + " " + roomId);
            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {
                ZegoLive.this.liveLog(Strings.decode("", "") + errorCode + "  " + roomId);
            }

            // Type 2001 adds streams and 2002 removes them; any other type, or a null or empty
            // list, does nothing.
            @Override
            public void onStreamUpdated(int type, final ZegoStreamInfo[] streamList, String roomId) {
                ZegoLive.this.liveLog(Strings.decode("", "") + type);
                if (!ZegoLive.this.isWorking()) {
                    return;
                }
                if (streamList == null || streamList.length <= 0) {
                    return;
                }
                if (type != 2001) {
                    if (type == 2002) {
                        // For each removed stream the map entry goes first, so late frames are
                        // dropped; then the player stops, EOS and video end are sent, and the
                        // user's track is closed, reported and dropped from the cache.
                        for (int i = 0; i < streamList.length; i++) {
                            ZegoLive.this.mRemoteStreamidList.remove(streamList[i].streamID);
                            ZegoLive.this.remoteLeave(streamList[i].userID);
                            ZegoLive.this.stopRemoteStream(streamList[i].userID, streamList[i].streamID);
                            ZegoLive.this.sendRemoteVideoEOS(streamList[i].userID, 0L);
                            ZegoLive.this.remoteVideoEnd(streamList[i].userID);
                            ZegoLive.this.vcallReportPullData.getOrCreateTrack(streamList[i].userID).endTime = System.currentTimeMillis();
                            String userId = streamList[i].userID;
                            if (ZegoLive.this.vcallReportPullData != null) {
                                ZegoLive.this.vcallReportPullData.status = ZegoLive.this.mIsHost ? 1 : 0;
                            }
                            ZegoLive.this.setVcallReportDataBaseInfo();
                            ReportSender.send(userId, ZegoLive.this.vcallReportPullData, ZegoLive.this.sdk_type);
                            ZegoLive.this.removeCacheForReport(userId);
                            ZegoLive.this.liveLog(Strings.decode("", "") + streamList[i].streamID);
                        }
                        // After a removal the host rebuilds the mix unless the room type is 6; an
                        // audience member clears mIsThird.
                        if (ZegoLive.this.mIsHost) {
                            if (ZegoLive.this.mRoomType != 6) {
                                ZegoLive.this.mixStreamRequest(0L, true);
                            }
                        } else if (ZegoLive.this.mIsThird) {
                            ZegoLive.this.mIsThird = false;
                        }
                    }
                } else {
                    // For each added stream the user entry is created or reset with videoBegun
                    // false, the stream is mapped and started, and mLastRemoteId ends as the last
                    // user in the list, which doMixStream uses for placement.
                    for (int i2 = 0; i2 < streamList.length; i2++) {
                        if (!ZegoLive.this.mRemoteDataList.containsKey(streamList[i2].userID)) {
                            LivePusherBase.RemoteUserData rud = new LivePusherBase.RemoteUserData();
                            ZegoLive.this.mRemoteDataList.put(streamList[i2].userID, rud);
                        }
                        ZegoLive.this.mRemoteDataList.get(streamList[i2].userID).streamId = streamList[i2].streamID;
                        ZegoLive.this.mRemoteDataList.get(streamList[i2].userID).userId = streamList[i2].userID;
                        ZegoLive.this.mRemoteDataList.get(streamList[i2].userID).videoBegun = false;
                        ZegoLive.this.mRemoteStreamidList.put(streamList[i2].streamID, streamList[i2].userID);
                        ZegoLive.this.startRemoteStream(streamList[i2].userID, streamList[i2].streamID);
                        ZegoLive.this.mLastRemoteId = streamList[i2].userID;
                        if (ZegoLive.this.vcallReportPullData != null && ZegoLive.this.vcallReportPullData.getOrCreateTrack(streamList[i2].userID) != null) {
                            ZegoLive.this.vcallReportPullData.getOrCreateTrack(streamList[i2].userID).userId = streamList[i2].userID;
                            ZegoLive.this.vcallReportPullData.getOrCreateTrack(streamList[i2].userID).streamId = streamList[i2].streamID;
                            ZegoLive.this.vcallReportPullData.getOrCreateTrack(streamList[i2].userID).setStartTime(System.currentTimeMillis());
                        }
                        ZegoLive.this.liveLog(Strings.decode("", "") + streamList[i2].streamID);
                        // Room type 10 announces the remote video at once, with size 0×0, without
                        // waiting for a first frame; videoBegun is then set so the render callback
                        // does not announce it again.
                        if (ZegoLive.this.mRoomType == 10 && ZegoLive.this.mRemoteDataList.containsKey(streamList[i2].userID) && !ZegoLive.this.mRemoteDataList.get(streamList[i2].userID).videoBegun) {
                            final int index = i2;
                            // Posting at the front of the queue makes the begin and add notices
                            // run ahead of work already queued on mHandler.
                            ZegoLive.this.mHandler.postAtFrontOfQueue(new Runnable() {
                                @Override
                                public void run() {
                                    ZegoLive.this.remoteVideoBegin(streamList[index].userID);
                                    if (ZegoLive.this.mRoomType != 6) {
                                        ZegoLive.this.remoteStreamUrl(streamList[index].userID, streamList[index].streamID);
                                    }
                                    ZegoLive.this.remoteAdd(streamList[index].userID, 0, 0);
                                }
                            });
                            // A guest who is neither host nor viewer also announces its own video
                            // once a remote video begins.
                            if (!ZegoLive.this.mIsHost && !ZegoLive.this.mIsViewer) {
                                ZegoLive.this.postCommand(new Runnable() {
                                    @Override
                                    public void run() {
                                        ZegoLive.this.remoteVideoBegin(ZegoLive.this.myUserId());
                                    }
                                });
                            }
                            ZegoLive.this.mRemoteDataList.get(streamList[i2].userID).videoBegun = true;
                        }
                    }
                }
            }
        });
        // Handles frames decoded by the SDK. Frames are dropped when stopped, when null, or when
        // the stream or its user is unknown. The first frame per user triggers the begin, URL and
        // add notices with the real size, and a remix unless that user is mRemotePreviewId or the
        // room type is 6.
        ZegoExternalVideoRender.setVideoRenderCallback(new IZegoVideoRenderCallback() {
            @Override
            public void onVideoRenderCallback(final VideoFrame videoFrame, VideoPixelFormat pixelFormat, final String streamID) {
                if (!ZegoLive.this.isWorking()) {
                    return;
                }
                if (videoFrame == null) {
                    return;
                }
                if (!ZegoLive.this.mRemoteStreamidList.containsKey(streamID)) {
                    ZegoLive.this.liveLog(Strings.decode("", ""));
                    return;
                }
                final String userId = ZegoLive.this.mRemoteStreamidList.get(streamID);
                if (!ZegoLive.this.mRemoteDataList.containsKey(userId)) {
                    ZegoLive.this.liveLog(Strings.decode("", ""));
                    return;
                }
                // hasFrame is set on every accepted frame, even before the begin notice is sent.
                ZegoLive.this.mRemoteDataList.get(userId).hasFrame = true;
                if (ZegoLive.this.isReport.get()) {
                    if (ZegoLive.this.mVcallPlayData.containsKey(userId)) {
                        ZegoLive.this.mVcallPlayData.get(userId).playing = true;
                    }
                    if (ZegoLive.this.vcallReportPullData != null) {
                        ZegoLive.this.vcallReportPullData.realPlayCount = ZegoLive.this.getPlayRealNum();
                    }
                }
                if (ZegoLive.this.mRemoteDataList.containsKey(userId) && !ZegoLive.this.mRemoteDataList.get(userId).videoBegun) {
                    ZegoLive.this.mHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            ZegoLive.this.remoteVideoBegin(userId);
                            if (ZegoLive.this.mRoomType != 6) {
                                ZegoLive.this.remoteStreamUrl(userId, streamID);
                            }
                            ZegoLive.this.remoteAdd(userId, videoFrame.width, videoFrame.height);
                            String str = userId;
                            if (str != null && !str.equals(ZegoLive.this.mRemotePreviewId) && ZegoLive.this.getRoomType() != 6) {
                                ZegoLive.this.mixStreamRequest(0L, true);
                            }
                        }
                    });
                    if (!ZegoLive.this.mIsHost && !ZegoLive.this.mIsViewer) {
                        ZegoLive.this.postCommand(new Runnable() {
                            @Override
                            public void run() {
                                ZegoLive.this.remoteVideoBegin(ZegoLive.this.myUserId());
                            }
                        });
                    }
                    ZegoLive.this.mRemoteDataList.get(userId).videoBegun = true;
                }
                // The first accepted remote frame completes a non-host's pending init callback,
                // and clearing the field makes this happen only once.
                if (!ZegoLive.this.mIsHost && ZegoLive.this.mInitLiveCallback != null) {
                    ZegoLive.this.callActionCallback(ZegoLive.this.mInitLiveCallback, true, 0, null);
                    ZegoLive.this.mInitLiveCallback = null;
                }
                Frame frame = Frame.f;
                long captureTime = System.nanoTime();
                // Only plane 0 is forwarded, since the render type set in imLogin is RGB. Width
                // goes into size, height into flags, the pts is the arrival time in nanoseconds,
                // and extraData carries the user id.
                VideoFrame2 newFrame = new VideoFrame2();
                newFrame.setBuffer(videoFrame.byteBuffers[0]);
                newFrame.setSize(videoFrame.width);
                newFrame.flags = videoFrame.height;
                newFrame.keyFrame = false;
                newFrame.timestamp = 180;
                newFrame.setPts(captureTime);
                newFrame.index = ZegoLive.this.mRemoteDataList.get(userId).index;
                newFrame.extraData = userId;
                newFrame.version = 4;
                ZegoLive.this.sendToCameraEncoder2RemoteVideo(newFrame);
            }

            @Override
            public void setFlipMode(String streamID, int mode) {
            }

            @Override
            public void setRotation(String streamID, int rotation) {
            }
        });
        // Copies each captured PCM buffer into the shared AudioChunk, after growing it with
        // ensureCapacity so arraycopy fits, and stamps it with the arrival time. The same instance
        // is overwritten on every callback.
        this.mZegoRoom.setZegoAudioRecordCallback(new IZegoAudioRecordCallback2() {
            @Override
            public void onAudioRecordCallback(byte[] data, int sampleRate, int channelCount, int bitDepth, int type) {
                if (!ZegoLive.this.isWorking()) {
                    return;
                }
                ZegoLive.this.mAudioPCMFrame.sampleRate = sampleRate;
                ZegoLive.this.mAudioPCMFrame.channelCount = channelCount;
                ZegoLive.this.mAudioPCMFrame.encoding = bitDepth;
                ZegoLive.this.mAudioPCMFrame.ensureCapacity(data.length);
                System.arraycopy(data, 0, ZegoLive.this.mAudioPCMFrame.data, 0, data.length);
                ZegoLive.this.mAudioPCMFrame.size = data.length;
                ZegoLive.this.mAudioPCMFrame.timestamp = System.nanoTime();
                ZegoLive.this.mAudioSamplerProxy.onNewFrame(ZegoLive.this.mAudioPCMFrame);
            }
        });
        this.mZegoRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality playStreamQuality) {
                if (!ZegoLive.this.isWorking()) {
                    return;
                }
                if (ZegoLive.this.vcallReportPullData != null && playStreamQuality != null) {
                    ChannelStats streamStats = ZegoLive.this.vcallReportPullData.getByStream(streamId);
                    if (streamStats != null) {
                        if (ZegoLive.this.mDelegate != null) {
                            // The delegate gets the decode fps on every update, not only on
                            // sampled ones.
                            ZegoLive.this.mDelegate.onRemoteMetric(streamStats.userId, streamId, playStreamQuality.vdecFps);
                        }
                        int skipCount = streamStats.skipCount;
                        if (skipCount == 5) {
                            ChannelStats userStats = ZegoLive.this.vcallReportPullData.getOrCreateTrack(streamStats.userId);
                            if (userStats != null) {
                                int sampleCount = userStats.sampleCount;
                                // minValue and minBitrate are written only while they are still 0,
                                // so they keep the first sampled value; the max fields rise
                                // whenever a larger value arrives.
                                if (userStats.minValue == 0.0d) {
                                    userStats.minValue = playStreamQuality.akbps;
                                }
                                double akbps = playStreamQuality.akbps;
                                if (akbps > userStats.maxValue) {
                                    userStats.maxValue = akbps;
                                }
                                if (userStats.minBitrate == 0.0d) {
                                    userStats.minBitrate = (long) playStreamQuality.vkbps;
                                }
                                double vkbps = playStreamQuality.vkbps;
                                if (vkbps > userStats.maxBitrate) {
                                    userStats.maxBitrate = (long) vkbps;
                                }
                                userStats.sumA += akbps;
                                userStats.sumB += vkbps;
                                sampleCount++;
                                userStats.sampleCount = sampleCount;
                                userStats.skipCount = 0;
                                // The loss value on the 0–255 scale is bucketed as a fraction: 2
                                // is about 0.008 (low), 10 about 0.039 (mid), 20 about 0.078
                                // (high) and 30 about 0.118 (severe).
                                float lossRate = playStreamQuality.pktLostRate / 255.0f;
                                if (lossRate <= 0.01f) {
                                    userStats.lossLowCount++;
                                } else if (lossRate <= 0.05f && lossRate > 0.01f) {
                                    userStats.lossMidCount++;
                                } else if (lossRate <= 0.1f && lossRate > 0.05f) {
                                    userStats.lossHighCount++;
                                } else if (lossRate > 0.1f) {
                                    userStats.lossSevereCount++;
                                }
                            }
                        } else {
                            ChannelStats userStats = ZegoLive.this.vcallReportPullData.getOrCreateTrack(streamStats.userId);
                            if (userStats != null) {
                                skipCount++;
                                userStats.skipCount = skipCount;
                            }
                        }
                    }
                }
            }

            @Override
            public void onPlayStateUpdate(int stateCode, String streamId) {
                // State 0 only logs. Any failure is reported with event 21, and a failure on the
                // host's stream while viewing ends the session with LiveSession.errorMatch.
                if (stateCode == 0) {
                    ZegoLive.this.liveLog(Strings.decode("", "") + streamId + Strings.decode("", ""));
                } else {
                    ZegoLive.this.liveLog(Strings.decode("", "") + streamId + Strings.decode("", "") + stateCode);
                    if (streamId.equalsIgnoreCase(ZegoLive.this.hostStreamID) && ZegoLive.this.mIsViewer) {
                        ZegoLive.this.roomDisconnect(LiveSession.errorMatch, ZegoLive.this.mRoomId);
                    }
                    ReportSender.send(false, ZegoLive.this.mRoomId, 21, ZegoLive.this.sdk_type, false, TextHelper.concatIntString(stateCode, ""));
                }
            }

            @Override
            public void onVideoSizeChangedTo(String streamId, int width, int height) {
                ZegoLive.this.liveLog(Strings.decode("", "") + streamId + Strings.decode("", "") + width + Strings.decode("", "") + height);
            }

            @Override
            public void onInviteJoinLiveRequest(int requestId, String fromUserId, String fromUserName, String roomId) {
            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId) {
            }
        });
        // A host stream set earlier through startPlayOneStream starts right away, and its user
        // entry, stream mapping and report track are created so its frames are accepted.
        if (!ChatUtils.isEmpty(this.hostStreamID) && this.mZegoRoom != null) {
            liveLog(Strings.decode("", "") + this.hostStreamID);
            startRemoteStream(this.hostID, this.hostStreamID);
            if (!ChatUtils.isEmpty(this.hostID)) {
                ConcurrentHashMap<String, LivePusherBase.RemoteUserData> concurrentHashMap = this.mRemoteDataList;
                if (concurrentHashMap != null) {
                    LivePusherBase.RemoteUserData rud = new LivePusherBase.RemoteUserData();
                    rud.streamId = this.hostStreamID;
                    String str = this.hostID;
                    rud.userId = str;
                    rud.videoBegun = false;
                    concurrentHashMap.put(str, rud);
                }
            }
            if (!ChatUtils.isEmpty(this.hostStreamID) && !ChatUtils.isEmpty(this.hostID)) {
                HashMap<String, String> remoteStreamidList = this.mRemoteStreamidList;
                if (remoteStreamidList != null) {
                    remoteStreamidList.put(this.hostStreamID, this.hostID);
                }
            }
            TrackInfo trackInfo2 = this.vcallReportPullData;
            if (trackInfo2 != null && trackInfo2.getOrCreateTrack(this.hostID) != null) {
                this.vcallReportPullData.getOrCreateTrack(this.hostID).userId = this.hostID;
                this.vcallReportPullData.getOrCreateTrack(this.hostID).streamId = this.hostStreamID;
                this.vcallReportPullData.getOrCreateTrack(this.hostID).setStartTime(System.currentTimeMillis());
            }
        }
        TrackInfo trackInfo3 = this.vcallReportPullData;
        if (trackInfo3 != null) {
            // initCost covers only the synchronous setup in this method, not the asynchronous
            // login.
            trackInfo3.initCost = System.currentTimeMillis() - startTime;
        }
        liveLog(Strings.decode("", ""));
        if (!this.mIsHost) {
            callActionCallback(callback, true, 0, null);
        }
        // The first QoS query runs one second from now on the main looper; doUninitLive removes
        // it.
        this.mQosQueryHandler.postDelayed(this.mQosQueryRunnable, 1000L);
    }

    /**
     * Starts playing a remote stream on one of two paths. With IJK decoding it builds a pull URL
     * and creates or re-prepares a MediaPlayerWrapper under the mixer's lock; otherwise the SDK
     * plays the stream and external rendering is enabled for it.
     */
    private void startRemoteStream(String userId, String streamId) {
        liveLog(Strings.decode("", "") + userId + Strings.decode("", "") + streamId);
        boolean srtAvailable = true;
        if (this.isIJKDecode) {
            initMultiPlayManager();
            MultiPlayerMixer multiPlayerMixer = this.mPlayerManager;
            String domain = ConfigManager.getInstance().pullDomain;
            synchronized (multiPlayerMixer) {
                LogUtil.info(MultiPlayerMixer.TAG,
                        Strings.decode("", "") + userId
                        + Strings.decode("", "") + streamId
                        + Strings.decode("", "") + domain);
                String srtTemplate = IjkMediaPlayer.getSrtTemplate();
                String bestIp = IjkMediaPlayer.getBestIp();
                // In SRT mode a prefix is added to the stream id before the URL is built.
                if (multiPlayerMixer.srtMode) {
                    streamId = Strings.decode("", "") + streamId;
                }
                // A null domain or one shorter than 3 characters, such as "ab", is replaced by a
                // built-in domain chosen by the SRT mode.
                if (domain == null || domain.length() < 3) {
                    if (multiPlayerMixer.srtMode) {
                        domain = Strings.decode("", "");
                    } else {
                        domain = Strings.decode("", "");
                    }
                }
                String url = Strings.decode("", "") + domain + Strings.decode("", "")
                        + streamId + Strings.decode("", "");
                // SRT counts as available only when both the best IP and the SRT template are
                // non-null.
                if (bestIp == null || srtTemplate == null) {
                    srtAvailable = false;
                }
                if (multiPlayerMixer.players.containsKey(userId)) {
                    MediaPlayerWrapper player = multiPlayerMixer.players.get(userId);
                    // A player that already has the same URL is left alone, so repeating the call
                    // does not restart playback.
                    if (!player.dataSource.equals(url)) {
                        if (url != null) {
                            player.pendingSource = url;
                        }
                        player.playMode = multiPlayerMixer.playMode;
                        player.srtEnabled = srtAvailable;
                        player.prepare(url);
                    }
                } else {
                    MediaPlayerWrapper player = new MediaPlayerWrapper(userId, url);
                    if (url != null) {
                        player.pendingSource = url;
                    }
                    player.playMode = multiPlayerMixer.playMode;
                    player.srtEnabled = srtAvailable;
                    player.prepare(url);
                    // A new player sends its frames to the mixer's main player, which is this
                    // object, and its levels to the mixer's output listener.
                    player.videoOutputListener = multiPlayerMixer.mainPlayer;
                    player.levelListener = multiPlayerMixer.outputListener;
                    int defaultVolume = multiPlayerMixer.defaultVolume;
                    if (defaultVolume != 0) {
                        player.setVolume(defaultVolume);
                    }
                    // Only the player for the mixer's main key gets the SEI listener.
                    if (userId.equals(multiPlayerMixer.mainKey)) {
                        player.seiListener = multiPlayerMixer.dataListener;
                    }
                    multiPlayerMixer.players.put(userId, player);
                }
            }
        } else {
            ZegoLiveRoom zegoLiveRoom = this.mZegoRoom;
            if (zegoLiveRoom != null) {
                zegoLiveRoom.startPlayingStream(streamId, null);
                ZegoExternalVideoRender.enableVideoRender(true, streamId);
            }
        }
    }

    /**
     * Uses the mixer only when it exists and IJK decoding is on; in every other case the SDK stops
     * the stream, if a room exists.
     */
    private void stopRemoteStream(String userId, String streamId) {
        liveLog(Strings.decode("", "") + userId + Strings.decode("", "") + streamId);
        MultiPlayerMixer multiPlayerMixer = this.mPlayerManager;
        if (multiPlayerMixer != null && this.isIJKDecode) {
            multiPlayerMixer.removePlayer(userId);
        } else {
            ZegoLiveRoom zegoLiveRoom = this.mZegoRoom;
            if (zegoLiveRoom != null) {
                zegoLiveRoom.stopPlayingStream(streamId);
            }
        }
    }

    @Override
    public void addFrameListener(Frame.FrameListener frameListener) {
        // Existing listeners are cleared first, so at most one frame listener stays registered
        // through this method.
        this.mFrameListenerMgr.clear();
        super.addFrameListener(frameListener);
        this.isSetCameraEncoder.set(true);
    }

    @Override
    public Processor asAudioSampler() {
        return this.mAudioSamplerProxy;
    }

    /**
     * Answers success at once; in this class the real setup happens in doLogin.
     */
    @Override
    public void doAVContextInit(LivePusherBase.ImageLoadInfo actionCallback) {
        callActionCallback(actionCallback, true, 0, null);
    }

    @Override
    public void doAVContextUninit(LivePusherBase.ImageLoadInfo actionCallback) {
        callActionCallback(actionCallback, true, 0, null);
    }

    @Override
    public void doEnterAVRoom(LivePusherBase.ImageLoadInfo actionCallback) {
        callActionCallback(actionCallback, true, 0, null);
    }

    @Override
    public void doEnterIMRoom(LivePusherBase.ImageLoadInfo actionCallback) {
        callActionCallback(actionCallback, true, 0, null);
    }

    @Override
    public void doExitAVRoom(LivePusherBase.ImageLoadInfo actionCallback) {
        callActionCallback(actionCallback, true, 0, null);
    }

    @Override
    public void doExitIMRoom(LivePusherBase.ImageLoadInfo actionCallback) {
        callActionCallback(actionCallback, true, 0, null);
    }

    @Override
    public void doInitLive(LivePusherBase.ImageLoadInfo actionCallback) {
        callActionCallback(actionCallback, true, 0, null);
    }

    /**
     * The only lifecycle hook here with real work; it leads through imLogin into initZegoLive.
     */
    @Override
    public void doLogin(LivePusherBase.ImageLoadInfo actionCallback) {
        imLogin(actionCallback);
    }

    @Override
    public void doLogout(LivePusherBase.ImageLoadInfo actionCallback) {
        callActionCallback(actionCallback, true, 0, null);
    }

    /**
     * Receives frames decoded by the mixer's players. The user id comes from extraData, and frames
     * for unknown users are dropped. It reports playing state and sends the one-time begin notice
     * like the render callback, then forwards the frame.
     */
    @Override
    public void playerVideoOutput(final VideoFrame2 videoFrame) {
        if (!isWorking()) {
            return;
        }
        final String userID = videoFrame.extraData;
        if (!this.mRemoteDataList.containsKey(userID)) {
            liveLog(Strings.decode("", ""));
            return;
        }
        if (this.isReport.get()) {
            if (this.mVcallPlayData.containsKey(userID)) {
                this.mVcallPlayData.get(userID).playing = true;
            }
            TrackInfo trackInfo = this.vcallReportPullData;
            if (trackInfo != null) {
                trackInfo.realPlayCount = getPlayRealNum();
            }
        }
        if (this.mDelegate != null && this.mRemoteDataList.get(userID) != null && !this.mRemoteDataList.get(userID).videoBegun) {
            this.mHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    ZegoLive.this.liveLog(Strings.decode("", "") + userID);
                    ZegoLive.this.remoteVideoBegin(userID);
                    int roomType = ZegoLive.this.mRoomType;
                    // The frame's size field is passed as the width here.
                    ZegoLive.this.remoteAdd(userID, videoFrame.size, videoFrame.height);
                    String str = userID;
                    if (str != null && !str.equals(ZegoLive.this.mRemotePreviewId) && ZegoLive.this.getRoomType() != 6) {
                        ZegoLive.this.mixStreamRequest(0L, true);
                    }
                }
            });
            if (!this.mIsHost && !this.mIsViewer) {
                postCommand(new Runnable() {
                    @Override
                    public void run() {
                        ZegoLive.this.remoteVideoBegin(ZegoLive.this.myUserId());
                    }
                });
            }
            this.mRemoteDataList.get(userID).videoBegun = true;
        }
        if (!this.mIsHost) {
            LivePusherBase.ImageLoadInfo actionCallback = this.mInitLiveCallback;
            if (actionCallback != null) {
                callActionCallback(actionCallback, true, 0, null);
                this.mInitLiveCallback = null;
            }
        }
        sendToCameraEncoder2RemoteVideo(videoFrame);
    }

    /**
     * Builds and submits the host's stream-mix layout; non-hosts get 0 without any call. Room type
     * 6 with remotes places the local and remote streams side by side, types 8 and 9 use dynamic
     * layout rectangles, and all others put the local stream full-screen with remote windows on
     * top.
     */
    @Override
    public int doMixStream() {
        boolean z = this.mIsHost;
        int result = 0;
        if (!z) {
            return 0;
        }
        liveLog(Strings.decode("", "") + this.mRoomType);
        // stays -1111 unless the mixer reports an error code
        int status;
        if (this.mRoomType == 6 && this.mRemoteDataList.size() != 0) {
            // Room type 6 uses half the design width and a 4:3 height. With designWidth 720 each
            // window is 360 wide and 480 tall; the local stream covers x 0–360 and every remote
            // stream x 360–720, all starting at the baseline.
            int remoteTop = ScaledLayout.baseline;
            int remotewidth = ScaledLayout.designWidth / 2;
            int remoteHeight = (remotewidth * 4) / 3;
            ZegoMixStreamInfo zegoMixStreamInfo = new ZegoMixStreamInfo();
            zegoMixStreamInfo.streamID = this.mPublishStreamID;
            zegoMixStreamInfo.top = remoteTop;
            int remoteBottom = zegoMixStreamInfo.bottom = remoteHeight + remoteTop;
            zegoMixStreamInfo.left = 0;
            zegoMixStreamInfo.right = remotewidth;
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            this.mMixStreamInfos.add(zegoMixStreamInfo);
            liveLog(Strings.decode("", "") + this.mPublishStreamID);
            for (String streamId : this.mRemoteStreamidList.keySet()) {
                ZegoMixStreamInfo zegoRemoteMixStreamInfo = new ZegoMixStreamInfo();
                zegoRemoteMixStreamInfo.streamID = streamId;
                zegoRemoteMixStreamInfo.top = remoteTop;
                zegoRemoteMixStreamInfo.bottom = remoteBottom;
                zegoRemoteMixStreamInfo.left = remotewidth;
                zegoRemoteMixStreamInfo.right = remotewidth * 2;
                this.mMixStreamInfos.add(zegoRemoteMixStreamInfo);
                Strings.decode("", "");
                Strings.decode("", "");
                Strings.decode("", "");
                Strings.decode("", "");
                Strings.decode("", "");
                Strings.decode("", "");
                liveLog(Strings.decode("", "") + streamId);
            }
            status = -1111;
        } else if (this.mRoomType == 8 || this.mRoomType == 9) {
            ZegoMixStreamInfo zegoMixStreamInfo2 = new ZegoMixStreamInfo();
            DynamicLayoutData dynamicLayoutData = this.dynamicSceneData;
            // Without dynamic scene data nothing is submitted and -1111 is returned at once.
            if (dynamicLayoutData == null) {
                return -1111;
            }
            status = -1111;
            // The local rectangle comes from the layout data's own index; if getMixRect gives null
            // the local stream is left out of the mix.
            Rect mixRect = Beam9DimensUtils.getMixRect(this.mMixWidth, this.mMixHeight, dynamicLayoutData.index, dynamicLayoutData);
            if (mixRect != null) {
                zegoMixStreamInfo2.streamID = this.mPublishStreamID;
                zegoMixStreamInfo2.top = mixRect.top;
                zegoMixStreamInfo2.bottom = mixRect.bottom;
                zegoMixStreamInfo2.left = mixRect.left;
                zegoMixStreamInfo2.right = mixRect.right;
                this.mMixStreamInfos.add(zegoMixStreamInfo2);
                liveLog(Strings.decode("", "") + myUid);
            }
            liveLog(Strings.decode("", "") + this.mRemoteStreamidList.size() + "  ");
            for (Map.Entry<String, String> pair2 : this.mRemoteStreamidList.entrySet()) {
                // A remote stream is included only if its user entry exists and is visible; its
                // rectangle is looked up by that user's layout index.
                if (this.mRemoteDataList.containsKey(pair2.getValue()) && this.mRemoteDataList.get(pair2.getValue()).isVisible()
                        && this.mRemoteDataList.get(pair2.getValue()) != null) {
                    int position = this.mRemoteDataList.get(pair2.getValue()).index;
                    Rect remoteRect = Beam9DimensUtils.getMixRect(this.mMixWidth, this.mMixHeight, position, this.dynamicSceneData);
                    if (remoteRect != null) {
                        ZegoMixStreamInfo zegoRemoteMixStreamInfo2 = new ZegoMixStreamInfo();
                        zegoRemoteMixStreamInfo2.streamID = pair2.getKey();
                        zegoRemoteMixStreamInfo2.top = remoteRect.top;
                        zegoRemoteMixStreamInfo2.bottom = remoteRect.bottom;
                        zegoRemoteMixStreamInfo2.left = remoteRect.left;
                        zegoRemoteMixStreamInfo2.right = remoteRect.right;
                        this.mMixStreamInfos.add(zegoRemoteMixStreamInfo2);
                    }
                }
            }
        } else {
            // The write lock is held while remote entries are read for this layout and is released
            // after the loop.
            this.mRemoteViewEnabledLock.writeLock().lock();
            ZegoMixStreamInfo zegoStreamInfo = new ZegoMixStreamInfo();
            zegoStreamInfo.streamID = this.mPublishStreamID;
            zegoStreamInfo.top = 0;
            zegoStreamInfo.bottom = ScaledLayout.designHeight;
            zegoStreamInfo.left = 0;
            zegoStreamInfo.right = ScaledLayout.designWidth;
            this.mMixStreamInfos.add(zegoStreamInfo);
            liveLog(Strings.decode("", "") + (zegoStreamInfo.bottom - zegoStreamInfo.top) + Strings.decode("", "") + (zegoStreamInfo.right - zegoStreamInfo.left));
            for (Map.Entry<String, String> pair : this.mRemoteStreamidList.entrySet()) {
                // With exactly one remote user every remote window sits at the side position.
                // Otherwise mLastRemoteId's window starts at top wideWidth and the others at
                // sideHeight; each is bigHeight tall and its right edge is left plus smallGap.
                if (this.mRemoteDataList.size() == 1) {
                    ZegoMixStreamInfo temp2 = new ZegoMixStreamInfo();
                    temp2.streamID = pair.getKey();
                    temp2.bottom = (temp2.top = ScaledLayout.sideHeight) + ScaledLayout.bigHeight;
                    temp2.right = (temp2.left = ScaledLayout.sideWidth) + ScaledLayout.smallGap;
                    this.mMixStreamInfos.add(temp2);
                    liveLog(Strings.decode("", "") + pair.getValue() + Strings.decode("", "") + pair.getKey());
                    continue;
                }
                if (!pair.getValue().equals(this.mLastRemoteId)) {
                    ZegoMixStreamInfo temp22 = new ZegoMixStreamInfo();
                    temp22.streamID = pair.getKey();
                    temp22.bottom = (temp22.top = ScaledLayout.sideHeight) + ScaledLayout.bigHeight;
                    temp22.right = (temp22.left = ScaledLayout.sideWidth) + ScaledLayout.smallGap;
                    this.mMixStreamInfos.add(temp22);
                    liveLog(Strings.decode("", "") + pair.getValue() + Strings.decode("", "") + pair.getKey());
                    continue;
                }
                ZegoMixStreamInfo temp3 = new ZegoMixStreamInfo();
                temp3.streamID = pair.getKey();
                temp3.bottom = (temp3.top = ScaledLayout.wideWidth) + ScaledLayout.bigHeight;
                temp3.right = (temp3.left = ScaledLayout.sideWidth) + ScaledLayout.smallGap;
                this.mMixStreamInfos.add(temp3);
                liveLog(Strings.decode("", "") + pair.getValue() + Strings.decode("", "") + pair.getKey());
            }
            this.mRemoteViewEnabledLock.writeLock().unlock();
            status = -1111;
        }
        int mixStreamCount = this.mMixStreamInfos.size();
        ZegoMixStreamInfo[] mixStreamList = new ZegoMixStreamInfo[mixStreamCount];
        for (int i = 0; i < mixStreamCount; i++) {
            mixStreamList[i] = this.mMixStreamInfos.get(i);
        }
        ZegoMixStreamConfig mixStreamConfig = new ZegoMixStreamConfig();
        // Once stopped, an empty input list is submitted instead of the layout.
        if (isWorking()) {
            mixStreamConfig.inputStreamList = mixStreamList;
        } else {
            mixStreamConfig.inputStreamList = new ZegoMixStreamInfo[0];
        }
        String outputUrl = this.mOutputUrl;
        if (outputUrl != null) {
            // The output URL may hold several targets joined by a separator, and each becomes its
            // own URL output; a null URL gives no outputs.
            String[] outUrlList = outputUrl.split(Strings.decode("", ""));
            mixStreamConfig.outputList = new ZegoMixStreamOutput[outUrlList.length];
            for (int i2 = 0; i2 < outUrlList.length; i2++) {
                ZegoMixStreamOutput mixStreamOutput = new ZegoMixStreamOutput();
                mixStreamOutput.isUrl = true;
                mixStreamOutput.target = outUrlList[i2];
                mixStreamConfig.outputList[i2] = mixStreamOutput;
                liveLog(Strings.decode("", "") + i2 + " " + mixStreamOutput.target);
            }
        } else {
            mixStreamConfig.outputList = new ZegoMixStreamOutput[0];
        }
        if (this.mRoomType != 8 && this.mRoomType != 9) {
            mixStreamConfig.outputBackgroundImage = Strings.decode("", "");
        } else {
            mixStreamConfig.outputBackgroundImage = Strings.decode("", "");
        }
        mixStreamConfig.outputWidth = this.mMixWidth;
        mixStreamConfig.outputHeight = this.mMixHeight;
        int i3 = this.mOutputFps;
        // The output fps is at least 15, so 10 becomes 15 and 24 stays 24.
        mixStreamConfig.outputFps = i3 < 15 ? 15 : i3;
        mixStreamConfig.outputBitrate = getMixBitRate() * 1000;
        liveLog(Strings.decode("", "") + mixStreamConfig.outputWidth + Strings.decode("", "") + mixStreamConfig.outputHeight + Strings.decode("", "") + mixStreamConfig.outputBitrate + Strings.decode("", "") + mixStreamConfig.outputFps);
        // The list is cleared before submitting, because its entries were already copied into
        // mixStreamList.
        this.mMixStreamInfos.clear();
        int mixResult = this.streamMixer.mixStreamEx(mixStreamConfig, this.mRoomId);
        if (mixResult != 0) {
            status = mixResult;
        }
        // A mixer result of 0 returns -1111, a negative result such as -3 is returned as is, and a
        // positive one such as 5 returns 0.
        return status <= 0 ? status : result;
    }

    /**
     * Stops remote playback notices, detaches the mixer's links to this object, cancels the QoS
     * query and stops the audio processor. It then reports the capture rate, answers the callback
     * and sends the final pull report.
     */
    @Override
    public void doUninitLive(LivePusherBase.ImageLoadInfo callback) {
        liveLog(Strings.decode("", ""));
        remoteLeave(null);
        MultiPlayerMixer multiPlayerMixer = this.mPlayerManager;
        if (multiPlayerMixer != null) {
            multiPlayerMixer.mainPlayer = null;
            multiPlayerMixer.processor = null;
        }
        this.mQosQueryHandler.removeCallbacks(this.mQosQueryRunnable);
        this.mAudioSamplerProxy.stopBefore();
        this.mAudioSamplerProxy.stop();
        long pt = this.mPublishTime;
        // The capture rate is frames divided by publish time, for example 3000 / 150 = 20; it is
        // sent only when the publish time is over 100.
        if (pt > 100L) {
            float f = (float) this.mCaptureFrameNum / pt;
            if (this.mIsHost) {
                ReportSender.sendAlternate(false, this.mRoomId, 33, this.sdk_type, false, f + Strings.decode("", "") + CpuInfo.getInstance().toSummary());
            } else {
                ReportSender.send(false, this.mRoomId, 33, this.sdk_type, false, f + Strings.decode("", "") + CpuInfo.getInstance().toSummary());
            }
        }
        callActionCallback(callback, true, 0, null);
        // The report status is 2 for a viewer, 1 for a host and 0 for a guest.
        if (this.mIsViewer) {
            this.vcallReportPullData.status = 2;
        } else {
            TrackInfo trackInfo = this.vcallReportPullData;
            if (trackInfo != null) {
                trackInfo.status = this.mIsHost ? 1 : 0;
            }
        }
        setVcallReportDataBaseInfo();
        ReportSender.send(this.vcallReportPullData, this.sdk_type, this.mIsHost);
        removeCacheForReport(null);
    }

    /**
     * Gives 0 when there is no room; otherwise the SDK's capture sound level is truncated to int.
     */
    @Override
    public int getMicVolume() {
        ZegoLiveRoom zegoLiveRoom = this.mZegoRoom;
        if (zegoLiveRoom != null) {
            return (int) zegoLiveRoom.getCaptureSoundLevel();
        }
        return 0;
    }

    /**
     * Uses the current ScaledLayout values, which setMixBitrate may have rescaled.
     */
    @Override
    public LivePusherBase.MixturePictureParam getMixturePictureParam() {
        return new LivePusherBase.MixturePictureParam(ScaledLayout.designWidth, ScaledLayout.designHeight, ScaledLayout.sideWidth, ScaledLayout.sideHeight, ScaledLayout.smallGap, ScaledLayout.bigHeight);
    }

    @Override
    public String getRoomId() {
        return this.mRoomId;
    }

    @Override
    public int getRoomType() {
        return this.mRoomType;
    }

    @Override
    public void getSEIInfo(String seiInfo) {
        super.getSEIInfo(seiInfo);
    }

    /**
     * Room type 8 gives 2097152, type 9 gives 4194304, and every other type gives 65536.
     */
    @Override
    public int getSolutionId() {
        int roomType = this.mRoomType;
        if (roomType == 8) {
            return 2097152;
        }
        if (roomType == 9) {
            return 4194304;
        }
        return 65536;
    }

    @Override
    public String getSolutionName() {
        return TAG;
    }

    @Override
    public String getStreamID() {
        return this.mPublishStreamID;
    }

    /**
     * Texture capture needs render support. A host follows ConfigManager's lock flag; everyone
     * else gets true only when the remote config value equals 1.
     */
    @Override
    public boolean isUserTexture() {
        if (!isRenderSupportTexture()) {
            return false;
        }
        if (this.mIsHost) {
            return ConfigManager.getInstance().isLocked();
        }
        String configString = RemoteConfig.configString;
        return RemoteConfig.getInt(Strings.decode("", ""), Strings.decode("", ""), 1) == 1;
    }

    /**
     * Links a user from another room. Their entry gets index and remoteIndex 1, the SDK plays the
     * stream directly whatever the decode mode, and the ids are kept so unlinkRoom can undo the
     * link.
     */
    @Override
    public void linkRoom(String remoteRoomId, String remoteUserId, String remoteStreamId, String extData) {
        liveLog(Strings.decode("", "") + remoteUserId + Strings.decode("", "") + remoteStreamId);
        if (!this.mRemoteDataList.containsKey(remoteUserId)) {
            LivePusherBase.RemoteUserData rud = new LivePusherBase.RemoteUserData();
            this.mRemoteDataList.put(remoteUserId, rud);
        }
        this.mRemoteDataList.get(remoteUserId).userId = remoteUserId;
        this.mRemoteDataList.get(remoteUserId).streamId = remoteStreamId;
        this.mRemoteDataList.get(remoteUserId).videoBegun = false;
        this.mRemoteDataList.get(remoteUserId).remoteIndex = this.mRemoteDataList.get(remoteUserId).index = 1;
        this.mRemoteStreamidList.put(remoteStreamId, remoteUserId);
        ZegoLiveRoom zegoLiveRoom = this.mZegoRoom;
        if (zegoLiveRoom != null) {
            zegoLiveRoom.startPlayingStream(remoteStreamId, null);
            ZegoExternalVideoRender.enableVideoRender(true, remoteStreamId);
        }
        if (this.vcallReportPullData != null && this.vcallReportPullData.getOrCreateTrack(remoteUserId) != null) {
            this.vcallReportPullData.getOrCreateTrack(remoteUserId).setStartTime(System.currentTimeMillis());
        }
        this.pkRoomId = remoteRoomId;
        this.pkUserId = remoteUserId;
        this.pkStreamId = remoteStreamId;
    }

    @Override
    public String myUserId() {
        return this.myUid;
    }

    /**
     * Mix failures are reported as event 18 with the message, and successes as event 19.
     */
    @Override
    public void onMixStreamFailed(String msg) {
        liveLog(Strings.decode("", "") + msg);
        ReportSender.sendAlternate(false, this.mVid, 18, this.sdk_type, false, msg);
    }

    @Override
    public void onMixStreamSuccess() {
        liveLog(Strings.decode("", ""));
        ReportSender.sendAlternate(false, this.mVid, 19, this.sdk_type, false);
    }

    /**
     * Quality from mixer players. The delegate's fps callback is posted to the command thread, and
     * the bitrate and loss figures are folded into the track on the same one-in-six schedule as
     * onPlayQualityUpdate. Here the incoming stream id is the key passed to getOrCreateTrack.
     */
    @Override
    public void onPlayQuality(String streamID, final LevelStats levelStats) {
        if (!isWorking()) {
            return;
        }
        if (this.vcallReportPullData != null && levelStats != null) {
            final ChannelStats channelStats = this.vcallReportPullData.getOrCreateTrack(streamID);
            if (channelStats != null) {
                postCommand(new Runnable() {
                    @Override
                    public void run() {
                        if (ZegoLive.this.mDelegate != null) {
                            ZegoLive.this.mDelegate.onRemoteMetric(channelStats.userId, channelStats.streamId, levelStats.fps);
                        }
                    }
                });
                int value = channelStats.skipCount;
                liveLog(Strings.decode("", "") + value + Strings.decode("", "") + channelStats.streamId + Strings.decode("", "") + "0" + Strings.decode("", "") + levelStats.delayMs + Strings.decode("", "") + levelStats.videoKbps + Strings.decode("", "") + Thread.currentThread());
                if (value == 5) {
                    ChannelStats userStats = this.vcallReportPullData.getOrCreateTrack(channelStats.userId);
                    if (userStats != null) {
                        int sampleCount = userStats.sampleCount;
                        if (userStats.minValue == 0.0d) {
                            userStats.minValue = 0.0d;
                        }
                        if (0.0d > userStats.maxValue) {
                            userStats.maxValue = 0.0d;
                        }
                        if (userStats.minBitrate == 0.0d) {
                            userStats.minBitrate = levelStats.videoKbps;
                        }
                        long videoKbps = levelStats.videoKbps;
                        if (videoKbps > userStats.maxBitrate) {
                            userStats.maxBitrate = videoKbps;
                        }
                        userStats.sumA += 0.0d;
                        userStats.sumB += (double) videoKbps;
                        sampleCount++;
                        userStats.sampleCount = sampleCount;
                        userStats.skipCount = 0;
                        // Loss uses the same 0–255 scale and the same buckets as the SDK path, so
                        // 20 becomes about 0.078 and counts as high.
                        float lossRate = levelStats.lossRate / 255.0f;
                        if (lossRate <= 0.01f) {
                            userStats.lossLowCount++;
                        } else if (lossRate <= 0.05f && lossRate > 0.01f) {
                            userStats.lossMidCount++;
                        } else if (lossRate <= 0.1f && lossRate > 0.05f) {
                            userStats.lossHighCount++;
                        } else if (lossRate > 0.1f) {
                            userStats.lossSevereCount++;
                        }
                    }
                } else {
                    ChannelStats userStats = this.vcallReportPullData.getOrCreateTrack(channelStats.userId);
                    if (userStats != null) {
                        value++;
                        userStats.skipCount = value;
                    }
                }
            }
        }
    }

    /**
     * Mixer players are released before the base class stops, and logout runs last.
     */
    @Override
    public void onStop() {
        if (this.mPlayerManager != null) {
            liveLog(Strings.decode("", ""));
            this.mPlayerManager.release();
        }
        super.onStop();
        dologout();
    }

    /**
     * Forwards a GL texture frame to the SDK capture client after the base class accepts it,
     * sending side info first. The timestamp goes from nanoseconds to milliseconds, so 33,000,000
     * becomes 33. A frame that arrives while the device is null only fetches the device and is not
     * forwarded.
     */
    @Override
    public boolean onTextureFrameCaptured(int width, int height, int textureId, float[] transformMatrix, long timestamp) {
        if (!super.onTextureFrameCaptured(width, height, textureId, transformMatrix, timestamp)) {
            return false;
        }
        if (isWorking()) {
            if (this.mZegoDevice != null) {
                sendMediaSideInfo(0);
                CaptureDevice captureDevice = this.mZegoDevice;
                long timestampMs = timestamp / 1000000L;
                ZegoVideoCaptureDevice.Client client = captureDevice.client;
                if (client != null) {
                    client.onTextureCaptured(textureId, width, height, timestampMs);
                }
            } else {
                this.mZegoDevice = LiveRoomManager.getInstance().getCaptureDevice();
            }
        }
        return true;
    }

    /**
     * Turns the cached publish stats into a QoS snapshot and the push report's counters. The
     * derived figures assume a 2-second window, and the snapshot is posted on the secondary thread
     * through a reused task.
     */
    @Override
    public void parseQosAndReport() {
        LivePusherBase.QosSnapshot qosData = new LivePusherBase.QosSnapshot();
        int lossRate = this.mLossRate;
        // With loss 51 on the 0–255 scale, dropFrames is 51*30/255 = 6 and lossPermyriad is
        // 51*10000/255 = 2000.
        qosData.dropFrames = lossRate * 30 / 255;
        double fps = this.mFps;
        long capturedFrames = qosData.outputFrameCountA = (int) (fps * 2.0d);
        double videoBitrate = this.mVideoBitrate;
        // Kilobits become bytes over two seconds: 800 kbps gives 800*2*1024/8 = 204800, and 15 fps
        // gives 30 frames.
        long videoBytes = (int) (videoBitrate * 2.0d * 1024.0d / 8.0d);
        qosData.inputBytes = videoBytes;
        double audioBitrate = this.mAudioBitrate;
        long audioBytes = qosData.audioInputFrames = (int) (2.0d * audioBitrate * 1024.0d / 8.0d);
        qosData.outputBytes = videoBytes;
        qosData.inputFrameCountB = capturedFrames;
        long lossPermyriad = lossRate * 10000 / 255;
        qosData.inputFrameCountA = lossPermyriad;
        qosData.qosLevel = this.quality;
        qosData.streamId = this.mPublishStreamID;
        // The videoJitterMs and audioJitterMs slots carry video kbps and fps, and the two
        // loss-rate slots carry the encode width and height.
        qosData.audioKbps = (int) audioBitrate;
        qosData.videoJitterMs = (int) videoBitrate;
        qosData.audioJitterMs = (int) fps;
        qosData.videoLossRate = this.mEncodeWidth;
        qosData.audioLossRate = this.mEncodeHeight;
        TransferStats vcallReportPushData2 = this.vcallReportPushData;
        if (vcallReportPushData2 != null) {
            double lossFraction = lossRate / 255.0d;
            if (lossFraction >= 0.0d && lossFraction <= 0.01d) {
                vcallReportPushData2.lossLowCount++;
            } else if (lossFraction > 0.01d && lossFraction <= 0.05d) {
                vcallReportPushData2.lossMidCount++;
            } else if (lossFraction > 0.05d && lossFraction <= 0.1d) {
                vcallReportPushData2.lossHighCount++;
            } else if (lossFraction > 0.1d) {
                vcallReportPushData2.lossOverCount++;
            }
            // An fps of 0 falls into no bucket; 15 counts as mid-high and 30 as top.
            if (fps > 0.0d && fps <= 6.0d) {
                vcallReportPushData2.fpsLowCount++;
            } else if (fps > 6.0d && fps <= 12.0d) {
                vcallReportPushData2.fpsMidLowCount++;
            } else if (fps > 12.0d && fps <= 18.0d) {
                vcallReportPushData2.fpsMidHighCount++;
            } else if (fps > 18.0d && fps <= 24.0d) {
                vcallReportPushData2.fpsHighCount++;
            } else if (fps > 24.0d) {
                vcallReportPushData2.fpsTopCount++;
            }
            if (videoBitrate > vcallReportPushData2.maxVideoBitrate) {
                vcallReportPushData2.maxVideoBitrate = (long) videoBitrate;
            }
            long minVideo = vcallReportPushData2.minVideoBitrate;
            if (minVideo == 0L || minVideo > videoBytes) {
                vcallReportPushData2.minVideoBitrate = (long) videoBitrate;
            }
            if (audioBitrate > vcallReportPushData2.maxAudioBitrate) {
                vcallReportPushData2.maxAudioBitrate = (long) audioBitrate;
            }
            long minAudio = vcallReportPushData2.minAudioBitrate;
            if (minAudio == 0L || minAudio > audioBytes) {
                vcallReportPushData2.minAudioBitrate = (long) audioBitrate;
            }
            vcallReportPushData2.mixBitrate = getMixBitRate();
            this.vcallReportPushData.mixResolution = TextHelper.newBuilder("").append(this.mMixWidth).append(Strings.decode("", "")).append(this.mMixHeight).toString();
            this.vcallReportPushData.encodeResolution = TextHelper.newBuilder("").append(this.mEncodeWidth).append(Strings.decode("", "")).append(this.mEncodeHeight).toString();
            TransferStats transferStats = this.vcallReportPushData;
            // The running sums and sample count let averages be computed later as sum divided by
            // sampleCount.
            long totalAudio = transferStats.sumAudioBitrate;
            long totalVideo = transferStats.sumVideoBitrate;
            int sampleCount = transferStats.sampleCount;
            transferStats.sumVideoBitrate = totalVideo + (long) this.mVideoBitrate;
            transferStats.sumAudioBitrate = totalAudio + (long) this.mAudioBitrate;
            transferStats.sampleCount = sampleCount + 1;
        }
        // The single task object is reused, and only its snapshot is replaced on each tick.
        LivePusherBase.QosReportTask qosAddRun = this.mQosAddRun;
        if (qosAddRun == null) {
            this.mQosAddRun = new LivePusherBase.QosReportTask(qosData);
        } else {
            qosAddRun.snapshot = qosData;
        }
        ThreadHandlers.postSecondary(this.mQosAddRun);
    }

    /**
     * Starts playing one user's stream on request. It creates play and report entries and the
     * user's entry (index 1 when new), maps the stream and starts it. A viewer in room type 6 also
     * gets a zero-filled 160×160 placeholder frame, 160*160*4 = 102,400 bytes, for that user's
     * slot.
     */
    @Override
    public void playOnStreamId(String userId, String streamID) {
        super.playOnStreamId(userId, streamID);
        liveLog(Strings.decode("", "") + streamID + Strings.decode("", "") + userId);
        if (isWorking() && !ChatUtils.isEmpty(userId)) {
            LivePusherBase.PlayData playData = new LivePusherBase.PlayData();
            this.mVcallPlayData.put(userId, playData);
            TrackInfo trackInfo = this.vcallReportPullData;
            if (trackInfo != null && trackInfo.getOrCreateTrack(userId) != null) {
                this.vcallReportPullData.getOrCreateTrack(userId).userId = userId;
                this.vcallReportPullData.getOrCreateTrack(userId).streamId = streamID;
                this.vcallReportPullData.getOrCreateTrack(userId).setStartTime(System.currentTimeMillis());
            }
            if (!this.mRemoteDataList.containsKey(userId)) {
                LivePusherBase.RemoteUserData rud = new LivePusherBase.RemoteUserData();
                rud.remoteIndex = rud.index = 1;
                this.mRemoteDataList.put(userId, rud);
                rud.videoBegun = false;
            }
            this.mRemoteDataList.get(userId).streamId = streamID;
            this.mRemoteDataList.get(userId).userId = userId;
            this.mRemoteStreamidList.put(streamID, userId);
            startRemoteStream(userId, streamID);
            if (this.mIsViewer && getRoomType() == 6) {
                VideoFrame2 newFrame = new VideoFrame2();
                newFrame.setSize(160);
                newFrame.flags = 160;
                newFrame.setBytes(new byte[newFrame.size * 160 * 4]);
                newFrame.keyFrame = false;
                newFrame.timestamp = 180;
                newFrame.setPts(0L);
                newFrame.index = this.mRemoteDataList.get(userId).index;
                newFrame.extraData = userId;
                newFrame.version = 4;
                sendToCameraEncoder2RemoteVideo(newFrame);
            }
        }
    }

    /**
     * Side info longer than 1000 bytes is skipped. Otherwise it is copied into a direct buffer and
     * flipped, so position 0 and limit mLen frame exactly the string bytes. The cast to Buffer
     * calls flip through the base class on every Java version.
     */
    @Override
    public void sendMediaSideInfo(int videoSEICount) {
        String mMediaSideInfo = getSendMediaInfo();
        int mLen = mMediaSideInfo.getBytes().length;
        if (mLen > 1000) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(mMediaSideInfo.getBytes().length);
        buffer.put(mMediaSideInfo.getBytes(), 0, mMediaSideInfo.getBytes().length);
        ((Buffer) buffer).flip();
        this.zegoMediaSideInfo.sendMediaSideInfo(buffer, mLen, false, videoSEICount);
    }

    /**
     * Forwards a YUV frame to the SDK capture client. The luma stride is the width and both chroma
     * strides are half of it, so 720 gives 720, 360 and 360. Only colorType 1 or 3 is forwarded,
     * though side info is sent before that check.
     */
    @Override
    public void sendVideoFrameToSDK(byte[] buffer, int stride, int ylenth, int width, int height, int rotate, int colorType, long time) {
        if (this.mZegoDevice != null) {
            sendMediaSideInfo(0);
            CaptureDevice captureDevice = this.mZegoDevice;
            Objects.requireNonNull(captureDevice);
            ZegoVideoCaptureDevice.VideoCaptureFormat format = new ZegoVideoCaptureDevice.VideoCaptureFormat();
            format.width = width;
            format.height = height;
            int[] strides = format.strides;
            strides[0] = width;
            strides[2] = strides[1] = width / 2;
            format.rotation = rotate;
            if (colorType == 1) {
                format.pixel_format = 1;
            } else {
                if (colorType != 3) {
                    return;
                }
                format.pixel_format = 3;
            }
            ZegoVideoCaptureDevice.Client client = captureDevice.client;
            if (client != null) {
                // The last argument gives the timestamp scale as 1e9 units per second, matching a
                // nanosecond time.
                client.onByteBufferFrameCaptured(buffer, stride, format, time, 1000000000);
            }
        } else {
            this.mZegoDevice = LiveRoomManager.getInstance().getCaptureDevice();
        }
    }

    @Override
    public void setCanSpeake(boolean canSpeake) {
        liveLog(Strings.decode("", "") + canSpeake);
        ZegoLiveRoom zegoLiveRoom = this.mZegoRoom;
        if (zegoLiveRoom != null) {
            zegoLiveRoom.enableSpeaker(canSpeake);
        }
    }

    /**
     * Applies new encode settings at once: bitrate kbps*1000, the encode and capture resolutions,
     * and fps, which also becomes the mix output fps. A minimum of 0 or more is pushed to traffic
     * control, and the host rebuilds the mix unless the room type is 6.
     */
    @Override
    public void setEncodeParams(int targetWidth, int targetHeight, int mWidth, int mHeight, int mBitrate, int mFps, int mMinimun) {
        liveLog(Strings.decode("", "") + targetWidth + Strings.decode("", "") + targetHeight + Strings.decode("", "") + mWidth + Strings.decode("", "") + mHeight + Strings.decode("", "") + mBitrate + Strings.decode("", "") + mMinimun);
        this.mZegoAvConfig.setVideoBitrate(mBitrate * 1000);
        this.mZegoAvConfig.setVideoEncodeResolution(mWidth, mHeight);
        this.mZegoAvConfig.setVideoCaptureResolution(targetWidth, targetHeight);
        this.mZegoAvConfig.setVideoFPS(mFps);
        this.mOutputFps = mFps;
        LiveRoomManager.getInstance().liveRoom.setAVConfig(this.mZegoAvConfig);
        this.mEncodeWidth = mWidth;
        this.mEncodeHeight = mHeight;
        this.mMinVideoBitrate = mMinimun;
        TransferStats transferStats = this.vcallReportPushData;
        if (transferStats != null) {
            transferStats.trafficMinBitrate = mMinimun;
        }
        if (mMinimun >= 0 && this.mZegoRoom != null) {
            this.mZegoRoom.setMinVideoBitrateForTrafficControl(mMinimun * 1000, 1);
        }
        if (this.mIsHost && this.mZegoRoom != null && getRoomType() != 6) {
            mixStreamRequest(0L, true);
        }
    }

    /**
     * Only stores the value; it is applied at the next publish start or successful publish state,
     * or by setEncodeParams.
     */
    @Override
    public void setMinVideoBitrate(int minVideoBitrate) {
        liveLog(Strings.decode("", "") + minVideoBitrate);
        this.mMinVideoBitrate = minVideoBitrate;
    }

    /**
     * In rooms other than 8 and 9, a host rescales ScaledLayout to the new mix size; doMixStream
     * and getMixturePictureParam read those values.
     */
    @Override
    public void setMixBitrate(int bitRate, int width, int height) {
        super.setMixBitrate(bitRate, width, height);
        if (this.mRoomType != 8 && this.mRoomType != 9 && this.mIsHost) {
            ScaledLayout.scaleTo(width, height);
            liveLog(ScaledLayout.toConfigString());
        }
    }

    /**
     * While paused, a user request only records the mute flag. Otherwise the mic is switched when
     * paused or when the flag changes, and the flag is stored only when not paused; for example,
     * unpaused with stored false and mute true turns the mic off and stores true.
     */
    @Override
    public void setMuteOutput(boolean mute, boolean fromUser) {
        liveLog(Strings.decode("", "") + mute + Strings.decode("", "") + fromUser + Strings.decode("", "") + this.mIsPaused);
        if (this.mIsPaused.get() && fromUser) {
            this.mMuteOutput.set(mute);
        } else if (this.mIsPaused.get() || this.mMuteOutput.get() != mute) {
            if (this.mZegoRoom != null) {
                this.mZegoRoom.enableMic(!mute);
            }
            if (!this.mIsPaused.get()) {
                this.mMuteOutput.set(mute);
            }
            Strings.decode("", "");
            this.mMuteOutput.get();
        }
    }

    /**
     * With the mixer and IJK decoding, mute goes to the player as 1 or 0; otherwise the SDK play
     * volume for the user's stream is set to 0 or 100.
     */
    @Override
    public void setPlayMute(String userId, boolean mute) {
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        this.mRemoteDataList.size();
        Strings.decode("", "");
        toString();
        if (!ChatUtils.isEmpty(userId)) {
            MultiPlayerMixer multiPlayerMixer = this.mPlayerManager;
            if (multiPlayerMixer != null && this.isIJKDecode) {
                multiPlayerMixer.setMute(userId, mute ? 1 : 0);
            } else if (this.mZegoRoom != null && this.mRemoteDataList.get(userId) != null) {
                this.mZegoRoom.setPlayVolume(mute ? 0 : 100, this.mRemoteDataList.get(userId).streamId);
            }
        }
    }

    @Override
    public void setPullStreamFromServer(boolean pullStreamFromServer) {
        liveLog(Strings.decode("", "") + pullStreamFromServer);
        this.mPullStreamFromServer = pullStreamFromServer;
    }

    /**
     * An audience member in room type 6 gets a zero-filled 160×160 placeholder frame carrying the
     * user's new index.
     */
    @Override
    public void setRemoteIndex(String userId, int index) {
        super.setRemoteIndex(userId, index);
        if (!this.mIsHost && getRoomType() == 6 && this.mRemoteDataList.get(userId) != null) {
            VideoFrame2 newFrame = new VideoFrame2();
            newFrame.setSize(160);
            newFrame.flags = 160;
            newFrame.setBytes(new byte[newFrame.size * 160 * 4]);
            newFrame.keyFrame = false;
            newFrame.timestamp = 180;
            newFrame.setPts(0L);
            newFrame.index = this.mRemoteDataList.get(userId).index;
            newFrame.extraData = userId;
            newFrame.version = 4;
            sendToCameraEncoder2RemoteVideo(newFrame);
        }
    }

    @Override
    public void setUpliveUrl(String uplinkUrl) {
        super.setUpliveUrl(uplinkUrl);
    }

    /**
     * Both audio callback switches act only on the mixer, so they do nothing before IJK playback
     * has created it.
     */
    @Override
    public void startAudioCallback() {
        MultiPlayerMixer multiPlayerMixer = this.mPlayerManager;
        if (multiPlayerMixer != null) {
            multiPlayerMixer.start();
        }
    }

    /**
     * Turns a viewer into a publisher. It releases the IJK mixer, creates a stream id, applies the
     * AV config and side-info flags and starts publishing. With isIJKDecode cleared,
     * startRemoteStream then replays every remote stream through the SDK.
     */
    @Override
    public void startBeam(boolean mute) {
        liveLog(Strings.decode("", ""));
        if (this.mIsViewer) {
            MultiPlayerMixer multiPlayerMixer = this.mPlayerManager;
            if (multiPlayerMixer != null) {
                multiPlayerMixer.release();
            }
            this.mPublishStreamID = Strings.decode("", "") + myUserId() + Strings.decode("", "") + System.currentTimeMillis();
            this.mIsViewer = false;
            LiveRoomManager.getInstance().liveRoom.setAVConfig(this.mZegoAvConfig);
            if (this.mZegoRoom != null) {
                this.zegoMediaSideInfo.setMediaSideFlags(true, false, 1, 1, 0);
                this.mZegoRoom.startPublishing(this.mPublishStreamID, myUserId(), 0);
            }
            if (this.isIJKDecode) {
                this.isIJKDecode = false;
                for (Map.Entry<String, LivePusherBase.RemoteUserData> pair : this.mRemoteDataList.entrySet()) {
                    LivePusherBase.RemoteUserData rud = pair.getValue();
                    startRemoteStream(rud.userId, rud.streamId);
                }
            }
            startBeamForReport(this.mPublishStreamID, this.mRoomId);
            TrackInfo trackInfo = this.vcallReportPullData;
            if (trackInfo != null) {
                trackInfo.publishStreamId = this.mPublishStreamID;
            }
            liveLog(Strings.decode("", "") + this.mPublishStreamID);
        }
    }

    /**
     * Records audio as stereo at 44100 Hz; mask 4 is used when mute is true and 0 otherwise.
     */
    @Override
    public void startOrStopVideoRecord(boolean mute) {
        if (this.mZegoRoom != null && isWorking()) {
            ZegoAudioRecordConfig config = new ZegoAudioRecordConfig();
            config.channels = 2;
            if (mute) {
                config.mask = 4;
            } else {
                config.mask = 0;
            }
            config.sampleRate = 44100;
            this.mZegoRoom.enableSelectedAudioRecord(config);
        }
    }

    /**
     * Only stores the ids. initZegoLive reads them, so this must be called before login for the
     * stream to start automatically.
     */
    @Override
    public void startPlayOneStream(String streamID, String userId) {
        this.hostStreamID = streamID;
        this.hostID = userId;
    }

    /**
     * A cycle below 1 does nothing. With IJK decoding, player levels are posted to the command
     * thread. The SDK monitor maps each stream level to its user; streams without a user send no
     * volume, but their levels still raise the audience mark.
     */
    @Override
    public void startSoundMonitor(int duration) {
        if (duration >= 1) {
            if (this.isIJKDecode) {
                MultiPlayerMixer multiPlayerMixer = this.mPlayerManager;
                if (multiPlayerMixer != null) {
                    multiPlayerMixer.setOutputListener(new MediaPlayerWrapper.LevelListener() {
                        @Override
                        public void onLevel(final String userId, final int volume) {
                            ZegoLive.this.postCommand(new Runnable() {
                                @Override
                                public void run() {
                                    ZegoLive.this.sendRemoteAudioVolume(userId, volume, ZegoLive.this.getVolumeBaseLine());
                                }
                            });
                        }
                    });
                }
            }
            this.mSoundMonitor = ZegoSoundLevelMonitor.getInstance();
            liveLog(Strings.decode("", "") + String.valueOf(this.mSoundMonitor == null));
            ZegoSoundLevelMonitor zegoSoundLevelMonitor = this.mSoundMonitor;
            if (zegoSoundLevelMonitor != null) {
                zegoSoundLevelMonitor.setCycle(duration);
                this.mSoundMonitor.setCallback(new IZegoSoundLevelCallback() {
                    @Override
                    public void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevels) {
                        for (ZegoSoundLevelInfo level : soundLevels) {
                            String uid = ZegoLive.this.mRemoteStreamidList.get(level.streamID);
                            int soundlevel = (int) level.soundLevel;
                            if (uid != null) {
                                ZegoLive.this.sendRemoteAudioVolume(uid, soundlevel, ZegoLive.this.getVolumeBaseLine());
                            }
                            // The marks only rise: levels 3 and then 7 take a mark from 0 to 1 and
                            // then to 2, and later low levels leave it at 2.
                            if (ZegoLive.this.isMarkAudienceSoundLevel == 0 && soundlevel >= 5) {
                                ZegoLive.this.liveLog(Strings.decode("", ""));
                                ZegoLive.this.isMarkAudienceSoundLevel = 2;
                            } else if (ZegoLive.this.isMarkAudienceSoundLevel == 0 && soundlevel >= 1) {
                                ZegoLive.this.liveLog(Strings.decode("", ""));
                                ZegoLive.this.isMarkAudienceSoundLevel = 1;
                            } else if (ZegoLive.this.isMarkAudienceSoundLevel == 1 && soundlevel >= 5) {
                                ZegoLive.this.liveLog(Strings.decode("", ""));
                                ZegoLive.this.isMarkAudienceSoundLevel = 2;
                            }
                        }
                    }

                    @Override
                    public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevel) {
                        int soundlevel = (int) soundLevel.soundLevel;
                        ZegoLive.this.sendRemoteAudioVolume(ZegoLive.this.myUserId(), soundlevel, ZegoLive.this.getVolumeBaseLine());
                        if (ZegoLive.this.isMarkHostSoundLevel == 0 && soundlevel >= 5) {
                            ZegoLive.this.liveLog(Strings.decode("", ""));
                            ZegoLive.this.isMarkHostSoundLevel = 2;
                        } else if (ZegoLive.this.isMarkHostSoundLevel == 0 && soundlevel >= 1) {
                            ZegoLive.this.liveLog(Strings.decode("", ""));
                            ZegoLive.this.isMarkHostSoundLevel = 1;
                        } else if (ZegoLive.this.isMarkHostSoundLevel == 1 && soundlevel >= 5) {
                            ZegoLive.this.liveLog(Strings.decode("", ""));
                            ZegoLive.this.isMarkHostSoundLevel = 2;
                        }
                    }
                });
                this.mSoundMonitor.start();
            }
        }
    }

    @Override
    public void stopAudioCallback() {
        MultiPlayerMixer multiPlayerMixer = this.mPlayerManager;
        if (multiPlayerMixer != null) {
            multiPlayerMixer.stop();
        }
    }

    /**
     * Turns a publisher back into a viewer, but only while a room exists. It stops publishing,
     * closes push reporting, removes listeners and sends the push report.
     */
    @Override
    public void stopBeam() {
        liveLog(Strings.decode("", ""));
        if (!this.mIsViewer) {
            ZegoLiveRoom zegoLiveRoom = this.mZegoRoom;
            if (zegoLiveRoom != null) {
                zegoLiveRoom.stopPublishing();
                stopBeamForReport();
                removeAllListener();
                liveLog(Strings.decode("", ""));
                this.mIsViewer = true;
                TrackInfo trackInfo = this.vcallReportPullData;
                if (trackInfo != null) {
                    trackInfo.status = this.mIsHost ? 1 : 0;
                }
                ReportSender.send(this.vcallReportPushData);
            }
        }
    }

    /**
     * Stops one remote stream and removes its entries, then sends EOS and a final pull report for
     * a non-empty user. The link ids are cleared on every call made while working.
     */
    @Override
    public void stopOnStreamId(String userId, String streamID) {
        liveLog(Strings.decode("", "") + streamID + Strings.decode("", "") + userId);
        if (isWorking()) {
            if (this.mZegoRoom != null) {
                stopRemoteStream(userId, streamID);
                this.mRemoteDataList.remove(userId);
                this.mRemoteStreamidList.remove(streamID);
                sendRemoteVideoEOS(userId, 0L);
                remoteVideoEnd(userId);
                if (!ChatUtils.isEmpty(userId)) {
                    TrackInfo trackInfo = this.vcallReportPullData;
                    if (trackInfo != null) {
                        trackInfo.status = this.mIsHost ? 1 : 0;
                    }
                    setVcallReportDataBaseInfo();
                    ReportSender.send(userId, this.vcallReportPullData, this.sdk_type);
                    removeCacheForReport(userId);
                }
            }
            this.pkRoomId = "";
            this.pkUserId = "";
            this.pkStreamId = "";
        }
    }

    /**
     * Stops the monitor, detaches its callback and drops the reference, so a second call does
     * nothing.
     */
    @Override
    public void stopSoundMonitor() {
        ZegoSoundLevelMonitor zegoSoundLevelMonitor = this.mSoundMonitor;
        if (zegoSoundLevelMonitor != null) {
            zegoSoundLevelMonitor.stop();
            this.mSoundMonitor.setCallback(null);
            this.mSoundMonitor = null;
        }
    }

    /**
     * Ends the link started by linkRoom: it stops the linked stream, removes its entries and
     * reports, asks for a new mix even without a room, and clears the stored link ids.
     */
    @Override
    public void unlinkRoom() {
        liveLog(Strings.decode("", ""));
        ZegoLiveRoom zegoLiveRoom = this.mZegoRoom;
        if (zegoLiveRoom != null) {
            zegoLiveRoom.stopPlayingStream(this.pkStreamId);
            this.mRemoteDataList.remove(this.pkUserId);
            this.mRemoteStreamidList.remove(this.pkStreamId);
            sendRemoteVideoEOS(this.pkUserId, 0L);
            remoteVideoEnd(this.pkUserId);
            if (!ChatUtils.isEmpty(this.pkUserId)) {
                TrackInfo trackInfo = this.vcallReportPullData;
                if (trackInfo != null) {
                    trackInfo.status = this.mIsHost ? 1 : 0;
                }
                setVcallReportDataBaseInfo();
                ReportSender.send(this.pkUserId, this.vcallReportPullData, this.sdk_type);
                removeCacheForReport(this.pkUserId);
            }
            this.mZegoRoom.stopPlayingStream(this.pkStreamId);
        }
        mixStreamRequest(0L, true);
        this.pkRoomId = "";
        this.pkUserId = "";
        this.pkStreamId = "";
    }

    @Override
    public void unlinkRoomForUser(String unlinkUserId, String unlinkStreamId) {
    }

    /**
     * This constant 5 is passed as the baseline with every sendRemoteAudioVolume call in this
     * class.
     */
    @Override
    public int getVolumeBaseLine() {
        return 5;
    }
}
