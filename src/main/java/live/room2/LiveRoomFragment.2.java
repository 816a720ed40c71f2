package live.room2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.chat2.SysMsgHandler;
import app.chat2.StatsReporter;
import app.net3.UserManager;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.checkin.presenter.info.CheckInResult;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.request.result.ContributeInfoResult;

import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;
import app.util2.DeferredTask;
import app.util2.PendingQueue;

import app.player.cache.PlayerListener;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackEvents;
import app.player.cache.PlaybackTimer;
import app.player.cache.StatsSource;
import java.util.HashMap;
import java.util.Objects;

import app.config6.ChatStopCallback;
import app.config6.LiveSession;

import live.room.GameItem;
import live.room.ContributeApi;

import rendabex.popup.RendaBexManager;
import app.bridge2.PermissionDialogHost;

import app.live.callback.EventReporter;

import app.ui7.HomePageApi;

import app.dialog14.ColorTipDialog;

import app.util8.DigestUtil;

import app.live.net.Counter;

import app.live.room.GroupAudioCallback;
import app.bus.MessageBus;
import context.ConfigManager;
import app.decode.TextDecoder;
import app.event.ResultEvent;
import app.report4.AppUtils;
import analytics.NetworkUtils;
import app.mirovan.MiroVan;
import app.playerview.LivePlayerView;
import app.net.ApiParams;
import app.net.UserInfoRequest;
import app.request.RequestCallback;
import app.stream.StreamPlayer;
import app.strings.StringDecoder;
import app.format.TextHelper;

public class LiveRoomFragment extends BaseFra implements PlayerListener, PlaybackCallback, GroupAudioCallback, ChatFraSdk.ChatLayoutListener, ChatStopCallback, ChatFraSdk.ChatPanelListener, PermissionDialogHost.PermissionCallback, ChatFraSdk.NetworkInfoProvider, PlaybackEvents, ChatFraSdk.ChatSessionCallback, SysMsgHandler.ActionListener {
    public static final String TAG20;
    public static StatsSource DEFAULT_LISTENER;
    public PendingQueue messageView;
    public UserInfoRequest.UserInfo2 chatCallback;
    public long startTime14;
    public long endTime;
    public int sourceType;
    public LiveSession animatorHelper;
    public StatsReporter statsReporter;
    public ChatFraSdk.ChatSessionCallback chatListener;
    public long lastEventTime;
    public ChatFraSdk chatFragment;
    public KewlPlayerVideoHolder videoHolder;
    public GameItem roomData;
    public int loadState = 0;
    public long lastClickTime = 0L;
    public boolean exitReported = false;
    public boolean isEntering = false;
    public boolean isFirstLoad = true;
    public long lastHeartbeat = 0L;
    public RetryRunnable eventDispatcher = new RetryRunnable(null);
    public boolean isPlayerReady = false;
    public int pageIndex = 0;
    public String requestId = StringDecoder.decode("", "");
    public boolean isStopped = false;
    public boolean isDestroyed = false;
    public boolean finishOnStop = false;
    public boolean isAutoPlay = true;
    public boolean isStatsSent = false;

    public static void openCheckInPage(Context context, GameItem item, HomePageApi api, CheckInResult result, int type, byte flag) {
        startLivePlayerWithResult(context, item, api, null, type, -1, "", 0, 0, "", 0, flag, 0, null, result);
    }

    public static void sendBitmapMessage(Context context, GameItem item, HomePageApi api, Bitmap bitmap, int type, int extra, byte flag1, byte flag2) {
        startLivePlayerWithResult(context, item, api, bitmap, type, -1, "", 0, extra, "", flag1, flag2, 0, null, null);
    }

    public static void sendBitmapWithText(Context context, GameItem item, HomePageApi api, Bitmap bitmap, int type, String desc, byte flag1, byte flag2) {
        sendBitmapWithTextExtra(context, item, api, bitmap, type, desc, flag1, flag2, -1);
    }

    public static void sendBitmapWithTextExtra(Context context, GameItem item, HomePageApi api, Bitmap bitmap, int type, String desc, byte flag1, byte flag2, int extra) {
        startLivePlayerActivity(context, item, api, bitmap, type, -1, "", 0, 0, desc, flag1, flag2, 0, null, null, extra);
    }

    public static void sendBitmapWithCount(Context context, GameItem item, HomePageApi api, Bitmap bitmap, int type, int count, byte flag1, byte flag2) {
        startLivePlayerWithResult(context, item, api, bitmap, type, -1, "", count, 0, "", flag1, flag2, 0, null, null);
    }

