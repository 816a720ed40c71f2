/*
 * Keeps a live room's contribution rank list and a running audience count in step with chat
 * messages. Gift, join, face-reset and removal messages edit the MessageList held in
 * rankPresenter. Joins and first-time gift senders also raise contributionCount, and
 * notifyCountChanged pushes that count to the room's ViewerCountPresenter. attachView must run
 * first: it sets host, creates joinedUsers and builds the MessageList, and onUserJoined returns
 * early until host is set. A main-looper Handler can also trigger the same push through message
 * code 101.
 */
package app.tabs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.presenter.common.LiveType;
import com.tallavik.immsgmodel.GiftMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;

import app.vcall.ninebeam.VcallUtils;

import live.viewer.ViewerCountPresenter;

import live.feed.ItemInfo;

import app.live.room.LiveRoomFragment3;

import live.room.GameItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.chat.model.Product;

import app.chat.MessageList;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import app.report4.AppUtils;

import util.strings.StringDecoder;

import app.chat7.ChatService;
import app.chat7.IconListCallback;

import app.live.net.RoomEnterRequest;

import app.live.session.ActivitySessionHolder;
import app.live.session.SessionHolder;

public class RankPresenterImpl implements RankPresenter {

    public ChatPageView host;
    public MessageList rankPresenter;
    public TabStrip rankView = null;
    public LiveType liveType;

    /**
     * Join messages keyed by uid. A fresh map is created in each attachView; findJoinedUser reads
     * it and removeUser drops entries.
     */
    public ConcurrentHashMap<String, JoinChatroomMsgContent> joinedUsers;

    public int rankType;

    /**
     * Message code 101 republishes the count on the main thread; release and destroy drop every
     * pending message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 101:
                    notifyCountChanged();
                    break;
            }
        }
    };

    /**
     * True only when the host's sync state exists, reports status two and has a positive kind. A
     * null host or state gives false, and the cast assumes host is a LiveRoomFragment3.
     */
    public final boolean isRankEnabled() {
        if (host == null) return false;
        GameItem statusInfo = ((LiveRoomFragment3) host).syncChatState();
        if (statusInfo == null) return false;
        return statusInfo.isStatusTwo() && statusInfo.kind > 0;
    }

    public final AtomicBoolean requestInFlight = new AtomicBoolean(false);
    /**
     * contributionCount is the audience figure pushed to the viewer-count view. Joins, first-time
     * gift senders, large scroll jumps and the sync state's shareType can raise it. scrollOffset
     * holds the last position onScrollChanged accepted.
     */
    public int contributionCount = 0;
    public int scrollOffset = 0;

    /**
     * Returns null when the map is absent, the uid is empty or the uid was never stored.
     */
    public static JoinChatroomMsgContent findJoinedUser(RankPresenterImpl presenter, String uid) {
        if (presenter.joinedUsers != null && !TextUtils.isEmpty(uid)) {
            return presenter.joinedUsers.get(uid);
        } else {
            return null;
        }
    }

    @Override
    public void onScrollChanged(int pos) {
        // A jump of more than 10 from contributionCount can only raise it: count 5 with pos 20
        // gives 20, while count 30 with pos 12 stays 30.
        if (Math.abs(pos - contributionCount) > 10) {
            contributionCount = Math.max(pos, contributionCount);
        }
        if (pos < 0) {
            pos = 0;
        }
        if (scrollOffset != pos) {
            // Once the rank list has entries, a position of 0, including a negative one clamped to
            // 0, is ignored and scrollOffset keeps its old value.
            if (pos == 0 && getRankList().size() > 0) {
                return;
            }
            scrollOffset = pos < 0 ? 0 : pos;
            // Pushes contributionCount, not pos, to the viewer-count view.
            notifyCountChanged();
        }
    }

    @Override
    public void refreshRank() {
        // A no-op until attachView has created the MessageList.
        if (rankPresenter != null) {
            rankPresenter.updateDisplay();
        }
    }

