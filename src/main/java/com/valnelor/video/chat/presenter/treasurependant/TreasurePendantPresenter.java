/*
 * Runs the treasure-chest pendant of a live room. Chest messages arrive in five formats and are
 * copied into TreasureMessage entries in a shared TreasurePendantQueue. The queue is re-sorted
 * after each arrival, and its contents drive the pendant badge and a reward-list dialog.
 * attachView must run first: it binds the fragment and view, starts a PendantTimer, subscribes
 * observers to the view model's LiveData and sends the first user-page and gift-list requests.
 * Grab results, bonus updates and whitelist changes then change queue entries and call refreshView
 * or refreshRewardList. Dialogs appear only while the room's defaultMode is nonzero. destroy
 * releases the timer, queue, dialogs, tip keys and pending handler messages.
 */
package com.valnelor.video.chat.presenter.treasurependant;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.state.g_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import app.bonuschest.BonusChestDialog;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import app.dispatch3.CommonUtils;
import app.dispatch3.ObserverDispatcher;
import app.core.ActionResult;
import app.dispatch.DispatchAdapter;
import app.format.TextHelper;
import app.group.GroupInfo;
import gift.player.AppLog;
import app.net3.FeedEntry;
import app.net3.HashBucket;
import app.net3.ApiManager;
import app.net3.RequestHelper;
import app.net3.UserManager;
import app.legion.TaggedObserver;
import app.pendant.DispatchRunnable;
import app.pendant.StateRunnable;
import app.pendant.TreasurePendantObserver;
import report.TreasureReporter;
import app.net.gift.GiftListRequest;
import app.net.gift.TreasurePendantRequest;
import app.treasure.RewardDialogHelper;
import app.live.room.LiveRoomFragment3;
import app.sort.SortComparator;
import util.strings.StringDecoder;
import app.treasure.pendant.CountdownTimer;
import app.treasure.pendant.PendantTimer;
import app.report4.AppUtils;
import app.ui.treasure.TreasureBoxView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.ChestManager;
import com.valnelor.video.chat.bonus.gold.BoxActiveResultDialog;
import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.msgcontent.BonusMsgContentCountdown;
import com.valnelor.video.chat.msgcontent.BonusMsgContentNew;
import com.valnelor.video.chat.msgcontent.BonusUpdateMsgContent;
import com.valnelor.video.chat.presenter.common.LiveType;
import com.valnelor.video.chat.presenter.treasurependant.viewmodel.TreasureBoxViewModel;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.TreasureBoxMsgCountDownHost;
import com.tallavik.immsgmodel.TreasureBoxMsgHost;
import com.tallavik.immsgmodel.TreasureboxMsgContent;
import com.tallavik.immsgmodel.TreasureboxMsgContentCountdown;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * attachView registers this presenter as the view's TreasureBoxListener, so view events and
 * presenter calls meet in one object.
 */
public class TreasurePendantPresenter implements ITreasurePendantPresenter, TreasureBoxView.TreasureBoxListener {
    public static final String TAG = TreasurePendantPresenter.class.getSimpleName();
    /**
     * Each key is decoded once, when the class loads. classifyMessage compares giftAppKey,
     * redpacketAppKey and hostAppKey with TreasureMessage.tag.
     */
    public static final String bonusAppKey = StringDecoder.decode("", "");
    public static final String giftAppKey = StringDecoder.decode("", "");
    public static final String hostAppKey = StringDecoder.decode("", "");
    public static final String redpacketAppKey = StringDecoder.decode("", "");
    /**
     * Holds a back-reference to this presenter. addTreasure locks on this queue while it adds an
     * entry and re-sorts.
     */
    public final TreasurePendantQueue queue;
    public TreasureBoxView pendantView;
    /**
     * Read once, when the presenter is built. The whitelist handler also adds this id to
     * enabledUsers.
     */
    public final String selfId = UserManager.instance.getUserId();
    /**
     * Volatile because other threads may set or read it. onWhiteListChanged and onGroupInfoChanged
     * do nothing while it is false, and destroy resets it.
     */
    public volatile boolean isActive = false;
    public ChatPageView fragment;
    public PendantTimer timer;
    /**
     * Static, so every presenter instance shares it. updateBonus sets it to 1 for condition-1
     * updates, and destroy resets it to 0.
     */
    public static int grabState;
    /**
     * Must be non-null when a successful result reaches showRewardDialog, because its bonusId and
     * userId form the tip key there.
     */
    public ChestManager.ChestItem activePendant;
    /** Set by TreasureClickListener when a reward entry's button opens the treasure panel. */
    public boolean hasClicked;
    /**
     * Keys are a bonus id joined with a user id. onBonusResult checks a key here to pick the tip
     * dialog over scrolling the list.
     */
    public HashMap<String, Boolean> tipKeys = new HashMap<>();
    public String pendingKey;
    /**
     * Passed to RewardDialogHelper and returned by getTreasureMessageMap. LinkedHashMap keeps the
     * keys in insertion order.
     */
    public LinkedHashMap<Object, List<TreasurePendantQueue.TreasureMessage>> messagesByKey = new LinkedHashMap<>();
    public RewardDialogHelper rewardDialogHolder;
    public TreasureBoxViewModel viewModel;
    public BonusChestDialog dialog;
    public BoxActiveResultDialog resultDialog;
    /**
     * Maps each whitelisted user id to itself. refreshPendants treats a non-empty value for a
     * message's avatar (its sender id) as whitelisted.
     */
    public LinkedHashMap<String, String> enabledUsers = new LinkedHashMap<>();
    /**
     * Starts as wall-clock seconds when the class loads. addTreasure and onBonusResult then
     * overwrite it with queue.resolveLevel applied to the server time of the message.
     */
    public static long lastTimeSeconds = System.currentTimeMillis() / 1000L;

