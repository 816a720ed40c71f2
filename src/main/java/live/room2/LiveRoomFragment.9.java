package live.room2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.download3.CacheManager;
import app.chat.listener.MessageDispatcher;
import codec.StringDecoder;
import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.VCall;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.valnelor.video.chat.request.result.ChatHistoryListResult;
import app.dialog14.InputDialog;
import app.live.room.AnchorRoomFragment;
import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import media.MediaRoom;
import net.BaseRoomInfo;
import net.RoomInfo;
import app.net3.UserManager;
import permission.PermissionDialogHost;
import rendabex.popup.RendaBexManager;
import app.player.cache.PlaybackCallback;
import playback.PlaybackEventListener;
import app.player.cache.PlayerListener;
import app.recording.TrackInfo;
import app.live.callback.QosStatsCollector;
import app.live.extras.RankListRequest;
import app.recharge.ChargeOptions;
import app.recording.LivePusherBase;
import recording.SessionReport;
import app.report4.AppUtils;
import app.report4.ChatCacheStore;
import app.report4.ChatHistoryReader;
import app.report4.FileCacheSaver;
import app.assets.ResourceHelper;
import live.room.GameItem;
import app.config6.LiveSession;
import session.LiveSessionCallback;
import session.StopListener;
import app.live.ui3.BottomSheetFragment;
import app.chat2.SysMsgHandler;
import text.TextDecoder;
import chat.message.MessageTextHelper;
import util.StringConcat;
import app.widget5.LoadingImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class LiveRoomFragment extends BaseFra implements PlayerListener, PlaybackCallback, GroupAudioCallback,
        ChatFraSdk.ChatLayoutListener, LiveSessionCallback, ChatFraSdk.ChatPanelListener,
        PermissionDialogHost.Callback, ChatFraSdk.NetworkInfoProvider, PlaybackEventListener,
        ChatFraSdk.ChatSessionCallback, SysMsgHandler.ActionListener {
    public static final String TAG20;
    public RoomInfo roomInfo;
    public boolean isLandscape;
    public LMTextView appInfoView;
    public LiveSession animatorHelper;
    public SysMsgHandler adSession;
    public boolean hasStarted2;
    public boolean canScroll;
    public ChatFraSdk.ChatSessionCallback chatListener;
    public MessageDispatcher bottomBar2;
    public ChatFraSdk chatFragment;
    public ChatConfig callController;
    public ViewGroup bottomContainer;
    public long bufferStartTime;
    public InputDialog connectingDialog;
    public KewlPlayerVideoHolder videoHolder;
    public ViewGroup emptyView;
    public GameItem roomData;
    public QosStatsCollector loadingManager2;
    public BottomSheetFragment bottomFragment = null;
    public LoadingImageView coverImage = null;
    public boolean isFirstLoad = true;
    public long lastClickTime = 0L;
    public boolean hasRoomInfo = true;
    public boolean defaultStreamId = false;
    public boolean isStopped = false;
    public boolean isDestroyed = false;
    public boolean finishOnStop = false;
    public boolean isDisabled = false;
    public boolean isAutoPlay = true;
    public LoadingImageView badgeView = null;
    public FrameLayout contentContainer = null;
    public String pendingUrl = "";
    public boolean isClosing = false;
    public boolean isFromHostCall = false;
    public boolean isAudioMuted = false;

    @Override
    public void onProgressUpdated(long currentTime, long duration) {
        if (!isFirstLoad) {
            BottomSheetFragment fragment = bottomFragment;
            if ((fragment == null || !fragment.isOpen) && !isDestroyed) {
                if (getActivity() != null) {
                    LiveRoomActivity activity = (LiveRoomActivity) getActivity();
                }
                if (videoHolder != null && videoHolder.isOnLive) {
                    if (bufferStartTime == 0L) {
                        bufferStartTime = currentTime;
                    }
                    long elapsed = currentTime - bufferStartTime;
                    if (elapsed > 60000L) {
                        onEventLogged(elapsed, roomData.appId);
                        bufferStartTime = currentTime;
                    }
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");

                // chat replay time: playback position shifted by the room's offset in seconds
                long chatTime = roomData.size * 1000L + currentTime;

                if (lastClickTime != chatTime) {
                    ChatConfig callCtrl = callController;
                    if (callCtrl != null) {
                        ArrayList<ChatHistoryListResult.ChatData> data = callCtrl.historyList;
                        int[] counters = callCtrl.cursor;

                        boolean isOk = callCtrl.dispatchUntil(chatTime, data, counters, callCtrl.position, null);
                        if (isOk) {
                            callCtrl.position = counters[2];
                        }
                        if (!isOk && callCtrl.historyList != null) {
                            FileCacheSaver saver = FileCacheSaver.InstanceHolder.INSTANCE;
                            if (saver.retryCount != 1) {
                                ArrayList<RankListRequest.RankItem> retryList = saver.retryList;

                                // last segment that starts before the current chat time
                                RankListRequest.RankItem item = null;
                                if (retryList != null && retryList.size() != 0) {
                                    for (RankListRequest.RankItem item2 : saver.retryList) {
                                        long start = item2.userId;
                                        if (chatTime > start) {
                                            item = item2;
                                            continue;
                                        }
                                        if (item != null && chatTime < start) {
                                            break;
                                        }
                                    }
                                }
                                if (item != null) {
                                    if (!ChatCacheStore.getInstance().getFile(callCtrl.roomId,
                                            StringConcat.append(new StringBuilder(), item.userId, "")).exists()) {
                                        // not cached yet: move it to the front of the download queue
                                        ArrayList<RankListRequest.RankItem> l = FileCacheSaver.InstanceHolder.INSTANCE.pendingList;
                                        l.remove(item);
                                        l.add(0, item);
                                    } else {
                                        FileCacheSaver cacheSaver = FileCacheSaver.InstanceHolder.INSTANCE;
                                        long read = item.userId;
                                        HashMap<Long, ChatHistoryReader> readers = cacheSaver.readers;
                                        ChatHistoryReader chatReader;
                                        if (readers == null) {
                                            cacheSaver.readers = new HashMap<>();
                                            chatReader = new ChatHistoryReader();
                                            cacheSaver.readers.put(read, chatReader);
                                        } else {
                                            chatReader = readers.get(read);
                                            if (chatReader == null) {
                                                chatReader = new ChatHistoryReader();
                                                cacheSaver.readers.put(read, chatReader);
                                            }
                                        }
                                        ArrayList<ChatHistoryListResult.ChatData> chatList = chatReader.chatList;
                                        if (chatList != null && chatList.size() > 0) {
                                            int[] readerCounters = chatReader.counters;
                                            callCtrl.dispatchUntil(chatTime, chatReader.chatList, readerCounters, chatReader.count, chatReader);
                                            chatReader.count = readerCounters[2];
                                        } else {
                                            String roomId = callCtrl.roomId;
                                            String userId = androidx.appcompat.widget.c_2.f(item.userId, "");
                                            String rootPath = CacheManager.rootPath;
                                            CacheManager cache = CacheManager.InstanceHolder.INSTANCE;

                                            File dir = new File(cache.getDirFor(StringDecoder.decode("", ""), true));
                                            if (!dir.exists()) {
                                                dir.mkdirs();
                                            }
                                            String chatDir = cache.getDirFor(StringDecoder.decode("", ""), true);
                                            String fileName = ChatHistoryReader.FILE_PREFIX + roomId + StringDecoder.decode("", "") + userId + ChatHistoryReader.FILE_SUFFIX;
                                            File chatFile = new File(chatDir, fileName);
                                            boolean opened = false;
                                            if (chatFile.exists()) {
                                                try {
                                                    chatReader.fileReader = new FileReader(chatFile);
                                                    chatReader.reader = new BufferedReader(chatReader.fileReader);
                                                    chatReader.limitReached = true;
                                                    opened = true;
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (opened) {
                                                ArrayList<String> lines = chatReader.readLines();
                                                if (lines != null) {
                                                    ChatHistoryListResult selChatRecord = ChatHistoryListResult.parse2(lines);
                                                    if (selChatRecord != null && selChatRecord.isSuccess()) {
                                                        chatReader.chatList = selChatRecord.arrayList;
                                                        int[] readerCounters = chatReader.counters;
                                                        callCtrl.dispatchUntil(chatTime, chatReader.chatList, readerCounters, chatReader.count, chatReader);
                                                        chatReader.count = readerCounters[2];
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                lastClickTime = chatTime;

                if (videoHolder.isPlaying() && currentTime >= 0L && duration > 0L) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(201, (int) (currentTime / 1000L), (int) (duration / 1000L)));
                }

                messageHandler.sendMessage(messageHandler.obtainMessage(301));

                if (videoHolder != null && videoHolder.isPlaying()) {
                    videoHolder.updateStats();
                    TrackInfo trackInfo = videoHolder.getStats();
                    if (trackInfo == null) {
                        return;
                    }
                    trackInfo.qualityLevel++;
                    trackInfo.sessionBytes = (long) (trackInfo.sessionBytes + trackInfo.averageSpeed);
                    long frameDropCount = trackInfo.frameDropCount;
                    trackInfo.bytesLoaded = trackInfo.bytesLoaded + frameDropCount;
                    if (frameDropCount > trackInfo.bitrateSum) {
                        trackInfo.bitrateSum = frameDropCount;
                    }
                    long bitrateSamples = trackInfo.bitrateSamples;
                    if (frameDropCount <= bitrateSamples || bitrateSamples == 0L) {
                        trackInfo.bitrateSamples = frameDropCount;
                    }
                    long frameDropTime = trackInfo.frameDropTime;
                    trackInfo.bytesBuffered += frameDropTime;
                    if (frameDropTime > trackInfo.errorCount) {
                        trackInfo.errorCount = frameDropTime;
                    }
                    double responseTime = trackInfo.responseTime;
                    if (responseTime < 100.0) {
                        trackInfo.droppedBytes += 1L;
                    } else if (responseTime < 500.0) {
                        trackInfo.decodeTime += 1L;
                    } else if (responseTime < 1000.0) {
                        trackInfo.renderTime += 1L;
                    } else {
                        trackInfo.renderCount += 1L;
                    }
                }
            }
        }
    }

    public void logPlayerError(int errorCode, Exception e) {
        StringBuilder sb = new StringBuilder();
        AppUtils.logErrorWithTag(TAG20, sb.append(StringDecoder.decode("", "")).append(errorCode).append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).toString());
    }

    public void handleCallStop(VCall.StopReason reason) {
        AppUtils.logErrorWithTag(TAG20, new StringBuilder().append(StringDecoder.decode("", "")).append(reason == null ? "" : reason.name()).append(StringDecoder.decode("", "")).toString());
        BottomSheetFragment bottomSheetFragment = bottomFragment;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.setIsCanScroll(canScroll);
        }
        if (loadingManager2 != null) {
            loadingManager2.stopSession();
            loadingManager2 = null;
        }
        isDestroyed = false;
        if (roomData != null && roomData.hasFlagBit2() && ((roomData.gameType == 4 || roomData.gameType == 3) && !isAudioMuted)) {
            isDestroyed = true;
        }

        if (emptyView != null && !isDestroyed) {
            emptyView.setVisibility(8);
        }
        if (bottomContainer != null && !isDestroyed) {
            bottomContainer.setVisibility(0);
        }
        boolean wasDisabled = isDisabled;
        isDisabled = false;
        Activity activity = hostActivity;
        if (activity == null || activity.isFinishing() || isActivityFinishing()) {
            return;
        }
        if (finishOnStop) {
            hostActivity.setResult(-1);
            hostActivity.finish();
        } else if (wasDisabled) {
            isStopped = false;
            hasStarted2 = false;
            if (isDestroyed) {
                if (animatorHelper == null) {
                    startPlayback(true);
                }
                emptyView.setVisibility(0);
                if (chatFragment != null && (chatFragment instanceof AnchorRoomFragment)) {
                    Objects.requireNonNull((AnchorRoomFragment) chatFragment);
                }
                LiveSession liveSession = animatorHelper;
                if (liveSession != null) {
                    liveSession.setEventListener(this);
                    animatorHelper.setPlayerControl(this);
                    animatorHelper.stop();
                }
                onVisibilityChanged(false);
            } else {
                startPlayback(true);
                updateVideoVisibility(true);
            }
            if (!isDestroyed || !isFromHostCall) {
                playVideo(getRoomId(), true, true);
            }
            appInfoView.setVisibility(!isAutoPlayEnabled() ? 8 : 0);
        }
    }

    @Override
    public void applyNetworkState(ChargeOptions.ChargeStage chargeStage) {
        if (callController != null) {
            int chargeStageId = chargeStage.id;
            int networkType = 3;
            if (chargeStageId != 1) {
                if (chargeStageId == 2) {
                    networkType = 2;
                } else if (chargeStageId != 3) {
                    networkType = 1;
                }
            } else {
                networkType = 1;
            }
            callController.networkType = networkType;
        }
    }

    public int getUserRole() {
        if (roomData == null) return 0;
        if (TextUtils.equals(roomData.packageId, pendingUrl)) {
            return 0;
        }
        if (TextUtils.equals(roomData.author, pendingUrl)) {
            return 1;
        }
        for (String uid : roomData.nameList) {
            if (TextUtils.equals(uid, pendingUrl)) {
                return 0;
            }
        }
        for (String uid : roomData.labelList) {
            if (TextUtils.equals(uid, pendingUrl)) {
                return 1;
            }
        }
        return 0;
    }

    public void finishWithResult() {
        isStopped = true;
        hostActivity.setResult(-1);
        hostActivity.finish();
    }

    @Override
    public void onStateToggled(boolean z) {
        StringBuilder sb = new StringBuilder();
        AppUtils.logErrorWithTag(TAG20, sb.append(StringDecoder.decode("", "")).append(z).toString());
        if (isDestroyed && !z) {
            emptyView.setVisibility(0);
            messageHandler.sendMessage(messageHandler.obtainMessage(301));
        }
        onVisibilityChanged(z);
        if (isLandscape && !z) {
            isLandscape = false;
            if (isActivityAlive() && chatFragment != null && chatFragment.isPanelShowing() && roomData != null && !TextUtils.isEmpty(pendingUrl)) {
                if (getUserRole() == 0) {
                    ChatFraSdk chatFraSdk = chatFragment;
                    String string = ResourceHelper.getInstance().getString(R.string.ppdd);
                    Objects.requireNonNull(chatFraSdk);
                    MessageTextHelper.makeToast(string).show();
                } else if (1 == getUserRole()) {
                    ChatFraSdk chatFraSdk2 = chatFragment;
                    String string2 = ResourceHelper.getInstance().getString(R.string.ppff);
                    Objects.requireNonNull(chatFraSdk2);
                    MessageTextHelper.makeToast(string2).show();
                }
            }
        }
        if (z) {
            return;
        }
        GameItem gameItem = roomData;
        if (gameItem != null && gameItem.isTypeZero()) {
            if ((hostActivity.isFinishing() || isActivityFinishing()) || isFirstLoad || isPlayerShowing()) {
                return;
            }
            SysMsgHandler sysMessageController = adSession;
            if (sysMessageController != null) {
                sysMessageController.running = true;
                sysMessageController.handler.removeCallbacks(sysMessageController.pollTask);
                sysMessageController.handler.postDelayed(sysMessageController.pollTask, 30000L);
            }
        }
    }

    public final void bindRoomInfo() {
        String label;
        String note;
        boolean adminUser;
        chatFragment.setRoomCallback(roomData);
        ChatFraSdk chatFraSdk = chatFragment;
        String tag = null;
        if (roomData != null) {
            label = roomData.sizeText;
        } else {
            BaseRoomInfo info = roomInfo;
            label = info != null ? info.label : null;
        }
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.note)) {
            note = roomInfo.note;
        } else {
            if (roomData != null && !TextUtils.isEmpty(roomData.sizeValue)) {
                note = roomData.sizeValue;
            } else {
                note = null;
            }
        }
        String gameKey = roomData.gameKey;
        if (roomInfo != null) {
            adminUser = roomInfo.isAdminUser();
        } else if (roomData != null) {
            adminUser = roomData.isOnline;
        } else {
            adminUser = false;
        }
        boolean isTypeZero = roomData.isTypeZero();
        String appId = roomData.appId;
        boolean equals = TextUtils.equals(appId, UserManager.instance.getCurrentUid());
        GameItem item = roomData;
        chatFraSdk.updateRoomInfo(label, note, gameKey, adminUser, isTypeZero, appId, equals, item.version, item.rawTag, item.kind);
        if (roomInfo != null) {
            tag = roomInfo.tag;
        } else {
            GameItem gameItem = roomData;
            if (gameItem != null) {
                tag = gameItem.shareText;
            }
        }
        chatFragment.setHint2(tag);
        chatFragment.setInputEnabled(roomData.level == 1);
        chatFragment.onGroupAudioReset();
        RoomInfo roomInfo2 = roomInfo;
        if (roomInfo2 != null && !TextUtils.isEmpty(roomInfo2.shopUrl)) {
            chatFragment.setCoverUrl(roomInfo.badgeUrl);
        }
        chatFragment.onRoomLeave();
    }

    public void releaseCall() {
        if (animatorHelper != null) {
            if (isPlayerEnabled() && animatorHelper.mediaRoom != null) {
                RendaBexManager instance = RendaBexManager.getInstance();
                LivePusherBase pusher = animatorHelper.mediaRoom.pusher;
                Objects.requireNonNull(instance);
                String message = StringDecoder.decode("", "") + pusher;
                AppUtils.logErrorWithTag(instance.tag, message);
                if (pusher != null && instance.player == null) {
                    instance.player = pusher;
                    Processor useProcessor = pusher.asAudioSampler();
                    if (useProcessor != null) {
                        useProcessor.stop();
                    }
                    instance.player.setVideoInfoCallBack(null);
                    instance.player.setInfoListener(null);
                    instance.mainHandler.postDelayed(instance.stopTask, 3000L);
                }
            }
            LiveSession session = animatorHelper;
            boolean playerEnabled = isPlayerEnabled();
            Objects.requireNonNull(session);
            LiveSession.log(TextDecoder.decode("", "") + session.state + "   "
                    + Log.getStackTraceString(new Throwable()));
            if (session.state != 0) {
                MediaRoom room = session.mediaRoom;
                if (room != null) {
                    room.stopMedia();
                }
                session.soundListener = null;
                MediaRoom current = session.mediaRoom;
                if (current != null && current.getReport() != null) {
                    session.mediaRoom.getReport().duration = System.currentTimeMillis() - session.startTime;
                    if (session.stats != null) {
                        SessionReport report = session.mediaRoom.getReport();
                        TrackInfo stats = session.stats;
                        report.increased = stats.endValue > stats.startValue;
                    }
                }
                MediaRoom active = session.mediaRoom;
                if (active != null) {
                    active.setListener(null);
                    MediaRoom stopping = session.mediaRoom;
                    VCall.StopReason reason = VCall.StopReason.USER_QUIT;
                    stopping.playerEnabled = playerEnabled;
                    stopping.release();
                    StopListener stopListener = stopping.stopListener;
                    if (stopListener != null) {
                        stopListener.onStop(reason);
                    }
                    stopping.destroy();
                    session.mediaRoom = null;
                }
            }
            session.container = null;
            session.eventListener = null;
            session.playerControl = null;
            session.soundListener = null;
            session.messageSink = null;
            session.activity = null;
            session.idleCount = 0;
            session.state = 0;
            LiveSession.debugEnabled = false;
        }
    }

    public final void removeChatFragment() {
        if (chatFragment != null && isActivityAlive()) {
            chatFragment.gameEnabled = true;
            getChildFragmentManager()
                .beginTransaction()
                .remove(chatFragment)
                .commitAllowingStateLoss();
            chatFragment = null;
            StringBuilder sb = new StringBuilder();
            AppUtils.logErrorWithTag(TAG20, sb.append(StringDecoder.decode("", "")).append(this).toString());
        }
    }
}