    @Override
    public void onGiftReceived(GiftMsgContent content, int quantity) {
        // Gifts with no gold value or with a closed lock code are ignored.
        if (content == null || TextUtils.isEmpty(content.getGold())) {
            return;
        }
        if (Product.isClosedCode(content.getLockType())) {
            return;
        }

        // Gold "50" with quantity 3 adds 150. A non-numeric gold string throws
        // NumberFormatException, and the int product wraps on overflow.
        int giftExpend = Integer.parseInt(content.getGold()) * quantity;
        int i = 0;
        if (content.getCommonData() != null) {
            i = (int) content.getCommonData().value;
        }
        int lastValue = content.getLastContributeV2();
        String uid = content.getUid();
        String name = content.getName();
        String logo = content.getLogo();
        String roleRank = content.getType() + "";
        int level = content.getVerifyType();

        // a new sender is inserted; a listed one gets the gift added and is moved to its new place
        boolean flag = false;
        if (rankPresenter != null) {
            if (rankPresenter.messages != null && !TextUtils.isEmpty(uid)) {
                // indexOf compares this uid-only probe against the list entries through ItemInfo's
                // equals.
                int index = rankPresenter.messages.indexOf(new ItemInfo(uid, null, null, null, 2, 0));
                if (index == -1) {
                    // A new sender starts at their earlier contribution plus this gift.
                    ItemInfo item = new ItemInfo(uid, name, logo, roleRank, level, lastValue + giftExpend);
                    item.height = i;
                    rankPresenter.add(item, true);
                } else {
                    if (rankPresenter.messages != null && rankPresenter.messages.size() > 0) {
                        // The copy keeps every field of the old entry and raises depth by the
                        // gift, so findInsertIndex can place it by its new total before the old
                        // entry is removed.
                        ItemInfo updated = new ItemInfo(uid, null, null, null, 2, 0);
                        ItemInfo old = rankPresenter.messages.get(index);
                        updated.key = old.key;
                        updated.name = old.name;
                        updated.url = old.url;
                        updated.description = old.description;
                        updated.width = old.width;
                        updated.depth = old.depth + giftExpend;
                        updated.height = old.height;
                        updated.count = old.count;
                        updated.tag = old.tag;
                        int newIndex = rankPresenter.findInsertIndex(updated);
                        if (newIndex != index) {
                            rankPresenter.removeById(updated.key);
                            // removeById shrinks the list by one, so an index past the new end is
                            // pulled back: with 5 entries and newIndex 5, the add goes at 4.
                            if (newIndex > rankPresenter.messages.size()) {
                                newIndex--;
                            }
                            rankPresenter.messages.add(newIndex, updated);
                            rankPresenter.refreshTop(newIndex);
                        } else {
                            rankPresenter.messages.get(index).depth = updated.depth;
                            // When the entry does not move, only the first three slots trigger
                            // refreshTop; lower entries are only updated in place.
                            if (newIndex < 3) {
                                rankPresenter.refreshTop(newIndex);
                            }
                        }
                    }
                    // flag marks the sender as already counted, so the block below does not raise
                    // contributionCount.
                    flag = true;
                }
            } else {
                // A missing list or empty uid also counts as seen. Only a null rankPresenter or a
                // brand-new sender leaves flag false.
                flag = true;
            }
        }
        if (!flag) {
            contributionCount++;
            ChatPageView baseActivity = host;
            if (baseActivity != null) {
                ((LiveRoomFragment3) baseActivity).refreshWatchNumber();
            }
        }
    }


