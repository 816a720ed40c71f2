/*
 * Drives the host header of a live room. attachView binds the header's child views, registers this
 * presenter as their click listener and fills them through refreshProfile. After that, the room
 * fragment pushes updates through setHostName, updateHostState, showHostInfo, onHostEvent and
 * onUserFaceReset. Most methods read room state from the attached ChatPageView, cast to
 * LiveRoomFragment3, and return early when that fragment or its activity is gone. Clicks are
 * routed by view id to private chat, history loading, sharing, following or the group detail
 * dialog built in setHostAvatar. A shared Handler runs deferred state updates and tooltips, and
 * destroy clears its queue.
 */
package com.valnelor.video.chat.presenter.host;

import app.settings3.PrefsStore;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.liveroom.NobilityManager;

import app.group.dialog.GroupListDialog;
import app.group.dialog.GroupDetailDialog;

import app.events.ReportHelper;

import app.net3.UserManager;

import app.dialog3.AnimatedNumberView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.presenter.common.LiveType;
import com.valnelor.video.chat.presenter.official.ILiveOfficialPresenter;

import app.config10.RemoteConfig;
import app.util2.Analytics;

import app.live.room.LiveRoomFragment3;

import java.util.List;

import app.chat.model.Product;

import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.BitmapSafeImageView;

import app.host.HostTooltipShower;
import app.host.AnimatedImageListener;
import app.host.HostImageLoadListener;
import app.host.HostPreviewLoader;

import live.room.GameItem;

import follow.MessagePopupManager;

import popup3.FloatPopup;
import popup3.ConfirmDialog;

import app.bridge3.AppBridge;
import app.AppRuntime;
import app.codec.TextHelper;
import app.group.GroupInfo;
import app.dialog.config.ShareParams;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import chat.message.MessageTextHelper;
import analytics.NetworkUtils;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import util.strings.StringDecoder;
import app.report4.AppUtils;

/**
 * Every view field stays null until attachView looks it up under contentView, which is why many
 * methods test them before use.
 */
public class LiveHostPresenter implements ILiveHostPresenter, View.OnClickListener {

    public ChatPageView liveFragment;
    public View rootView;

    public View contentView;
    public LabelImageView avatarImage;
    public SafeImageView badgeView;
    public BitmapSafeImageView faceBadge;
    public AnimatedNumberView friendCountView;
    public ViewGroup followedLayout;
    public LMTextView nicknameView;
    public TextView followText;
    public ConfirmDialog dialogHolder;
    public SafeImageView fansGroupIcon;
    public LMTextView inviteText;
    /**
     * Defaults to WATCH_LIVE until attachView reads the fragment's type; it decides which header
     * controls show and which branch each click takes.
     */
    public LiveType liveType = LiveType.WATCH_LIVE;

    public LabelImageView badgeImage;          //撸播主小标签
    public  LabelImageView messageView;  //主播名字
    public LabelImageView fansGroupImage;          //关注变成的铁粉团标签
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so posted updates
     * and tooltips run on that thread; destroy drops everything queued here.
     */
    public Handler handler = new Handler();
    public LabelImageView closeButton = null;

    public GroupDetailDialog dialog;
    /**
     * Starts at -1 so the first setBadge call with any non-negative type passes; after that, lower
     * types are ignored, e.g. once 20 is stored a later call with 10 returns at once.
     */
    public int lastBadgeStatus = -1;

    /**
     * Set by a follow tap outside the live-broadcast case; updateHostState then shows the animated
     * fans-group icon instead of the static image, and clears the flag whenever it hides both or
     * shows the static one.
     */
    public boolean followPending = false;

    /**
     * updateHostState only posts the host tooltip while this is false.
     */
    public boolean tipShown = false;
    public View followCountView;