    /**
     * The queue field is final and assigned here, so it is set for the whole life of the
     * presenter.
     */
    public TreasurePendantPresenter() {
        queue = new TreasurePendantQueue(this);
    }

    /**
     * 处理事件（状态弹窗）
     */
    public final void handleEvent(ChestManager.ChestResult result) {
        // Refreshes the badge and list before any dialog opens, so the dialog appears over current
        // state.
        refreshView();
        refreshRewardList();
        // Overwrites note before either dialog reads the result.
        result.note = StringDecoder.decode("", "");
        // Routing: type 0 always opens the reward dialog. Type 2 opens it only when gold is 1 and
        // message is non-empty; otherwise it opens the activation result. For example, type 2 with
        // gold 1 and an empty message goes to showActiveResult. Any other type only refreshes.
        if (result.type == 0) {
            showRewardDialog(result);
        } else if (result.type == 2) {
            if (result.gold == 1 && !TextUtils.isEmpty(result.message)) {
                showRewardDialog(result);
            } else {
                showActiveResult(result);
            }
        }
    }

    /**
     * 显示激活结果弹窗
     */
    public final void showActiveResult(ChestManager.ChestResult result) {
        if (fragment == null) return;
        // A defaultMode of 0 suppresses every dialog in this class.
        if (((LiveRoomFragment3) fragment).defaultMode == 0) return;
        Context context = fragment.getContext();
        g_2 callback = g_2.F1;
        BoxActiveResultDialog activeDialog = new BoxActiveResultDialog(context);
        activeDialog.listener = callback;
        activeDialog.treasureBox = result;
        // Kept so scrollRewardList can dismiss it before showing the list.
        resultDialog = activeDialog;
        activeDialog.show4();
    }

    /**
     * 上报抢宝结果
     */
    public final void reportResult(ChestManager.ChestResult result) {
        // The queued entry is found by result.userId through queue.findMessage. If no entry
        // matches, or userId is empty, nothing is reported.
        if (!TextUtils.isEmpty(result.userId)) {
            TreasurePendantQueue.TreasureMessage item = queue.findMessage(result.userId);
            if (item == null) {
                return;
            }
            // A count of zero or less is reported as -1. For example, count 3 is sent as 3 and
            // count 0 as -1.
            boolean hasCount = result.count > 0;
            if (this.activePendant != null) {
                // The category comes from classifyMessage, which maps the tag and sequence to a
                // report code.
                int category = classifyMessage(item);
                String roomTitle = fragment.getTitle();
                // Role 1 marks the anchor and 2 any other user, in both branches.
                int role = ((LiveRoomFragment3) fragment).isAnchor ? 1 : 2;
                ChestManager.ChestItem pendant = this.activePendant;
                TreasureReporter.reportGrab(roomTitle, role, pendant.bonusId, hasCount ? result.count : -1, category, 8,
                        pendant.userId, item.rewardCount, item.pendingState, item.kind, item.level, result.extraInfo);
            } else {
                // With no active pendant, this reports an empty bonus id, count 0 and category 0.
                // The message's avatar replaces the pendant's user id.
                TreasureReporter.reportGrab(fragment.getTitle(), ((LiveRoomFragment3) fragment).isAnchor ? 1 : 2, "", 0,
                        0, 8, item.avatar, item.rewardCount, item.pendingState, item.kind, item.level, result.extraInfo);
            }
        }
    }

    @Override
    public LinkedHashMap<Object, List<TreasurePendantQueue.TreasureMessage>> getTreasureMessageMap() {
        return messagesByKey;
    }

