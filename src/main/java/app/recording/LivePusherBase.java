/*
 * Runs one live-streaming session on top of FrameProcessor. onStart chains login, AV context init,
 * IM room entry, AV room entry and live init through the abstract do* hooks, and each result is
 * routed back onto mHandler's looper by CallbackWrapper. A failed step unwinds the earlier steps,
 * and onStop runs the reverse teardown. Local frames from onNewFrame are capped at 40 per second
 * and placed in one shared slot under a read/write lock; a feeder thread passes new ones to
 * processFrame and on to sendVideoFrameToSDK. Remote frames update per-user statistics and then go
 * either to a preview thread or to the frame listeners.
 */
package app.recording;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.app.appmultilibrary.graphics.APPGraphics;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import app.util2.ChatUtils;
import app.media.frame.VideoFrame2;
import app.layout.DynamicLayoutData;
import player.mixer.MediaPlayerWrapper;
import app.logging.NetworkMonitor;
import app.report4.AppUtils;
import app.util4.Strings;
import app.util8.NtpTimeSync;
import app.util8.PriorityThread;
import app.widget5.BitmapSafeImageView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LivePusherBase extends FrameProcessor implements MediaPlayerWrapper.SeiInfoListener, TextureFrameCallback {
    /**
     * 1,000,000,000 / 40 = 25,000,000. onNewFrame drops any frame whose timestamp is less than
     * this after the last accepted one, so with nanosecond timestamps at most 40 frames per second
     * reach the shared slot.
     */
    private static final long MinLocalFrameInterval = 1000000000l / 40;// 40 fps

    // Frame rate reporting interval, unit: ms
    private static final int FRAME_INTERVAL = 1000;
    /**
     * mHandlerCallback switches on these codes. MSG_COMMAND carries a nested message for
     * handleCommandMessage. MSG_ACTION_CALLBACK carries a CallbackMessage. Codes 2 to 11 each
     * start one internal* lifecycle step. Subclass commands travel inside MSG_COMMAND, so their
     * own what values may overlap these without being misrouted.
     */
    private static final int MSG_COMMAND = 0;
    private static final int MSG_ACTION_CALLBACK = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_LOGOUT = 3;
    private static final int MSG_CONTEXT_INIT = 4;
    private static final int MSG_CONTEXT_UNINIT = 5;
    private static final int MSG_ENTER_IMROOM = 6;
    private static final int MSG_EXIT_IMROOM = 7;
    private static final int MSG_ENTER_AVROOM = 8;
    private static final int MSG_EXIT_AVROOM = 9;
    private static final int MSG_INIT = 10;
    private static final int MSG_UNINIT = 11;
    public static final int STREAM_ENCODE_RTMP = 1;
    public static final int STREAM_ENCODE_FLV = 2;
    public static final int STREAM_ENCODE_HLS = 3;

    // SDK type
    public static final int SDK_TYPE_QAV = 1;
    public static final int SDK_TYPE_CMBEAN = 3;
    public static final int SDK_TYPE_ZEGO = 4;
    public static final int SDK_TYPE_PI = 5;
    /**
     * Passed to the delegate in onRemoteLeave and copied into the push report by
     * startBeamForReport.
     */
    public int sdk_type;
    public String myUid;

    //roomtype
    public static final int SDKROOM_TYPE_VIEWER = -1;
    public static final int SDKROOM_TYPE_NORMAL = 0;//普通
    public static final int SDKROOM_TYPE_PK = 6;//PK
    public static final int SDKROOM_TYPE_AUDIO_ONLY = 7;//纯语音直播
    public static final int SDKROOM_TYPE_NINE = 8;//九宫格
    public static final int SDKROOM_TYPE_AUDIO = 9;
    public static final int SDKROOM_TYPE_AUDIO_LVIE = 10;

    public static final int SDKROOM_TYPE_TEAM_PK = 13;//天团PK

    // Message callback interface
    public static interface ImageLoadInfo {
        public void onResult(boolean success, int code, Object data);

    }

    // the step callbacks' name for the message callback
    public static interface ActionCallback extends ImageLoadInfo {
    }

    /**
     * Carries one result from CallbackWrapper to mHandler's thread, where doCallback unpacks it
     * and calls the stored callback.
     */
    public static class CallbackMessage {
        public ImageLoadInfo callback;
        public boolean success;
        public int code;
        public Object data;
    }

    public static class PlayData {
        public boolean playing = false;

    }

    /**
     * One entry per remote user in mRemoteDataList, keyed by user id. A remoteIndex of -1 means no
     * view slot yet, and setRemoteIndex sets remoteIndex and index together. frameCount grows by
     * one for each remote video frame and is handed to the delegate when the user leaves. addTime
     * is in seconds and is refreshed by remoteAdd.
     */
    public static class RemoteUserData {
        public String userId;
        public String streamId;
        public int remoteIndex = -1;
        public boolean flagUnused = false;
        public boolean ready = false;
        public long addTime = 0;
        public long frameCount = 0;//帧率统计
        /** The view position the stream is shown at; whether a frame arrived and its video began showing. */
        public int index;
        public boolean hasFrame = false;
        public boolean videoBegun = false;

        /**
         * Visibility depends on videoBegun alone; hasFrame and ready play no part here.
         */
        public boolean isVisible() {
            return this.videoBegun;
        }

        /**
         * Returns a boxed Boolean that is true only when the entry is marked ready and already has
         * a view slot.
         */
        public Boolean isStreamReady() {
            return (this.ready && this.remoteIndex != -1);
        }
    }

    /**
     * Message codes for mPreviewHandler, which has its own switch in PreviewThread, so overlapping
     * values with the MSG_* codes do not collide.
     */
    private final int SET_PREVIEW_ID = 1;
    private final int SET_PREVIEW_VIEW = 2;
    private final int SET_ADD_PREVIEW = 3;
    private final int SHUTDOWN = 4;

    /**
     * getPlayRealNum counts the entries here whose playing flag is set.
     */
    public ConcurrentHashMap<String, PlayData> mVcallPlayData = new ConcurrentHashMap<>();
    public int mOutputFps = 15;
    public String hostStreamID;
    public String hostID;

    private BitmapSafeImageView mRemotePreview;
    public String mRemotePreviewId;

    /**
     * When true, every captured frame (in processFrame or onTextureFrameCaptured) reports the mic
     * volume through mInfoListener. needMicVolume sets it.
     */
    public AtomicBoolean mNeedGetVol = new AtomicBoolean(false);
    /**
     * Keyed by remote user id. Remote frames carry the same id in VideoFrame2.extraData, and
     * sendToCameraEncoder2RemoteVideo drops frames whose id has no entry here. remoteLeave and
     * shutdownRemoteVideo remove entries.
     */
    public ConcurrentHashMap<String, RemoteUserData> mRemoteDataList = new ConcurrentHashMap<>();

    public AtomicBoolean isReport = new AtomicBoolean(true);

    public int ispvt = 0;

    public String pkRoomId = "";
    public String pkUserId = "";
    public String pkStreamId = "";

    public ArrayList<String> pkRoomList = new ArrayList<>();
    public ArrayList<String> pkUserIdList = new ArrayList<>();
    /**
     * Stream ids by user id for team PK. When setRoomType leaves team PK, it stops every entry
     * except hostID and then clears the map.
     */
    public HashMap<String, String> pkStreamIDList = new HashMap<>();


    public String mRole;

    /**
     * Set together with mMixWidth and mMixHeight by setMixBitrate. The width and height stay 0
     * until it is called.
     */
    public int mMixBitRate = 800;
    public int mMixWidth = 0;
    public int mMixHeight = 0;
    // 相机编码器输出开关，默认关闭
    public AtomicBoolean isSetCameraEncoder = new AtomicBoolean(false);

    /**
     * Only stored and returned by the team PK getters and setters below.
     */
    private int teamPKOtherTeamLeaveIndex = -1;
    private boolean teamPKMyTeamLeave = false;

    public boolean mRoomIsScreening = false;
    /**
     * 接收到视频帧的时间
     */
    private long mRemoteVideoLiveLogTimestamp = 0;

    public boolean mIsViewer = false;

    /**
     * Built on the looper given to the constructor. Lifecycle steps, wrapped callbacks, posted
     * commands and the EOS and preview-bitmap runnables all run on that looper's thread in queue
     * order.
     */
    public Handler mHandler;
    /**
     * Assigned inside PreviewThread.run on the preview thread, so it stays null until that thread
     * starts its looper. Every caller checks it for null before posting.
     */
    private Handler mPreviewHandler;
    private PreviewThread mPreViewThread;

    public int mEncodeWidth;
    public int mEncodeHeight;

    public String mOutputUrl;


    public int mRoomId;//房间ID

    public int mRoomType = SDKROOM_TYPE_NORMAL;

    public LiveBackMusicCallback mLiveBackMusicCallBack;//背景音乐回调

    /**
     * For a non-host, sendToCameraEncoder2RemoteVideo calls this once with success on the first
     * remote frame and then clears it, so it fires at most once.
     */
    public ImageLoadInfo mInitLiveCallback;
    public boolean mIsHost;
    public boolean mIsNeedReCon;

    /**
     * 计算帧率
     */
    public TrackInfo vcallReportPullData = new TrackInfo();

    /**
     * Frames received per user in the current second. handleReceivedFrameForReport increments it,
     * and every FRAME_INTERVAL mRecordFrameRunnable sorts the counts into buckets and then clears
     * the map.
     */
    private ConcurrentHashMap<String/*ID*/, Integer/*帧率*/> mUserFrameCountPerSecondMap = new ConcurrentHashMap<>();
    /**
     * Wall-clock time in ms of each user's previous frame. handleReceivedFrameForReport measures
     * inter-frame gaps from it.
     */
    private ConcurrentHashMap<String /*ID*/, Long /*时间戳，单位：ms*/> mUserFrameReceivedTimeMap = new ConcurrentHashMap<>();
    /**
     * startBeamForReport replaces this with a fresh object, and stopBeamForReport fills in the end
     * time and average frame rate.
     */
    public TransferStats vcallReportPushData = new TransferStats();


    public Beam9DimensUtils.NineBeamMode nineBeammode = Beam9DimensUtils.NineBeamMode.NINE_MODE;

    public int quality;
    public String mVid;


    /**
     * Updates per-user pull statistics for one remote frame: the total frame count, the per-second
     * counter and the histogram of gaps between frames. The first frame from a user only records
     * its arrival time. For example, with arrivals at 0, 70 and 200 ms, the second frame (gap 70)
     * adds to under83 and the third (gap 130) falls in the uncounted 111–165 range.
     */
    private void handleReceivedFrameForReport(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int count = 0;
        Integer countInteger = mUserFrameCountPerSecondMap.get(id);

        // count received frames
        ChannelStats cs = this.vcallReportPullData.getByUser(id);
        // If the user has no track yet, this frame is not added to frames. The track is created a
        // few lines below, so counting starts with the next frame.
        if (cs != null) cs.frameCount = ++cs.frames;

        /// frame rate statistics
        count = countInteger == null ? 0 : countInteger;
        // A missing entry counts as 0, so the first frame of a second stores 1.
        mUserFrameCountPerSecondMap.put(id, (count + 1));

        /// -- record fps interval for fps stat
        /// create if necessary
        if (this.vcallReportPullData.getByUser(id) == null) {
            this.vcallReportPullData.tracks.put(id, new ChannelStats());
        }

        /// 帧的时间间隔
        ChannelStats channelStats = this.vcallReportPullData.getByUser(id);
        Long timeBefore = mUserFrameReceivedTimeMap.get(id);
        if (timeBefore != null) {
            long t = System.currentTimeMillis() - timeBefore;
            if (t < 83) {
                channelStats.under83++;
            } else if (t < 111) {
                channelStats.under111++;
            } else if (t < 166) {
                // intervals from 111 to 165 ms are not counted
            } else if (t < 333) {
                channelStats.under333++;
            } else {
                channelStats.over333++;
            }
        }

        // Stored after the gap is measured, so the next frame is measured against this one.
        mUserFrameReceivedTimeMap.put(id, System.currentTimeMillis());
    }

    // Synchronous operation of the IM account
    private void internalLogin(ImageLoadInfo callback) {
        // Each internal* step wraps the caller's callback in CallbackWrapper, so whichever thread
        // the subclass completes on, the caller's callback runs on mHandler's thread.
        doLogin(new CallbackWrapper(callback));
    }

    final void internalLogout(ImageLoadInfo callback) {
        doLogout(new CallbackWrapper(callback));
    }

    // IM room
    private void internalEnterIMRoom(ImageLoadInfo callback) {
        doEnterIMRoom(new CallbackWrapper(callback));
    }

    final void internalExitIMRoom(ImageLoadInfo callback) {
        doExitIMRoom(new CallbackWrapper(callback));
    }

    //AV room
    private void internalEnterAVRoom(ImageLoadInfo callback) {
        doEnterAVRoom(new CallbackWrapper(callback));
    }

    private void internalExitAVRoom(ImageLoadInfo callback) {
        doExitAVRoom(new CallbackWrapper(callback));
    }

    //AV input service
    private void internalAVContextInit(ImageLoadInfo callback) {
        doAVContextInit(new CallbackWrapper(callback));
    }

    final void internalAVContextUninit(ImageLoadInfo callback) {
        doAVContextUninit(new CallbackWrapper(callback));
    }

    /**
     * Starts the subclass's live init and then zeroes the onNewFrame counters, so input statistics
     * begin afresh for each session.
     */
    private void internalInitLive(ImageLoadInfo callback) {
        doInitLive(new CallbackWrapper(callback));
        newFrameCount = 0;
        newFrameProcessed = 0;
    }

    private void internalUninitLive(ImageLoadInfo callback) {
        // Publish duration in whole seconds, measured from mStartTime, which onLoginSuccess sets.
        // For example, a start at 1,000 s and a stop at 1,600 s gives 600.
        mPublishTime = (System.currentTimeMillis() / 1000) - mStartTime;
        doUninitLive(new CallbackWrapper(callback));
    }

    public boolean isTexture() {
        return isUserTexture();
    }

    public boolean isHwCode() {
        return isHwCode;
    }

    /**
     * The base reports no texture input. isTexture delegates here, so a subclass overrides this
     * one method to change both.
     */
    public boolean isUserTexture() {
        return false;
    }

    /**
     * The background-music, volume and baseline methods down to getVolumeBaseLine do nothing in
     * the base class. They return -1, 50 or 0, and subclasses that handle music or volume override
     * them.
     */
    public int pausePushLiveMusic() {
        return -1;

    }

    public int resumePushLiveMusic() {
        return -1;
    }

    public int setPushLiveMusic(String filePath) {
        return -1;
    }

    public int setPushLiveMusic(Uri uri) {
        return -1;
    }

    public int stopPushLiveMusic() {
        return -1;
    }

    public int setPushLiveMusicCurTS(long pos) {
        return -1;
    }

    public int setLiveMusicVolume(int volume) {
        return -1;
    }

    public int getLiveMusicVolume() {
        return 50;
    }

    public int getMicVolume() {
        return 0;
    }

    public int getVolumeBaseLine() {
        return 0;
    }

    // Structural initialization
    public LivePusherBase(Looper looper, int solutionId) {
        super(solutionId);
        // The handler binds to the given looper, which therefore decides the thread on which the
        // whole start and stop chain runs.
        mHandler = new Handler(looper, mHandlerCallback);
    }


    public boolean isRenderSupportTexture() {
        return this.mRenderSupportTexture;
    }

    public void setRenderSupportTexture(boolean renderSupportTexture) {
        this.mRenderSupportTexture = renderSupportTexture;
    }

    public boolean mRenderSupportTexture = true;


    /**
     * Used as the log tag by both liveLog overloads and by the preview thread's error logs.
     */
    public abstract String getSolutionName();

    public void liveLog(String text) {
        AppUtils.logErrorWithTag(getSolutionName(), text);
        getSolutionName();
    }

    public void liveLog(String text, Throwable tr) {
        AppUtils.logThrowableWithTag(getSolutionName(), text, tr);
        getSolutionName();
    }

    /**
     * A null id reports every remote user to the delegate, with join time, current time in seconds
     * and frame count, and then empties the map. A non-null id reports and removes only that user,
     * and an id with no entry is only logged.
     */
    public void remoteLeave(String remoteId) {
        liveLog(Strings.resolve("", "") + remoteId);
        if (remoteId == null) {
            for (Map.Entry<String, RemoteUserData> entry : mRemoteDataList.entrySet()) {
                if (entry.getValue() != null) {
                    liveLog(Strings.resolve("", "") + entry.getKey() + " " + entry.getValue().addTime + " " + System.currentTimeMillis() / 1000 + " " + entry.getValue().frameCount);
                    if (this.mDelegate != null) {
                        this.mDelegate.onRemoteLeave(this.sdk_type, this.mVid, entry.getKey(), entry.getValue().addTime, System.currentTimeMillis() / 1000, entry.getValue().frameCount);
                    }
                }
            }
            mRemoteDataList.clear();
        } else {
            RemoteUserData d1 = mRemoteDataList.get(remoteId);
            if (d1 != null) {
                if (this.mDelegate != null) {
                    this.mDelegate.onRemoteLeave(this.sdk_type, this.mVid, remoteId, d1.addTime, System.currentTimeMillis() / 1000, d1.frameCount);
                }
                liveLog(Strings.resolve("", "") + remoteId + " " + d1.addTime + " " + System.currentTimeMillis() / 1000 + " " + d1.frameCount);
            }
            if (mRemoteDataList.containsKey(remoteId)) {
                mRemoteDataList.remove(remoteId);
            }
        }
    }

    public abstract void parseQosAndReport();

    /**
     * Only refreshes addTime, in seconds, for a user already in mRemoteDataList. It never creates
     * an entry; setRemoteIndex does that.
     */
    public void remoteAdd(String remoteId, int channelId, int changed) {

        if (mRemoteDataList.containsKey(remoteId)) {
            mRemoteDataList.get(remoteId).addTime = System.currentTimeMillis() / 1000;
        }

    }


    public long mStartTime;
    public long mPublishTime;

    public void roomDisconnect(int reason, String what) {
        if (this.mDelegate != null) {
            this.mDelegate.onRoomDisconnect(reason, what);
        }
    }

    public void remoteAVCount(String remoteId, boolean bIsVideoFrame) {
        if (this.mDelegate != null) {
            this.mDelegate.onRemoteAvCount(remoteId, bIsVideoFrame);
        }
    }

    public void sendRemoteAudioVolume(String id, int volume, int totalVolume) {
        if (this.mDelegate != null) {
            this.mDelegate.onRemoteAudioVolume(id, volume, totalVolume);
        }
    }

    public void remoteStreamUrl(String uid, String url) {
        if (this.mDelegate != null) {
            this.mDelegate.onRemoteStreamUrl(uid, url);
        }
    }

    /**
     * Posts to mHandler after the delay, and the frame is dispatched only if the processor is
     * still working when the post runs. The frame's extraData carries the stream or user id, so
     * listeners can tell which remote stream ended.
     */
    public void sendRemoteVideoEOS(final String extra, long delayInMillis) {
        liveLog(Strings.resolve("", "") + extra);
        this.postCommandDelayed(new Runnable() {
            @Override
            public void run() {
                if (isWorking()) {
                    // Deliver EOS
                    VideoFrame2 eos = VideoFrame2.EMPTY;
                    eos.extraData = extra;
                    mFrameListenerMgr.dispatch(eos);
                }
            }
        }, delayInMillis);
    }

    /**
     * Outward events of the pusher. Every call site in this class checks mDelegate for null first,
     * so leaving it unset silently drops these events.
     */
    public static interface DelegateCallbacks {
        boolean onRemoteVideoBegin(String uid);

        void onRemoteVideoEnd(String uid);

        void onLinkRoomSuccess();

        void onRemoteLeave(int sdkType, String vid, String uid, long connectTime, long disconnectTime, long receivedFrameCount);

        void onMixSuccess();

        void onRoomDisconnect(int reason, String what);

        void onRemoteAvCount(String uid, boolean bIsVideoFrame);

        void onRemoteStreamUrl(String uid, String url);

        void onRemoteAudioVolume(String uid, int volume, int totalVolume);

        void onRemoteMetric(String uid, String Keyname, Double value);

    }

    /**
     * Set through setDelegate. Callers copy it into a local before the null check, so a concurrent
     * reset between check and call does not matter.
     */
    public DelegateCallbacks mDelegate = null;

    public void setDelegate(DelegateCallbacks delegate) {
        this.mDelegate = delegate;
    }

    // ------------------------------ Callback wrapper, delivers the result on the handler thread
    public class CallbackWrapper implements ImageLoadInfo {
        /**
         * The real callback. A null value makes onResult a no-op, so the result is dropped.
         */
        public ImageLoadInfo callback;

        public CallbackWrapper(ImageLoadInfo cb) {
            callback = cb;
        }

        @Override
        public void onResult(boolean success, int code, Object data) {
            // The result is not delivered here but queued to mHandler as MSG_ACTION_CALLBACK. The
            // callback therefore always runs later on mHandler's thread, even when onResult is
            // called on that same thread.
            if (callback != null) {
                CallbackMessage m = new CallbackMessage();
                m.callback = callback;
                m.success = success;
                m.code = code;
                m.data = data;
                mHandler.sendMessage(mHandler.obtainMessage(MSG_ACTION_CALLBACK, m));
            }
        }
    }


    // While the video is closed, the sound animation frames are sent instead
    public void closeVideo() {
        // processFrame and onTextureFrameCaptured swap in sound-animation frames only while this
        // flag is set and setSoundAnimation has built mSoundAnimation; otherwise the real frames
        // continue.
        mIsVideoClosed = true;
    }

    public void openVideo() {
        mIsVideoClosed = false;
    }

    /**
     * Runs every lifecycle step and callback on mHandler's thread, one message at a time, so the
     * chain's steps never overlap.
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ACTION_CALLBACK:
                    doCallback((CallbackMessage) msg.obj);
                    break;
                case MSG_COMMAND:
                    // Commands executed in sequence
                    Message nested = (Message) msg.obj;
                    // The nested message is recycled right after handleCommandMessage returns, so
                    // an override must not keep a reference to it.
                    handleCommandMessage(nested);
                    nested.recycle();
                    break;
                case MSG_LOGIN: {
                    internalLogin((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_LOGOUT: {
                    internalLogout((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_ENTER_IMROOM: {
                    internalEnterIMRoom((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_EXIT_IMROOM: {
                    internalExitIMRoom((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_ENTER_AVROOM: {
                    internalEnterAVRoom((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_EXIT_AVROOM: {
                    internalExitAVRoom((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_CONTEXT_INIT: {
                    internalAVContextInit((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_CONTEXT_UNINIT: {
                    internalAVContextUninit((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_INIT: {
                    internalInitLive((ImageLoadInfo) msg.obj);
                }
                break;
                case MSG_UNINIT: {
                    internalUninitLive((ImageLoadInfo) msg.obj);
                }
                break;
                default:
                    break;
            }
            // Returning true for every code, known or not, stops the Handler from passing the
            // message on to its own handleMessage.
            return true;
        }
    };

    public void startBeam(boolean isHost) {
    }

    /**
     * Counts and logs every incoming frame before any filtering, including the 0th call, since 0 %
     * 100 == 0. It then keeps only video frames that arrive while working and are not throttled,
     * and copies each one into the shared mLocalFrame slot for the feeder thread.
     */
    @Override
    public void onNewFrame(Frame frame) {

        /** Input monitoring */
        if (newFrameCount % 100 == 0) {
            liveLog(Strings.resolve("", "")
                    + newFrameCount + Strings.resolve("", "")
                    + this.isWorking() + Strings.resolve("", "")
                    + newFrameProcessed);
        }
        newFrameCount++;


        if (frame == null || !(frame instanceof VideoFrame2)) {
            return;
        }

        if (!this.isWorking()) {
            return;
        }

        // The feeder thread starts lazily on the first video frame seen while working. The feeder
        // sets mFeedingThread back to null when mStarted turns false, so a later session starts a
        // new thread.
        if (mFeedingThread == null) {
            PriorityThread feeder = new PriorityThread(mLocalFrameFeeder, Strings.resolve("", ""));
            mFeedingThread = feeder;
            feeder.withPriority(0);
            mFeedingThread.start();
        }

        // Throttle frames arriving faster than MinLocalFrameInterval
        long ts = frame.timestamp;
        // For example, with the last accepted timestamp at 1,000,000,000 and a new one at
        // 1,020,000,000, the gap is 20,000,000, below 25,000,000, so the frame is dropped. The
        // first frame compares against 0 and passes for any timestamp of 25,000,000 or more.
        if (ts - mLastLocalFrameTimeStamp < MinLocalFrameInterval) {
            return;
        }

        // The write lock keeps the feeder from copying a half-written frame. Only the latest frame
        // is held, so a frame overwritten before the feeder polls is never processed.
        mLocalFrameLock.writeLock().lock();
        mLocalFrame.copyFrom((VideoFrame2) frame);
        mLastLocalFrameTimeStamp = ts;
        mLocalFrameLock.writeLock().unlock();

        newFrameProcessed++;


        // Advances this marker at most once per 5 seconds of frame time.
        if (ts > mLocalFrameLiveLogTimestamp + 5 * (long) 1000000000l) {
            mLocalFrameLiveLogTimestamp = ts;
        }
    }

    // ------------------------------ auxiliary functions
    public void postCommand(Runnable runnable) {
        // postCommand is the zero-delay form of postCommandDelayed below.
        postCommandDelayed(runnable, 0);
    }

    /**
     * The runnable runs on mHandler's thread, after messages already queued there that are due
     * earlier.
     */
    public void postCommandDelayed(Runnable runnable, long delayInMillis) {
        mHandler.postDelayed(runnable, delayInMillis);
    }

    public void removeCommand(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }


    public void sendCommandMessage(int what, int arg1, int arg2, Object obj) {
        sendCommandMessageDelayed(what, arg1, arg2, obj, 0);
    }

    public void sendCommandMessageDelayed(int what, int arg1, int arg2, Object obj, long delayInMills) {
        // The subclass's message is wrapped in MSG_COMMAND, so it is queued in order with the
        // lifecycle messages and reaches handleCommandMessage.
        Message nested = mHandler.obtainMessage(what, arg1, arg2, obj);
        Message message = mHandler.obtainMessage(MSG_COMMAND, nested);
        mHandler.sendMessageDelayed(message, delayInMills);
    }

    /**
     * Runs on mHandler's thread and unpacks what CallbackWrapper queued. The null check also
     * covers a message built with no callback.
     */
    private void doCallback(CallbackMessage cb) {
        final ImageLoadInfo onResult = cb.callback;
        if (onResult != null) {
            onResult.onResult(cb.success, cb.code, cb.data);
        }
    }

    /**
     * Unlike CallbackWrapper, this calls the callback at once on the current thread.
     */
    public void callActionCallback(ImageLoadInfo callback, boolean success, int code, Object data) {
        if (callback != null) {
            callback.onResult(success, code, data);
        }
    }

    /**
     * Hook for commands sent through sendCommandMessage; the base class ignores them.
     */
    public void handleCommandMessage(Message msg) {
    }

    public double getCurPushBit() {
        return this.curPushBit;
    }

    /**
     * 当前用户推流码率
     */
    public double curPushBit = 0f;

    /**
     * Marks the processor started, starts the preview thread, which creates mPreviewHandler, and
     * begins the start chain with login. The per-second frame recorder runs on the main looper
     * from here until a failure or onStop removes it.
     */
    @Override
    public void onStart() {
        mStarted.set(true);
        mStarting.set(false);
        mPreViewThread = new PreviewThread(Strings.resolve("", ""));
        mPreViewThread.start();
        this.internalLogin(new ImageLoadInfo() {
            @Override
            public void onResult(boolean success, int code, Object data) {
                if (success) {
                    onLoginSuccess(data);
                } else {
                    onLoginFailed(code);
                }
            }
        });
        // The first bucketing runs one FRAME_INTERVAL (1000 ms) after start, and the runnable then
        // reschedules itself.
        mQosQueryHandler.postDelayed(mRecordFrameRunnable, FRAME_INTERVAL);
    }

    /**
     * onStartFailed runs the full teardown through onStop and also removes the recorder.
     */
    public void onLoginFailed(int code) {
        liveLog(Strings.resolve("", ""));
        onStartFailed(code, Strings.resolve("", ""));
        mQosQueryHandler.removeCallbacks(mRecordFrameRunnable);
    }

    /**
     * Each success handler checks whether a stop was requested while its asynchronous step was
     * running. If so, it ends the start with onStartFailed(0, null) instead of going on to the
     * next step.
     */
    public void onLoginSuccess(Object data) {
        liveLog(Strings.resolve("", ""));
        // stopped or stopping in the meantime
        if (this.mStopping.get() || !this.mStarted.get()) {
            onStartFailed(0, null);
            return;
        }

        this.internalAVContextInit(new ImageLoadInfo() {
            @Override
            public void onResult(boolean success, int code, Object data) {
                if (success) {
                    onAVContextSuccess(data);
                } else {
                    onAVContextFailed(code);
                }
            }
        });
        // Start time in seconds, set after context init is only requested, not finished.
        // internalUninitLive measures mPublishTime from it.
        this.mStartTime = System.currentTimeMillis() / 1000;
    }

    /**
     * Second step of the start chain, after context init: enters the IM room unless a stop was
     * requested meanwhile.
     */
    public void onAVContextSuccess(Object data) {
        liveLog(Strings.resolve("", ""));
        // stopped or stopping in the meantime
        if (this.mStopping.get() || !this.mStarted.get()) {
            onStartFailed(0, null);
            return;
        }
        this.internalEnterIMRoom(new ImageLoadInfo() {
            @Override
            public void onResult(boolean success, int code, Object data) {
                if (success) {
                    onEnterIMRoomSuccess(data);
                } else {
                    onEnterIMRoomFailed(code);
                }
            }
        });
    }

    public void onEnterIMRoomSuccess(Object data) {
        liveLog(Strings.resolve("", ""));
        // stopped or stopping in the meantime
        if (this.mStopping.get() || !this.mStarted.get()) {
            onStartFailed(0, null);
            return;
        }


        this.internalEnterAVRoom(new ImageLoadInfo() {
            @Override
            public void onResult(boolean success, int code, Object data) {
                if (success) {
                    onEnterAVRoomSuccess(data);
                } else {
                    onEnterAVRoomFailed(code);
                }
            }
        });
    }

    public void onEnterAVRoomSuccess(Object data) {
        liveLog(Strings.resolve("", ""));
        // stopped or stopping in the meantime
        if (this.mStopping.get() || !this.mStarted.get()) {
            onStartFailed(0, null);
            return;
        }

        this.internalInitLive(new ImageLoadInfo() {
            @Override
            public void onResult(boolean success, int code, Object data) {
                if (success) {
                    onInitLiveSuccess(data);
                } else {
                    onInitLiveFailed(code);
                }
            }
        });
    }

    /**
     * Last step of the start chain. The base FrameProcessor's onStart runs only here, after every
     * SDK step has succeeded.
     */
    public void onInitLiveSuccess(Object data) {
        super.onStart();
        liveLog(Strings.resolve("", "") + CpuInfo.getInstance().toSummary());

    }

    /**
     * Only a host requests a mix. It waits 1000 ms and clears the error count and success flag
     * first, so mixing is retried from the start.
     */
    public void sendMixStreamMessage() {
        liveLog(Strings.resolve("", ""));
        if (this.mIsHost) {
            this.mixStreamRequest(1000, true);
        }
    }

    @Override
    public void onStartFailed(int faultId, String msg) {
        liveLog(Strings.resolve("", "") + msg + Strings.resolve("", "") + faultId);
        // onStop is called before the failure is reported, so a failed start still runs the whole
        // reverse teardown (uninit, exit rooms, context uninit, logout).
        this.onStop();
        super.onStartFailed(faultId, msg + Strings.resolve("", "") + faultId);
        mQosQueryHandler.removeCallbacks(mRecordFrameRunnable);
    }

    /**
     * Failures unwind in reverse order. A live-init failure exits the AV room and then reports the
     * failure. An AV-room failure exits the IM room, uninits the context, logs out and retries
     * login after 500 ms. An IM-room failure takes the same path from context uninit. A context
     * failure logs out and reports.
     */
    public void onInitLiveFailed(int code) {
        liveLog(Strings.resolve("", ""));
        this.internalExitAVRoom(new ExitRoomCallback(this, code));
    }

    /**
     * Ignores the result of exiting the AV room and reports the live-init failure code it was
     * built with, unless a stop was requested meanwhile.
     */
    private class ExitRoomCallback implements ImageLoadInfo {
        LivePusherBase parent;
        int failureCode;

        ExitRoomCallback(LivePusherBase parent, int _code) {
            this.parent = parent;
            this.failureCode = _code;
        }

        @Override
        public void onResult(boolean success, int code, Object data) {
            // stopped or stopping in the meantime
            if (this.parent.mStopping.get() || !this.parent.mStarted.get()) {
                // A stop during the unwind reports code 0 with a null message, not the original
                // failure code.
                this.parent.onStartFailed(0, null);
                return;
            }
            this.parent.onStartFailed(failureCode, Strings.resolve("", ""));
        }
    }

    /**
     * Fourth step failed: leaves the IM room first, and ContextUninitCallback continues the
     * unwind.
     */
    public void onEnterAVRoomFailed(int code) {
        LivePusherBase.this.liveLog(Strings.resolve("", ""));
        // Leave the IM room
        this.internalExitIMRoom(new ContextUninitCallback(this, code));
    }

    /**
     * Third step failed: the IM room was never entered, so the unwind starts at context uninit.
     */
    public void onEnterIMRoomFailed(int code) {
        LivePusherBase.this.liveLog(Strings.resolve("", ""));
        // Flow towards logoff
        this.internalAVContextUninit(new LogoutStartCallback(this, code));
    }

    /**
     * Second step failed: only logout is needed, and the failure is reported whatever the logout
     * result.
     */
    public void onAVContextFailed(final int failureCode) {
        LivePusherBase.this.liveLog(Strings.resolve("", ""));
        this.internalLogout(new ImageLoadInfo() {
            @Override
            public void onResult(boolean success, int code, Object data) {
                LivePusherBase.this.onStartFailed(failureCode, Strings.resolve("", ""));
            }
        });
    }

    /**
     * Called after the IM room exit. It logs that step's code and carries the original failure
     * code into context uninit, then LogoutStartCallback.
     */
    private class ContextUninitCallback implements ImageLoadInfo {
        LivePusherBase parent;
        int failureCode;

        ContextUninitCallback(LivePusherBase parent, int _code) {
            this.parent = parent;
            this.failureCode = _code;
        }

        @Override
        public void onResult(boolean success, int code, Object data) {
            LivePusherBase.this.liveLog(Strings.resolve("", "") + code + Strings.resolve("", ""));
            // Whether the exit succeeded does not matter; the unwind always goes on to context
            // uninit.
            this.parent.internalAVContextUninit(new LogoutStartCallback(this.parent, failureCode));
        }
    }

    /**
     * After context uninit, logs out and then starts a new login round, which reruns the whole
     * start chain. A round ends when login fails, when a stop is requested, when context init
     * fails, or when every step succeeds.
     */
    private class LogoutStartCallback implements ImageLoadInfo {
        LivePusherBase parent;
        int failureCode;

        LogoutStartCallback(LivePusherBase parent, int _code) {
            this.parent = parent;
            this.failureCode = _code;
        }

        @Override
        public void onResult(boolean success, int code, Object data) {
            LivePusherBase.this.liveLog(Strings.resolve("", "") + code + Strings.resolve("", ""));
            if (this.parent.mStopping.get() || !this.parent.mStarted.get()) {
                this.parent.onStartFailed(0, null);
                return;
            }

            this.parent.internalLogout(new ImageLoadInfo() {
                @Override
                public void onResult(boolean success, int code, Object data) {
                    // Log in again a little later
                    LivePusherBase.this.postCommandDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The stop state is checked again after the 500 ms delay, because a
                            // stop may arrive while the retry is waiting.
                            if (LivePusherBase.this.mStopping.get() || !LivePusherBase.this.mStarted.get()) {
                                LivePusherBase.this.onStartFailed(0, null);
                                return;
                            }
                            LivePusherBase.this.internalLogin(new ImageLoadInfo() {
                                @Override
                                public void onResult(boolean success, int code, Object data) {
                                    if (success) {
                                        LivePusherBase.this.onLoginSuccess(data);
                                    } else {
                                        // A failed retry login reports the code of the failure
                                        // that caused the retry, not the login's own code.
                                        LivePusherBase.this.onLoginFailed(failureCode);
                                    }
                                }
                            });
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * Resets the encoder flag, cancels any pending mix, stops the per-second recorder and shuts
     * down the preview looper. Pending preview messages are removed first, so SHUTDOWN does not
     * wait behind queued frames.
     */
    @Override
    public void onStop() {
        isSetCameraEncoder.set(false);
        this.removeCommand(this.mMixStreamRunnable);
        mQosQueryHandler.removeCallbacks(mRecordFrameRunnable);
        if (this.mPreviewHandler != null) {
            this.mPreviewHandler.removeCallbacksAndMessages(null);
            this.mPreviewHandler.sendEmptyMessage(SHUTDOWN);
        }

        // MSG_UNINIT queues behind work already on mHandler. Its callback chain then exits the AV
        // room, exits the IM room, uninits the context and logs out, each step moving on whatever
        // its result, and ends with the base onStop.
        this.mHandler.sendMessage(mHandler.obtainMessage(MSG_UNINIT,
                new ImageLoadInfo() {
                    @Override
                    public void onResult(boolean success, int code, Object data) {
                        internalExitAVRoom(new ImageLoadInfo() {
                            @Override
                            public void onResult(boolean success, int code, Object data) {
                                internalExitIMRoom(new ImageLoadInfo() {
                                    @Override
                                    public void onResult(boolean success, int code, Object data) {
                                        internalAVContextUninit(new ImageLoadInfo() {
                                            @Override
                                            public void onResult(boolean success, int code, Object data) {
                                                internalLogout(new ImageLoadInfo() {
                                                    @Override
                                                    public void onResult(boolean success, int code, Object data) {
                                                        LivePusherBase.super.onStop();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }));
    }

    public abstract Processor asAudioSampler();

    /**
     * The do* hooks receive a CallbackWrapper, so an implementation may report from any thread.
     * The start and stop chains advance only when the given callback's onResult is called.
     */
    public abstract void doLogin(ImageLoadInfo callback);

    public abstract void doLogout(ImageLoadInfo callback);

    public abstract void doEnterIMRoom(ImageLoadInfo callback);

    public abstract void doExitIMRoom(ImageLoadInfo callback);

    public abstract void doAVContextInit(ImageLoadInfo callback);

    public abstract void doAVContextUninit(ImageLoadInfo callback);

    public abstract void doEnterAVRoom(ImageLoadInfo callback);

    public abstract void doExitAVRoom(ImageLoadInfo callback);

    public abstract void doInitLive(ImageLoadInfo callback);

    public abstract void doUninitLive(ImageLoadInfo callback);

    public abstract String getStreamID();

    public abstract int getSolutionId();

    public abstract int getSDKtype();

    public abstract String getRoomId();

    public abstract int getRoomType();

    public abstract void setCanSpeake(boolean canSpeake);

    public abstract void startSoundMonitor(int sampleRateInHz);

    public abstract void stopSoundMonitor();

    public abstract String myUserId();

    public void playOnStreamId(String beamStreamId, String id) {
    }

    public abstract void stopOnStreamId(String beamStreamId, String id);

    public void sendMediaSideInfo(int mediasideInfo) {
    }

    public void startAudioCallback() {

    }

    public void stopAudioCallback() {

    }


    public abstract void startPlayOneStream(String userId, String streamId);

    public abstract void linkRoom(String roomId, String userId, String StreamId, String sign);

    public abstract void unlinkRoom();

    public abstract void unlinkRoomForUser(String roomId, String userId);

    public abstract void setMuteOutput(boolean bMute, boolean bNoice);

    /**
     * processFrame is the caller in this class; it passes either the frame's data or the current
     * sound-animation frame.
     */
    public abstract void sendVideoFrameToSDK(byte[] data, int width, int height, int pitch, int version, int quality, int profile, long timestamp);

    /**
     * Merge flow
     *
     * @return 0 on success, otherwise an error code
     */
    public abstract int doMixStream();

    /**
     * onMixStreamSuccess and onMixStreamFailed are hooks that processMixResult calls: the first on
     * each success, the second only after 10 consecutive failures.
     */
    public abstract void onMixStreamSuccess();

    public abstract void onMixStreamFailed(String msg);

    /**
     * Subclasses return the placement the mix uses: x, y, size, z-order and alpha, as held by
     * MixturePictureParam.
     */
    public abstract MixturePictureParam getMixturePictureParam();

    /**
     * Removing the runnable before posting leaves at most one mix attempt pending. resetScore
     * clears the error count and the success flag, because mMixStreamRunnable skips mixing once
     * isMixStreamSuccess is true.
     */
    public void mixStreamRequest(long delay, boolean resetScore) {
        if (resetScore) {
            mMixStreamErrors = 0;
            this.isMixStreamSuccess.compareAndSet(true, false);
        }
        liveLog(Strings.resolve("", "") + delay);
        this.removeCommand(this.mMixStreamRunnable);
        this.postCommandDelayed(this.mMixStreamRunnable, delay);
    }

    /**
     * Cancels a pending attempt and clears the state, so the next mixStreamRequest starts with no
     * errors counted.
     */
    public void stopMixStreamRequest() {
        liveLog(Strings.resolve("", ""));
        mMixStreamErrors = 0;
        this.isMixStreamSuccess.compareAndSet(true, false);
        this.removeCommand(this.mMixStreamRunnable);
    }

    public void mixStreamSuccess() {
        DelegateCallbacks delegate = this.mDelegate;
        if (delegate != null) {
            delegate.onMixSuccess();
        }
    }

    /**
     * On success, sets the success flag, clears the error count and notifies the subclass and the
     * delegate. On failure, retries after 2000 ms until 10 failures. For example, failures 1 to 9
     * each post a retry, and the 10th calls onMixStreamFailed with no retry.
     */
    public void processMixResult(boolean success, String msg) {
        if (success) {
            liveLog(Strings.resolve("", ""));

            this.isMixStreamSuccess.compareAndSet(false, true);
            mMixStreamErrors = 0;

            this.onMixStreamSuccess();

            this.mixStreamSuccess();
        } else {
            liveLog(Strings.resolve("", "") + msg);

            // 错误10次，报警处理
            mMixStreamErrors++;
            if (mMixStreamErrors < 10) {
                this.mixStreamRequest(2000, false);
            } else {
                this.onMixStreamFailed(msg);
            }
        }
    }

    /**
     * Replays the last SEI string received while no callback was set, so a callback registered
     * late still gets the latest value.
     */
    public void setVideoInfoCallBack(VideoInfoCallback videoInfoCallBack) {
        this.videoInfoCallBack = videoInfoCallBack;

        if (!ChatUtils.isEmpty(lastSEIString) && this.videoInfoCallBack != null) {
            this.videoInfoCallBack.onSeiInfo(lastSEIString);
        }

    }


    public VideoInfoCallback videoInfoCallBack = null;

    /**
     * Starts a new push report. It also zeroes the frame counters that onNewFrame and
     * onTextureFrameCaptured keep, so stopBeamForReport's rate covers only this beam. startTime is
     * wall-clock ms.
     */
    public void startBeamForReport(String beamId, String beamStreamId) {
        vcallReportPushData = new TransferStats();
        newFrameCount = 0;
        newFrameProcessed = 0;
        vcallReportPushData.beamId = beamId;
        vcallReportPushData.beamStreamId = beamStreamId;
        vcallReportPushData.startTime = System.currentTimeMillis();
        vcallReportPushData.isHost = mIsHost ? 1 : 0;
        vcallReportPushData.sdkType = sdk_type;
        vcallReportPushData.vid = mVid;
        vcallReportPushData.pvt = this.ispvt;
        vcallReportPushData.roomType = this.getRoomType();
    }

    /**
     * getSEIInfo updates this cache only while no callback is set.
     */
    private String lastSEIString = "";

    @Override
    public void getSEIInfo(String seiInfo) {
        if (this.videoInfoCallBack != null) {
            this.videoInfoCallBack.onSeiInfo(seiInfo);
        } else {
            lastSEIString = seiInfo;
        }

    }

    /**
     * Average frame rate uses whole seconds. For example, 900 processed frames over 30,500 ms
     * gives timeSec 30 and a rate of 30. A beam shorter than one second gives 0, which avoids
     * division by zero.
     */
    public void stopBeamForReport() {
        if (vcallReportPushData != null) {
            vcallReportPushData.endTime = System.currentTimeMillis();
            int timeSec = (int) ((vcallReportPushData.endTime - vcallReportPushData.startTime) / 1000);
            if (timeSec == 0) {
                vcallReportPushData.frameRate = 0;
            } else {
                vcallReportPushData.frameRate = (int) this.newFrameProcessed / timeSec;
            }
        }
    }

    public void stopBeam() {
    }

    public void setOpenAudioPlayer(boolean bOpen) {

    }

    public void setRestartAudioDevice(int inputdevice, int outputdevcie) {

    }

    public void setEncodeParams(int width, int height, int fps, int bitrate, int quaility, int threadCount, int keyframe) {

    }

    /**
     * Stores the encode size and only logs it; subclasses read mEncodeWidth and mEncodeHeight.
     */
    public void setEncodeResolution(int width, int height) {
        liveLog(Strings.resolve("", "") + width + Strings.resolve("", "") + height);
        this.mEncodeWidth = width;
        this.mEncodeHeight = height;
    }

    public void setMixBitrate(int bitrate, int width, int height) {
        liveLog(Strings.resolve("", "") + bitrate
                + Strings.resolve("", "") + width
                + Strings.resolve("", "") + height);
        this.mMixBitRate = bitrate;
        this.mMixWidth = width;
        this.mMixHeight = height;
    }

    public int getMixBitRate() {
        return mMixBitRate;
    }


    // 最小视频码率
    public void setMinVideoBitrate(int bitrate) {

    }

    public int getQuality() {
        return quality;
    }

    // 开启本地文件录制
    public void startOrStopVideoRecord(boolean isStart) {

    }

    /**
     * Calls setPlayMute for each remote user id, skipping empty ids. The base setPlayMute does
     * nothing, so this has effect only in subclasses.
     */
    public void setAllPlayerMute(boolean bMute) {

        if (this.mRemoteDataList != null) {
            Set<String> set = this.mRemoteDataList.keySet();
            for (String id : set) {
                if (!TextUtils.isEmpty(id)) {
                    setPlayMute(id, bMute);
                }
            }
        }

    }

    public void setPlayMute(String id, boolean bMute) {

    }

    public void setLiveBackMusicCallBack(LiveBackMusicCallback liveBackMusicCallBack) {
        this.mLiveBackMusicCallBack = liveBackMusicCallBack;
    }

    /**
     * 创建外部音频混流
     **/
    public int startExternalAudioMixer() {

        return -1;
    }

    /**
     * 设置外部音频混流数据
     **/
    public void sendAudioBufferList(byte[] buffer , int count) {

    }

    /**
     * 设置外部音频混流混音音量
     **/
    public void setExternalAudioMixerVolume( int musicVolumeSDK) {

    }

    /**
     * 停止外部音频混流
     **/
    public void stopExternalAudioMixer() {
    }


    public static interface LiveBackMusicCallback {
    }

    /**
     * mSoundAnimation holds I420 frames built by setSoundAnimation. mAnimationIndex cycles through
     * them, holding each frame for mAnimationDuration ms on the SystemClock.elapsedRealtime clock,
     * with mAnimationLastTime as the last switch.
     */
    public ByteBuffer[] mSoundAnimation = null;
    public int mAnimationIndex = 0;
    public long mAnimationDuration = 0;
    public long mAnimationLastTime = 0;
    public boolean mIsVideoClosed = false;

    /**
     * Builds the frames only on the first call, while mSoundAnimation is null, so later calls are
     * ignored, duration included. Each bitmap goes through scaleBitmap (ratio 2, rotation 0) and
     * is converted from RGBA to I420 for use while the video is closed.
     */
    public void setSoundAnimation(Bitmap[] bitmaps, Long duration) {
        if (this.mSoundAnimation == null) {
            mAnimationDuration = duration;
            mSoundAnimation = new ByteBuffer[bitmaps.length];
            ByteBuffer tmp = null;
            for (int i = 0; i < bitmaps.length; ++i) {
                Bitmap bitmap = scaleBitmap(bitmaps[i], 2, 0);
                // Consume pixels to direct dense buffer
                int bufferRequiredSize = bitmap.getByteCount();
                // One direct buffer is allocated from the first bitmap's byte count and reused for
                // every later bitmap.
                if (tmp == null) {
                    tmp = ByteBuffer.allocateDirect(bufferRequiredSize);
                }
                tmp.clear();
                tmp.rewind();
                bitmap.copyPixelsToBuffer(tmp);
                // Convert to I420
                if (mSoundAnimation[i] == null) {
                    // 32 to 12
                    mSoundAnimation[i] = ByteBuffer.allocate(bufferRequiredSize * 3 / 8);
                }
                // The target buffer holds 12 bits per pixel against RGBA's 32, hence byteCount * 3
                // / 8. For a 200x200 bitmap, 160,000 RGBA bytes give 60,000 I420 bytes: 40,000
                // luma plus two 10,000-byte chroma planes.
                mSoundAnimation[i].clear();
                mSoundAnimation[i].rewind();
                // The row stride is given as width * 4, the size of one RGBA row.
                APPGraphics
                        .rgbaToI420(tmp, bitmap.getWidth() * 4, bitmap.getWidth(), bitmap.getHeight(), mSoundAnimation[i].array(), false);
            }
        }
    }

    /**
     * Returns null for a null bitmap. Otherwise it builds a matrix that rotates by rotation
     * degrees and first scales both axes by ratio, and returns the bitmap produced from it.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float ratio, int rotation) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Matrix used for shrinking
        Matrix shrinkMatrix = new Matrix();
        shrinkMatrix.setRotate(rotation);
        shrinkMatrix.preScale(ratio, ratio);
        // Narrow
        Bitmap shinkBitmap = LMBitmapHelper.m(bitmap, width, height, shrinkMatrix, false);
        if (!shinkBitmap.equals(bitmap)) {
        }
        return shinkBitmap;
    }

    /**
     * Consecutive mix failures; processMixResult stops retrying once it reaches 10.
     */
    private int mMixStreamErrors = 0;
    private AtomicBoolean isMixStreamSuccess = new AtomicBoolean(false);

    /**
     * Runs on mHandler's thread. It skips mixing once a mix has succeeded, while not working, or
     * when getSDKtype() returns 10. A non-zero code from doMixStream is treated as a failure and
     * may be retried.
     */
    private Runnable mMixStreamRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LivePusherBase.this.isMixStreamSuccess.get() && LivePusherBase.this.isWorking() && LivePusherBase.this.getSDKtype() != 10) {
                int merrorCode = LivePusherBase.this.doMixStream();
                if (merrorCode != 0) {
                    LivePusherBase.this.processMixResult(false, merrorCode + "");
                }
            }
        }
    };

    public long mCurrentQosTickBegin = 0;
    public long mCurrentQosTickEnd = 0;
    public long lastVsp = 0;
    public long mQosQueryCount = 0;
    /**
     * Bound to the main looper, so the QoS and frame-recording runnables run on the main thread,
     * not on mHandler's thread.
     */
    private Handler mQosQueryHandler = new Handler(Looper.getMainLooper());
    private long lastNum = 0;
    /**
     * Reschedules itself every 2000 ms while started. For a non-viewer it logs the capture rate
     * over that window: for example, 61 new captured frames give (61 + 1) / 2 = 31 per second,
     * rounding halves up. It then asks the subclass to parse and report QoS.
     */
    public Runnable mQosQueryRunnable = new Runnable() {
        @Override
        public void run() {
            if (mQosQueryHandler == null) {
                return;
            }
            // Removing before reposting keeps one pending copy even if this runnable was posted
            // more than once.
            mQosQueryHandler.removeCallbacks(mQosQueryRunnable);
            if (!LivePusherBase.this.mStarted.get()) {
                return;
            }
            mQosQueryHandler.postDelayed(mQosQueryRunnable, 2000);

            if (!LivePusherBase.this.mIsViewer) {
                String text = Strings.resolve("", "");
                text += ((mCaptureFrameNum - lastNum + 1) / 2);
                LivePusherBase.this.liveLog(text);
            }
            lastNum = mCaptureFrameNum;
            LivePusherBase.this.parseQosAndReport();
        }
    };
    /**
     * Once per FRAME_INTERVAL while started: sorts the last second's per-user frame counts into
     * buckets, then clears them so the next second starts from zero.
     */
    private Runnable mRecordFrameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LivePusherBase.this.mStarted.get()) {
                return;
            }
            if (mQosQueryHandler == null) return;
            mQosQueryHandler.removeCallbacks(mRecordFrameRunnable);
            mQosQueryHandler.postDelayed(mRecordFrameRunnable, FRAME_INTERVAL);
            recordFramePerSecond();
            mUserFrameCountPerSecondMap.clear();
        }
    };

    /**
     * Buckets each user's frame count of the last second
     */
    private void recordFramePerSecond() {
        // A user with no frames in the last second has no entry and adds to no bucket, so a second
        // with zero frames is not recorded.
        Iterator<Map.Entry<String, Integer>> it = mUserFrameCountPerSecondMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            String key = entry.getKey();
            if (key == null) {
                continue;
            }
            Integer countInteger = entry.getValue();
            int count = countInteger == null ? 0 : countInteger;
            // Create if necessary
            if (vcallReportPullData.getByUser(key) == null) {
                this.vcallReportPullData.tracks.put(key, new ChannelStats());
            }

            // stat per second
            ChannelStats cs = this.vcallReportPullData.getByUser(key);
            // For example, 3 frames go to fpsLe3, 7 to fpsLe9, 12 to fpsLe12 and 15 to fpsOver12.
            if (count <= 3) {
                cs.fpsLe3++;
            } else if (count <= 6) {
                cs.fpsLe6++;
            } else if (count <= 9) {
                cs.fpsLe9++;
            } else if (count <= 12) {
                cs.fpsLe12++;
            } else {
                cs.fpsOver12++;
            }
        }

    }

    private long mFeedFrameLiveLogTimestamp = 0;
    /**
     * Set by onNewFrame when it starts the feeder and cleared by the feeder when it exits.
     */
    public Thread mFeedingThread = null;

    /**
     * Guards mLocalFrame and mLastLocalFrameTimeStamp. onNewFrame writes under the write lock and
     * the feeder copies under the read lock.
     */
    public ReentrantReadWriteLock mLocalFrameLock = new ReentrantReadWriteLock();
    public long mLastLocalFrameTimeStamp = 0;
    public VideoFrame2 mLocalFrame = new VideoFrame2();
    private VideoFrame2 mLocalFrameCopy = new VideoFrame2();
    private long mLastFeededLocalFrameTimeStamp = 0;
    public long mLocalFrameLiveLogTimestamp = 0;

    /**
     * Polls the shared slot every 5 ms while started. A frame counts as new when its pts differs
     * from the last one fed. The frame is copied under the read lock so that processFrame and the
     * SDK send run outside it and onNewFrame is never blocked by encoding.
     */
    public Runnable mLocalFrameFeeder = new Runnable() {
        @Override
        public void run() {
            LivePusherBase.this.liveLog(Strings.resolve("", ""));
            long c = 0;

            while (LivePusherBase.this.mStarted.get()) {
                LivePusherBase.this.mLocalFrameLock.readLock().lock();

                // Take frame copy according to timestamp
                boolean isNew = LivePusherBase.this.mLocalFrame.getPts() != LivePusherBase.this.mLastFeededLocalFrameTimeStamp;
                // The copy is skipped for an empty frame (size 0) even when its pts is new.
                if (isNew && LivePusherBase.this.mLocalFrame.size > 0) {
                    LivePusherBase.this.mLocalFrameCopy.copyFrom(LivePusherBase.this.mLocalFrame);
                }
                LivePusherBase.this.mLocalFrameLock.readLock().unlock();

                // feed
                if (isNew) {
                    // processFrame runs on this feeder thread, so sendVideoFrameToSDK is called
                    // from here for local frames.
                    LivePusherBase.this.processFrame(LivePusherBase.this.mLocalFrameCopy);
                    c++;
                    LivePusherBase.this.mLastFeededLocalFrameTimeStamp = LivePusherBase.this.mLocalFrameCopy.getPts();

                    // 5s
                    if (LivePusherBase.this.mLastFeededLocalFrameTimeStamp > LivePusherBase.this.mFeedFrameLiveLogTimestamp + 5 * (long) 1000000000l) {
                        LivePusherBase.this.mFeedFrameLiveLogTimestamp = LivePusherBase.this.mLastFeededLocalFrameTimeStamp;
                        LivePusherBase.this.liveLog(Strings.resolve("", "") + c);
                    }
                }

                // sleep
                try {
                    // The 5 ms poll is short next to the 25 ms between frames at the 40 fps cap,
                    // so each accepted frame is normally seen. An interrupt is only logged, and
                    // the loop goes on while mStarted holds.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    LivePusherBase.this.liveLog(Strings.resolve("", "") + e.toString());
                }
            }

            // Cleared on exit so that onNewFrame starts a fresh feeder for the next session.
            LivePusherBase.this.mFeedingThread = null;
            LivePusherBase.this.liveLog(Strings.resolve("", "") + c);
        }
    };
    /**
     * newFrameCount counts every onNewFrame call and every texture frame; newFrameProcessed counts
     * frames actually accepted. internalInitLive and startBeamForReport reset both.
     */
    private long newFrameCount = 0;
    private long newFrameProcessed = 0;

    public long getNewFrameTotalCount() {
        return newFrameCount;
    }

    public boolean isIJKDecode;
    public boolean isHwCode = true;

    public String mLastRemoteId = null;
    public boolean mIsHostCallMode = true;
    public boolean mIsThird = false;

    /**
     * parseRecord and resumeRecord change the SDK output only while this flag is false, so a mute
     * set through it is left alone. While it is true, captured frames report volume 0.
     */
    public AtomicBoolean mMuteOutput = new AtomicBoolean(false);
    public AtomicBoolean mIsPaused = new AtomicBoolean(false);

    private Object mRemoteLock = new Object();

    /**
     * processFrame and onTextureFrameCaptured increment this, and mQosQueryRunnable reads it to
     * log the capture rate.
     */
    public long mCaptureFrameNum = 0;

    public boolean remoteVideoBegin(final String renturnId) {
        liveLog(Strings.resolve("", "") + renturnId);
        // A track is created for any non-empty id other than the local user's, compared
        // case-insensitively.
        if (!ChatUtils.isEmpty(renturnId) && !renturnId.equalsIgnoreCase(myUserId())) {
            if (this.vcallReportPullData.getByUser(renturnId) == null) {
                this.vcallReportPullData.tracks.put(renturnId, new ChannelStats());
            }

            ChannelStats cs = this.vcallReportPullData.getByUser(renturnId);
            long current = System.currentTimeMillis();
            cs.firstSeenMs = current == 0 ? current : cs.firstSeenMs;
        }
        DelegateCallbacks delegate = this.mDelegate;
        // The result is false when no delegate is set; otherwise it is whatever the delegate
        // returns.
        return delegate != null && delegate.onRemoteVideoBegin(renturnId);
    }

    public void remoteVideoEnd(String extra) {
        liveLog(Strings.resolve("", "") + extra);
        DelegateCallbacks delegate = this.mDelegate;
        if (delegate != null) {
            delegate.onRemoteVideoEnd(extra);
        }
    }

    public void linkRoomSuccess() {
        DelegateCallbacks delegate = this.mDelegate;
        if (delegate != null) {
            delegate.onLinkRoomSuccess();
        }
    }

    /**
     * Handles one decoded remote frame, identified by extraData. It counts the frame, updates the
     * statistics, completes a pending viewer init callback and reports AV activity. The frame then
     * goes either to the preview thread, if it belongs to the previewed user, or to the frame
     * listeners.
     */
    public void sendToCameraEncoder2RemoteVideo(VideoFrame2 data) {

        // extraData must not be null, because ConcurrentHashMap.containsKey throws
        // NullPointerException for a null key.
        if (!this.mRemoteDataList.containsKey(data.extraData)) {
            return;
        }

        if (getSDKtype() == 10) {
            return;
        }

        if (mRemoteDataList != null && data.extraData != null) {
            RemoteUserData userData = mRemoteDataList.get(data.extraData);
            if (userData != null) {
                userData.frameCount += 1;
            }
        }

        long currentTimeNs = System.nanoTime();


        // Statistics are kept only for users already in mRemoteDataList, because of the earlier
        // return.
        this.handleReceivedFrameForReport(data.extraData);

        // A viewer's init counts as complete at the first remote frame, not when doInitLive
        // reports.
        if (!this.mIsHost) {
            if (this.mInitLiveCallback != null) {
                this.callActionCallback(this.mInitLiveCallback, true, 0, null);
                this.mInitLiveCallback = null;
            }
        }


        this.remoteAVCount(data.extraData, false);


        // 实现即时预览
        if (mRemotePreview != null && mRemotePreviewId != null && mRemotePreviewId.equals(data.extraData)) {
            // Deep copy for the preview thread
            VideoFrame2 deepFrame = new VideoFrame2();
            // The preview thread converts the frame later on its own thread, so it gets its own
            // deep copy. A previewed user's frame goes only to the preview, not to the encoder
            // listeners.
            deepFrame.copyFrom(data);
            Message msg = mPreviewHandler.obtainMessage();
            msg.what = SET_ADD_PREVIEW;
            msg.obj = deepFrame;
            mPreviewHandler.sendMessage(msg);
        } else {
            if (!this.mRemoteDataList.containsKey(data.extraData)) {
                return;
            }

            RemoteUserData userData = this.mRemoteDataList.get(data.extraData);
            if (userData == null) {
                return;
            }

            // Tags the frame with the user's view slot from setRemoteIndex before it reaches the
            // listeners. It is dispatched only while working and after isSetCameraEncoder has been
            // set.
            data.index = userData.remoteIndex;

            // send
            if (this.isWorking() && this.isSetCameraEncoder.get()) {
                // Pass to encoding thread via frameListenerMgr
                this.mFrameListenerMgr.dispatch(data);
            }
        }

        // System.nanoTime is used here, so the 5-second mark is 5,000,000,000 ns.
        if (currentTimeNs > mRemoteVideoLiveLogTimestamp + 5 * (long) 1000000000) {
            mRemoteVideoLiveLogTimestamp = currentTimeNs;
        }
    }

    /**
     * Sends one local frame to the SDK. It counts it as captured, reports the mic volume (0 while
     * muted) if requested, and swaps in the current sound-animation frame while the video is
     * closed.
     */
    @Override
    public void processFrame(Frame fRaw) {
        if (!(fRaw instanceof VideoFrame2)) {
            return;
        }
        // Statistical input frames
        mCaptureFrameNum++;
        // Monitor decibel and callback to show viewer
        if (mNeedGetVol.get()) {
            if (!mMuteOutput.get()) {
                if (mInfoListener != null) {
                    mInfoListener.onProgress(getMicVolume(), getVolumeBaseLine());
                }
            } else {
                // Report zero volume while muted
                if (mInfoListener != null) {
                    mInfoListener.onProgress(0, 0);
                }
            }
        }

        VideoFrame2 f = (VideoFrame2) fRaw;

        // video closed
        byte[] bb;
        long currentTime = System.currentTimeMillis();
        if (mIsVideoClosed && mSoundAnimation != null) {
            Long sureCurrentTime = SystemClock.elapsedRealtime();
            // Advances at most one animation frame per video frame. For example, with a duration
            // of 100 ms, a last switch at 1,000 and a frame at 1,150, the index moves on once and
            // the switch time becomes 1,150. It wraps to 0 after the last frame.
            if (sureCurrentTime - mAnimationLastTime > mAnimationDuration) {
                if (++mAnimationIndex == mSoundAnimation.length) {
                    mAnimationIndex = 0;
                }
                mAnimationLastTime = sureCurrentTime;
            }
            // A missing animation frame skips this video frame entirely; nothing is sent.
            if (mSoundAnimation[mAnimationIndex] == null) {
                return;
            }
            bb = mSoundAnimation[mAnimationIndex].array();
        } else {
            bb = f.data;
        }
        sendVideoFrameToSDK(bb, ((Frame) f).size, f.size, f.size, f.flags, f.timestamp, f.version, f.getPts());
    }

    public void sendVideoData(Frame frame) {
        this.processFrame(frame);
    }

    public void setRoomIsScreening(boolean roomIsScreening) {
        mRoomIsScreening = roomIsScreening;
    }

    public boolean roomIsScreening() {
        return mRoomIsScreening;
    }


    /**
     * Texture path: counts the frame, reports volume and advances the sound animation like
     * processFrame, but sends nothing itself. It returns false when the current animation frame is
     * missing, and true otherwise. Unlike processFrame, it also increments both onNewFrame
     * counters.
     */
    public boolean onTextureFrameCaptured(int textureId, int width, int height, float[] csc, long ts) {
        // Statistical input frames
        mCaptureFrameNum++;
        // Monitor decibel and callback to show viewer
        if (mNeedGetVol.get()) {
            if (!mMuteOutput.get()) {
                if (mInfoListener != null) {
                    mInfoListener.onProgress(getMicVolume(), getVolumeBaseLine());
                }
            } else {
                // Report zero volume while muted
                if (mInfoListener != null) {
                    mInfoListener.onProgress(0, 0);
                }
            }
        }

        if (mIsVideoClosed && mSoundAnimation != null) {
            Long sureCurrentTime = SystemClock.elapsedRealtime();
            if (sureCurrentTime - mAnimationLastTime > mAnimationDuration) {
                if (++mAnimationIndex == mSoundAnimation.length) {
                    mAnimationIndex = 0;
                }
                mAnimationLastTime = sureCurrentTime;
            }
            if (mSoundAnimation[mAnimationIndex] == null) {
                return false;
            }
        }

        // Statistical output frames
        newFrameProcessed++;
        newFrameCount++;
        return true;
    }

    /**
     * Pauses: sets mIsPaused and mutes the SDK output unless mMuteOutput is already set.
     */
    public void parseRecord() {
        liveLog(Strings.resolve("", ""));
        mIsPaused.set(true);
        if (!mMuteOutput.get()) {
            setMuteOutput(true, false);
        }
    }

    /**
     * Unmutes the SDK output first, unless mMuteOutput is set, and clears mIsPaused afterwards.
     */
    public void resumeRecord() {
        liveLog(Strings.resolve("", ""));
        if (!mMuteOutput.get()) {
            setMuteOutput(false, false);
        }
        mIsPaused.set(false);
    }


    public void removeAllListener() {
        if (this.mQosMgr != null) {
            this.mQosMgr.removeAllListeners();
        }
    }

    /**
     * Removes the user under the write lock of mRemoteViewEnabledLock and posts an end-of-stream
     * frame. The EOS is only queued, with zero delay, so it is dispatched later on mHandler's
     * thread after the lock is released. An empty or null id does nothing.
     */
    public void shutdownRemoteVideo(String id) {
        if (ChatUtils.isEmpty(id)) {
            return;
        }
        liveLog(Strings.resolve("", "") + id);

        this.mRemoteViewEnabledLock.writeLock().lock();
        if (this.mRemoteDataList.containsKey(id)) {
            mRemoteDataList.remove(id);
        }
        this.sendRemoteVideoEOS(id, 0);
        this.mRemoteViewEnabledLock.writeLock().unlock();
    }

    public void removeCacheForReport(String extra) {
        if (this.vcallReportPullData == null) {
            return;
        }
        // A null id clears all pull statistics. A non-null id drops that user's per-second count
        // and last arrival time, and also its track when the id is non-empty.
        if (extra == null) {
            this.mUserFrameCountPerSecondMap.clear();
            this.mUserFrameReceivedTimeMap.clear();
            this.vcallReportPullData.tracks.clear();
        } else {
            if (!ChatUtils.isEmpty(extra) && this.vcallReportPullData.tracks.containsKey(extra)) {
                this.vcallReportPullData.tracks.remove(extra);
            }
            this.mUserFrameCountPerSecondMap.remove(extra);
            this.mUserFrameReceivedTimeMap.remove(extra);
        }
    }

    public ReentrantReadWriteLock mRemoteViewEnabledLock = new ReentrantReadWriteLock();

    /**
     * Owns a looper that converts the previewed user's frames to a bitmap off the caller's thread.
     * mPreviewHandler exists only once run reaches it, so preview id and view changes made before
     * that are dropped by the null checks in their setters.
     */
    public class PreviewThread extends Thread {

        public ByteBuffer rgbBuffer;
        public Bitmap previewBitmap = null;

        public PreviewThread(String _name) {
            setName(_name);
        }

        @Override
        public void run() {
            super.run();
            Looper.prepare();
            // Handles messages one at a time on this thread, so rgbBuffer and previewBitmap are
            // touched only here.
            mPreviewHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    switch (msg.what) {
                        // Changing or clearing the preview id drops previewBitmap, so the next
                        // frame builds a new one. A null id also drops rgbBuffer.
                        case SET_PREVIEW_ID:
                            if (msg.obj == null) {

                                mRemotePreviewId = null;
                                if (rgbBuffer != null) {
                                    rgbBuffer = null;
                                }

                            } else {
                                mRemotePreviewId = (String) msg.obj;
                            }
                            previewBitmap = null;
                            break;
                        case SET_PREVIEW_VIEW:
                            if (msg.obj == null) {
                                mRemotePreview = null;
                                if (rgbBuffer != null) {
                                    rgbBuffer = null;
                                }
                            } else {
                                mRemotePreview = (BitmapSafeImageView) msg.obj;
                            }
                            previewBitmap = null;
                            break;
                        // Preview is skipped in PK rooms, for a null frame, and when size or flags
                        // exceed 720; here size is used as the width and flags as the height. For
                        // example, a 1280x720 frame is skipped because 1280 > 720, and a 540x720
                        // frame is shown.
                        case SET_ADD_PREVIEW:
                            VideoFrame2 obj = (VideoFrame2) msg.obj;
                            if (LivePusherBase.this.mRoomType == SDKROOM_TYPE_PK
                                    || obj == null
                                    || (obj != null && obj.size > 720)
                                    || (obj != null && obj.flags > 720)) {
                                if (rgbBuffer != null) {
                                    rgbBuffer = null;
                                }
                                previewBitmap = null;
                                return true;
                            }
                            // previewBitmap is replaced when it is null or when its width and
                            // height no longer match the frame's size and flags.
                            if (previewBitmap == null) {
                                previewBitmap = LMBitmapHelper.i(Bitmap.Config.ARGB_8888, obj.size, obj.flags);
                            } else if (obj.size != previewBitmap.getWidth() || obj.flags != previewBitmap.getHeight()) {
                                previewBitmap = LMBitmapHelper.i(Bitmap.Config.ARGB_8888, obj.size, obj.flags);
                            }

                            try {
                                // Version 1 data is converted from I420 into rgbBuffer, using
                                // pitch as the luma stride and pitch / 2 for each chroma plane.
                                // Version 4 data is copied straight into the bitmap. Any other
                                // version leaves the bitmap's previous pixels.
                                if (obj != null && obj.version == 1) {
                                    // rgbBuffer is allocated once at width * height * 4 bytes and
                                    // reused until a preview id, view or skip message clears it.
                                    if (rgbBuffer == null) {
                                        rgbBuffer = ByteBuffer.allocateDirect(obj.size * obj.flags * 4);
                                    }
                                    rgbBuffer.clear();
                                    APPGraphics.i420ToRgba(rgbBuffer, obj.size, obj.flags, obj.data, 0, obj.pitch, obj.pitch / 2, obj.pitch / 2,
                                            obj.size);
                                    rgbBuffer.rewind();
                                    previewBitmap.copyPixelsFromBuffer(rgbBuffer);
                                } else if (obj != null && obj.version == 4) {
                                    previewBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(obj.data));
                                }
                            } catch (RuntimeException e) {
                                // On a conversion failure, the bitmap and buffer sizes are logged
                                // (-1 when absent) and the frame is dropped.
                                AppUtils.logErrorWithTag(getSolutionName(), Strings.resolve("", "") + (previewBitmap == null ? -1 : previewBitmap.getByteCount()));
                                AppUtils.logErrorWithTag(getSolutionName(), Strings.resolve("", "") + (rgbBuffer == null ? -1 : rgbBuffer.capacity()));
                                e.printStackTrace();
                                return true;
                            }
                            // The view update is posted to mHandler's thread. The fields are
                            // checked again there, because a later message may clear them before
                            // the runnable runs.
                            if (mRemotePreview != null && previewBitmap != null) {
                                postCommand(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mRemotePreview != null && previewBitmap != null) {
                                            mRemotePreview.setImageBitmap(previewBitmap);
                                        }
                                    }
                                });
                            }
                            break;
                        // Quitting the looper ends Looper.loop, so run returns and the thread
                        // finishes. onStop sends this after clearing the queued messages.
                        case SHUTDOWN:
                            try {
                                Looper.myLooper().quit();
                            } catch (Exception e) {

                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            Looper.loop();
        }
    }

    public void needMicVolume(boolean bNeed) {
        mNeedGetVol.set(bNeed);
    }

    /**
     * Builds a JSON object with the network time in ms, the room type and the nine-beam mode's
     * maximum, each stored as a string. It returns an empty string if JSON building throws.
     */
    public String getSendMediaInfo() {

        long millis = NtpTimeSync.getNetworkTime();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Strings.resolve("", ""), "" + millis);
            jsonObject.put(Strings.resolve("", ""), "" + getRoomType());
            jsonObject.put(Strings.resolve("", ""), "" + nineBeammode.getMaxNum());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Changing the mode asks for a new mix, which only a host sends, after 1000 ms.
     */
    public void setNineBeamMode(Beam9DimensUtils.NineBeamMode beamMode) {
        this.nineBeammode = beamMode;
        this.sendMixStreamMessage();
    }

    public Beam9DimensUtils.NineBeamMode getNineBeamMode() {
        return nineBeammode;
    }

    /**
     * Leaving team PK stops the other members' streams, except the host's, and clears the list.
     * After the type is set, a host in any room type except PK asks for an immediate mix with the
     * error count reset. For example, going from 13 to 0 stops the PK streams and then remixes at
     * once.
     */
    public void setRoomType(int roomType) {
        liveLog(Strings.resolve("", "") + roomType);

        if (this.mRoomType == SDKROOM_TYPE_TEAM_PK && roomType != SDKROOM_TYPE_TEAM_PK) {
            for (Map.Entry<String, String> entry : this.pkStreamIDList.entrySet()) {
                if (!entry.getKey().equalsIgnoreCase(hostID)) {
                    this.stopOnStreamId(entry.getKey(), entry.getValue());
                }
            }

            this.pkStreamIDList.clear();
        }

        this.mRoomType = roomType;
        if (this.mIsHost && this.mRoomType != SDKROOM_TYPE_PK) {
            this.mixStreamRequest(0, true);
        }

    }

    public DynamicLayoutData getDynamicSceneData() {
        return dynamicSceneData;
    }

    public void setDynamicLayoutData(DynamicLayoutData layoutData) {
        this.dynamicSceneData = layoutData;
    }

    public DynamicLayoutData dynamicSceneData;

    public void setPullStreamFromServer(boolean bPull) {

    }

    /**
     * 获取主播ID
     */
    public String getHostID() {
        return hostID;
    }

    public TrackInfo getVcallReportPullData() {
        return vcallReportPullData;
    }

    /**
     * Counts the entries whose playing flag is set, skipping null values.
     */
    public int getPlayRealNum() {
        Collection<PlayData> values = mVcallPlayData.values();
        int count = 0;
        if (values != null) {
            for (PlayData playData : values) {
                if (playData != null && playData.playing) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Later checks override earlier ones: wifi gives 1, mobile 3 and metered 4. For example, a
     * metered wifi connection ends up as 4.
     */
    public void setVcallReportDataBaseInfo() {
        // 网络类型
        int networkType = 0;
        if (NetworkMonitor.isWifi()) {
            networkType = 1;
        }
        if (NetworkMonitor.isMobile()) {
            networkType = 3;
        }
        if (NetworkMonitor.metered) {
            networkType = 4;
        }

        if (this.vcallReportPullData != null) {
            //当前网络类型
            this.vcallReportPullData.networkType = networkType;
            this.vcallReportPullData.roomId = this.getRoomId();
            this.vcallReportPullData.roomType = this.getRoomType();
            this.vcallReportPullData.vid = mVid;
        }
    }

    public void setUpliveUrl(String url) {
        this.mOutputUrl = url;
    }

    public void setViewerMode(boolean isViewer) {
        this.mIsViewer = isViewer;
    }


    /**
     * Ignores empty ids and the local user's id, here compared case-sensitively. It creates an
     * entry with both slot fields set when the user is new. For an existing user, it updates both
     * fields only when the slot changes.
     */
    public void setRemoteIndex(String uid, int remoteIndex) {
        if (!ChatUtils.isEmpty(uid) && !uid.equals(myUserId())) {
            liveLog(Strings.resolve("", "") + uid + Strings.resolve("", "") + remoteIndex + Strings.resolve("", "") + mRemoteDataList.size());
            if (!mRemoteDataList.isEmpty() && mRemoteDataList.containsKey(uid)) {
                if (mRemoteDataList.containsKey(uid)) {
                    if (mRemoteDataList.get(uid).remoteIndex != remoteIndex) {
                        mRemoteDataList.get(uid).remoteIndex = mRemoteDataList.get(uid).index = remoteIndex;
                    }
                }
            } else {
                RemoteUserData data = new RemoteUserData();
                data.remoteIndex = data.index = remoteIndex;
                data.userId = uid;
                mRemoteDataList.put(uid, data);
            }
        }
    }

    /**
     * The id is applied on the preview thread. Until that thread's handler exists the call only
     * logs, and sendToCameraEncoder2RemoteVideo reads the applied id from the remote-frame thread.
     */
    public void setRemotePreviewId(String previewId) {
        liveLog(Strings.resolve("", "") + previewId);
        if (this.mPreviewHandler != null) {
            Message msg = this.mPreviewHandler.obtainMessage();
            msg.what = SET_PREVIEW_ID;
            msg.obj = previewId;
            this.mPreviewHandler.sendMessage(msg);
        }
    }

    /**
     * Like setRemotePreviewId, the view is applied on the preview thread, and a null view stops
     * preview updates.
     */
    public void setRemoteView(BitmapSafeImageView view) {
        liveLog(Strings.resolve("", "") + view);
        if (this.mPreviewHandler != null) {
            Message msg = this.mPreviewHandler.obtainMessage();
            msg.what = SET_PREVIEW_VIEW;
            msg.obj = view;
            this.mPreviewHandler.sendMessage(msg);
        }
    }

    public void setOutPutSize(int width, int height) {

    }

    public int getTeamPKOtherTeamLeaveIndex() {
        return teamPKOtherTeamLeaveIndex;
    }

    public void setTeamPKOtherTeamLeaveIndex(int index) {
        this.teamPKOtherTeamLeaveIndex = index;
    }

    public boolean isTeamPKMyTeamLeave() {
        return teamPKMyTeamLeave;
    }

    public void setTeamPKMyTeamLeave(boolean teamPKMyTeamLeave) {
        this.teamPKMyTeamLeave = teamPKMyTeamLeave;
    }

    public interface VideoInfoCallback {
        void onSeiInfo(String seiInfo);
    }


    /**
     * Filled by subclasses and handed to QosReportTask, which copies the counts and quality
     * figures into mQosMgr.
     */
    public static class QosSnapshot {
        public long inputFrameCountA;
        public long inputFrameCountB;
        public long inputBytes;
        public long outputFrameCountA;
        public long outputBytes;
        public long dropFrames;
        public String streamId;

        public long videoRttMs;
        public long videoJitterMs;
        public long videoLossRate;
        public long audioLossRate;
        public long audioJitterMs;
        public long audioInputFrames;
        public int qosLevel;

        // the published stream's audio bitrate (kbps), as ZegoLive fills it
        public int audioKbps;
    }

    /**
     * Pushes a QoS snapshot into the QoS manager
     */
    public class QosReportTask implements Runnable {

        /**
         * Read once in run; a null snapshot makes run do nothing.
         */
        public QosSnapshot snapshot;

        public QosReportTask(QosSnapshot snap) {
            this.snapshot = snap;
        }

        @Override
        public void run() {
            // Nothing is written unless both the snapshot and the QoS manager exist.
            if (this.snapshot != null && LivePusherBase.this.mQosMgr != null) {
                final QosSnapshot snapshot = this.snapshot;

                String streamIdKey = Processor.g_2.b(Strings.resolve("", ""));
                // The stream id tag is written under the manager's write lock, and the lock is
                // released before the counters are recorded.
                LivePusherBase.this.mQosMgr.lock.writeLock().lock();
                LivePusherBase.this.mQosMgr.tags.put(streamIdKey, snapshot.streamId);
                LivePusherBase.this.mQosMgr.lock.writeLock().unlock();

                // Input related，Comprehensively evaluate traffic
                LivePusherBase.this.mQosMgr.b(Processor.g_2.b(Strings.resolve("", "")), snapshot.inputFrameCountA);
                // Video input and output keep counts, and dropped frames, come from the snapshot.
                // Dropped bytes and most audio figures are recorded as 0.
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.VIDEO, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME, snapshot.inputFrameCountB);
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.VIDEO, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE, snapshot.inputBytes);

                // Output related，Comprehensively evaluate traffic
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.VIDEO, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME, snapshot.outputFrameCountA);
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.VIDEO, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE, snapshot.outputBytes);
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.VIDEO, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.FRAME, snapshot.dropFrames);
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.VIDEO, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.BYTE, 0);

                // Input related，Comprehensively evaluate traffic
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.AUDIO, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME, 0);
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.AUDIO, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE, 0);

                // Output related，Comprehensively evaluate traffic
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.AUDIO, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME, 0);
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.AUDIO, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE, snapshot.audioInputFrames);
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.AUDIO, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.FRAME, 0);
                LivePusherBase.this.mQosMgr.record(Frame.StreamType.AUDIO, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.BYTE, 0);

                // Video，Output related，Comprehensive data
                LivePusherBase.this.mQosMgr.b(Processor.g_2.b(Strings.resolve("", "")), snapshot.qosLevel);
                LivePusherBase.this.mQosMgr.d(Processor.g_2.b(Strings.resolve("", "")), snapshot.videoRttMs);
                LivePusherBase.this.mQosMgr.d(Processor.g_2.b(Strings.resolve("", "")), snapshot.videoJitterMs);
                LivePusherBase.this.mQosMgr.d(Processor.g_2.b(Strings.resolve("", "")), snapshot.videoLossRate);

                LivePusherBase.this.mQosMgr.d(Processor.g_2.b(Strings.resolve("", "")), snapshot.audioLossRate);
                LivePusherBase.this.mQosMgr.d(Processor.g_2.b(Strings.resolve("", "")), snapshot.audioJitterMs);
            }
        }
    }

    /**
     * Picture placement returned by getMixturePictureParam. The constructor's z argument is stored
     * as zorder.
     */
    public static class MixturePictureParam {
        public int x;
        public int y;
        public int width;
        public int height;
        public int zorder;
        public int alpha;

        public MixturePictureParam(int x, int y, int width, int height, int z, int alpha) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.zorder = z;
            this.alpha = alpha;
        }
    }


}