    @Override
    public void setHostName(String hostName) {
        // messageView is only bound at the end of attachView, so a name set before that is
        // dropped.
        if (messageView != null) {
            messageView.loadWithCallback(hostName, 0, null);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHostAvatar(String roomMode) {
        // Builds and shows the group detail dialog for the host. It returns early on a dead
        // activity, a missing chat state, when the fragment's isLoggedIn is true, when UserManager
        // reports no login, or when the room type holds no product 44.
        if (liveFragment == null || !((BaseFra) liveFragment).isActivityAlive()) {
            return;
        }
        GameItem chatState = ((LiveRoomFragment3) liveFragment).syncChatState();
        if (chatState == null) {
            return;
        }

        // Captured as finals so the dialog listener below reuses the values from build time.
        final String hostUid = ((LiveRoomFragment3) liveFragment).roomId4;
        final String liveId = chatState.gameKey;
        final String appId = ((LiveRoomFragment3) liveFragment).hostName;
        final String fid = liveFragment.getUserId();
        final boolean isAnchor = ((LiveRoomFragment3) liveFragment).isAnchor;
        final boolean enabled = liveFragment.isEnabled();
        // The event is reported before the login and product checks, so it is sent even when no
        // dialog opens.
        ReportHelper.reportEvent(hostUid, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        // A running PK toggles orientation before anything else, including the early returns
        // below.
        if(((LiveRoomFragment3) liveFragment).isPkRunning()){
            ((LiveRoomFragment3) liveFragment).toggleOrientation();
        }
        if(liveFragment.isLoggedIn()){
            return;
        }
        if(!UserManager.instance.isLoggedIn()){
            return;
        }

        // Only one group dialog is kept; the old one is dismissed before the field is replaced.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }

        Product hostProduct = null;
        if (liveFragment.getRoomType() != null) {
            hostProduct = liveFragment.getRoomType().getProduct(44);
        }

        if (hostProduct == null) {
            return;
        }

        final boolean hiveMode = ((LiveRoomFragment3) liveFragment).isFlagX;

        dialog = new GroupDetailDialog();
        dialog.targetId = hostUid;
        dialog.targetName = fid;
        dialog.displayName = appId;
        dialog.sourceTag = liveId;
        dialog.referrer = roomMode;
        dialog.hiveMode = hiveMode;
        dialog.ownerInfo = hostProduct;
        // isBusy and the captured enabled flag both read isEnabled at build time, not when the
        // user acts.
        dialog.isBusy = liveFragment.isEnabled();
        dialog.callback = new GroupDetailDialog.GroupDetailListener() {
            @Override
            public void onSendAction(String pmid, String content, boolean isGift, boolean appendSuffix) {
                // The suffix uses isAnchor and enabled as captured when the dialog was built, so a
                // role change while it is open is not reflected.
                if (appendSuffix) {
                    content = AppUtils.appendSuffix(content, isAnchor, enabled);
                }
                // Gift sends go to the notice dialog; plain sends go through showMessage.
                if (isGift) {
                    ((LiveRoomFragment3) liveFragment).showNoticeDialog(pmid, content, true);
                } else {
                    ((LiveRoomFragment3) liveFragment).showMessage(pmid, content, true, false);
                }
            }

            @Override
            public void onMembersPicked(List<GroupDetailBo> details) {
                // hostName is read fresh at pick time, unlike appId, which was captured when the
                // dialog was built.
                String groupName = ((LiveRoomFragment3) liveFragment).hostName;
                GroupListDialog listDialog = new GroupListDialog();
                listDialog.details = details;
                listDialog.groupName = groupName;
                listDialog.hostUid = hostUid;
                listDialog.show2(liveFragment.getChildFragmentManager(), StringDecoder.decode("", ""));
            }

            @Override
            public void onUserSelected(Product product) {
                // Rechecked because the pick can arrive after the activity is gone or the room
                // type is cleared.
                if (((BaseFra) liveFragment).isActivityAlive() && liveFragment.getRoomType() != null && product != null) {
                    liveFragment.getRoomType().selectProduct(product);
                }
            }

            @Override
            public void onCancel() {
                liveFragment.isEnabledFor(true);
                ((LiveRoomFragment3) liveFragment).sendGift(null, null);
            }
        };
        dialog.show2(liveFragment.getChildFragmentManager(), StringDecoder.decode("", ""));
    }

    @Override
    public void updateHostState(final boolean isPartyHal, final boolean isCallAnswer) {
        // The real work is posted to the handler, so it runs later on the handler thread and
        // checks the activity again there.
        if (null == liveFragment) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!((BaseFra) liveFragment).isActivityAlive()) {
                    return;
                }
                GameItem chatState = ((LiveRoomFragment3) liveFragment).syncChatState();
                if (chatState == null) {
                    return;
                }

                // Keeps the fragment's party flag in step with the latest call before the checks
                // below read it.
                if (((LiveRoomFragment3) liveFragment).partyModeEnabled != isPartyHal) {
                    ((LiveRoomFragment3) liveFragment).partyModeEnabled = isPartyHal;
                }
                // The tooltip needs all of these: watch mode, no party, an answered call, a chat
                // state without count, isRunning2 false, hasPermission false, the remote beauty
                // flag, and the tip preference, which defaults to true.
                if (!isPartyHal && liveType == LiveType.WATCH_LIVE
                    && isCallAnswer && !chatState.hasCount()) {
                    if (liveFragment != null && !liveFragment.isRunning2()) {
                        if (!liveFragment.hasPermission()) {
                            if (RemoteConfig.isBeautyEnabled()
                                    && PrefsStore.getInstance(AppRuntime.appContext).getBoolean(PrefsStore.KEY_HOST_TIP_ENABLED, true)) {
                                FloatPopup floatPopup = MessagePopupManager.getInstance().popup;
                                boolean showing = false;
                                if (floatPopup != null) {
                                    showing = floatPopup.isShowing();
                                }
                                // Skipped while the shared message popup is showing or a tip was
                                // already shown, so two floating prompts never overlap.
                                if (!showing && !tipShown) {
                                    // Delayed 1500 ms on the same handler, so destroy cancels a
                                    // tip that has not fired yet.
                                    handler.postDelayed(new HostTooltipShower(LiveHostPresenter.this), 1500);
                                }
                            }
                        }
                    }
                }

                if (liveType == LiveType.WATCH_LIVE || liveType == LiveType.AUDIO_WATCH_LIVE || liveType == LiveType.GOLD_GAME_LIVE_WATCH) {
                    if (fansGroupImage != null && liveFragment != null) {
                        // Read again because this Runnable can run after the state captured above
                        // has changed.
                        GameItem fst = ((LiveRoomFragment3) liveFragment).syncChatState();
                        if (null != fst && !liveFragment.isLoggedIn()) {
                            boolean isBroadcasting = ((LiveRoomFragment3) liveFragment).isBroadcasting();
                            boolean isPart = ((LiveRoomFragment3) (liveFragment)).partyModeEnabled;
                            // The enclosing branch admits GOLD_GAME_LIVE_WATCH, and for that type
                            // isOnline is false, so it always falls into the hiding branch below.
                            boolean isOnline = liveType != LiveType.GOLD_GAME_LIVE_UPLIVE && liveType != LiveType.GOLD_GAME_LIVE_WATCH;
                            if (isBroadcasting) {  //主播直播隐藏
                                fansGroupIcon.setVisibility(View.GONE);
                                fansGroupImage.setVisibility(View.GONE);
                                followPending = false;
                            } else if (isOnline && isPart && !TextUtils.equals(fst.appId, UserManager.instance.getUserId())) {
                                // A pending follow plays the animated icon with its listener;
                                // otherwise the static image shows.
                                if (followPending) {
                                    fansGroupIcon.setVisibility(View.VISIBLE);
                                    fansGroupIcon.loadResourceWithListener(R.drawable.bbkkvv, new AnimatedImageListener(LiveHostPresenter.this));
                                } else {
                                    fansGroupImage.setVisibility(View.VISIBLE);
                                    followPending = false;
                                }
                            } else {
                                fansGroupIcon.setVisibility(View.GONE);
                                fansGroupImage.setVisibility(View.GONE);
                                followPending = false;
                            }
                        }
                    }
                    // While not broadcasting, the follow text shows only outside party mode and
                    // for someone else's room. The return then skips the official tip update
                    // below, e.g. WATCH_LIVE that is not broadcasting never reaches it.
                    if (followText != null &&!((LiveRoomFragment3) liveFragment).isBroadcasting()) {
                        if (!isPartyHal && !TextUtils.equals(chatState.appId, UserManager.instance.getUserId())) {
                            followText.setVisibility(View.VISIBLE);
                        } else {
                            followText.setVisibility(View.GONE);
                        }

                        return;
                    }
                }

                // Reached for other live types, or when followText is missing or the host is
                // broadcasting; the official tip shows only outside party mode.
                if (liveFragment != null && null != ((LiveRoomFragment3) liveFragment).officialHostPresenter) {
                    ((LiveRoomFragment3) liveFragment).officialHostPresenter.setTipVisible(!isPartyHal);
                }
            }
        });

    }


    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public boolean attachView(@NonNull View rootView, @NonNull ChatPageView fragment) {
        this.rootView = rootView;
        this.liveFragment = fragment;
        liveType = ((LiveRoomFragment3) fragment).getLiveType();

        if (this.rootView != null) {
            // All header views live under this container; if it is absent, none are bound and the
            // later view-based methods return early.
            contentView = this.rootView.findViewById(R.id.eeooii);
            if (null != contentView) {
                followCountView = contentView.findViewById(R.id.ccqqff);
                badgeImage = contentView.findViewById(R.id.hhzzqq);      //撸播主小标签
                // Both the container and several children use this as their click listener, so
                // onClick tells them apart by id.
                contentView.setOnClickListener(this);

                closeButton = contentView.findViewById(R.id.jjiiss);
                closeButton.setOnClickListener(this);

                String remoteConfigName = RemoteConfig.NAME;
                // The close button shows only when a remote config integer equals 1 and the viewer
                // is not the anchor.
                boolean hasSchool = (RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1);
                closeButton.setVisibility(hasSchool && liveFragment != null && !((LiveRoomFragment3) liveFragment).isAnchor ? View.VISIBLE : View.GONE);


                avatarImage = contentView.findViewById(R.id.ddaaii);
                badgeView = contentView.findViewById(R.id.eejjbb);


                avatarImage.setOnClickListener(this);

                faceBadge = contentView.findViewById(R.id.ffwwll);
                friendCountView = contentView.findViewById(R.id.friend_count);
                followedLayout = contentView.findViewById(R.id.layout_followed);
                nicknameView = contentView.findViewById(R.id.anchor_nickname);

                followText = (LMTextView) contentView.findViewById(R.id.txt_follow);
                followText.setOnClickListener(this);

                fansGroupImage = contentView.findViewById(R.id.img_fansgroup);    //关注变成的铁粉团标签
                fansGroupImage.setOnClickListener(this);

                inviteText = contentView.findViewById(R.id.txt_invite);
                inviteText.setOnClickListener(this);

                fansGroupIcon = contentView.findViewById(R.id.follow_to_fansgroup_icon);
                fansGroupIcon.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);

                // UP_LIVE shows the invite button in place of follow.
                if (liveType == LiveType.UP_LIVE) {// 观众主播可以显示邀请按钮
                    followText.setVisibility(View.GONE);
                    inviteText.setVisibility(View.VISIBLE);
                } else {
                    inviteText.setVisibility(View.GONE);
                }

                // Hidden until onHostEvent reports that the host is followed.
                followedLayout.setVisibility(View.GONE);
                //非观看直播时隐藏follow标记
                if (liveType != LiveType.WATCH_LIVE && liveType != LiveType.AUDIO_WATCH_LIVE && liveType != LiveType.GOLD_GAME_LIVE_WATCH) {
                    // Outside the three watch types, follow and fans group stay hidden;
                    // updateHostState only changes them for those types.
                    followText.setVisibility(View.GONE);
                    fansGroupImage.setVisibility(View.GONE);
                }


                //主播名字
                messageView = contentView.findViewById(R.id.ggyyww);

            }
        }

        // refresh will fill Profile
        refreshProfile();

        // The nobility room is switched with the user's own id when they are the anchor and with
        // roomId4 otherwise; the loader gets this presenter for its result.
        if (AppBridge.isLoggedIn() && liveFragment != null) {
            boolean isAnchor = ((LiveRoomFragment3) liveFragment).isAnchor;
            String roomId = ((LiveRoomFragment3) liveFragment).roomId4;
            NobilityManager.getInstance().switchRoom(0, isAnchor ? UserManager.instance.getUserId() : roomId,
                    new HostPreviewLoader(LiveHostPresenter.this));

        }

        return false;
    }

    @Override
    public void showHostInfo(final String badgeUrl, final int anchorSystemType) {
        if (contentView == null || liveFragment == null) {
            return;
        }

        // The badge choice depends on whether the host is broadcasting right now; see setBadge for
        // how anchorSystemType is ordered.
        setBadge(((LiveRoomFragment3) liveFragment).isBroadcasting(), anchorSystemType, badgeUrl);

    }

    @Override
    public void onHostEvent(GroupInfo groupInfo) {
        if (groupInfo == null || followText == null || liveFragment == null) {
            return;
        }

        if (!((BaseFra) liveFragment).isActivityAlive()) {
            return;
        }

        if (liveType == LiveType.UP_LIVE) {
            return;
        }
        // A count of exactly 1 means followed and swaps in the followed layout; any other value,
        // e.g. 0, shows the follow button again.
        boolean followed = groupInfo.count == 1;
        if (followed) {
            followedLayout.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
        } else {
            followedLayout.setVisibility(View.GONE);
            followText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onUserFaceReset(LMUserFaceResetMsgContent content) {
        if ((content == null) || TextUtils.isEmpty(content.getUid())
                || (liveFragment == null) || !((BaseFra) liveFragment).isActivityAlive()) {
            return;
        }

        // Only a face reset for this room's host, matched on roomId4, reloads the avatar, with the
        // default drawable as placeholder.
        if (content.getUid().equals(((LiveRoomFragment3) liveFragment).roomId4)) {
            avatarImage.loadWithCallback(content.getFace(), R.drawable.aawwnn, null);
        }
    }


    /**
     * Keeps the badge from stepping down: the type is checked and stored before the view checks,
     * so a call made before attachView still raises the floor.
     */
    public void setBadge(boolean isLive, int anchorSystemType, String badgeUrl) {
        if (anchorSystemType < lastBadgeStatus) {
            return;
        }
        lastBadgeStatus = anchorSystemType;
        if (liveFragment == null || contentView == null) {
            return;
        }
        /**
         *  主播状态为视频直播状态的时候，要优先显示直播小标签！
         */
        if (isLive) {
            // The live label wins over any system type, but only if the type passed the floor
            // check above.
            badgeImage.setImageResource(R.drawable.ccttuu);
            return;
        }
        // Type 10 uses the built-in badge; 20 and 30 load badgeUrl with that badge as fallback;
        // any other type leaves the badge as it is. For example, after showHostInfo stores 20,
        // refreshProfile's call with 10 is dropped.
        if (anchorSystemType == 10) {
            badgeImage.setImageResource(R.drawable.cctttt);
        } else if (anchorSystemType == 20 || anchorSystemType == 30) {
            badgeImage.loadWithCallback(badgeUrl, R.drawable.cctttt, null);
        }

    }

    @Override
    public void destroy() {
        // Clears queued state updates and delayed tooltips together; it does not dismiss dialogs.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public Dialog getHostDialog() {
        // Null when no confirm dialog holder is set.
        return dialogHolder != null ? dialogHolder.dialog : null;
    }

    @Override
    public void refreshHostView() {
        // Tracks the event and then goes through the same checks and dialog build as a fans-group
        // tap.
        Analytics.trackEvent(1732);
        setHostAvatar("");
    }

    @Override
    public void showHostPanel() {
        // refresh will fill Profile
        refreshProfile();
    }

    /**
     * Empty names are ignored, so the previous nickname stays.
     */
    public final void setNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        if (this.nicknameView == null
                || this.liveFragment == null
                || !((BaseFra) liveFragment).isActivityAlive()) {
            return;
        }
        this.nicknameView.setAppText(nickname);
        // A marquee only scrolls on a single-line, selected view; a repeat limit of -1 makes it
        // scroll without end.
        nicknameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nicknameView.setSingleLine(true);
        nicknameView.setSelected(true);
        nicknameView.setFocusable(true);
        nicknameView.setMarqueeRepeatLimit(-1);
        nicknameView.setFocusableInTouchMode(true);
    }

    /**
     * Fills badge, avatar and nickname from the fragment. Badge type 10 is passed, so it only
     * shows once no higher type has been stored.
     */
    public final void refreshProfile() {
        if (contentView != null && liveFragment != null) {

            GameItem chatState = ((LiveRoomFragment3) liveFragment).syncChatState();
            boolean ALIVE = ((LiveRoomFragment3) liveFragment).isBroadcasting();
            setBadge(ALIVE, 10, "");

            // While broadcasting, the avatar uses a fixed resource and the name comes from
            // chatState.hintText; with no chat state, the old name stays.
            if (ALIVE) {
                avatarImage.setLabelBitmap(null);
                avatarImage.setResourceId(R.drawable.ddyyll);    //主播头像资源

                if (faceBadge != null) {
                    faceBadge.setVisibility(View.GONE);
                }
                if (chatState != null) {
                    setNickname(chatState.hintText);      //主播名字显示
                }
            } else {
                if (faceBadge != null) {
                    faceBadge.setVisibility(View.GONE);
                }
                // Outside a broadcast, the avatar comes from the fragment's user id, and rawTag
                // and isOnline from the chat state, which default to empty and false when it is
                // missing.
                String userId = liveFragment.getUserId();
                String face = "";
                boolean isOnline = false;
                if (chatState != null) {
                    face = chatState.rawTag;
                    isOnline = chatState.isOnline;
                }
                avatarImage.setLabelBitmap(null);
                if (avatarImage != null) {
                    // 设置主播标签
                    if (!TextUtils.isEmpty(face)) {
                        avatarImage.setVirefiedImg(face);
                    }

                    //普通用户头像
                    if (!TextUtils.isEmpty(userId)) {
                        // Offline users load straight into the avatar with the default
                        // placeholder; online users go through CommonsSDK with a listener that
                        // gets this presenter.
                        if (!isOnline) {
                            avatarImage.loadWithCallback(userId, R.drawable.aawwnn, null);
                        } else {
                            CommonsSDK.D(userId, new HostImageLoadListener(LiveHostPresenter.this));
                        }
                    } else {
                        // No user id gives the default avatar drawable.
                        avatarImage.setImageResource(R.drawable.aawwnn);
                    }
                }
                // 设置用户名字
                String nickname = ((LiveRoomFragment3) liveFragment).hostName;
                setNickname(nickname);
            }
        }
    }

    @Override
    public void hideHostPanel() {       //观众关注的人数
        // Shows the viewer count. SHORT rooms format getPosition into a string resource; other
        // rooms show flags with animation when the chat state flag is set, otherwise the position
        // count.
        GameItem chatState = ((LiveRoomFragment3) liveFragment).syncChatState();
        if (chatState == null || friendCountView == null || liveFragment == null) {
            return;
        }
        if (liveType == LiveType.SHORT) {
            int count = ((LiveRoomFragment3) liveFragment).getPosition();
            String formatCount = MessageTextHelper.formatNumber(count);     //公共数字省略号方法类
            friendCountView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhpphh, formatCount));
        } else {
            if (chatState.hasFlagSet()) {
                Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.ffddrr);
                // setCompoundDrawables uses the drawable's own bounds, so a 10 dp square is set
                // first or the icon would not be sized.
                int size = DisplayUtils.dpToPx(10.0F);
                drawable.setBounds(0, 0, size, size);
                friendCountView.setCompoundDrawables(drawable, null, null, null);
                friendCountView.setTextNumWithAnim(chatState.flags);
            } else {
                int count = ((LiveRoomFragment3) liveFragment).getPosition();
                // A count of 0 or less leaves the previous text and icon untouched.
                if (count > 0) {
                    Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.ddffff);
                    int size = DisplayUtils.dpToPx(10.0F);
                    drawable.setBounds(0, 0, size, size);
                    friendCountView.setCompoundDrawables(drawable, null, null, null);
                    String countStr = MessageTextHelper.formatNumber(count);     //公共数字省略号方法类
                    friendCountView.setAppText(countStr);
                }
            }
        }
    }

    @Override
    public boolean isHostShowing() {
        // True only when the holder, its dialog and the dialog's showing state all agree.
        return dialogHolder != null && dialogHolder.dialog != null && dialogHolder.dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Routes each click by view id; only ids matched here act, and the others do nothing.
        int resId = v.getId();
        if (resId == R.id.ddaaii                               //itemview头像
                || resId == R.id.eeooii) {                            //itemview点击
            if (liveFragment != null) {
                GameItem chatState = ((LiveRoomFragment3) liveFragment).syncChatState();
                if (chatState == null) {
                    return;
                }
                boolean ALIVE = ((LiveRoomFragment3) liveFragment).isBroadcasting();
                final String hostUid = ((LiveRoomFragment3) liveFragment).roomId4;
                // On audio up-live, a tap opens private chat and logs a record with the host id
                // plus event 1601.
                if (liveType == LiveType.AUDIO_UP_LIVE) {
                    ((LiveRoomFragment3) liveFragment).showPrivateChat();
                    NetworkUtils.buildRecord(hostUid, 1, 1, 1);
                    Analytics.trackEvent(1601);
                } else if (liveType == LiveType.UP_LIVE) {
                    if (ALIVE) {
                        // The history key is built from chatState.count, and history loads only
                        // when an official presenter exists.
                        String sctm = app.format.TextHelper.appendIntAndString(new StringBuilder(), chatState.count, "");
                        if (null != ((LiveRoomFragment3) liveFragment).officialPresenter) {
                            ((LiveRoomFragment3) liveFragment).officialPresenter.loadHistory(sctm, true, false);
                        }
                    } else {
                        // Not broadcasting in UP_LIVE shares a panel built from the user's own id.
                        String invitationText = UserManager.instance.getUserId();
                        liveFragment.showPanel(ShareParams.fromUrl(invitationText));
                        Analytics.trackEvent(1601);
                    }

                } else if (liveType == LiveType.AUDIO_WATCH_LIVE || liveType == LiveType.WATCH_LIVE || liveType == LiveType.GOLD_GAME_LIVE_WATCH) {//直播
                    // Watch types load history while live, and otherwise open private chat with
                    // record and event 1701.
                    if (ALIVE) {
                        String sctm = app.format.TextHelper.appendIntAndString(new StringBuilder(), chatState.count, "");
                        if (null != ((LiveRoomFragment3) liveFragment).officialPresenter) {
                            ((LiveRoomFragment3) liveFragment).officialPresenter.loadHistory(sctm, true, false);
                        }
                    } else {
                        ((LiveRoomFragment3) liveFragment).showPrivateChat();
                        NetworkUtils.buildRecord(hostUid, 1, 1, 1);
                        Analytics.trackEvent(1701);
                    }
                } else if (liveType == LiveType.SHORT) {
                    ((LiveRoomFragment3) liveFragment).showPrivateChat();
                } else {
                    ((LiveRoomFragment3) liveFragment).showPrivateChat();
                }
            }
        } else if (resId == R.id.txt_follow) { //点击follow

            if (liveFragment != null) {
                boolean ALIVE = ((LiveRoomFragment3) liveFragment).isBroadcasting();

                // In WATCH_LIVE with a live broadcast, a follow tap asks the official presenter to
                // enter the channel; every other case resets state and marks a pending follow for
                // updateHostState.
                if (liveType == LiveType.WATCH_LIVE) {
                    if (ALIVE) {
                        ILiveOfficialPresenter officialPresenter = ((LiveRoomFragment3) liveFragment).officialPresenter;
                        if (null != officialPresenter) {
                            officialPresenter.requestChannelEnter();
                        }
                    } else {
                        liveFragment.resetState();
                        followPending = true;
                    }
                } else {
                    liveFragment.resetState();
                    followPending = true;
                }
            }

        } else if (resId == R.id.img_fansgroup) { //铁粉团标签
            // The fans-group label opens the same group detail dialog as refreshHostView.
            setHostAvatar(StringDecoder.decode("", ""));
        } else if (resId == R.id.txt_invite) {
            if (liveFragment != null) {
                // The invite button calls onReset on the fragment and tracks event 1602.
                liveFragment.onReset();
                Analytics.trackEvent(1602);
            }

        } else if (resId == R.id.jjiiss) {
            // Opens private chat and sets closeRequested on the anchor dialog when there is one.
            if (liveFragment != null) {
                ((LiveRoomFragment3) liveFragment).showPrivateChat();
                if (((LiveRoomFragment3) liveFragment).anchorDialog != null) {
                    ((LiveRoomFragment3) liveFragment).anchorDialog.closeRequested = true;// 不在弹出主播位面板
                }
            }
        }
    }


    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        // Each lifecycle callback passes this presenter to the shared page handlers, so the
        // observer only fires once it is registered with a lifecycle.
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

}