    /**
     * Binds the host and rebuilds joinedUsers. The result is false in every case.
     */
    @Override
    public boolean attachView(@NonNull View root, @NonNull ChatPageView host) {
        this.host = host;
        liveType = ((LiveRoomFragment3) host).getLiveType();
        joinedUsers = new ConcurrentHashMap<>();
        if (root != null && this.host != null) {
            rankView = root.findViewById(R.id.rank_tab_strip);
            boolean rankEnabled = true;
            // Short lives count as enabled without consulting the sync state.
            if (liveType != LiveType.SHORT) {
                rankEnabled = isRankEnabled();
            }

            if (rankView != null) {
                // The strip is set to GONE when rank is enabled and VISIBLE otherwise.
                rankView.setVisibility(rankEnabled ? View.GONE : View.VISIBLE);
            }
            if (this.host != null && rankView != null) {
                FragmentActivity activity = this.host.getActivity();
                if (activity != null) {
                    // The MessageList exists only when the strip was found and the host has an
                    // activity. Otherwise rankPresenter stays null and the message handlers skip
                    // every list edit.
                    rankPresenter = new MessageList();
                    rankPresenter.panel = rankView;
                    rankView.setIconCallback(rankPresenter.source = new SessionHolder(this));
                    rankView.setCallBack(new ActivitySessionHolder(this, activity));
                }

            }
        }

        // Consults the sync state again even for short lives. The enabled branch seeds the count
        // from shareType without lowering a larger count; the other branch may send a room-enter
        // request.
        if (isRankEnabled()) {
            GameItem statusInfo = ((LiveRoomFragment3) this.host).syncChatState();
            if (statusInfo != null) {
                contributionCount = Math.max(statusInfo.shareType, contributionCount);
                if (this.host != null) {
                    ((LiveRoomFragment3) this.host).refreshWatchNumber();
                }
            }
        } else {
            if (this.host != null) {
                String roomId = ((LiveRoomFragment3) this.host).roomId4;
                String videoId = this.host.getTitle();
                GameItem statusInfo = ((LiveRoomFragment3) this.host).syncChatState();
                if (statusInfo != null) {
                    int count = statusInfo.count;
                    // only one room request is sent for the lifetime of this presenter
                    if (!TextUtils.isEmpty(videoId) && statusInfo.isTypeZero() && requestInFlight.compareAndSet(false, true)) {
                        final WeakReference<RankPresenterImpl> selfRef = new WeakReference<>(this);
                        ChatService service = ChatService.InstanceHolder.INSTANCE;
                        com.facebook.appevents.codeless.c_2 callback = new com.facebook.appevents.codeless.c_2(this,
                                selfRef, 1);
                        // The tag joins the class name and hashCode, tying the request to this
                        // instance.
                        String tag = getClass().getSimpleName() + StringDecoder.decode("", "") + hashCode();
                        HttpMsg msg = new RoomEnterRequest(VcallUtils.concat(new StringBuilder(),
                                "", ""), roomId, videoId, count,
                                new IconListCallback(service, callback));
                        msg.tag = tag;
                        HttpManager.getInstance().send(msg);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onUserJoined(JoinChatroomMsgContent content, boolean iconShow, boolean isSharedRoom) {
        // Ignored until a host with a live activity is attached.
        if (host == null) {
            return;
        }
        if (host.getActivity() == null) {
            return;
        }

        String videoId = host.getTitle();

        // Only joins with a head-effect source or a non-zero invisible flag are kept in
        // joinedUsers.
        if (joinedUsers != null && content != null && !TextUtils.isEmpty(content.getUid()) && (!TextUtils.isEmpty(content.getHeadEffectSrc()) || content.getInVisible() != 0)) {
            joinedUsers.put(content.getUid(), content);
        }

        // Invisible joiners are logged and stop here, so they never reach the rank list or the
        // count.
        if (content != null && content.getInVisible() != 0) {
            AppUtils.logError(StringDecoder.decode("","") + content.getUid() + StringDecoder.decode("","") + videoId + StringDecoder.decode("",""));
            return;
        }

        int newCount = 0;
        if (content.getCommonData() != null) {
            newCount = (int) content.getCommonData().value;
        }
        int contribute = content.getContributeV2();
        String logo = content.getLogo();
        String uid = content.getUid();
        String name = content.getName();
        String type = content.getType();
        int level = content.getVerifyType();
        int headEffect = content.getHeadEffect();
        String headEffectSrc = content.getHeadEffectSrc();
        boolean isNft = content.isNft();

        // A joiner whose uid equals the host's roomId4 is kept out of the rank list.
        boolean isSelf = host != null && TextUtils.equals(((LiveRoomFragment3) host).roomId4, uid);
        if (!isSelf && rankPresenter != null) {
            ItemInfo item = new ItemInfo(uid, name, logo, type, level, contribute);
            item.count = headEffect;
            item.tag = headEffectSrc;
            item.height = newCount;
            item.enabled = isNft;
            rankPresenter.add(item, false);
        }
        // Shared-room joins add to the list only. Other joins raise contributionCount, push it to
        // the viewer view when rank is enabled, and always refresh the host's watch number.
        if (!isSharedRoom) {
            contributionCount++;
            if (isRankEnabled()) {
                notifyCountChanged();
            }
            ((LiveRoomFragment3) host).refreshWatchNumber();
        }
    }


    @Override
    public void onFaceReset(LMUserFaceResetMsgContent content) {
        // Replaces the face url of a listed uid; an unknown uid or an empty list is ignored.
        if (content != null && !TextUtils.isEmpty(content.getUid())) {
            if (rankPresenter != null) {
                if (rankPresenter.messages != null && rankPresenter.messages.size() != 0) {
                    ItemInfo key = new ItemInfo(content.getUid());
                    if (rankPresenter.messages.contains(key)) {
                        int index = rankPresenter.messages.indexOf(key);
                        if (index >= 0 && index < rankPresenter.messages.size()) {
                            ItemInfo item = rankPresenter.messages.get(index);
                            item.url = content.getFace();
                            rankPresenter.messages.set(index, item);
                            // Only the first three slots are redrawn through refreshTop.
                            if (index < 3) {
                                rankPresenter.refreshTop(index);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed(boolean consume) {
        // the rank strip holds no dialog to close
        return false;
    }

    @Override
    public void release() {
        // Cancels pending count messages but leaves the rank list untouched, unlike destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
        // Empties the list and redraws it before cancelling pending messages. It does not call
        // PageLifecycleHandlers.
        if (rankPresenter != null) {
            if (rankPresenter.messages != null) {
                rankPresenter.messages.clear();
                rankPresenter.updateDisplay();
            }
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public List<ItemInfo> getRankList() {

        // Returns the live list, so callers see later edits. A null rankPresenter gives a fresh
        // empty list, while a null messages field is returned as null.
        if (rankPresenter != null) {
            return rankPresenter.messages;
        }
        return new ArrayList<>();
    }

    /**
     * Negative counts are shown as 0, and nothing happens without a host or its blindBoxPanel.
     * rankType is passed along as the icon type.
     */
    public final void notifyCountChanged() {
        int count = contributionCount;
        if (count < 0) {
            count = 0;
        }
        ChatPageView baseActivity = host;
        if (baseActivity == null) {
            return;
        }
        ViewerCountPresenter viewerCountPresenter = (((LiveRoomFragment3) baseActivity).blindBoxPanel);
        if (viewerCountPresenter == null) {
            return;
        }
        viewerCountPresenter.updateViewerCount(rankType, count);
    }

    @Override
    public int getContributionCount() {
        return contributionCount;
    }

    @Override
    public void removeUser(String id) {
        // Removes the id from the rank list and from joinedUsers.
        if (rankPresenter != null) {
            rankPresenter.removeById(id);
        }
        if (joinedUsers != null && !TextUtils.isEmpty(id)) {
            joinedUsers.remove(id);
        }
    }



    /**
     * Each lifecycle callback hands this presenter to the matching PageLifecycleHandlers method.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }
}
