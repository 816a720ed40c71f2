/*
 * Connects an LVRTCEngine room session to the LivePusherBase pipeline. It authorizes the engine on
 * first use, logs into a room, publishes local audio and video, plays remote users either through
 * the engine or through a MultiPlayerMixer of per-user players, and, for hosts, asks the engine to
 * mix the host and remote streams into one output. Login runs doLogin → imLogin → initLive (auth
 * if needed) → loginRoom, and the engine's asynchronous answer lands in onLoginRoomResult, with a
 * 150-second timeout runnable standing by to fail it. Remote users live in mRemoteDataList,
 * mRemoteStreamIdMap (whose keys become mix inputs) and playUsers, which playOnStreamId, linkRoom,
 * the unlink methods and stopOnStreamId keep in step. QoS polling fills vcallReportPushData,
 * player quality fills per-user ChannelStats in vcallReportPullData, and onStop → dologout tears
 * the session down in a fixed order before sending the reports.
 */
package com.hl.rtcsdk;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.entity.LVAVConfig;
import com.lanvitor.rtc.entity.LVMixStreamConfig;
import com.lanvitor.rtc.entity.LVMixStreamInput;
import com.lanvitor.rtc.entity.LVUser;

import app.util2.ChatUtils;

import app.config6.LiveSession;
import app.config6.ReportSender;
import config.RtcAuthConfig;

import app.net3.UserManager;

import app.recording.ChannelStats;
import app.recording.CpuInfo;
import app.recording.LivePusherBase;
import app.recording.TrackInfo;
import app.recording.TransferStats;

import app.strings.StringHelper;

import app.util8.ConfigManager;
import app.util8.NtpTimeSync;
import app.util8.ThreadHandlers;

import app.garvinix.GarviNix;

import app.media.frame.AudioChunk;
import app.media.frame.VideoFrame2;

import layout.ScaledLayout;

import player.mixer.LevelStats;
import player.mixer.MediaPlayerWrapper;
import player.mixer.MultiPlayerMixer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements both mixer callback interfaces so a MultiPlayerMixer can hand decoded remote frames
 * back through playerVideoOutput and per-user quality through onPlayQuality.
 */
public class LVRTCLive extends LivePusherBase implements MediaPlayerWrapper.VideoOutputListener, MultiPlayerMixer.PlayQualityListener {
    private static final int BITRATE_MIN_DEFAULT = 300;
    private static final String TAG = StringHelper.decode("", "");
    /**
     * Upper cap, in kbps, on the derived minimum video bitrate when setEncodeParams gets no
     * explicit minimum; for example a 1600 kbps target gives half, 800, which is capped to 600.
     */
    private static final int CONFIG_MIN_BITRATE = 600;
    /**
     * Static, so one successful auth serves every later instance in the process; it is written
     * only by the auth callback and stays false after a nonzero result, so the next initLive
     * authorizes again.
     */
    private static volatile boolean isInited = false;
    /**
     * Callback of the login in progress; the timeout runnable fails exactly this callback, and
     * enterRoomFailed sets it to null afterwards so a later timeout does nothing.
     */
    ImageLoadInfo mLoginRoomCallback;
    /**
     * Engine handle from LVRTCEngine.getInstance; null before initLive or setEncodeParams and
     * again after dologout, which is why most engine calls below are guarded by a null check.
     */
    LVRTCEngine mLiveRoom;
    double mAudioBitrate;
    double mFps;
    /**
     * Loss rate on a 0–255 scale; parseQosAndReport divides it by 255 to get a fraction, so 51
     * means 0.2.
     */
    int mLossRate;
    double mVideoBitrate;
    /**
     * Read only when login records decodeMode in the pull report: 1 when true, 0 when false, and
     * overridden by 2 whenever isIJKDecode is set.
     */
    private boolean mPullStreamFromServer = true;
    /**
     * Minimum video bitrate in kbps; multiplied by 1000 for the engine both in setEncodeParams and
     * again right after a successful login, before publishing starts.
     */
    int mMinVideoBitrate = 0;
    private int mCurVideoBitrate = 0;

    /**
     * Bound to the main looper, so the login timeout, the QoS query and the 10-second play-count
     * cut-off all run on the main thread.
     */
    private Handler mQosQueryHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    int isMarkHostSoundLevel = 0;
    int isMarkAudienceSoundLevel = 0;

    /**
     * Guards mRemoteVideoI420Frame, the single frame object that playOnStreamId and setRemoteIndex
     * both refill and send.
     */
    final Object mFrameLock = new Object();
    /**
     * Created lazily by initMultiPlayManager, which only the player-decoding path of
     * startRemoteStream calls; released in onStop and startBeam.
     */
    private MultiPlayerMixer mPlayerManager;
    /**
     * Reused synthetic frame that carries a remote user's id and remoteIndex to the encoder so a
     * viewer's layout gets a slot before real video arrives.
     */
    VideoFrame2 mRemoteVideoI420Frame = new VideoFrame2();
    /**
     * Audio chunk handed to the sampler proxy every time initMultiPlayManager runs.
     */
    AudioChunk mAudioPCMFrame = new AudioChunk(null, 48000, 1, 16, 0L);
    /**
     * Sampler started after a successful login, stopped in doUninitLive and in a host's dologout,
     * exposed through asAudioSampler and given to the mixer as its processor.
     */
    Processor mAudioSamplerProxy = new com.lorvirio.recordlib.service.model.processor.FrameProcessor(10);

    /**
     * User ids for which playOnStreamId has asked for playback; for a viewer in room type 13,
     * startRemoteStream(LVUser) plays a user only when its entry here is true.
     */
    private final ConcurrentHashMap<String, Boolean> startPlayUsers = new ConcurrentHashMap<>();
    /**
     * Last LVUser seen for each id; playOnStreamId prefers its first pull url over the url passed
     * in.
     */
    private final ConcurrentHashMap<String, LVUser> playUsers = new ConcurrentHashMap<>();
    /**
     * User id to pull url or stream id; its keys decide which remote users doMixStream adds as
     * inputs, so every add and remove here changes the next mix layout.
     */
    HashMap<String, String> mRemoteStreamIdMap = new HashMap<>();

    /**
     * Users returned to an audience login; the list is appended to, and if it is still empty after
     * a successful login the login is failed.
     */
    private List<LVUser> mListUsersOfRoom = new ArrayList<>();
    /**
     * Returned by getStreamID and used as the stream id of each QoS snapshot and of the beam
     * report.
     */
    String mHostPullUrl;
    String mRoomId;
    /**
     * Encode size defaults to 368x640 until setEncodeParams replaces it; both values also go into
     * the QoS snapshot and the encode resolution string.
     */
    private int mEncodeWidth = 368;
    private int mEncodeHeight = 640;
    private int mDataWidth = 0;
    private int mDataHeight = 0;

