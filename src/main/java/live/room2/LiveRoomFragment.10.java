package live.room2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import analytics.EventTracker;
import app.assets.ResourceHelper;
import app.bridge2.PermissionDialogHost;
import app.chat2.StatsReporter;
import app.chat2.SysMsgHandler;
import app.config6.Badge;
import app.config6.LiveSession;
import app.dns.DnsPrefetcher;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import app.net.ApiParams;
import app.net.UserInfoRequest;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackObserver;
import app.player.cache.PlaybackTimer;
import app.player.cache.PlayerListener;
import app.report4.AppUtils;
import app.request.DataRequest;
import app.text.StringDecoder;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.fra.BaseFra;
import com.im.imlogic.IMNetworkHelper;
import com.live.imutil.IMManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import live.room.GameItem;

public class LiveRoomFragment extends BaseFra
        implements PlayerListener, PlaybackCallback, GroupAudioCallback, ChatFraSdk.ChatLayoutListener,
        Badge, ChatFraSdk.ChatPanelListener, PermissionDialogHost.PermissionCallback,
        ChatFraSdk.NetworkInfoProvider, PlaybackObserver, ChatFraSdk.ChatSessionCallback,
        SysMsgHandler.ActionListener {

    public static final String TAG20;
    public static final String EXTRA_BAG = StringDecoder.decode("", "");

    public LoadingImageView coverImage = null;
    public int callState = 0;
    public boolean audioOnly = false;
    public KewlPlayerVideoHolder videoHolder;
    public boolean exitReported = false;
    public boolean isFirstLoad = true;
    public boolean defaultStreamId = false;

    public GameItem roomData;
    public String roomId;
    public LiveSession animatorHelper;
    public ChatFraSdk chatFragment;
    public CustomAlertDialog leaveDialog;

    public int endPosition = -1;
    public StatsReporter statsReporter;
    public Bundle savedState = null;
    public ChatConfig callController;
    public UserInfoRequest.UserInfo2 chatCallback;

    public boolean isDestroyed = false;
    public boolean finishOnStop = false;
    public long startTime14;
    public long lastEventTime;
    public boolean isClosing = false;
    public CustomAlertDialog loadingDialog;

    @Override
    public void onBufferingUpdated(int what, int extra) {
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + what + StringDecoder.decode("", "") + extra);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (videoHolder != null && videoHolder.getStats() != null) {
            videoHolder.getStats().switchCount = what;
            videoHolder.getStats().retryCount = extra;
        }
        if (isFirstLoad) {
            return;
        }
        if (roomData != null && roomData.isStatusEleven()) {
            return;
        }
        if (isDestroyed) {
            if (what != LiveSession.errorOther && what != LiveSession.errorMatch && what != LiveSession.errorCancelled) {
                if (what == LiveSession.errorTimeout) {
                    if (chatFragment != null) {
                        if (!chatFragment.chatPanelVisible) {
                            exitRoom(true, what);
                        }
                        return;
                    }
                }
                reportPlayback(what, extra, 1, isPlaybackExpired());
                return;
            }
            exitRoom(true, what);
            return;
        }
        if (what == -110 && !isPlayerShowing() && isPlaybackExpired() && callController != null && IMManager.getInstance().isConnected()) {
            startPlayback();
        } else {
            if (what == -10000 && isPlaybackExpired()) {
                startPlayback();
            } else {
                reportPlayback(what, extra, 1, isPlaybackExpired());
            }
        }
        long allTime = System.currentTimeMillis() - startTime14;
        if (roomData != null) {
            EventTracker eventTracker = EventTracker.ofName(StringDecoder.decode("", ""));
            eventTracker.put(StringDecoder.decode("", ""), roomData.isTypeZero() ?
                    StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            eventTracker.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String timeKey = StringDecoder.decode("", "");
            String buildTimedKey = com.android.billingclient.api.c_2.k(allTime, eventTracker.data, timeKey, "", "");
            String putIntWithKey = TextHelper.putIntWithKey(what, eventTracker.data, buildTimedKey, "", "");
            String appendWithIndex = UiHelper.appendWithIndex("", "",
                    androidx.appcompat.widget.c_2.s(what), extra);
            eventTracker.put(putIntWithKey, appendWithIndex == null ? "" : appendWithIndex);

            String info7 = StringDecoder.decode("", "");
            String gameKey = roomData.gameKey;
            eventTracker.put(info7, gameKey == null ? "" : gameKey);

            String info8 = StringDecoder.decode("", "");
            String host = parseHost(getRoomId());
            eventTracker.put(info8, host == null ? "" : host);

            String info9 = StringDecoder.decode("", "");
            String addrHost = DnsPrefetcher.getInstance().getAddressString(parseHost(getRoomId()));
            eventTracker.put(info9, addrHost != null ? addrHost : "");
            eventTracker.prepare();
        }
    }

    public final void showEndDialog() {
        if (!isReplay() && !isPrivateRoom() || !isChatVisible()) {
            finishWithResult();
            return;
        }
        if (loadingDialog != null) {
            return;
        }
        CustomAlertDialog.Builder loadingBuilder = new CustomAlertDialog.Builder(hostActivity);
        String replayMsg = ResourceHelper.getInstance().getString(R.string.iiyyxx);
        if (isReplay() && chatFragment != null && chatFragment.isRecording()) {
            replayMsg = ResourceHelper.getInstance().getString(R.string.ppqq);
        }
        loadingBuilder.params.message = replayMsg;
        loadingBuilder.setPositiveButton(R.string.jjaavv, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                loadingDialog = null;
                if (LiveRoomFragment.this.isReplay()) {
                    if (chatFragment != null) {
                        chatFragment.onEnterRoom();
                    }
                }
                finishWithResult();
            }
        });
        loadingBuilder.setNegativeButton(R.string.ffjjgg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                loadingDialog = null;
            }
        });
        loadingDialog = loadingBuilder.create();
        loadingDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loadingDialog = null;
            }
        };
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
    }

    public final void pushStats(boolean finished, int code) {
        PlaybackTimer timer = null;
        if (videoHolder != null && !isDestroyed) {
            timer = videoHolder.getStats();
        }
        if (animatorHelper != null && isDestroyed) {
            timer = animatorHelper.timeTracker;
        }
        StatsReporter reporter = statsReporter;
        if (reporter != null) {
            reporter.stats = timer;
            reporter.reportExit(callState, audioOnly, isDestroyed, finished, code);
        }
    }

    public void showLeaveDialog() {
        if (leaveDialog != null) {
            return;
        }
        CustomAlertDialog.Builder leaveDialogBuilder = new CustomAlertDialog.Builder(hostActivity);

        int messageRes = R.string.iirrll;
        if (roomData != null) {
            if (roomData.isStatusEight() && isSpecialRoom()) {
                messageRes = R.string.ffiihh;
            } else if (isReplay() && chatFragment != null && chatFragment.isRecording()) {
                messageRes = R.string.ppqq;
            } else if (roomData.isStatusEight()) {
                messageRes = R.string.aauuoo;
            }
        }
        leaveDialogBuilder.setTitle2(messageRes);
        leaveDialogBuilder.setPositiveButton(R.string.jjaavv, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                leaveDialog = null;
                if (chatFragment != null && chatFragment.isLeaveAllowed()) {
                    stopChat();
                }
            }
        });
        leaveDialogBuilder.setNegativeButton(R.string.ffjjgg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                leaveDialog = null;
                finishOnStop = false;
            }
        });
        leaveDialog = leaveDialogBuilder.create();
        leaveDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                leaveDialog = null;
            }
        };
        leaveDialog.setCanceledOnTouchOutside(true);
        leaveDialog.show();
    }

    public final void reportRoomState() {
        UserInfoRequest.UserInfo2 callback = chatCallback;
        int type13 = callback != null ? callback.type : 0;
        if (roomData == null) {
            return;
        }
        if (roomData.isTypeZero()) {
            ApiParams.reportEvent((byte) 1, (byte) 1, type13, (byte) 0, roomData.gameKey, (byte) 0, roomData.appId);
        } else if (roomData.isTypeOne()) {
            ApiParams.reportEvent((byte) 1, (byte) 2, type13, (byte) 0, roomData.gameKey, (byte) 0, roomData.appId);
        }
    }

    @Override
    public boolean isBlkPage() {
        return true;
    }

    @Override
    public boolean isCgsPage() {
        return true;
    }

    @Override
    public IMNetworkHelper.IMNetworkInfo getNetworkInfo() {
        return null;
    }

    // Holds the fragment weakly so the telephony service does not keep it alive.
    public static class CallStateListener extends PhoneStateListener {
        public WeakReference<LiveRoomFragment> activityRef;

        public CallStateListener(LiveRoomFragment fragment) {
            this.activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            LiveRoomFragment fragment = activityRef.get();
            if (fragment == null) {
                return;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                fragment.setSpeakingEnabled(true);
            } else {
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    fragment.setSpeakingEnabled(false);
                }
            }
            super.onCallStateChanged(state, phoneNumber);
        }
    }

    public class RetryState {
        public boolean loading;
        public int retryCount = -1;
        public DataRequest.Result2 request;
        public int lastIndex = -1;

        public void reset() {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Objects.toString(LiveRoomFragment.this);
            loading = false;
            request = null;
            retryCount = -1;
            lastIndex = -1;
        }

        public static void sendRoomRequest(RetryState retryState) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Objects.toString(retryState.outerFragment());
            StringDecoder.decode("", "");
            LiveRoomFragment fragment = retryState.outerFragment();
            String gameKey = fragment.roomData.gameKey;
            if (fragment.isStreamReady()
                    || retryState.outerFragment().isFirstLoad
                    || !retryState.outerFragment().roomData.isTypeZero()) {
                return;
            }
            HttpMsg requestMsg = new DataRequest(retryState.outerFragment().roomData.gameKey,
                    DisplayUtils.getEffectiveWidth(), DisplayUtils.getEffectiveHeight(),
                    new RoomMessageCallback(retryState));
            requestMsg.pageKey = retryState.outerFragment().getPageKey();
            HttpManager.getInstance().send(requestMsg);
        }

        private LiveRoomFragment outerFragment() {
            return LiveRoomFragment.this;
        }
    }

    public class RetryRunnable implements Runnable {
        public RetryRunnable() {
        }

        @Override
        public void run() {
            String roomId = LiveRoomFragment.this.getRoomId();
            StringDecoder.decode("", "");
            if (roomData != null) {
                if (roomData.nameList.size() >= 1 && LiveRoomFragment.this.getUserRole() == 0) {
                    roomId = nextInList(roomId, roomData.nameList);
                    StringDecoder.decode("", "");
                }
                if (roomData.labelList.size() >= 1 && LiveRoomFragment.this.getUserRole() == 1) {
                    roomId = nextInList(roomId, roomData.labelList);
                    StringDecoder.decode("", "");
                }
            }
            if (!isActivityFinishing() && !hostActivity.isFinishing()) {
                if (isFirstLoad) {
                    return;
                }
                StringDecoder.decode("", "");
                playVideo(roomId, true, true);
            }
        }

        // Returns the entry after current, wrapping around to the first one.
        public final String nextInList(String current, List<String> list) {
            if (list == null) {
                return current;
            }
            int index = list.indexOf(current);
            return (index >= 0 && index + 1 < list.size()) ? list.get(index + 1) : list.get(0);
        }
    }
}