    public static void attachPlayerToIntent(Context context, GameItem item, Intent intent, boolean preload) {
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + isPlaybackNeeded(item) + "    " + Log.getStackTraceString(new Throwable()));
        if (item.isModeOneOrTwo()) {
            return;
        }

        if (isPlaybackNeeded(item)) {
            if (preload && !LiveSession.debugEnabled) {
                LiveSession session = new LiveSession(item.appId);
                session.statusEleven = item.isStatusEleven();
                int streamType = getStreamType(item);
                LivePlayerView playerView;
                if (item.gameType == 3) {
                    playerView = MiroVan.createPayment(UserManager.instance.getUserId(), item.iconUrl, streamType, false, item.hasFlagBit17(), false, item.mode);
                } else {
                    playerView = MiroVan.createPaymentSimple(UserManager.instance.getUserId(), item.iconUrl, streamType, false, item.hasFlagBit17(), item.mode);
                }
                if (playerView != null) {
                    playerView.setViewerMode(true);
                    playerView.startPlayOneStream(item.gameTag, item.appId);
                }
                session.statusEleven = item.isStatusEleven();
                String iconUrl = item.iconUrl;
                boolean audioRoom = item.isAudioRoom();
                StreamPlayer player = new StreamPlayer(2);
                session.player = player;
                player.setMode(player.defaultMode);
                session.player.attach(playerView, audioRoom);
                LiveSession.debugEnabled = true;
                session.state = 1;
                LiveSession.log(TextDecoder.decode("", "") + iconUrl
                        + TextDecoder.decode("", ""));
                String sessionKey = StringDecoder.decode("", "") + item.gameKey;
                ((HashMap) LiveSession.sessions).put(sessionKey, session);
                intent.putExtra(StringDecoder.decode("", "") + item.gameKey,
                        StringDecoder.decode("", "") + item.gameKey);
                AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + session);
            }
        } else {
            KewlPlayerVideoHolder.releaseAll();
            String holderKey = null;
            KewlPlayerVideoHolder holder;
            if (!TextUtils.isEmpty(item.packageId) && item.mode == 0 && !isPlaybackNeeded(item)) {
                holder = new KewlPlayerVideoHolder(context, DEFAULT_LISTENER, false, false);
                boolean srtStream = item.gameFlags != -1 && item.isTypeZero() && (item.gameFlags & 4) == 4;

                if (srtStream) {
                    AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));

                    String userId = UserManager.instance.getUserId();
                    holder.srtEnabled = true;
                    holder.srtKey = userId;
                }

                String packageId;
                if (item.packageId.startsWith(StringDecoder.decode("", ""))) {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendPair(builder, item.packageId, "", "");
                    packageId = builder.append(UserManager.instance.getUserId()).toString();
                } else {
                    packageId = item.packageId;
                }

                holder.setVideoPath(packageId);
                AppUtils.logError(StringDecoder.decode("", "") + packageId);
            } else {
                holder = null;
            }

            String outKey = "";
            if (holder != null) {
                if (holder.playerCallback == null) {
                    if (holder.videoUri != null) {
                        holderKey = TextHelper.newBuilder("").append(holder.videoUri.toString()).toString();
                    } else {
                        holderKey = String.valueOf(holder.hashCode());
                    }

                    KewlPlayerVideoHolder.holderRegistry.put(holderKey, holder);
                }
                intent.putExtra(StringDecoder.decode("", "") + item.gameKey, holderKey);
                outKey = holderKey;
            }

            AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + holder + StringDecoder.decode("", "") + outKey);
        }
    }

    public static boolean isPlayerEnabled() {
        return RendaBexManager.getInstance().enabled;
    }

    public static boolean isPlaybackNeeded(GameItem item) {
        if (item != null) {
            int gameType = item.gameType;
            if ((gameType == 4 || gameType == 3) && item.isTypeZero()) {
                if (item.isStatusPaused() || item.isStatusEleven()) {
                    return true;
                }
                if (!item.isStatusTwo() && item.gameFlags != -1 && !ChatUtils.isEmpty(item.iconUrl) && !CommonsSDK.isLiteMode()) {
                    AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + item.hasFlagBit1());
                    return item.hasFlagBit1();
                }
            }
        }

        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));
        return false;
    }

    public static void reportWatchStatus(LiveRoomFragment fragment, byte status) {
        UserInfoRequest.UserInfo2 info = fragment.chatCallback;
        int type;
        if (info != null) {
            type = info.type;
        } else {
            type = 0;
        }

        GameItem room = fragment.roomData;
        if (room != null) {
            if (room.isTypeZero()) {
                GameItem item = fragment.roomData;
                ApiParams.reportEvent((byte) 2, (byte) 1, type, (byte) 0, item.gameKey, status, item.appId);
            } else if (fragment.roomData.isTypeOne()) {
                GameItem item = fragment.roomData;
                ApiParams.reportEvent((byte) 2, (byte) 2, type, (byte) 0, item.gameKey, status, item.appId);
            }
        }
    }

    public static void postResultToView(LiveRoomFragment fragment, Object result) {
        PendingQueue queue = fragment.messageView;
        if (queue != null && !fragment.isFirstLoad) {
            ResultEvent event = new ResultEvent(fragment, result);
            queue.handler.post(new DeferredTask(queue, event));
        }
    }

    public final boolean showLoginDialogIfNeeded() {
        if (!checkAppVersion(roomData, getActivity(), false)) {
            Activity activity = hostActivity;
            ColorTipDialog.TipListener listener = new ColorTipDialog.TipListener() {
            };
            ColorTipDialog dialog = new ColorTipDialog(activity, listener, 1711276032);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(1);
            dialog.show();
            return true;
        } else {
            return false;
        }
    }

    public final void reportActionStatus(byte status) {
        UserInfoRequest.UserInfo2 info = chatCallback;
        int type = 0;
        if (info != null) {
            type = info.type;
        }

        GameItem room = roomData;
        if (room == null) {
            return;
        }

        if (room.isTypeZero()) {
            GameItem item = roomData;
            ApiParams.reportEvent((byte) 2, (byte) 1, type, status, item.gameKey, (byte) 2, item.appId);
        } else if (roomData.isTypeOne()) {
            GameItem item = roomData;
            ApiParams.reportEvent((byte) 2, (byte) 2, type, status, item.gameKey, (byte) 2, item.appId);
        }

    }

    public final void requestContributeInfo() {
        if (roomData == null) {
            return;
        }

        if (!roomData.isTypeZero()) {
            return;
        }

        StatsReporter reporter = statsReporter;
        if (reporter != null) {
            GameItem current = roomData;
            if (reporter.room == null) {
                reporter.room = current;
                int type = 2;
                reporter.mode = (byte) (current.mode == 1 ? 2 : 1);
                reporter.title = current.iconPath;
                int status = current.status;
                int kind = current.kind;
                boolean typeZero = current.isTypeZero();
                boolean typeOne = reporter.room.isTypeOne();
                boolean initialized = NetworkUtils.initialized;
                if (!typeZero && typeOne) {
                    type = 12;
                } else if (status != 1) {
                    if (status == 2) {
                        if (kind == 5) {
                            type = 14;
                        }
                    } else if (status == 8) {
                        type = 6;
                    } else if (status == 10) {
                        type = 10;
                    } else if (status == 11) {
                        type = 13;
                    } else {
                        type = 1;
                    }
                } else if (kind == 7) {
                    type = 32;
                } else {
                    type = 1;
                }

                reporter.roleType = (byte) type;
                reporter.reportState();
            }

            statsReporter.sendRequest(getPageKey(), getPlayerType(), getRoomType());
        }

        String appId = roomData.appId;
        String userId = UserManager.instance.getUserId();
        GameItem room = roomData;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResult(int code, Object data) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode("", ""));
                VcallUtils.appendCallValue(UserManager.instance, builder, "", "");
                builder.append(LiveRoomFragment.this.roomData.appId);
                builder.append(StringDecoder.decode("", ""));
                builder.append(code);
                AppUtils.logError(builder.toString());
                ContributeInfoResult result;
                if (code == 1) {
                    String json = (String) data;
                    if (!TextUtils.isEmpty(json)) {
                        result = ContributeInfoResult.parse(json);
                        if (result != null && result.isSuccess()) {
                            ChatFraSdk chatFragment = LiveRoomFragment.this.chatFragment;
                            if (chatFragment != null) {
                                chatFragment.showToast2(result.data.rewardPrivilege);
                                LiveRoomFragment.this.chatFragment.setTimerSeconds(result.data.hotValue);
                            }

                            Counter counter = new Counter();
                            counter.value = result.data.praise;
                            MessageBus.getInstance().post(counter);
                            postResultToView(LiveRoomFragment.this, result);
                            StatsReporter reporter = statsReporter;
                            if (reporter != null) {
                                reporter.setRoomInfo(pageIndex, sourceType, getPlayerType(), getRoomType(), requestId, result.data.guardType, result.data.fanLevel);
                            }

                            return;
                        }

                        result = new ContributeInfoResult();
                        result.setError();
                        postResultToView(LiveRoomFragment.this, result);
                    }
                } else {
                    result = new ContributeInfoResult();
                    result.setError();
                    postResultToView(LiveRoomFragment.this, result);
                }

                StatsReporter reporter = statsReporter;
                if (reporter != null) {
                    reporter.setRoomInfo(pageIndex, sourceType, getPlayerType(), getRoomType(), requestId, 0, 0);
                }

            }
        };
        ContributeApi.fetchContributeInfo(appId, userId, room.gameKey, room.count, callback, this.getPageKey());
    }

    public void handleExit(boolean fromUser) {
        if (!this.isReplay() && !this.isPrivateRoom() || !this.isChatVisible()) {
            if (this.isChatVisible() && !this.isPlayerShowing() && this.chatFragment.canCloseOverlay()) {
                this.finishOnStop = true;
                this.chatFragment.onFirstFrame();
                return;
            }

            ConfigManager config = ConfigManager.getInstance();
            Objects.requireNonNull(config);
            if (config.getBoolean(ConfigManager.keyPrefix + UserManager.instance.getUserId(), true)) {
                GameItem room = this.roomData;
                boolean typeZero;
                if (room == null) {
                    typeZero = true;
                } else {
                    typeZero = room.isTypeZero();
                }

                if (typeZero && !this.isPrivateRoom() && !this.isPlayerShowing() && !this.isEntering) {
                    ChatFraSdk chat = this.chatFragment;
                    if (chat != null && !chat.isPkRunning() && !this.isReplay()) {
                        this.chatFragment.onKeyboardShow();
                        return;
                    }
                }
            }

            this.isStopped = true;
            Activity activity = this.hostActivity;
            if (activity instanceof LiveRoomActivity) {
                int position = ((LiveRoomActivity) activity).currentPosition;
                Intent positionIntent = new Intent();
                positionIntent.putExtra(StringDecoder.decode("", ""), position);
                this.hostActivity.setResult(-1, positionIntent);
            }

            if (!fromUser) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(StringDecoder.decode("", ""), true);
                this.hostActivity.setResult(-1, resultIntent);
            }

            this.finishWithResult();
            return;
        }

        this.showEndDialog();
    }

    public void reportUserAction(int action) {
        if (this.exitReported) {
            return;
        }

        PlaybackTimer stats = null;
        if (this.videoHolder != null && !isDestroyed) {
            stats = this.videoHolder.getStats();
        }

        if (isDestroyed && this.animatorHelper != null) {
            stats = this.animatorHelper.timeTracker;
        }

        int position = 0;
        long startWallTime;
        if (stats != null && (startWallTime = stats.startWallTime) > 0L) {
            position = (int)(System.currentTimeMillis() - startWallTime) / 1000;
        }

        label137: {
            if (this.roomData != null) {
                this.exitReported = true;
                int chatStatus = 1;
                if (this.isChatVisible()) {
                    chatStatus = 2;
                }

                int destroyStatus = 1;
                if (this.isDestroyed) {
                    destroyStatus = 2;
                }

                GameItem room = this.roomData;
                String roomKey = room.gameKey;
                int roomType = room.status;
                int loadStatus = this.loadState;
                int playerType = room.state;
                switch (action) {
                    case 0:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 1, 0, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 1:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 1, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 2:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 2, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 3:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 3, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 4:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 4, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 5:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 5, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 6:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 6, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 7:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 7, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 8:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 8, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 9:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 9, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 10:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 3, 1, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 11:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 3, 2, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 12:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 3, 3, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 13:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 4, 1, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 14:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 3, 12, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 15:
                    case 16:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 10, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    default:
                        break label137;
                }
            }

        }

    }

    public final String encodeRoomParam(String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        } else {
            return DigestUtil.digestHex(this.lastEventTime + param);
        }
    }

    public final void startPlayback() {
        StringDecoder.decode("", "");
        if (this.lastHeartbeat == 0L) {
            StringDecoder.decode("", "");
            this.lastHeartbeat = System.currentTimeMillis();
        }

        this.uiHandler.removeCallbacks(this.playCheckRunnable);
        this.onVisibilityChanged(true);
        if (this.videoHolder != null) {
            this.videoHolder.stopPlayback(true, this.eventDispatcher);
        }

    }

    @Override
    public void onChatStop() {
        if (this.chatListener != null) {
            this.chatListener.onChatStop();
        }

    }
}