    // Fails the room login when no login result arrived in time
    private Runnable mLoginRoomTOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires only while the pusher is still started, so a timeout left over after stopping
            // reports nothing.
            if (mStarted.get() && mQosQueryHandler != null) {
                liveLog(StringHelper.decode("", ""));
                enterRoomFailed(mLoginRoomCallback, LiveSession.errorCancelled);
            }
        }
    };

    /**
     * Passed to the engine's loginRoom to request an audio-only session.
     */
    private boolean mIsAudioOnly;

    public LVRTCLive(Context context, String rid, String uid, int roomType, boolean isHost, boolean isIJKDecode, boolean isAudioOnly, int ispvt) {
        super(Looper.getMainLooper(), 10);
        // Keeps the application context rather than whatever context was passed, so the engine
        // instance does not hold a shorter-lived one; null and Application contexts are stored
        // unchanged.
        if (context == null || context instanceof Application) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
        this.mRoomId = rid;
        this.mRoomType = roomType;
        this.mIsHost = isHost;
        this.myUid = uid;
        // Solution type 3 is sent with every report and returned by getSDKtype.
        this.sdk_type = 3;
        this.isIJKDecode = isIJKDecode;
        // The room id doubles as mVid, the id under which mix success and failure are reported.
        this.mVid = rid;
        mIsAudioOnly = isAudioOnly;
        this.ispvt = ispvt;
        // The test-environment flag comes from ChatUtils.initialized and the international
        // environment is always on; both are static engine settings applied before initLive
        // obtains an instance.
        boolean useTestEnv = ChatUtils.initialized;
        LVRTCEngine.setUseTestEnv(useTestEnv);
        LVRTCEngine.setUseInternationalEnv(true);
        GarviNix.recordKeys(GarviNix.keyGroup2);

        liveLog(StringHelper.decode("", "") + mRoomId + StringHelper.decode("", "") + mIsHost + StringHelper.decode("", "") + useTestEnv);
    }

    @Override
    public void addFrameListener(Frame.FrameListener listener) {
        // Clears existing listeners first, so only the newest frame listener stays registered,
        // then marks that a camera encoder has been set.
        mFrameListenerMgr.clear();
        super.addFrameListener(listener);
        isSetCameraEncoder.set(true);
    }

    @Override
    public void doAVContextInit(ImageLoadInfo callback) {
        // The engine needs no separate AV context, so this step, like the other empty lifecycle
        // steps below, reports success at once so the base sequence moves on.
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doAVContextUninit(ImageLoadInfo callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doEnterAVRoom(ImageLoadInfo callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doExitAVRoom(ImageLoadInfo callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doInitLive(ImageLoadInfo callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doUninitLive(ImageLoadInfo callback) {
        this.liveLog(StringHelper.decode("", ""));
        // Leaves remote users first, then detaches the mixer's back references to this object and
        // its sampler so they are no longer called into.
        remoteLeave(null);

        if (mPlayerManager != null) {
            StringHelper.decode("", "");
            mPlayerManager.mainPlayer = null;
            mPlayerManager.processor = null;
        }
        // Both pending runnables are removed so neither the QoS query nor the login timeout fires
        // after uninit.
        mQosQueryHandler.removeCallbacks(mQosQueryRunnable);
        mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
        mAudioSamplerProxy.stop();
        // Average capture fps is reported only after more than 100 units of publishing; for
        // example 3000 frames over an mPublishTime of 150 gives 20.0, sent with code 33 through
        // the host or the guest channel.
        if (mPublishTime > 100) {
            float fps = (float)mCaptureFrameNum / mPublishTime;
            if (mIsHost) {
                ReportSender.sendAlternate(false, mRoomId, 33, sdk_type, false, fps + StringHelper.decode("", "") + CpuInfo.getInstance().toSummary());
            } else {
                ReportSender.send(false, mRoomId, 33, sdk_type, false, fps + StringHelper.decode("", "") + CpuInfo.getInstance().toSummary());
            }
        }
        callActionCallback(callback, true, 0, null);
        // Pull status becomes 2 for a viewer, 1 for the host and 0 for a publishing guest before
        // the pull report is sent and its cached per-user data removed.
        if (mIsViewer) {
            vcallReportPullData.status = 2;
        } else if (vcallReportPullData != null) {
            vcallReportPullData.status = (mIsHost) ? 1 : 0;
        }
        setVcallReportDataBaseInfo();
        ReportSender.send(vcallReportPullData, sdk_type, mIsHost);
        removeCacheForReport(null);
    }

    @Override
    public void doLogin(ImageLoadInfo callback) {
        // Login goes straight into the engine path; there is no separate IM login step.
        imLogin(callback);
    }

    @Override
    public void doLogout(ImageLoadInfo callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public int getMicVolume() {
        // Reads this user's sound level from the engine, returns it at once and also posts it as a
        // volume event for its own id; without an engine it returns 0 and posts nothing.
        if (mLiveRoom != null) {
            final int volume = mLiveRoom.getSoundLevelByUserId(myUserId());
            this.postCommand(() -> {
                sendRemoteAudioVolume(myUserId(), volume, getVolumeBaseLine());
            });
            return volume;
        }
        return 0;
    }

    @Override
    public void doEnterIMRoom(ImageLoadInfo callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doExitIMRoom(ImageLoadInfo callback) {
        callActionCallback(callback, true, 0, null);
    }

    /**
     * Teardown order: sound monitor, then for a host the mix, external mixer and audio device
     * reset, then recording, remote users, publishing, the room callback and finally logout.
     */
    private void dologout() {
        liveLog(StringHelper.decode("", ""));
        stopSoundMonitor();
        mLiveBackMusicCallBack = null;
        if (mLiveRoom != null) {
            if (mIsHost) {
                mLiveRoom.stopMixStream();
                stopExternalAudioMixer();
                setRestartAudioDevice(-1, -1);
            }
            startOrStopVideoRecord(false);
            remoteLeave(null);
            mLiveRoom.stopPublishing();
            // Clearing the room callback before logoutRoom stops further room events from reaching
            // this instance during and after logout.
            mLiveRoom.setLiveRoomCallback(null);
            mLiveRoom.logoutRoom(null);
            if (mIsHost) {
                mAudioSamplerProxy.stop();
            }
            mQosQueryHandler.removeCallbacks(mQosQueryRunnable);
            mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
            // Push data is reported by anyone who published: the host, or a guest that is not a
            // viewer.
            if (mIsHost || !mIsViewer) {
                stopBeamForReport();
                ReportSender.send(vcallReportPushData);
            }
            // Dropping the engine makes every later engine call below a no-op through its null
            // check, until initLive or setEncodeParams obtains it again.
            mLiveRoom = null;
        }
        videoInfoCallBack = null;
    }

    private void imLogin(ImageLoadInfo callback) {
        // 登录到IM
        liveLog(StringHelper.decode("", "") + myUserId());
        initLive(callback);
    }

    /**
     * Both timestamps are taken at the same moment: startTime feeds initCost in loginRoom, and
     * loginStartTime feeds loginRoomTime when the result arrives, which includes any auth round
     * trip.
     */
    private void initLive(ImageLoadInfo callback) {
        final long startTime = System.currentTimeMillis();
        final long loginStartTime = System.currentTimeMillis();
        mLiveRoom = LVRTCEngine.getInstance(mContext);
        int pullFromServer = mPullStreamFromServer ? 1 : 0;
        if (vcallReportPullData != null) {
            vcallReportPullData.decodeMode = isIJKDecode ? 2 : pullFromServer;
        }
        if (!isInited) {
            // The engine has to be authorized once before the first room login
            mLiveRoom.setISOCountryCode(UserManager.Companion.getInstance().getUser().city);
            // RtcAuthConfig.useTestKey chooses between the test and production key; the app id and
            // the user id are passed unchanged.
            String appKey = RtcAuthConfig.useTestKey ? RtcAuthConfig.testAppKey : RtcAuthConfig.appKey;
            mLiveRoom.auth(RtcAuthConfig.appId, appKey, myUid, result -> {
                liveLog(StringHelper.decode("", "") + result);
                isInited = result == 0;
                if (isInited) {
                    loginRoom(callback, startTime, loginStartTime);
                } else {
                    callback.onResult(false, result, null);
                }
            });
        } else {
            loginRoom(callback, startTime, loginStartTime);
        }
    }

    /**
     * Feeds the PCM chunk to the sampler on every call but builds the mixer only once, wiring this
     * object as its video and quality sink and the sampler as its processor.
     */
    private void initMultiPlayManager() {
        StringHelper.decode("", "");
        mAudioSamplerProxy.onNewFrame(mAudioPCMFrame);
        if (mPlayerManager == null) {
            MultiPlayerMixer playerManager = new MultiPlayerMixer(sdk_type, hostID, myUserId(), ChatUtils.initialized);
            mPlayerManager = playerManager;
            playerManager.mainPlayer = this;
            playerManager.processor = mAudioSamplerProxy;
            playerManager.qualityListener = this;
        }
    }

    /**
     * Sets up the timeout, the room callback and the engine login, then pre-registers the host
     * stream given by startPlayOneStream and starts the QoS query one second later.
     */
    public void loginRoom(ImageLoadInfo loginRoomCallback, long startTime, long loginStartTime) {
        liveLog(StringHelper.decode("", "") + myUserId()
                + StringHelper.decode("", "") + mIsHost
                + StringHelper.decode("", "") + mIsViewer
                + StringHelper.decode("", "") + mRoomType);
        this.mLoginRoomCallback = loginRoomCallback;
        int pullFromServer = mPullStreamFromServer ? 1 : 0;
        if (vcallReportPullData != null) {
            vcallReportPullData.decodeMode = isIJKDecode ? 2 : pullFromServer;
        }
        setVcallReportDataBaseInfo();
        if (mQosQueryHandler != null) {
            // Removing before posting keeps at most one timeout pending; it fires after 150000 ms,
            // that is 150 seconds, unless onLoginRoomResult removes it first.
            mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
            mQosQueryHandler.postDelayed(mLoginRoomTOutRunnable, 150000L);
        }
        // The room callback is installed before loginRoom so events raised by the login are
        // already delivered; without an engine the method returns here with the timeout still
        // armed.
        setLiveRoomCallback();
        if (mLiveRoom == null) {
            return;
        }
        // The result comes back asynchronously and is handled in onLoginRoomResult together with
        // the users already in the room.
        mLiveRoom.loginRoom(mRoomId, myUserId(), mIsHost, mIsAudioOnly,
                (result, users) -> onLoginRoomResult(loginStartTime, loginRoomCallback, result, users));
        liveLog(StringHelper.decode("", "") + hostStreamID
                + StringHelper.decode("", "") + mRemoteDataList.size()
                + StringHelper.decode("", "") + mLiveRoom);
        // When a host stream is known, player decoding starts it at once and the host gets a
        // RemoteUserData whose streamId is the host id, so its first frame is accepted by
        // playerVideoOutput.
        if (!ChatUtils.isEmpty(hostStreamID) && mLiveRoom != null) {
            if (isIJKDecode) {
                startRemoteStream(hostID, hostStreamID);
            }
            if (!ChatUtils.isEmpty(hostID)) {
                if (mRemoteDataList != null && !mRemoteDataList.containsKey(hostID)) {
                    RemoteUserData remoteUserData = new RemoteUserData();
                    remoteUserData.streamId = hostID;
                    remoteUserData.userId = hostID;
                    remoteUserData.flagUnused = false;
                    mRemoteDataList.put(hostID, remoteUserData);
                    liveLog(StringHelper.decode("", "") + hostID
                            + StringHelper.decode("", "") + remoteUserData
                            + StringHelper.decode("", "") + mRemoteDataList.size());
                }
            }
            if (!ChatUtils.isEmpty(hostStreamID) && !ChatUtils.isEmpty(hostID)) {
                // Only an existing mapping is updated here; the host is not added to
                // mRemoteStreamIdMap, so this step alone does not make it a mix input.
                if (mRemoteStreamIdMap != null && mRemoteStreamIdMap.containsKey(hostID)) {
                    mRemoteStreamIdMap.put(hostID, hostStreamID);
                }
            }
            if (vcallReportPullData != null && vcallReportPullData.getOrCreateTrack(hostID) != null) {
                vcallReportPullData.getOrCreateTrack(hostID).userId = hostID;
                vcallReportPullData.getOrCreateTrack(hostID).streamUrl = hostStreamID;
                vcallReportPullData.getOrCreateTrack(hostID).recordTime(System.currentTimeMillis());
            }
        }
        if (vcallReportPullData != null) {
            vcallReportPullData.initCost = System.currentTimeMillis() - startTime;
        }
        // Non-hosts are told of success before the engine answers; a later failure goes through
        // enterRoomFailed, which for them disconnects the room instead of calling back.
        if (!mIsHost) {
            callActionCallback(loginRoomCallback, true, 0, null);
        }
        mQosQueryHandler.postDelayed(mQosQueryRunnable, 1000L);
    }

    /**
     * A stale result after stopping is ignored; on success the user lists, publishing and
     * reporting are set up, and any nonzero result goes to enterRoomFailed with that code.
     */
    private void onLoginRoomResult(long loginStartTime, ImageLoadInfo callback, Integer result, ArrayList<LVUser> users) {
        liveLog(StringHelper.decode("", "") + result
                + StringHelper.decode("", "") + mIsViewer);
        mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
        if (!isWorking()) {
            return;
        }
        getVcallReportPullData().loginRoomTime = System.currentTimeMillis() - loginStartTime;
        // Success is reported with code 2, through the alternate channel for hosts and the normal
        // one with host-call and third-party flags for everyone else.
        if (result == 0) {
            if (mIsHost) {
                ReportSender.sendAlternate(false, mRoomId, 2, sdk_type, false);
            } else {
                ReportSender.send(mIsHostCallMode, mRoomId, 2, sdk_type, mIsThird);
            }
            if (!mIsHost) {
                handleAudienceLoginRoomSuccessMix(users);
            }
            if (mIsHost && mRoomType == 8) {
                setOpenAudioPlayer(true);
            }
            // Publishers first push the current minimum bitrate into the engine's config, so a
            // value set through setMinVideoBitrate after setEncodeParams takes effect before
            // publishing starts.
            if (!mIsViewer) {
                liveLog(StringHelper.decode("", "") + mMinVideoBitrate);
                if (mLiveRoom != null) {
                    LVAVConfig avConfig = mLiveRoom.getAVConfig();
                    if (avConfig != null) {
                        avConfig.setVideoMinBitrate(mMinVideoBitrate * 1000);
                        mLiveRoom.setAVConfig(avConfig);
                    }
                    mLiveRoom.startPublishing();
                }
            }
            if (!mIsHost) {
                // An audience member that finds no users after a successful login fails with
                // errorCancelled; a null or empty user list leaves mListUsersOfRoom empty and
                // reaches this branch.
                if (mListUsersOfRoom.size() == 0) {
                    enterRoomFailed(callback, LiveSession.errorCancelled);
                    return;
                }
                for (LVUser lvUser : mListUsersOfRoom) {
                    String userId = lvUser.userId;
                    // A user without pull urls gets an empty url, which startRemoteStream later
                    // skips.
                    String pullUrl = (lvUser.pullUrls.length > 0 ? lvUser.pullUrls[0] : "");
                    PlayData playData = new PlayData();
                    mVcallPlayData.put(userId, playData);
                    if (vcallReportPullData != null && vcallReportPullData.getOrCreateTrack(userId) != null) {
                        vcallReportPullData.getOrCreateTrack(userId).userId = userId;
                        vcallReportPullData.getOrCreateTrack(userId).streamUrl = pullUrl;
                        vcallReportPullData.getOrCreateTrack(userId).recordTime(System.currentTimeMillis());
                    }
                    // New users get a RemoteUserData with the first pull url; for users already
                    // known only the url is replaced, keeping their index and first-frame flag.
                    if (!mRemoteDataList.containsKey(userId)) {
                        RemoteUserData remoteUserData = new RemoteUserData();
                        remoteUserData.streamId = pullUrl;
                        remoteUserData.userId = userId;
                        remoteUserData.flagUnused = false;
                        mRemoteDataList.put(userId, remoteUserData);
                        liveLog(StringHelper.decode("", "") + userId
                                + StringHelper.decode("", "") + remoteUserData);
                    } else {
                        mRemoteDataList.get(userId).streamId = pullUrl;
                    }
                }
                // Stop counting the started players after a while
                mQosQueryHandler.postDelayed(() -> {
                    isReport.set(false);
                    if (vcallReportPullData != null) {
                        vcallReportPullData.realPlayCount = getPlayRealNum();
                    }
                }, 10000L);
                // playCount is the number of users registered so far, while realPlayCount counts
                // those that actually produced frames within the 10-second window.
                vcallReportPullData.playCount = mVcallPlayData.size();
            }
            mAudioSamplerProxy.start();
            // Room type 7 starts sound-level monitoring at a 100 ms interval.
            if (mRoomType == 7) {
                startSoundMonitor(100);
            }
        } else {
            enterRoomFailed(callback, result);
        }
        liveLog(StringHelper.decode("", ""));
    }

    private void setLiveRoomCallback() {
        if (mLiveRoom != null) {
            // A new LVRTCLive$1 bound to this instance becomes the engine's room callback; nothing
            // happens without an engine.
            mLiveRoom.setLiveRoomCallback(new LVRTCLive$1(this));
        }
    }

    /**
     * Always records the user in playUsers, then plays its first pull url in one of two cases,
     * skipping an empty url in both.
     */
    final void startRemoteStream(LVUser lvUser) {
        final String userId = lvUser.userId;
        final String pullUrl = (lvUser.pullUrls.length > 0 ? lvUser.pullUrls[0] : "");
        playUsers.put(userId, lvUser);
        // A viewer in room type 13 plays only users flagged by playOnStreamId; an unflagged user
        // falls through to the next test and still plays when its url contains the room id.
        if(mIsViewer && getRoomType() == 13 && userId != null && startPlayUsers.get(userId) != null && startPlayUsers.get(userId)) {
            if (ChatUtils.isEmpty(pullUrl)) {
                return;
            }
            startRemoteStream(userId, pullUrl);
        } else if (!(mIsViewer && !mIsHost && !pullUrl.contains(mRoomId))) {
            if (ChatUtils.isEmpty(pullUrl)) {
                return;
            }
            startRemoteStream(userId, pullUrl);
        }
    }

    /**
     * Player decoding removes the user's player from the mixer; otherwise the engine stops the
     * stream, so the id must match the one given to startRemoteStream.
     */
    final void stopRemoteStream(String streamId) {
        liveLog(StringHelper.decode("", "") + streamId);
        if (mPlayerManager != null && isIJKDecode) {
            mPlayerManager.removePlayer(streamId);
        } else if (mLiveRoom != null) {
            mLiveRoom.stopPlayingStream(streamId);
        }
    }

    @Override
    public void parseQosAndReport() {
        // Builds the snapshot from the last sampled values: loss becomes hundredths of a percent
        // and a 0–30 drop count, so 51 gives 2000 and 6; fps is doubled and kbps become bytes over
        // two seconds, so 800 gives 204800.
        QosSnapshot snapshot = new QosSnapshot();
        snapshot.inputFrameCountA = (int)(mLossRate * 10000L / 255L);
        snapshot.dropFrames = mLossRate * 30 / 255;
        snapshot.outputFrameCountA = (int)(mFps * 2);
        snapshot.inputFrameCountB = snapshot.outputFrameCountA;
        snapshot.inputBytes = (int)(mVideoBitrate * 2 * 1024 / 8);
        snapshot.outputBytes = snapshot.inputBytes;
        snapshot.audioInputFrames = (int)(mAudioBitrate * 2 * 1024 / 8);
        snapshot.qosLevel = quality;
        snapshot.streamId = mHostPullUrl;
        // These four slots carry the raw video bitrate, the fps and the encode width and height.
        snapshot.videoJitterMs = (int)(mVideoBitrate);
        snapshot.audioJitterMs = (int)(mFps);
        snapshot.videoLossRate = mEncodeWidth;
        snapshot.audioLossRate = mEncodeHeight;
        if (vcallReportPushData != null) {
            final TransferStats stats = vcallReportPushData;
            double lossFraction = mLossRate / 255.0d;
            // Loss buckets by fraction: 51/255 = 0.2 counts as over 10%, and a loss of exactly 0
            // counts as low.
            if (lossFraction >= 0 && lossFraction <= 0.01) {
                stats.lossLowCount++;
            } else if (lossFraction > 0.01 && lossFraction <= 0.05){
                stats.lossMidCount++;
            } else if (lossFraction > 0.05 && lossFraction <= 0.1) {
                stats.lossHighCount++;
            } else if (lossFraction > 0.1 ) {
                stats.lossOverCount++;
            }
            // Fps buckets run in steps of six up to above 24; an fps of 0 falls in no bucket.
            if (mFps > 0 && mFps <= 6) {
                stats.fpsLowCount++;
            } else if (mFps > 6 && mFps <= 12) {
                stats.fpsMidLowCount++;
            } else if (mFps > 12 && mFps <= 18) {
                stats.fpsMidHighCount++;
            } else if (mFps > 18 && mFps <= 24) {
                stats.fpsHighCount++;
            } else if (mFps > 24) {
                stats.fpsTopCount++;
            }
            // Maximums keep the highest value seen; a stored minimum of 0 is treated as unset and
            // replaced by the current value.
            if (mVideoBitrate > stats.maxVideoBitrate) stats.maxVideoBitrate = (long)(mVideoBitrate);
            if (stats.minVideoBitrate == 0 || stats.minVideoBitrate > snapshot.inputBytes) stats.minVideoBitrate = (long)(mVideoBitrate);
            if (mAudioBitrate > stats.maxAudioBitrate) stats.maxAudioBitrate = (long)(mAudioBitrate);
            if (stats.minAudioBitrate == 0 || stats.minAudioBitrate > snapshot.audioInputFrames) stats.minAudioBitrate = (long)(mAudioBitrate);
            stats.mixBitrate = getMixBitRate();
            vcallReportPushData.mixResolution = new StringBuilder("")
                    .append(mMixWidth)
                    .append(StringHelper.decode("", ""))
                    .append(mMixHeight)
                    .toString();
            vcallReportPushData.encodeResolution = new StringBuilder("")
                    .append(mEncodeWidth)
                    .append(StringHelper.decode("", ""))
                    .append(mEncodeHeight)
                    .toString();
            // Bitrate sums accumulate next to sampleCount so averages can be taken over all
            // samples; the private-room flag is copied each time.
            int k = stats.sampleCount;
            stats.sumVideoBitrate += (long)(mVideoBitrate);
            stats.sumAudioBitrate += (long)(mAudioBitrate);
            stats.sampleCount = k + 1;
            stats.pvtFlag = ispvt;
        }
        // Snapshot reporting runs on the secondary handler thread, off the QoS handler's main
        // thread.
        ThreadHandlers.postSecondary(new QosReportTask(snapshot));
    }

    /**
     * A null callback returns before any report, so once mLoginRoomCallback has been cleared a
     * later timeout is silent.
     */
    private void enterRoomFailed(ImageLoadInfo callback, int errorCode) {
        if (callback == null) {
            return;
        }
        liveLog(StringHelper.decode("", "") + errorCode);
        // Failure is reported with code 12 and the error as text; hosts then get a false callback,
        // while everyone else has the room disconnected with the same code.
        if (mIsHost) {
            ReportSender.sendAlternate(false, mRoomId, 12, sdk_type, false, "" + errorCode);
        } else {
            ReportSender.send(mIsHostCallMode, mRoomId, 12, sdk_type, mIsThird, "" + errorCode);
        }
        if (vcallReportPullData != null) vcallReportPullData.errorCode = errorCode;
        if (mIsHost) {
            callActionCallback(callback, false, 0, null);
        } else {
            roomDisconnect(errorCode, mRoomId);
        }
        mLoginRoomCallback = null;
    }

    /**
     * Maps each user to its first pull url, or an empty string, and appends all of them to
     * mListUsersOfRoom; a repeated user id keeps the last url.
     */
    private void handleAudienceLoginRoomSuccessMix(List<LVUser> listUsersOfRoom) {
        if (listUsersOfRoom != null && listUsersOfRoom.size() > 0) {
            String userID;
            for (LVUser lvUser : listUsersOfRoom) {
                userID = lvUser.userId;
                liveLog(StringHelper.decode("", "") + userID);
                String url = (lvUser.pullUrls.length > 0 ? lvUser.pullUrls[0] : "");
                mRemoteStreamIdMap.put(userID, url);
            }
            mListUsersOfRoom.addAll(listUsersOfRoom);
        }
    }

    @Override
    public int doMixStream() {
        LVMixStreamConfig mixStreamConfig = new LVMixStreamConfig();
        ArrayList<LVMixStreamInput> inputStreamList = new ArrayList<LVMixStreamInput>();
        //拼接推流地址
        ArrayList<String> pushUrls =new ArrayList<String>();
        if (!mIsHost){
            return 0;
        }
        liveLog(StringHelper.decode("", "") + mRoomType);
        // Room type 6 with remotes uses two side-by-side portrait tiles: a 720 design width gives
        // 360 by 16*360/9 = 640; every remote is placed at the same right-hand slot. Type 6 with
        // no remotes falls to the full-screen layout at the end.
        if (mRoomType == 6 && mRemoteDataList.size() != 0){
            int sceneStartY = ScaledLayout.baseline, sceneHalfWidth = ScaledLayout.designWidth / 2;
            int sceneHalfHeight = 16 * sceneHalfWidth / 9;
            liveLog(StringHelper.decode("", "") + myUid);
            LVMixStreamInput mixHost= new LVMixStreamInput();
            mixHost.width=sceneHalfWidth;
            mixHost.height=sceneHalfHeight;
            mixHost.xPosition=0;
            mixHost.yPosition= sceneStartY;
            mixHost.userId=myUid;
            inputStreamList.add(mixHost);
            for(String id : mRemoteStreamIdMap.keySet()){
                LVMixStreamInput mixRemote= new LVMixStreamInput();
                mixRemote.width=sceneHalfWidth;
                mixRemote.height=sceneHalfHeight;
                mixRemote.xPosition=sceneHalfWidth;
                mixRemote.yPosition=sceneStartY;
                mixRemote.userId=id;
                inputStreamList.add(mixRemote);
                liveLog(StringHelper.decode("", "") + id);
            }
        }else if(mRoomType == 13) {
            // Room type 13 is a 2x2 grid of half-width tiles at 4:3 halved: width 720 gives 360 by
            // 240; the host is top-left, index 1 bottom-left, index 2 top-right and any other
            // index bottom-right.
            int sceneStartY = ScaledLayout.smallHeight, sceneHalfWidth = ScaledLayout.designWidth / 2;
            int sceneHalfHeight = 4 * sceneHalfWidth / 3 / 2;
            LVMixStreamInput mixHost = new LVMixStreamInput();
            mixHost.width = sceneHalfWidth;
            mixHost.height = sceneHalfHeight;
            mixHost.xPosition = 0;
            mixHost.yPosition = sceneStartY;
            mixHost.userId = myUid;
            inputStreamList.add(mixHost);
            for (Map.Entry<String, String> entry : mRemoteStreamIdMap.entrySet()) {
                // Only remotes also present in mRemoteDataList are placed, and the user's own id
                // is skipped ignoring case.
                if (mRemoteDataList.containsKey(entry.getKey()) && !entry.getKey().equalsIgnoreCase(myUid)) {
                    int remoteIndex = mRemoteDataList.get(entry.getKey()).remoteIndex;
                    LVMixStreamInput mixRemote = new LVMixStreamInput();
                    if (remoteIndex == 1) {
                        mixRemote.width = sceneHalfWidth;
                        mixRemote.height = sceneHalfHeight;
                        mixRemote.xPosition = 0;
                        mixRemote.yPosition = sceneStartY + sceneHalfHeight;
                    } else if (remoteIndex == 2) {
                        mixRemote.width = sceneHalfWidth;
                        mixRemote.height = sceneHalfHeight;
                        mixRemote.xPosition = sceneHalfWidth;
                        mixRemote.yPosition = sceneStartY;
                    } else {
                        mixRemote.width = sceneHalfWidth;
                        mixRemote.height = sceneHalfHeight;
                        mixRemote.xPosition = sceneHalfWidth;
                        mixRemote.yPosition = sceneStartY + sceneHalfHeight;
                    }
                    mixRemote.userId = entry.getKey();
                    inputStreamList.add(mixRemote);
                }
            }
        } else if(mRoomType == 8 || mRoomType == 9) {
            // Room types 8 and 9 read dynamicSceneData under the write lock; the lock is released
            // on the early -1111 return too, so no path leaves it held.
            mRemoteViewEnabledLock.writeLock().lock();
            if(dynamicSceneData == null){
                mRemoteViewEnabledLock.writeLock().unlock();
                return -1111;
            }
            // The host's rectangle comes from the scene's own index, each remote's from its
            // remoteIndex; a null rectangle leaves that user out, and remotes whose stream is not
            // ready are skipped.
            Rect rect = Beam9DimensUtils.getMixRect(mMixWidth, mMixHeight, dynamicSceneData.index, dynamicSceneData);
            if(rect != null){
                LVMixStreamInput mixHost = new LVMixStreamInput();
                mixHost.width = rect.width();
                mixHost.height = rect.height();
                mixHost.xPosition = rect.left;
                mixHost.yPosition = rect.top;
                mixHost.userId = myUid;
                inputStreamList.add(mixHost);
                liveLog(StringHelper.decode("", "") + myUid);
            }
            for (Map.Entry<String, String> entry : mRemoteStreamIdMap.entrySet()) {
                if (mRemoteDataList.containsKey(entry.getKey())) {
                    RemoteUserData remoteUserData = mRemoteDataList.get(entry.getKey());
                    if(remoteUserData.isStreamReady()){
                        int remoteIndex =  mRemoteDataList.get(entry.getKey()).remoteIndex;
                        Rect rect1 = Beam9DimensUtils.getMixRect(mMixWidth, mMixHeight, remoteIndex, dynamicSceneData);
                        if (rect1 != null) {
                            LVMixStreamInput mixRemote = new LVMixStreamInput();
                            mixRemote.width = rect1.width();
                            mixRemote.height = rect1.height();
                            mixRemote.xPosition = rect1.left;
                            mixRemote.yPosition = rect1.top;
                            mixRemote.userId = entry.getKey();
                            inputStreamList.add(mixRemote);
                            liveLog(StringHelper.decode("", "") + entry.getKey());
                        }
                    }
                }
            }
            mRemoteViewEnabledLock.writeLock().unlock();
        }else {
            // Remaining room types: the host fills the whole design canvas and each remote is a
            // small window at (sideWidth, sideHeight), except that with two or more remotes
            // mLastRemoteId is placed at y = wideWidth.
            mRemoteViewEnabledLock.writeLock().lock();
            liveLog(StringHelper.decode("", "") + myUid);
            LVMixStreamInput mixHost= new LVMixStreamInput();
            mixHost.width=ScaledLayout.designWidth;
            mixHost.height=ScaledLayout.designHeight;
            mixHost.xPosition=0;
            mixHost.yPosition=0;
            mixHost.userId=myUid;
            inputStreamList.add(mixHost);
            for (Map.Entry<String, String> entry : mRemoteStreamIdMap.entrySet()) {
                if(mRemoteDataList.size() == 1) {
                    LVMixStreamInput mixRemote = new LVMixStreamInput();
                    mixRemote.width = ScaledLayout.smallGap;
                    mixRemote.height = ScaledLayout.bigHeight;
                    mixRemote.xPosition = ScaledLayout.sideWidth;
                    mixRemote.yPosition = ScaledLayout.sideHeight;
                    mixRemote.userId = entry.getKey();
                    inputStreamList.add(mixRemote);
                    liveLog(StringHelper.decode("", "") + entry.getKey()  + StringHelper.decode("", "") + entry.getValue() );
                } else {
                    if (!entry.getKey().equals(mLastRemoteId)) {
                        LVMixStreamInput mixRemote = new LVMixStreamInput();
                        mixRemote.width = ScaledLayout.smallGap;
                        mixRemote.height = ScaledLayout.bigHeight;
                        mixRemote.xPosition = ScaledLayout.sideWidth;
                        mixRemote.yPosition = ScaledLayout.sideHeight;
                        mixRemote.userId = entry.getKey();
                        inputStreamList.add(mixRemote);
                        liveLog(StringHelper.decode("", "") + entry.getKey() + StringHelper.decode("", "") + entry.getValue());
                    } else {
                        LVMixStreamInput mixRemote = new LVMixStreamInput();
                        mixRemote.width = ScaledLayout.smallGap;
                        mixRemote.height = ScaledLayout.bigHeight;
                        mixRemote.xPosition = ScaledLayout.sideWidth;
                        mixRemote.yPosition = ScaledLayout.wideWidth;
                        mixRemote.userId = entry.getKey();
                        inputStreamList.add(mixRemote);
                        liveLog(StringHelper.decode("", "") + entry.getKey() + StringHelper.decode("", "") + entry.getValue());
                    }
                }
            }
            mRemoteViewEnabledLock.writeLock().unlock();
        }
        // mOutputUrl may hold several push addresses joined by a separator; each part becomes a
        // push url, and with no output url the list stays empty.
        if(!TextUtils.isEmpty(mOutputUrl)) {
            String[] strings = mOutputUrl.split(StringHelper.decode("", ""));
            pushUrls.addAll(Arrays.asList(strings));
            liveLog(StringHelper.decode("", "") + Arrays.toString(strings));
        }else {
            liveLog(StringHelper.decode("", ""));
        }
        //配置混流参数
        mixStreamConfig.width = mMixWidth;
        mixStreamConfig.height= mMixHeight;
        if(mRoomType == 8 || mRoomType == 9) {
            mixStreamConfig.outputBackgroundImage = StringHelper.decode("", "");
        } else {
            mixStreamConfig.outputBackgroundImage = StringHelper.decode("", "");
        }
        // Output fps is never below 15: an mOutputFps of 10 gives 15, while 25 stays 25.
        int mixStreamFrameMin = 15;
        int mixStreamFrameRate = Math.max(mOutputFps, mixStreamFrameMin);
        mixStreamConfig.outputBitrate= getMixBitRate();
        mixStreamConfig.outputFps = mixStreamFrameRate;
        mixStreamConfig.pushUrls = pushUrls;
        mixStreamConfig.inputStreamList = inputStreamList;
        //打印对应的混流输入输出参数信息
        liveLog(StringHelper.decode("", "") + mixStreamConfig.width
                + StringHelper.decode("", "") + mixStreamConfig.height
                + StringHelper.decode("", "") + mixStreamConfig.outputFps
                + StringHelper.decode("", "") + mixStreamConfig.outputBitrate);
        //开始混流
        if (mLiveRoom != null) {
            // Without an engine no mix is requested, yet the method still returns 0.
            mLiveRoom.mixStream(mixStreamConfig);
        }
        return 0;
    }

    @Override
    public MixturePictureParam getMixturePictureParam() {
        // Returns the current ScaledLayout values, which setMixBitrate rescales for host rooms
        // other than types 8 and 9.
        return new MixturePictureParam(
                ScaledLayout.designWidth,
                ScaledLayout.designHeight,
                ScaledLayout.sideWidth,
                ScaledLayout.sideHeight,
                ScaledLayout.smallGap,
                ScaledLayout.bigHeight);
    }

    @Override
    public int pausePushLiveMusic() {
        // Returns the engine's pause result for hosts and -1 for everyone else.
        int pauseAudioMixing = -1;
        if (mIsHost) {
            pauseAudioMixing = mLiveRoom.pauseAudioMixing();
            liveLog(StringHelper.decode("", "") + pauseAudioMixing);
        }
        return pauseAudioMixing;
    }

    @Override
    public void playOnStreamId(String id, String url) {
        super.playOnStreamId(id, url);
        liveLog(StringHelper.decode("", "") + url + StringHelper.decode("", "") + id);
        if (isWorking()) {
            PlayData playData = new PlayData();
            mVcallPlayData.put(id, playData);
            if (vcallReportPullData != null && vcallReportPullData.getOrCreateTrack(id) != null) {
                vcallReportPullData.getOrCreateTrack(id).userId = id;
                vcallReportPullData.getOrCreateTrack(id).streamUrl = url;
                vcallReportPullData.getOrCreateTrack(id).recordTime(System.currentTimeMillis());
            }
            if (!mRemoteDataList.containsKey(id)) {
                RemoteUserData remoteUserData = new RemoteUserData();
                remoteUserData.streamId = url;
                remoteUserData.userId = id;
                remoteUserData.flagUnused = false;
                remoteUserData.remoteIndex = 1;
                mRemoteDataList.put(id, remoteUserData);
            }
            mRemoteStreamIdMap.put(id, url);
            pkStreamIDList.put(id, url);
            String realUrl = url;
            if(playUsers.containsKey(id) && playUsers.get(id) != null && playUsers.get(id) != null && playUsers.get(id).pullUrls.length > 0) {
                realUrl = playUsers.get(id).pullUrls[0];
            }
            // The flag is set before the room-13 early return, so a user whose LVUser is not known
            // yet is played later when startRemoteStream(LVUser) sees it.
            startPlayUsers.put(id, true);
            if(playUsers.get(id) == null && mRoomType == 13){
                return;
            }
            startRemoteStream(id, realUrl);
            // Viewers in room types 6 and 13 also send the reused synthetic frame, under
            // mFrameLock, carrying this user's id, remoteIndex and room type so the layout
            // reserves the slot.
            if(mIsViewer && (getRoomType() == 6 || getRoomType() == 13) && mRemoteDataList.get(id) != null){
                synchronized (mFrameLock) {
                    mRemoteVideoI420Frame.setSize(160);
                    mRemoteVideoI420Frame.flags = 160;
                    mRemoteVideoI420Frame.setBytes(new byte[mRemoteVideoI420Frame.size * 160 * 4]);
                    mRemoteVideoI420Frame.keyFrame = false;
                    mRemoteVideoI420Frame.timestamp = 180;
                    mRemoteVideoI420Frame.setPts(0);
                    mRemoteVideoI420Frame.index = mRemoteDataList.get(id).remoteIndex;
                    mRemoteVideoI420Frame.extraData = id;
                    mRemoteVideoI420Frame.version = 4;
                    mRemoteVideoI420Frame.rotation = mRoomType;
                    sendToCameraEncoder2RemoteVideo(mRemoteVideoI420Frame);
                }
            }
        }
    }

    @Override
    public String getSolutionName() {
        // The solution name is the class's TAG constant.
        return TAG;
    }

    @Override
    public String getStreamID() {
        StringHelper.decode("", "");
        return mHostPullUrl;
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public void setPullStreamFromServer(boolean pullStreamFromServer) {
        liveLog(StringHelper.decode("", "") + pullStreamFromServer);
        this.mPullStreamFromServer = pullStreamFromServer;
    }

    @Override
    public int stopPushLiveMusic() {
        // Returns -1 unless a host with an engine gets the engine's stop result.
        int stopAudioMixing = -1;
        if (mIsHost && mLiveRoom != null) {
            stopAudioMixing = mLiveRoom.stopAudioMixing();
        }
        liveLog(StringHelper.decode("", "") + stopAudioMixing);
        return stopAudioMixing;
    }

    @Override
    public void sendAudioBufferList(byte[] audioData, int dataLength) {
        // Raw audio goes straight to the engine; without one the buffer is dropped.
        if (mLiveRoom != null) {
            mLiveRoom.sendAudioBufferList(audioData, dataLength);
        }
    }

    @Override
    public int setPushLiveMusic(Uri uriPath) {
        int startAudioMixing = -1;
        if (mIsHost && mLiveRoom != null) {
            stopPushLiveMusic();
            startAudioMixing = mLiveRoom.startAudioMixing(uriPath, false, 0);
            liveLog(StringHelper.decode("", "") + startAudioMixing
                    + StringHelper.decode("", "") + uriPath);
        }
        return startAudioMixing;
    }

    @Override
    public int setPushLiveMusic(String strUrl) {
        int startAudioMixing = -1;
        if (mIsHost && mLiveRoom != null) {
            stopPushLiveMusic();
            // The string variant mixes in SEND_AND_PLAYOUT mode, sending the music and also
            // playing it locally.
            startAudioMixing = mLiveRoom.startAudioMixing(strUrl, LVConstants.LVAudioMixingMode.SEND_AND_PLAYOUT, 0);
            liveLog(StringHelper.decode("", "") + startAudioMixing
                    + StringHelper.decode("", "") + strUrl);
        }
        return startAudioMixing;
    }

    @Override
    public int resumePushLiveMusic() {
        int resumeAudioMixing = -1;
        if (mIsHost) {
            resumeAudioMixing = mLiveRoom.resumeAudioMixing();
            liveLog(StringHelper.decode("", "") + resumeAudioMixing);
        }
        return resumeAudioMixing;
    }

    @Override
    public int setPushLiveMusicCurTS(long currentTimeStamp) {
        int res = -1;
        if (mIsHost) {
            res = 0;
            long totalLength = mLiveRoom.getAudioMixingTotalLength();
            if (currentTimeStamp > totalLength) {
                currentTimeStamp = totalLength - 1000;
            }
            if (currentTimeStamp < 0) {
                currentTimeStamp = 0;
            }
            // The host always gets 0 back, whatever the engine does with the position.
            mLiveRoom.setAudioMixingPosition((int)currentTimeStamp);
            liveLog(StringHelper.decode("", "") + res);
        }
        return res;
    }

    @Override
    public int setLiveMusicVolume(int musicVolume) {
        int setAudioMixingVolume = -1;
        if (mIsHost) {
            setAudioMixingVolume = mLiveRoom.adjustAudioMixingVolume(musicVolume);
            liveLog(StringHelper.decode("", "") + setAudioMixingVolume);
        }
        return setAudioMixingVolume;
    }

    @Override
    public int getLiveMusicVolume() {
        // Non-hosts get a fixed 50 instead of querying the engine.
        int res = 50;
        if (mIsHost) {
            res = mLiveRoom.getAudioMixingVolume();
            liveLog(StringHelper.decode("", "") + res);
        }
        return res;
    }

    @Override
    public void setEncodeParams(int w, int h, int encodeW, int encodeH, int videoBitrate, int videoFps, int videoMinBitrate) {
        liveLog(StringHelper.decode("", "") + w + StringHelper.decode("", "") + h + StringHelper.decode("", "") + encodeW + StringHelper.decode("", "") + encodeH + StringHelper.decode("", "") + videoBitrate + StringHelper.decode("", "") + videoMinBitrate);
        mOutputFps = videoFps;
        mEncodeWidth = encodeW;
        mEncodeHeight = encodeH;
        mDataWidth = w;
        mDataHeight = h;
        mCurVideoBitrate = videoBitrate;
        if (vcallReportPushData != null) {
            vcallReportPushData.minBitrateOverride = videoMinBitrate;
        }
        if (mLiveRoom == null) {
            mLiveRoom = LVRTCEngine.getInstance(mContext);
        }
        if (videoMinBitrate > 0) {
            mMinVideoBitrate = videoMinBitrate;
        } else {
            mMinVideoBitrate = (videoBitrate / 2);
            if (mMinVideoBitrate > CONFIG_MIN_BITRATE) {
                mMinVideoBitrate = CONFIG_MIN_BITRATE;
            }
        }
        liveLog(StringHelper.decode("", "") + mMinVideoBitrate);
        // Bitrates are given in kbps and multiplied by 1000 for the engine; capture size is the
        // data size and encode size the output size.
        LVAVConfig avConfig = new LVAVConfig().setVideoEncodeWidth(encodeW)
                .setVideoEncodeHeight(encodeH)
                .setVideoCaptureWidth(w)
                .setVideoCaptureHeight(h)
                .setVideoFrameRate(videoFps)
                .setVideoTargetBitrate(mCurVideoBitrate * 1000)
                .setVideoMinBitrate(mMinVideoBitrate * 1000)
                .setVideoDegradationPreference(0);
        mLiveRoom.setAVConfig(avConfig);
        // Hosts in every room type but 6 request a new mix right away so it uses the new settings.
        if (mIsHost && getRoomType() != 6) {
            mixStreamRequest(0, true);
        }
    }

    /**
     * The base class processes the texture first; if it declines, false is returned and nothing is
     * sent.
     */
    @Override
    public boolean onTextureFrameCaptured(int surfaceW, int surfaceH, int texId, float[] matrix, long timeStamp) {
        final boolean processed = super.onTextureFrameCaptured(surfaceW, surfaceH, texId, matrix, timeStamp);
        if (!processed) {
            return false;
        }
        if (isWorking() && mLiveRoom != null) {
            // The extra data string embeds the network-synchronized time at the moment of sending;
            // frames are sent only while working.
            long serverTimeMillis = NtpTimeSync.getNetworkTime();
            String extraData = StringHelper.decode("", "") + serverTimeMillis + StringHelper.decode("", "");
            mLiveRoom.sendVideoFrame(texId, surfaceW, surfaceH, matrix, timeStamp, extraData);
        }
        return true;
    }

    @Override
    public void sendVideoFrameToSDK(byte[] videoData, int videoFormat, int dataRotation, int w, int h, int videoRotation, int verticalFlip, long timeStamp) {
        if (mLiveRoom != null) {
            int isTOPBottom = 0;
            // verticalFlip 3 sends the frame with the top-bottom flag set, 1 sends it unflipped,
            // and any other value drops the frame.
            if (verticalFlip == 3) {
                isTOPBottom = 1;
            } else if (verticalFlip != 1) {
                return;
            }
            int length = videoData.length;
            // The bytes are copied into a direct buffer and rewound so the engine reads from
            // position 0 rather than from the end of the copy.
            ByteBuffer buff = ByteBuffer.allocateDirect(length);
            buff.put(videoData);
            buff.rewind();

            long serverTimeMillis = NtpTimeSync.getNetworkTime();
            String extraData = StringHelper.decode("", "") + serverTimeMillis + StringHelper.decode("", "");
            mLiveRoom.sendVideoFrame(buff, w, h, videoRotation, isTOPBottom, timeStamp, extraData);
        }
    }

    @Override
    public int getVolumeBaseLine() {
        // Volume levels from this engine are sent with a baseline of 1.
        return 1;
    }

    @Override
    public boolean isUserTexture() {
        // Texture input is used only when rendering supports textures, this user is the host and
        // ConfigManager has it enabled; every other case returns false.
        if (!isRenderSupportTexture()) {
            return false;
        } else if (mIsHost && ConfigManager.getInstance().isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public int getSolutionId() {
        // Room type 8 maps to 1 << 29 (536870912), type 9 to 1 << 30 (1073741824) and every other
        // type to 4.
        if(mRoomType == 8){
            return 1 << 29;
        }
        if (mRoomType == 9) {
            return 1 << 30;
        }
        return 4;
    }

    @Override
    public void stopAudioCallback() {
        StringHelper.decode("", "");
        if (mPlayerManager != null) {
            mPlayerManager.stop();
        }
    }

    @Override
    public void startAudioCallback() {
        StringHelper.decode("", "");
        if (mPlayerManager != null) {
            mPlayerManager.start();
        }
    }

    @Override
    public void stopOnStreamId(String id, String remoteUrl) {
        liveLog(StringHelper.decode("", "") + remoteUrl + StringHelper.decode("", "") + id + StringHelper.decode("", "") + pkRoomId);
        if (isWorking()) {
            if (mLiveRoom != null) {
                stopRemoteStream(id);
                mRemoteDataList.remove(id);
                mRemoteStreamIdMap.remove(id);
                sendRemoteVideoEOS(id, 0);
                remoteVideoEnd(id);
                if (!ChatUtils.isEmpty(id)) {
                    if (vcallReportPullData != null) {
                        vcallReportPullData.status = (mIsHost) ? 1 : 0;
                    }
                    setVcallReportDataBaseInfo();
                    ReportSender.send(id, vcallReportPullData, sdk_type);
                    removeCacheForReport(id);
                }
            }
            pkRoomId = "";
            pkUserId = "";
            pkStreamId = "";
        }
    }

    @Override
    public void linkRoom(String roomId, String userId, String streamId, String clientId) {
        liveLog(StringHelper.decode("", "") + userId + StringHelper.decode("", "") + streamId + StringHelper.decode("", "") + roomId);
        if (!mRemoteDataList.containsKey(userId)) {
            RemoteUserData remoteUserData = new RemoteUserData();
            mRemoteDataList.put(userId, remoteUserData);
        }
        RemoteUserData userData = mRemoteDataList.get(userId);
        if (userData != null) {
            userData.userId = userId;
            userData.streamId = streamId;
            userData.flagUnused = false;
            if (userData.remoteIndex == -1) {
                userData.remoteIndex = 1;
            }
        }
        mRemoteStreamIdMap.put(userId, streamId);
        if (mLiveRoom != null) {
            mLiveRoom.linkRoom(roomId, userId);
        }
        if (vcallReportPullData != null && vcallReportPullData.getOrCreateTrack(userId) != null) {
            vcallReportPullData.getOrCreateTrack(userId).recordTime(System.currentTimeMillis());
        }
        // Room and user are remembered in the PK lists so unlinkRoom can later undo every link.
        pkRoomList.add(roomId);
        pkUserIdList.add(userId);
        pkStreamIDList.put(userId, streamId);
    }

    @Override
    public void onMixStreamFailed(String errorMsg) {
        liveLog(StringHelper.decode("", "") + errorMsg);
        ReportSender.sendAlternate(false, mVid, 18, sdk_type, false, errorMsg);
    }

    @Override
    public void onMixStreamSuccess() {
        liveLog(StringHelper.decode("", ""));
        ReportSender.sendAlternate(false, mVid, 19, sdk_type, false);
    }

    @Override
    public void onPlayQuality(String userId, LevelStats stats) {
        if (!isWorking()) {
            return;
        }
        if (vcallReportPullData != null && stats != null) {
            final ChannelStats track = vcallReportPullData.getOrCreateTrack(userId);
            if (track != null) {
                postCommand(() -> {
                    if (mDelegate != null) {
                        mDelegate.onRemoteMetric(track.userId, track.streamUrl, (double) stats.qualityLevel);
                    }
                });
                int skipCount = track.skipCount;
                // Only every sixth quality callback is added to the statistics
                if (skipCount == 5) {
                    ChannelStats current = vcallReportPullData.getOrCreateTrack(track.userId);
                    if (current != null) {
                        if (current.minValue == 0.0) {
                            current.minValue = 0.0;
                        }
                        if (0.0 > current.maxValue) {
                            current.maxValue = 0.0;
                        }
                        // The track's minimum bitrate is taken from the first sample, when it is
                        // still 0, and the maximum grows with each larger bitrate.
                        if (current.minBitrate == 0.0) {
                            current.minBitrate = stats.bitrate;
                        }
                        long bitrate = stats.bitrate;
                        if (bitrate > current.maxBitrate) {
                            current.maxBitrate = bitrate;
                        }
                        current.sumA += 0.0;
                        current.sumB += (double) bitrate;
                        current.sampleCount++;
                        current.skipCount = 0;
                        // Loss is a 0–255 value turned into a fraction; 20 gives about 0.078,
                        // which counts as high (5 to 10 percent).
                        float lossRate = stats.lossRate / 255.0F;
                        if (lossRate <= 0.01F) {
                            current.lossLowCount++;
                        } else if (lossRate <= 0.05F && lossRate > 0.01F) {
                            current.lossMidCount++;
                        } else if (lossRate <= 0.1F && lossRate > 0.05F) {
                            current.lossHighCount++;
                        } else if (lossRate > 0.1F) {
                            current.lossSevereCount++;
                        }
                    }
                } else {
                    ChannelStats current = vcallReportPullData.getOrCreateTrack(track.userId);
                    if (current != null) {
                        current.skipCount = skipCount + 1;
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        if (mPlayerManager != null) {
            liveLog(StringHelper.decode("", ""));
            mPlayerManager.release();
        }
        super.onStop();
        dologout();
    }

    @Override
    public void unlinkRoom() {
        liveLog(StringHelper.decode("", ""));
        if (mLiveRoom != null) {
            for (int i = 0; i < pkRoomList.size(); i++) {
                mLiveRoom.unlinkRoom(pkRoomList.get(i));
            }
            for (int i = 0; i < pkUserIdList.size(); i++) {
                String userId = pkUserIdList.get(i);
                mRemoteDataList.remove(userId);
                mRemoteStreamIdMap.remove(userId);
                sendRemoteVideoEOS(userId, 0);
                remoteVideoEnd(userId);
                if (!ChatUtils.isEmpty(userId)) {
                    if (vcallReportPullData != null) {
                        vcallReportPullData.status = (mIsHost) ? 1 : 0;
                    }
                    setVcallReportDataBaseInfo();
                    ReportSender.send(userId, vcallReportPullData, sdk_type);
                    removeCacheForReport(userId);
                }
            }
        }
        mixStreamRequest(0, true);
        pkUserIdList.clear();
        pkRoomList.clear();
        pkStreamIDList.clear();
    }

    @Override
    public void unlinkRoomForUser(String roomId, String userId) {
        if (mLiveRoom != null) {
            stopRemoteStream(userId);
            pkRoomList.remove(roomId);
            mLiveRoom.unlinkRoom(roomId, userId);
            mRemoteDataList.remove(userId);
            mRemoteStreamIdMap.remove(userId);
            sendRemoteVideoEOS(userId, 0);
            remoteVideoEnd(userId);
            if (!ChatUtils.isEmpty(userId)) {
                if (vcallReportPullData != null) {
                    vcallReportPullData.status = (mIsHost) ? 1 : 0;
                }
                setVcallReportDataBaseInfo();
                ReportSender.send(userId, vcallReportPullData, sdk_type);
                removeCacheForReport(userId);
            }
            pkUserIdList.remove(userId);
            mixStreamRequest(0, true);
        }
    }

    @Override
    public void setMuteOutput(boolean mute, boolean fromOuter) {
        liveLog(StringHelper.decode("", "") + mute + StringHelper.decode("", "") + fromOuter + StringHelper.decode("", "") + mIsPaused);
        if (mIsPaused.get() && fromOuter) {
            mMuteOutput.set(mute);
            return;
        }
        if (!mIsPaused.get() && mMuteOutput.get() == mute) {
            return;
        }
        if (mLiveRoom != null) {
            mLiveRoom.enableMic(!mute);
        }
        // The state is stored only when not paused, so internal calls during a pause switch the
        // mic without overwriting what an outside caller asked for.
        if (!mIsPaused.get()) {
            mMuteOutput.set(mute);
        }
        StringHelper.decode("", "");
        mMuteOutput.get();
    }

    @Override
    public void setPlayMute(String id, boolean mute) {
        StringHelper.decode("", "");
        StringHelper.decode("", "");
        StringHelper.decode("", "");
        StringHelper.decode("", "");
        mRemoteDataList.size();
        StringHelper.decode("", "");
        toString();
        // An empty id is ignored; player decoding mutes through the mixer with 1 or 0, otherwise
        // the engine sets the user's play volume to 0 or 100.
        if (ChatUtils.isEmpty(id)) {
            return;
        }
        if (mPlayerManager != null && isIJKDecode) {
            mPlayerManager.setMute(id, mute ? 1 : 0);
        } else if (mLiveRoom != null) {
            int volume = mute ? 0 : 100;
            mLiveRoom.setPlayVolume(id, volume);
        }
    }

    @Override
    public void setCanSpeake(boolean canSpeak) {
        // Switches engine audio output to or from the speakerphone; nothing happens without an
        // engine.
        liveLog(StringHelper.decode("", "") + canSpeak);
        if (mLiveRoom != null) {
            mLiveRoom.enableSpeakerphone(canSpeak);
        }
    }

    @Override
    public int getSDKtype() {
        return sdk_type;
    }

    @Override
    public String myUserId() {
        return myUid;
    }

    @Override
    public int getRoomType() {
        return mRoomType;
    }

    @Override
    public void setUpliveUrl(String uplive) {
        super.setUpliveUrl(uplive);
    }

    @Override
    public void startPlayOneStream(String peerId, String userId) {
        liveLog(StringHelper.decode("", "") + peerId + StringHelper.decode("", "") + userId);
        this.hostStreamID = peerId;
        this.hostID = userId;
    }

    @Override
    public void setOpenAudioPlayer(boolean isAudio) {
        // Toggles the engine's audio player; loginRoom's result handler turns it on for hosts in
        // room type 8.
        if (mLiveRoom != null) {
            mLiveRoom.setOpenAudioPlayer(isAudio);
        }
    }

    @Override
    public void playerVideoOutput(VideoFrame2 videoFrame) {
        if (!isWorking()) {
            return;
        }
        String uid = videoFrame.extraData;
        if (!mRemoteDataList.containsKey(uid)) {
            this.liveLog(StringHelper.decode("", ""));
            return;
        }
        // isReport stays true until 10 seconds after login; until then each frame marks its user
        // as playing and refreshes realPlayCount.
        if(isReport.get()) {
            if (mVcallPlayData.containsKey(uid)) {
                mVcallPlayData.get(uid).playing = true;
            }
            if (vcallReportPullData != null) {
                vcallReportPullData.realPlayCount = getPlayRealNum();
            }
        }
        // flagUnused is false until the first frame is seen, so the begin, add and remix steps run
        // once per user; the remix is skipped for the preview user and in room type 6.
        if (mDelegate != null && mRemoteDataList.get(uid) != null && !mRemoteDataList.get(uid).flagUnused) {
            // First frame of this remote user
            mHandler.postAtFrontOfQueue(() -> {
                liveLog(StringHelper.decode("", "") + uid);
                remoteVideoBegin(uid);
                remoteAdd(uid, videoFrame.size, videoFrame.flags);
                if (uid != null && !uid.equals(mRemotePreviewId) && getRoomType() != 6) {
                    mixStreamRequest(0L, true);
                }
            });
            // A publishing guest also announces its own video begin when the first remote frame
            // arrives.
            if (!mIsHost && !mIsViewer) {
                postCommand(() -> remoteVideoBegin(myUserId()));
            }
            mRemoteDataList.get(uid).flagUnused = true;
        }
        // For non-hosts the pending init callback succeeds on the first remote frame and is
        // cleared so it is called only once.
        if (!mIsHost && mInitLiveCallback != null) {
            this.callActionCallback(mInitLiveCallback, true, 0, null);
            mInitLiveCallback = null;
        }
        sendToCameraEncoder2RemoteVideo(videoFrame);
    }

    /**
     * Player decoding makes sure the mixer exists and adds a player for the url, skipping an empty
     * url; the engine path plays by user id and does not use the url.
     */
    private void startRemoteStream(final String uid, final String pullUrl) {
        this.liveLog(StringHelper.decode("", "") + uid + StringHelper.decode("", "") + pullUrl + StringHelper.decode("", "") + isIJKDecode);
        if (this.isIJKDecode) {
            initMultiPlayManager();
            if (!TextUtils.isEmpty(pullUrl)) {
                StringHelper.decode("", "");
                this.mPlayerManager.addPlayer(uid, pullUrl);
            } else {
                StringHelper.decode("", "");
            }
        } else {
            StringHelper.decode("", "");
            if (mLiveRoom != null) {
                mLiveRoom.startPlayingStream(uid);
            }
        }
    }

    @Override
    public void startBeam(boolean isRtmp) {
        liveLog(StringHelper.decode("", ""));
        if (mIsViewer) {
            if (mPlayerManager != null) {
                StringHelper.decode("", "");
                mPlayerManager.release();
            }
            mIsViewer = false;
            if (mLiveRoom != null) {
                mLiveRoom.startPublishing();
            }
            if (isIJKDecode) {
                isIJKDecode = false;
                for (Map.Entry<String, RemoteUserData> remoteUserData : mRemoteDataList.entrySet()) {
                    final RemoteUserData value = remoteUserData.getValue();
                    startRemoteStream(value.userId, value.streamId);
                }
            }
            startBeamForReport(mHostPullUrl, mRoomId);
            if (vcallReportPullData != null) vcallReportPullData.url = mHostPullUrl;
            liveLog(StringHelper.decode("", ""));
        }
    }

    @Override
    public void stopBeam() {
        liveLog(StringHelper.decode("", ""));
        if (!mIsViewer) {
            if (mLiveRoom != null) {
                mLiveRoom.stopPublishing();
                mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
                stopBeamForReport();
                removeAllListener();
                liveLog(StringHelper.decode("", ""));
                mIsViewer = true;
                if (vcallReportPullData != null ) vcallReportPullData.status = (mIsHost) ? 1 : 0;
                ReportSender.send(vcallReportPushData);
            }
        }
    }

    @Override
    public int startExternalAudioMixer() {
        if (mLiveRoom != null) {
            return mLiveRoom.startExternalAudioMixer();
        }
        return -1;
    }

    @Override
    public void setExternalAudioMixerVolume(int volume) {
        if (mLiveRoom != null) {
            mLiveRoom.setExternalAudioMixerVolume(volume);
        }
    }

    @Override
    public void stopExternalAudioMixer() {
        if (mLiveRoom != null) {
            mLiveRoom.stopExternalAudioMixer();
        }
    }

    @Override
    public void setRestartAudioDevice(int audioRecordSource, int audioPlayStreamType) {
        if (mLiveRoom != null) {
            mLiveRoom.restartAudioDevice(audioRecordSource, audioPlayStreamType);
        }
    }

    @Override
    public void setMinVideoBitrate(int videoMinBitrate) {
        this.liveLog(StringHelper.decode("", "") + videoMinBitrate);
        this.mMinVideoBitrate = videoMinBitrate;
    }

    @Override
    public Processor asAudioSampler() {
        return mAudioSamplerProxy;
    }

    @Override
    public void setOutPutSize(int w, int h) {
        super.setOutPutSize(w, h);
    }

    @Override
    public void setMixBitrate(int bitrate, int mixWidth, int mixHeight) {
        super.setMixBitrate(bitrate, mixWidth, mixHeight);
        liveLog(StringHelper.decode("", "") + bitrate + StringHelper.decode("", "") + mixWidth + StringHelper.decode("", "") + mixHeight);
        if (mRoomType != 8 && mRoomType != 9 && mIsHost) {
            ScaledLayout.scaleTo(mixWidth, mixHeight);
            liveLog(ScaledLayout.toConfigString());
        }
    }

    @Override
    public void setRemoteIndex(String remoteUid, int index) {
        super.setRemoteIndex(remoteUid, index);
        // A viewer in room type 6 resends the reused synthetic frame with the new index; an
        // unknown user id sends nothing.
        if (mIsViewer && getRoomType() == 6) {
            synchronized (mFrameLock) {
                if (mRemoteDataList.get(remoteUid) == null) {
                    return;
                }
                mRemoteVideoI420Frame.setSize(160);
                mRemoteVideoI420Frame.flags = 160;
                mRemoteVideoI420Frame.setBytes(new byte[mRemoteVideoI420Frame.size * 160 * 4]);
                mRemoteVideoI420Frame.keyFrame = false;
                mRemoteVideoI420Frame.timestamp = 180;
                mRemoteVideoI420Frame.setPts(0);
                mRemoteVideoI420Frame.index = mRemoteDataList.get(remoteUid).remoteIndex;
                mRemoteVideoI420Frame.extraData = remoteUid;
                mRemoteVideoI420Frame.rotation = mRoomType;
                mRemoteVideoI420Frame.version = 4;
                sendToCameraEncoder2RemoteVideo(mRemoteVideoI420Frame);
            }
        }
    }

    @Override
    public void startSoundMonitor(int durationMs) {
        liveLog(StringHelper.decode("", ""));
        if (durationMs < 1) return;
        if (isIJKDecode && mPlayerManager != null) {
            mPlayerManager.setOutputListener((uid, level) -> {
                postCommand(() -> sendRemoteAudioVolume(uid, level, getVolumeBaseLine()));
            });
        }
        if (mLiveRoom != null) {
            mLiveRoom.startSoundLevelMonitor(durationMs);
        }
    }

    @Override
    public void stopSoundMonitor() {
        // Called first in dologout, so level events stop before the session ends.
        liveLog(StringHelper.decode("", ""));
        if (null != mLiveRoom) {
            mLiveRoom.stopSoundLevelMonitor();
        }
    }

    /**
     * 录制视频时：，录制混合的音频 LVConstants.AudioRecordType.MIX
     *             ，录制本地的音频 LVConstants.AudioRecordType.LOCAL
     *             ，录制远程的音频 LVConstants.AudioRecordType.REMOTE
     *             ，不需要录制音频 LVConstants.AudioRecordType.NONE
     */
    @Override
    public void startOrStopVideoRecord(boolean isRecord) {
        // Recording uses MIX when on and NONE when off, and only while working with an engine.
        if (mLiveRoom != null && isWorking()) {
            mLiveRoom.setAudioRecordFlag(isRecord ? LVConstants.AudioRecordType.MIX : LVConstants.AudioRecordType.NONE);
        }
    }
}