    /**
     * 添加宝箱
     */
    @Override
    public void addTreasure(BaseContent msg) {
        if (fragment == null) return;
        if (queue == null) return;

        // Read once before the lock. It decides the pending state of every format below.
        final boolean isAnchor = ((LiveRoomFragment3) fragment).isAnchor;
        // Built outside the lock but run inside it, after the new entry is queued.
        final DispatchRunnable dispatch = new DispatchRunnable(this, 0);
        // The add, the clock update and the re-sort happen together under the queue lock, so other
        // holders of the lock never see a half-sorted queue.
        synchronized (queue) {
            // Each call builds one entry. If msg matches none of the five types, the entry is not
            // queued, but its unset createTime still feeds resolveLevel.
            TreasurePendantQueue.TreasureMessage item = new TreasurePendantQueue.TreasureMessage();
            if (msg instanceof BonusMsgContentCountdown) {
                BonusMsgContentCountdown content = (BonusMsgContentCountdown) msg;
                item.kind = content.getGold();
                item.level = content.getCount();
                // Field names do not match content here: avatar holds the sender id, roomId the
                // nickname and roomName the logo URL. enabledUsers and getTextFlag are keyed by
                // avatar.
                item.avatar = content.getUserId();
                item.roomId = content.getUserNickname();
                item.roomName = content.getUserLogoUrl();
                item.messageId = content.getBonusId();
                item.title = content.getCoin_desc();
                item.amount = content.getCoin_type();
                item.status = 0;
                item.startTime = content.getTime();
                item.sortTime = content.getGrab_start_time();
                item.endTime = content.getGrab_end_time();
                item.rewardType = content.getCountdown();
                item.createTime = content.getNowtime();
                item.subtitle = content.getVer();
                item.rewardCount = content.getGrab_condition();
                item.rewardType = content.getCountdownSelect();
                item.icon = content.getCommand();
                item.url = content.getGift_id();
                item.isLocal = content.isNft();
                item.tag = "";
                // rewardCount holds the grab condition. Condition 0, or any anchor, is marked
                // pending state 1 right away. Condition 1 takes queue.getDelay(), and other
                // conditions keep the default. updateBonus may rewrite these values later.
                if (item.rewardCount == 0 || isAnchor) {
                    item.pendingState = 1;
                } else if (item.rewardCount == 1) {
                    item.pendingState = queue.getDelay();
                }
                item.extraCount = content.getPermill();
                // The starting priority comes from the queue for this sender. refreshPendants
                // overrides it with 0 or 1 while the whitelist is non-empty.
                item.priorityLevel = queue.getTextFlag(item.avatar);
                queue.messages.offer(item);
            } else if (msg instanceof TreasureboxMsgContentCountdown) {
                TreasureboxMsgContentCountdown content = (TreasureboxMsgContentCountdown) msg;
                item.avatar = content.senderUid;
                item.roomId = content.senderNickName;
                item.roomName = content.senderAvatar;
                item.messageId = content.packetId;
                item.kind = content.price;
                item.level = content.count;
                item.title = content.treasureContent;
                item.amount = content.redpktType;
                item.status = content.treasureType;
                item.startTime = content.time;
                item.sortTime = content.grab_start_time;
                item.endTime = content.grab_end_time;
                item.rewardType = content.countdown;
                item.createTime = content.nowtime;
                item.subtitle = content.ver;
                item.rewardCount = content.grab_condition;
                item.icon = content.command;
                item.url = content.gift_id;
                // The treasure-box formats carry an appkey here, which classifyMessage compares
                // with the static keys. The bonus formats set an empty tag.
                item.tag = content.appkey;
                item.description = content.treasureImg;
                if (item.rewardCount == 0 || isAnchor) {
                    item.pendingState = 1;
                } else if (item.rewardCount == 1) {
                    item.pendingState = queue.getDelay();
                }
                item.extraCount = content.perMill;
                item.isLocal = content.isNft;
                item.priorityLevel = queue.getTextFlag(item.avatar);
                queue.messages.offer(item);
            } else if (msg instanceof BonusMsgContent) {
                BonusMsgContent content = (BonusMsgContent) msg;
                item.avatar = content.getUserId();
                item.kind = content.getGold();
                item.level = content.getCount();
                item.roomId = content.getUserNickname();
                item.roomName = content.getUserLogoUrl();
                item.messageId = content.getBonusId();
                item.title = content.getCoin_desc();
                item.amount = content.getCoin_type();
                item.startTime = content.getTime();
                // For plain bonus messages the sort time is the server's current time, not a grab
                // start time as in the countdown formats.
                item.sortTime = content.getNowtime();
                item.endTime = content.getGrab_end_time();
                item.rewardType = content.getCountdown();
                item.subtitle = content.getVer();
                item.rewardCount = content.getGrab_condition();
                item.icon = content.getCommand();
                item.url = content.getGift_id();
                item.createTime = content.getNowtime();
                item.isLocal = content.isNft();
                item.status = 0;
                item.tag = "";
                if (item.rewardCount == 0 || isAnchor) {
                    item.pendingState = 1;
                } else if (item.rewardCount == 1) {
                    item.pendingState = queue.getDelay();
                }
                item.extraCount = content.getPermill();
                item.priorityLevel = queue.getTextFlag(item.avatar);
                queue.messages.offer(item);
            } else if (msg instanceof BonusMsgContentNew) {
                BonusMsgContentNew tmp = (BonusMsgContentNew) msg;
                item.avatar = tmp.getUserId();
                item.kind = tmp.getGold();
                item.roomId = tmp.getUserNickname();
                item.roomName = tmp.getUserLogoUrl();
                item.messageId = tmp.getBonusId();
                item.title = tmp.getCoin_desc();
                item.amount = tmp.getCoin_type();
                item.startTime = tmp.getTime();
                item.sortTime = tmp.getNowtime();
                item.endTime = tmp.getGrab_end_time();
                item.rewardType = tmp.getCountdown();
                item.subtitle = tmp.getVer();
                item.rewardCount = tmp.getGrab_condition();
                item.icon = tmp.getCommand();
                item.url = tmp.getGift_id();
                item.isLocal = tmp.isNft();
                item.createTime = tmp.getNowtime();
                item.status = 0;
                item.tag = "";
                if (item.rewardCount == 0 || isAnchor) {
                    item.pendingState = 1;
                } else if (item.rewardCount == 1) {
                    item.pendingState = queue.getDelay();
                }
                item.extraCount = tmp.getPermill();
                item.priorityLevel = queue.getTextFlag(item.avatar);
                queue.messages.offer(item);
            } else if (msg instanceof TreasureBoxMsgCountDownHost) {
                TreasureBoxMsgCountDownHost content = (TreasureBoxMsgCountDownHost) msg;
                item.avatar = content.senderUid;
                item.roomId = content.senderNickName;
                item.roomName = content.senderAvatar;
                item.messageId = content.packetId;
                item.kind = content.price;
                item.level = content.count;
                item.title = content.treasureContent;
                item.amount = content.redpktType;
                item.status = content.treasureType;
                item.startTime = content.time;
                item.sortTime = content.grab_start_time;
                item.endTime = content.grab_end_time;
                item.rewardType = content.countdown;
                item.createTime = content.nowtime;
                item.subtitle = content.ver;
                item.rewardCount = content.grab_condition;
                item.icon = content.command;
                item.url = content.gift_id;
                item.isLocal = content.isNft;
                item.tag = content.appkey;
                item.description = content.treasureImg;
                // Only the host countdown format fills sequence. classifyMessage turns it into
                // report category 4, 5 or 2.
                item.sequence = content.pos_type;
                if (item.rewardCount == 0 || isAnchor) {
                    item.pendingState = 1;
                } else if (item.rewardCount == 1) {
                    item.pendingState = queue.getDelay();
                }
                item.extraCount = content.perMill;
                item.priorityLevel = queue.getTextFlag(item.avatar);
                queue.messages.offer(item);
                // Logs the timing fields and condition of host countdown entries under a decoded
                // tag.
                AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                        item.startTime + (StringDecoder.decode("", "")) + item.createTime + StringDecoder.decode("", "") + item.endTime + StringDecoder.decode("", "") + item.sortTime + StringDecoder.decode("", "") + item.messageId + StringDecoder.decode("", "") + item.rewardCount);
            }
            // Updates the shared clock from this message's server time, even when no format
            // matched.
            lastTimeSeconds = queue.resolveLevel(item.createTime);
            dispatch.run();
            // Copies the queue, sorts the copy with pendantComparator and refills the queue, so
            // queue.messages is filled in comparator order.
            List<TreasurePendantQueue.TreasureMessage> originList = new ArrayList<>(queue.messages);
            Collections.sort(originList, SortComparator.pendantComparator);
            queue.messages.clear();
            queue.messages.addAll(originList);
        }
    }

    /**
     * 弹窗提示
     * @param bonusId 宝箱 id
     * @param redpkt_url 结果图片地址
     */
    public void showTipDialog(String bonusId, String redpkt_url) {
        // Three gates: an attached fragment, a nonzero defaultMode and a living activity.
        if (fragment == null) return;
        if (((LiveRoomFragment3) fragment).defaultMode == 0) return;
        if (((BaseFra) fragment).isActivityAlive()) {
            // The dismiss listener does nothing. The dialog is kept in dialog so scrollRewardList
            // can dismiss it.
            dialog = BonusChestDialog.create(fragment.getContext(), null, new BonusChestDialog.DismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) { }
            });
            dialog.showPage(redpkt_url, bonusId);
            dialog.show4();
        }
    }

    @Override
    public void onWhiteListChanged(boolean isAddWhiteList, String targetId, boolean isRefresh) {
        if (fragment == null) return;
        // An empty targetId leaves the whitelist and priorities unchanged, but a state runnable
        // may still be posted below.
        if (!TextUtils.isEmpty(targetId)) {
            if (isAddWhiteList) {
                enabledUsers.put(targetId, targetId);
            } else {
                enabledUsers.remove(targetId);
            }
            refreshPendants();
        }
        if (!isActive) return;
        // Posted to the main-thread handler, and only while the presenter is active. destroy
        // removes it if it is still pending.
        handler.post(new StateRunnable(this, isAddWhiteList, 0));
    }

    /**
     * 刷新开宝箱列表
     */
    public final void refreshPendants() {
        // Priorities are rewritten only when both the queue and the whitelist are non-empty;
        // otherwise the values from getTextFlag stay.
        if (queue != null && queue.count() > 0) {
            if (enabledUsers != null && enabledUsers.size() > 0) {
                // First pass clears every priority. The second pass raises whitelisted senders to
                // 1. For example, with whitelist {A} and messages from A and B, A gets 1 and B
                // gets 0.
                for (TreasurePendantQueue.TreasureMessage message : queue.messages) {
                    if (message != null) message.priorityLevel = 0;
                }
                for (TreasurePendantQueue.TreasureMessage message : queue.messages) {
                    if (message != null && !TextUtils.isEmpty(enabledUsers.get(message.avatar))) {
                        message.priorityLevel = 1;
                    }
                }
            }
        }
        // Runs in every case, so the list reflects the current queue.
        refreshRewardList();
    }

    /**
     * 进入直播间获取宝箱数据
     */
    @Override
    public boolean attachView(@NonNull View view, ChatPageView fragment) {
        // Set first, because the observers and requests below read it.
        this.fragment = fragment;
        // The passed view must contain this id, or registering the listener fails.
        pendantView = view.findViewById(R.id.iieepp);
        pendantView.setTreasureBoxListener(this);

        // Stops any earlier timer so a repeated attach doesn't leave two timers ticking.
        releaseTimer();
        // Integer.MAX_VALUE milliseconds is about 24.8 days.
        PendantTimer newTimer = new PendantTimer(Integer.MAX_VALUE);
        timer = newTimer;
        newTimer.listener = new TreasurePendantCallback(this);
        // Starts the timer inline under its lock. The stop time is elapsedRealtime plus the
        // duration, and message 1 begins the ticks. pauseTimer, resumeTimer and releaseTimer use
        // the same fields and message code.
        synchronized (newTimer) {
            newTimer.cancelled = false;
            if (newTimer.durationMillis <= 0L) {
                newTimer.running = false;
            } else {
                new Date();
                newTimer.stopTimeMillis = SystemClock.elapsedRealtime() + newTimer.durationMillis;
                Handler timerHandler = newTimer.handler;
                timerHandler.sendMessage(timerHandler.obtainMessage(1));
                newTimer.running = true;
                newTimer.paused = false;
            }
        }

        // Observers are tied to the fragment's view lifecycle owner, so delivery stops when that
        // view is destroyed. boxInfo feeds packetObserver, openResult feeds countdownObserver,
        // claimResult feeds noticeObserver and rewardResult feeds grabObserver.
        viewModel = (TreasureBoxViewModel) CommonUtils.createViewModel(TreasureBoxViewModel.class);
        viewModel.boxInfoLiveData.observe(this.fragment.getViewLifecycleOwner(), packetObserver);
        viewModel.openResultLiveData.observe(this.fragment.getViewLifecycleOwner(), countdownObserver);
        viewModel.claimResultLiveData.observe(this.fragment.getViewLifecycleOwner(), noticeObserver);
        viewModel.rewardResultLiveData.observe(this.fragment.getViewLifecycleOwner(), grabObserver);
        // Requests a user page for selfId through RequestHelper, with a DispatchAdapter back to
        // this presenter as callback.
        RequestHelper.sendPage(2, selfId, 1, 200, new DispatchAdapter(this, 14));
        // The gift-list request for this room delivers its result into boxInfoLiveData, and from
        // there to packetObserver.
        ApiManager.BaseRequest request = new GiftListRequest(this.fragment.getTitle());
        request.liveData = viewModel.boxInfoLiveData;
        HttpManager.getInstance().send(request);
        // Returns true on every path that completes.
        return true;
    }

    /**
     * Created as instance initializers, so each exists before attachView subscribes it. Each wraps
     * this presenter.
     */
    public final Observer<ActionResult> packetObserver = new TreasurePendantObserver(this, 0);

    public final Observer<ActionResult> countdownObserver = new TaggedObserver(this, 10);

    public final Observer<ActionResult> grabObserver = new ObserverDispatcher(this, 11);

    public final Observer<ActionResult> noticeObserver = new TreasurePendantObserver(this, 1);

    /**
     * 消息处理
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 201 with arg1 1 carries a list of feed entries. Any other arg1 under 201 only
            // logs an event.
            if (msg.what == 201) {
                if (msg.arg1 == 1) {
                    Object obj = msg.obj;
                    if (obj instanceof ArrayList) {
                        List<?> feedEntries = (List<?>) obj;
                        if (feedEntries != null) {
                            for (Object entry : feedEntries) {
                                // Elements that are not FeedEntry are replaced by a fresh
                                // FeedEntry. Entries without info are skipped.
                                HashBucket hashBucket = (entry instanceof FeedEntry ? (FeedEntry) entry : new FeedEntry()).info;
                                if (hashBucket == null) continue;
                                enabledUsers.put(hashBucket.key, hashBucket.key);
                            }
                            // After any successful page, the current user is whitelisted as well.
                            enabledUsers.put(selfId, selfId);
                            if (enabledUsers != null && enabledUsers.size() > 0) refreshPendants();
                        }
                    }
                } else {
                    AppLog.logEvent(StringDecoder.decode("", ""));
                }
            }
        }
    };

    /**
     * 收到抢宝以后 弹个窗
     */
    public final void showRewardDialog(ChestManager.ChestResult result) {
        if (fragment == null) return;
        if (((LiveRoomFragment3) fragment).defaultMode == 0) return;
        // A successful result records the tip key, so a later onBonusResult for the same chest
        // shows the tip dialog instead of scrolling the list.
        if (result.success && tipKeys != null) {
            tipKeys.put(activePendant.bonusId + activePendant.userId, true);
        }
        if (((BaseFra) fragment).isActivityAlive()) {
            FragmentActivity activity = fragment.getActivity();
            BonusChestDialog.DismissListener listener = new BonusChestDialog.DismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            };
            // Replaces the dialog field so scrollRewardList can dismiss this instance.
            BonusChestDialog chestDialog = new BonusChestDialog(activity);
            chestDialog.dismissListener = listener;
            chestDialog.show4();
            dialog = chestDialog;
            // Gold 2 shows a page from message and userId. Any other value binds the full result
            // with the active pendant and the room role.
            if (result.gold == 2) {
                chestDialog.showPage(result.message, result.userId);
            } else {
                chestDialog.bindInfo(result, activePendant, ((LiveRoomFragment3) fragment).isAnchor, fragment.getTitle());
            }
            dialog.show4();
        }
    }

    /**
     * 处理抢宝结果消息，已提示过或本地无此宝箱时弹窗提示，否则在列表中定位该宝箱
     */
    @Override
    public void onBonusResult(Object result) {
        // Needs a live timer: after releaseTimer or before attachView, results are ignored.
        if (timer != null && result != null) {
            long nowTime = 0L;
            int coinType = -1;
            String bonusId = "";
            boolean needAddMessage;
            String redpkt_url;
            String tipKey;
            if (result instanceof BonusMsgContent) {
                BonusMsgContent content = (BonusMsgContent) result;
                nowTime = content.getNowtime();
                // The tip key joins bonus id and user id, the same way showRewardDialog builds it.
                tipKey = content.getBonusId() + content.getUserId();
                bonusId = content.getBonusId();
                redpkt_url = content.getRedpkt_url();
                needAddMessage = content.isNeedAddMessage();
                coinType = content.getCoin_type();
            } else if (result instanceof BonusMsgContentNew) {
                BonusMsgContentNew content = (BonusMsgContentNew) result;
                nowTime = content.getNowtime();
                tipKey = content.getBonusId() + content.getUserId();
                bonusId = content.getBonusId();
                redpkt_url = content.getRedpkt_url();
                needAddMessage = content.isNeedAddMessage();
                coinType = content.getCoin_type();
            } else if (result instanceof TreasureboxMsgContent) {
                // The treasure-box formats force needAddMessage to false and leave coinType at -1.
                // An unseen key of these formats therefore opens no dialog.
                TreasureboxMsgContent content = (TreasureboxMsgContent) result;
                nowTime = content.nowtime;
                tipKey = content.packetId + content.senderUid;
                bonusId = content.packetId;
                redpkt_url = content.styleConfigResultImg;
                needAddMessage = false;
            } else if (!(result instanceof TreasureBoxMsgHost)) {
                tipKey = "";
                redpkt_url = "";
                needAddMessage = false;
            } else {
                TreasureBoxMsgHost content = (TreasureBoxMsgHost) result;
                nowTime = content.nowtime;
                tipKey = content.packetId + content.senderUid;
                bonusId = content.packetId;
                redpkt_url = content.styleConfigResultImg;
                needAddMessage = false;
            }
            AppUtils.logError(StringDecoder.decode("", "") + nowTime);
            TreasurePendantQueue.TreasureMessage message = null;
            if (queue != null) {
                // Moves the shared clock forward and finds the queued entry for this chest.
                lastTimeSeconds = queue.resolveLevel(nowTime);
                message = queue.findMessage(bonusId);
            }
            // An already tipped key always opens the tip dialog. An unseen key acts only when
            // needAddMessage is false and coinType is 0: the tip dialog opens if the chest isn't
            // queued; otherwise the list scrolls to it.
            if (!tipKeys.containsKey(tipKey)) {
                if (!needAddMessage && coinType == 0) {
                    if (message == null) {
                        showTipDialog(bonusId, redpkt_url);
                    } else {
                        // showFlag 2 hides the badge mark in refreshView when this entry is at the
                        // head of the queue.
                        message.showFlag = 2;
                        scrollRewardList(false, message);
                    }
                } else {
                    StringDecoder.decode("", "");
                }
            } else {
                StringDecoder.decode("", "");
                showTipDialog(bonusId, redpkt_url);
            }
        }
    }

    /**
     * 收到新的宝箱 列表滚动并显示出来
     */
    public final void scrollRewardList(boolean dismissDialog, TreasurePendantQueue.TreasureMessage target) {
        // Open chest and result dialogs are dismissed first, even when defaultMode is 0.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (fragment != null && ((LiveRoomFragment3) fragment).defaultMode == 0) return;
        if (rewardDialogHolder == null) return;
        rewardDialogHolder.refreshMessages();
        // Three modes. dismissDialog true reopens the holder's dialog if messages are pending.
        // False with no target only refreshes. False with a target shows the dialog and scrolls to
        // that entry.
        if (!dismissDialog && target == null) {
            return;
        } else if (!dismissDialog) {
            BoxRewardGoldDialog rewardDialog = rewardDialogHolder.dialog;
            // If the dialog is already showing, nothing is shown or scrolled.
            if (rewardDialog == null || rewardDialog.isShowing()) return;
            List<TreasurePendantQueue.TreasureMessage> pending = rewardDialogHolder.pendingMessages;
            if (pending == null || pending.size() == 0) return;
            rewardDialog.show4();
            ViewGroup listView = rewardDialog.recyclerView;
            if (listView != null) {
                if (target != null) {
                    for (int i = 0; i < rewardDialog.messages.size(); i++) {
                        TreasurePendantQueue.TreasureMessage item = rewardDialog.messages.get(i);
                        // Entries are matched by messageId, ignoring case. If none matches, the
                        // dialog stays open without scrolling.
                        if (target.messageId.equalsIgnoreCase(item.messageId)) {
                            RecyclerView recyclerView = rewardDialog.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(i);
                                // The page indicator and the shown-report follow the scroll, both
                                // keyed by the same index.
                                rewardDialog.updatePageIndicator(i);
                                rewardDialog.reportItemShown(i);
                            }
                            return;
                        }
                    }
                    return;
                }
                if (listView.getChildCount() > 0) {
                    rewardDialog.recyclerView.scrollToPosition(0);
                }
            }
        } else {
            if (rewardDialogHolder.pendingMessages == null || rewardDialogHolder.pendingMessages.size() <= 0) return;
            if (rewardDialogHolder.dialog != null) {
                rewardDialogHolder.dialog.show4();
            }
        }
    }

    /**
     * 暂停当前正在开启的宝箱
     */
    public final void pauseTimer() {
        StringDecoder.decode("", "");
        CountdownTimer countdown = this.timer;
        if (countdown != null && countdown.running) {
            synchronized (countdown) {
                // Saves the time left. For example, a stop time of 10,000 with elapsedRealtime
                // 4,000 leaves 6,000 ms.
                countdown.remainingMillis = countdown.stopTimeMillis - SystemClock.elapsedRealtime();
                countdown.running = false;
                countdown.paused = true;
            }
        }
    }

    /**
     * 恢复当前宝箱
     */
    public final void resumeTimer() {
        CountdownTimer countdown = this.timer;
        if (countdown != null && countdown.paused) {
            synchronized (countdown) {
                // Moves the stop time forward by the saved remainder. Resuming at 20,000 with
                // 6,000 left gives 26,000, then message 1 restarts the ticks.
                countdown.stopTimeMillis = SystemClock.elapsedRealtime() + countdown.remainingMillis;
                Handler timerHandler = countdown.handler;
                timerHandler.sendMessage(timerHandler.obtainMessage(1));
                countdown.running = true;
                countdown.paused = false;
            }
        }
    }

    /**
     * 释放计时器
     */
    public final void releaseTimer() {
        CountdownTimer countdown = this.timer;
        if (countdown != null) {
            synchronized (countdown) {
                // Removes the pending tick before marking the timer cancelled, under the same lock
                // that start, pause and resume use.
                countdown.handler.removeMessages(1);
                countdown.cancelled = true;
                countdown.running = false;
                countdown.paused = false;
            }
            timer.listener = null;
            timer.pendingItems.clear();
            timer.currentItem = null;
            timer.hasStarted = false;
            // Clearing the field makes onBonusResult ignore results, and pause or resume do
            // nothing, until attachView creates a new timer.
            timer = null;
        }
    }

    /**
     * 刷新宝箱视图
     */
    public final void refreshView() {
        // When defaultMode is 0 the pendant is hidden, whatever the queue holds.
        if (fragment != null && ((LiveRoomFragment3) fragment).defaultMode == 0) {
            if (pendantView != null) {
                pendantView.setRevealed(false);
            }
            return;
        }
        if (pendantView == null) return;
        pendantView.setRevealed(queue.count() > 0);
        int total = queue.count();
        TextView countView = pendantView.captionText;
        if (countView != null) {
            // The count badge appears only for more than one chest. For example, 1 chest hides it
            // and 3 shows "3".
            countView.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
            pendantView.captionText.setText(String.valueOf(total));
        }
        TreasurePendantQueue.TreasureMessage first;
        // The mark shows only when the queue has a head entry and its showFlag is below 2.
        boolean showMark = !(queue.messages.isEmpty() || (first = queue.messages.peek()) == null || first.showFlag >= 2);
        pendantView.markView.setVisibility(showMark ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新收到宝箱的列表
     */
    public final void refreshRewardList() {
        // Created on first use with the fragment at that moment, and kept until destroy.
        if (rewardDialogHolder == null) {
            rewardDialogHolder = new RewardDialogHelper(this.fragment, this, messagesByKey);
        }
        rewardDialogHolder.refreshMessages();
    }

    @Override
    public String setPendingKey(String key) {
        // Stores the key and returns it unchanged.
        pendingKey = key;
        return key;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        // The lifecycle annotations run these methods when the presenter is registered as a
        // lifecycle observer. Each call is passed to PageLifecycleHandlers.
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    public void destroy() {
        // Releasing the timer first stops ticks before the queue they might read is cleared.
        releaseTimer();
        queue.messages.clear();
        isActive = false;
        // Resets the static state shared by every presenter instance.
        grabState = 0;
        if (rewardDialogHolder != null) {
            // Pending messages are cleared before the dialog is dismissed and the helper dropped.
            // refreshRewardList would build a new helper.
            rewardDialogHolder.pendingMessages.clear();
            LMDialogProxy holderDialog = rewardDialogHolder.dialog;
            if (holderDialog != null) {
                holderDialog.dismiss();
            }
            rewardDialogHolder.dialog = null;
            rewardDialogHolder = null;
        }
        if (tipKeys != null) {
            tipKeys.clear();
            tipKeys = null;
        }
        // enabledUsers is emptied but kept, unlike tipKeys, which becomes null.
        if (enabledUsers != null) enabledUsers.clear();
        // A null token removes every pending message and runnable, including posted state
        // runnables and code-201 results.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 分类宝箱的数据
     * @param item 单个宝箱的数据
     * @return 当前宝箱类型
     */
    public int classifyMessage(TreasurePendantQueue.TreasureMessage item) {
        // Checks run in order and the first match wins. Null gives 1, amount 0 gives 3, the gift
        // key gives 8 and the red-packet key gives 9. The host key gives 4, 5 or 2 for sequence 1,
        // 2 or 3. Everything else gives 1; for example, the host key with sequence 7 gives 1.
        if (item == null) return 1;
        if (item.amount == 0) return 3;
        if (TextUtils.equals(giftAppKey, item.tag)) return 8;
        if (TextUtils.equals(redpacketAppKey, item.tag)) return 9;
        if (TextUtils.equals(hostAppKey, item.tag)) {
            if (item.sequence == 1) return 4;
            if (item.sequence == 2) return 5;
            if (item.sequence == 3) return 2;
        }
        return 1;
    }

    @Override
    public void grabTreasures(List<TreasurePendantQueue.TreasureMessage> treasureMessages, String pendingKey) {
        // Returns without a request unless the helper, the view model and the fragment all exist.
        if (rewardDialogHolder == null || viewModel == null || fragment == null) {
            return;
        }
        final String roomTitle = fragment.getTitle();
        app.pendant.PendantCallback callback = new app.pendant.PendantCallback(this, pendingKey);
        String rewardIds = null;
        final List<TreasurePendantQueue.TreasureMessage> messages = treasureMessages;
        // Joins the message ids with a decoded separator. For ids a, b and c this yields a,
        // separator, b, separator, c.
        if (messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                if (i == 0) {
                    rewardIds = messages.get(i).messageId;
                } else {
                    rewardIds = TextHelper.newBuilder(rewardIds).append(StringDecoder.decode("", "")).append(messages.get(i).messageId).toString();
                }
            }
        }
        // An empty list, or ids that are all empty, sends nothing.
        if (!TextUtils.isEmpty(rewardIds)) {
            ApiManager.BaseRequest request = new TreasurePendantRequest(roomTitle, rewardIds, pendingKey, callback);
            // The claim result goes to claimResultLiveData, which noticeObserver handles. The
            // callback carries pendingKey.
            request.liveData = viewModel.claimResultLiveData;
            HttpManager.getInstance().send(request);
        }
    }

    /**
     * 根据抢宝条件更新宝箱的可抢状态
     */
    @Override
    public void updateBonus(BonusUpdateMsgContent msg) {
        if (msg == null) {
            return;
        }
        TreasurePendantQueue pendantQueue = this.queue;
        StringDecoder.decode("", "");
        // Entries change only when the queue is non-empty, but the list is refreshed in either
        // case.
        if (pendantQueue.count() > 0) {
            int condition = msg.grab_condition;
            // Condition 1 sets the shared grabState. Every condition-1 entry then takes
            // notice_done_at as its pending state.
            if (condition == 1) {
                grabState = 1;
                for (TreasurePendantQueue.TreasureMessage message : pendantQueue.messages) {
                    if (message.rewardCount == msg.grab_condition) {
                        message.pendingState = msg.notice_done_at;
                    }
                }
            } else if (condition == 2) {
                for (TreasurePendantQueue.TreasureMessage message : pendantQueue.messages) {
                    // Condition 2 stops scanning at the first entry with an empty url.
                    if (TextUtils.isEmpty(message.url)) {
                        break;
                    }
                    // Matches the entry's gift id against notice_done_at as text, ignoring case.
                    // For example, notice_done_at 305 matches url "305", and that entry becomes
                    // pending state 1.
                    if (message.url.equalsIgnoreCase("" + msg.notice_done_at)) {
                        StringDecoder.decode("", "");
                        message.pendingState = 1;
                    }
                }
            }
        }
        refreshRewardList();
    }

    @Override
    public void onStateChanged(int state) {
        // Any state change only redraws the pendant badge.
        refreshView();
    }

    @Override
    public void onGroupInfoChanged(GroupInfo groupInfo) {
        // Needs an active presenter, a living activity and a live type other than UP_LIVE.
        if (groupInfo == null) return;
        if (fragment == null || !((BaseFra) fragment).isActivityAlive()) return;
        if (!isActive) return;
        if (((LiveRoomFragment3) fragment).getLiveType() == LiveType.UP_LIVE) return;
        boolean isNoNext = (groupInfo.count == 1);
        // The group dialog opens only when the group count is 1 and queue.getDelay() returns 0.
        if (isNoNext && queue.getDelay() == 0) {
            String content = StringDecoder.decode("", "");
            ((LiveRoomFragment3) fragment).showGroupDialog(content);
        }
    }
}
