/*
 * Filters incoming marquee messages against room state, VIP-level rules and country rules, then
 * queues the ones that pass. Each queued message is rendered into a MarqueeView in a style chosen
 * by its UI type. showMarquee feeds a SerialPostQueue2 that is driven by a main-looper handler,
 * and the queue hands items to queueCallback. queueCallback preloads the images a style needs,
 * then renders either directly or through an image callback. hide stops the current marquee and
 * releases the queue for its next item. The jumpContent field carries the latest rendered target
 * from renderContent to clickListener.
 */
package com.valnelor.video.chat.presenter.marquee;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.AppRuntime;
import app.ad.model.LocalizedInfo;
import app.core2.CountryResolver;
import app.dialog.config.ShareParams;
import app.dialog5.MarqueeView;
import app.live.room.LiveRoomFragment3;
import app.marquee.MarqueeGlobalLayoutListener;
import app.marquee.MarqueeImageCallback;
import app.marquee.MarqueeImageLoadCallback;
import app.marquee3.LiveMarqueeMessages;
import app.marquee3.MarqueeKeys;
import app.net.json.Settings2;
import app.net3.UserManager;
import app.report4.SerialPostQueue2;
import app.ui7.UserProfileLauncher;
import app.util8.ToastCompat;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import live.room.GameItem;
import live.room2.LiveRoomFragment;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.livemarquee.LiveMarqueeUiType;
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveMarqueeNewPresenter implements ILiveMarqueePresenter {

    /**
     * The code below casts host to both BaseFra and LiveRoomFragment3, so an attached host has to
     * be an instance of both.
     */
    public ChatPageView host;
    /**
     * This is looked up in attachView and stays null until then; every render path returns early
     * while it is null.
     */
    public MarqueeView marqueeView;
    /**
     * The queue is created lazily by the first message that passes the filters, so destroy and
     * hide both check it for null.
     */
    public SerialPostQueue2 queue;
    /**
     * Work the queue posts through this handler runs on the main thread, which owns marqueeView.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ValueAnimator valueAnimator;
    public Animator animator;

    // 跳转使用
    public LiveMarqueeMsgContent jumpContent;

    @Override
    public boolean attachView(@NonNull View itemView, ChatPageView host) {
        this.host = host;
        // Only the marquee view is kept from itemView, and the method always returns true.
        marqueeView = (MarqueeView) itemView.findViewById(R.id.iiccll);
        return true;
    }

    @Override
    public void destroy() {
        // Dropping the pending items and clearing busy leaves the queue empty and idle, so no
        // earlier message is still waiting in it.
        if (queue != null) {
            queue.items.clear();
            queue.busy.set(false);
        }
        if (animator != null) {
            animator.cancel();
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    // 是否该跳过广播的显示条件
    public boolean shouldSkip(LiveMarqueeMsgContent msgContent) {
        // A missing host or message gives false here, which leaves the caller's own null checks to
        // decide.
        if (host == null) {
            return false;
        }
        if (msgContent == null) {
            return false;
        }
        // While the host is sending, every message is skipped.
        if (host.isSending()) {
            return true;
        }
        // During a team PK, only messages whose key equals one decoded key pass; any other key,
        // including null, is skipped.
        if (((LiveRoomFragment3) host).isTeamPkActive()) {
            return !StringDecoder.decode("", "").equals(msgContent.mKey);
        }
        return false;
    }

    @Override
    public void showMarquee(LiveMarqueeMsgContent content) {
        if (host == null) {
            return;
        }
        if (content == null || !((BaseFra) host).isActivityAlive()) {
            return;
        }
        String key = content.mKey;
        // A key is special when it is non-empty and, with a decoded suffix appended, appears in
        // SPECIAL_KEYS. Special and ordinary keys go through different checks below.
        boolean isSpecialKey = !TextUtils.isEmpty(key)
                && LiveMarqueeMessages.SPECIAL_KEYS.contains(key + StringDecoder.decode("", ""));
        if (!isSpecialKey) {
            // An ordinary message is dropped in any of these cases: marquees are disabled, the
            // host is broadcasting, linked, in PK or muted, shouldSkip says so, or the synced room
            // info is missing or not visible.
            if (CommonsSDK.isMarqueeDisabled()) {
                return;
            }
            GameItem roomInfo = ((LiveRoomFragment3) host).syncChatState();
            if (((LiveRoomFragment3) host).isBroadcasting()) {
                return;
            }
            if (((LiveRoomFragment3) host).isInLinkState()) {
                return;
            }
            if (host.isPkRunning()) {
                return;
            }
            if (((LiveRoomFragment3) host).isMuted()) {
                return;
            }
            if (shouldSkip(content)) {
                return;
            }
            if (roomInfo == null) {
                return;
            }
            if (!roomInfo.isVisible) {
                return;
            }
        } else {
            GameItem roomInfo = ((LiveRoomFragment3) host).syncChatState();
            // A special message ignores the global switch, PK and mute. It still needs
            // isFinishing2 to return true, shouldSkip to be false, the host to be neither
            // broadcasting nor linked, and visible room info.
            if (!host.isFinishing2() || shouldSkip(content) || ((LiveRoomFragment3) host).isBroadcasting()
                    || roomInfo == null || !roomInfo.isVisible || ((LiveRoomFragment3) host).isInLinkState()) {
                return;
            }
            GameItem currentRoomInfo = ((LiveRoomFragment3) host).currentRoomInfo;
            // A room marked marqueeBlocked, or a host that suppresses marquees, also drops special
            // messages.
            if ((currentRoomInfo != null && currentRoomInfo.marqueeBlocked) || host.isMarqueeSuppressed()) {
                return;
            }
        }
        // Content versions above 2 are dropped; versions 2 and below continue.
        if (content.mVersion > 2) {
            return;
        }
        // vip控制
        String vipStr = content.mShowRule_vip;
        // When flag is true the message is hidden; either the VIP rule or the country rule can set
        // it.
        boolean flag = false;
        if (!TextUtils.isEmpty(vipStr)) {
            String[] array = vipStr.split(StringDecoder.decode("", ""));
            // Only a rule that splits into exactly two parts, a lower and an upper level, is
            // checked; any other shape leaves flag false.
            if (array.length == 2) {
                try {
                    int vid = UserManager.instance.getUser().vipLevelInfo.level;
                    if (TextUtils.isEmpty(array[0])) {
                        array[0] = StringDecoder.decode("", "");
                    }
                    if (TextUtils.isEmpty(array[1])) {
                        // An empty upper bound is built by concatenating the lower bound, the
                        // user's level and "1" as strings, so a lower bound of 2 and level 7 give
                        // 271.
                        array[1] = "" + Integer.parseInt(array[0]) + vid + "1";
                    }
                    int startId = Integer.parseInt(array[0]);
                    int endId = Integer.parseInt(array[1]);
                    // The difference is zero only when startId <= vid <= endId, so any level
                    // outside the range hides the message. For a range of 3 to 5, level 4 gives 4
                    // - 4 = 0 and shows, while level 6 gives 6 - 5 = 1 and hides.
                    int localMax = Math.max(startId, vid);
                    int localMin = Math.min(vid, endId);
                    int result = localMax - localMin;
                    if (result != 0) {
                        flag = true;
                    }
                } catch (Exception e) {
                    // A parse failure or a missing user ends here with flag still false, so the
                    // VIP rule does not hide the message.
                    e.printStackTrace();
                }
            }
        }
        // 国家控制
        if (!flag) {
            String shieldCountryCodes = content.mShowRule_shieldCountryCodes;
            if (!TextUtils.isEmpty(shieldCountryCodes)) {
                String country = CountryResolver.getRegion();
                String[] countryCodes = shieldCountryCodes.split(StringDecoder.decode("", ""));
                if (countryCodes.length > 0) {
                    List<String> codes = new ArrayList<>(Arrays.asList(countryCodes));
                    if (codes.size() > 0) {
                        // 是否在屏蔽名单里
                        if (codes.contains(country)) {
                            flag = true;
                        }
                    }
                }
            }
        }
        if (flag) {
            return;
        }

        if (queue == null) {
            queue = new SerialPostQueue2(handler);
            queue.callback = queueCallback;
        }

        int playNum = content.mPlayNum;
        // A play count above 1 enqueues the same message that many times, so a count of 3 gives
        // three plays; a count of 0, 1 or below enqueues it once.
        if (playNum > 1) {
            for (int i = 0; i < playNum; i++) {
                queue.enqueue(content);
            }
        } else {
            queue.enqueue(content);
        }
    }

    // 渲染广播数据
    public final void renderContent(LiveMarqueeMsgContent msgContent) {
        if (msgContent == null) {
            return;
        }
        if (host == null || !((BaseFra) host).isActivityAlive()) {
            return;
        }
        if (marqueeView == null) {
            return;
        }
        if (marqueeView != null) {
            // The layout listener holds this presenter and stays set until hide removes it.
            marqueeView.setOnGlobalLayoutListener(new MarqueeGlobalLayoutListener(this));
        }
        if (marqueeView != null) {
            marqueeView.bgImgUrl = msgContent.mBgImgUrl;
            marqueeView.bgStartColor = msgContent.mBgStartColor;
            // A colour that does not start with '#' gets a decoded prefix; the end and border
            // colours below follow the same rule.
            if (!TextUtils.isEmpty(msgContent.mBgStartColor) && marqueeView.bgStartColor.charAt(0) != '#') {
                marqueeView.bgStartColor = StringDecoder.decode("", "") + marqueeView.bgStartColor;
            }
            marqueeView.bgEndColor = msgContent.mBgEndColor;
            if (!TextUtils.isEmpty(msgContent.mBgEndColor) && marqueeView.bgEndColor.charAt(0) != '#') {
                marqueeView.bgEndColor = StringDecoder.decode("", "") + marqueeView.bgEndColor;
            }
            marqueeView.bgBorderColor = msgContent.mBgBorderColor;
            if (!TextUtils.isEmpty(msgContent.mBgBorderColor) && marqueeView.bgBorderColor.charAt(0) != '#') {
                marqueeView.bgBorderColor = StringDecoder.decode("", "") + marqueeView.bgBorderColor;
            }
            marqueeView.setWebpUrl(msgContent.mBgWebpImgUrl);
        }
        String contentTxt = msgContent.mContentTxt;
        if (!TextUtils.isEmpty(contentTxt) && !TextUtils.isEmpty(msgContent.mKey)) {
            try {
                // Only for one decoded key is the TAG_SECONDARY placeholder replaced with the
                // localized artifact name. If that fails, the text is left unchanged.
                if (StringDecoder.decode("", "").equals(msgContent.mKey)) {
                    String artifactName = LocalizedInfo.pickLocalized(msgContent.mExtra_artifactName);
                    contentTxt = contentTxt.replace(MarqueeKeys.TAG_SECONDARY, artifactName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String anchorTxt = msgContent.mContentAnchorTxt;
        String showTxt = TextUtils.isEmpty(anchorTxt) ? contentTxt : anchorTxt;
        // 只有主播显示主播文案
        if (host == null || !((LiveRoomFragment3) host).isAnchor) {
            showTxt = contentTxt;
        }
        String jumpUrl = msgContent.mJumpImgUrl;
        String headBadgeUrl = msgContent.mHeadBadgeImgUrl;
        String headUserUrl = msgContent.mHeadUserImgUrl;
        String headAnchorUrl = msgContent.mHeadAnchorImgUrl;
        String headNickName = msgContent.mHeadNickName; // UI3/UI4/UI5使用
        View.OnClickListener onClickListener = null;
        // jumpContent is shared with clickListener, so each render replaces the target a later
        // click acts on. A message without mJumpIs == 1 and a jump key clears the target.
        if (msgContent.mJumpIs == 1 && !TextUtils.isEmpty(msgContent.mJumpKey)) {
            jumpContent = msgContent;
            // For the key that the click handler treats as a room jump, the target is dropped in
            // three cases: it names the current room, the user is the anchor, or the host's text
            // contains the user's id.
            if (host != null && TextUtils.equals(msgContent.mJumpKey, StringDecoder.decode("", ""))) {
                if (TextUtils.equals(msgContent.mJump_vid, host.getTitle())) {
                    jumpContent = null; //点击当前直播间，不跳转
                } else if (((LiveRoomFragment3) host).isAnchor
                        || host.containsText(UserManager.instance.getUserId())) {
                    jumpContent = null;
                }
            } else if (host != null && ((LiveRoomFragment3) host).isAnchor) {
                if (!TextUtils.equals(msgContent.mJumpKey, StringDecoder.decode("", "")) &&
                        !TextUtils.equals(msgContent.mJumpKey, StringDecoder.decode("", ""))) {
                    jumpContent = null;
                }
            }
            // The listener is attached only when a target survives, so a dropped target leaves the
            // marquee without a click action.
            if (jumpContent != null) {
                onClickListener = clickListener;
            }
        } else {
            jumpContent = null;
        }
        // UI1 and any unknown type use the text style with the view's default icon, while UI2 uses
        // the badge instead. UI3 and UI4 take the user head image and fall back to the anchor's;
        // where UI3 puts the default icon, UI4 puts the badge. UI5 passes the anchor and user
        // images separately.
        int type = msgContent.mUiType;
        if (type == LiveMarqueeUiType.UI1.getUiType()) {
            String uiUrl = marqueeView.defaultIconUrl;
            marqueeView.showTextStyle(uiUrl, showTxt, jumpUrl, onClickListener);
        } else if (type == LiveMarqueeUiType.UI2.getUiType()) {
            marqueeView.showTextStyle(headBadgeUrl, showTxt, jumpUrl, onClickListener);
        } else if (type == LiveMarqueeUiType.UI3.getUiType()) {
            String headUrl = !TextUtils.isEmpty(headUserUrl) ? headUserUrl : headAnchorUrl;
            String uiUrl = marqueeView.defaultIconUrl;
            marqueeView.showHeadStyle(uiUrl, headNickName, headUrl, uiUrl, showTxt, jumpUrl, onClickListener);
        } else if (type == LiveMarqueeUiType.UI4.getUiType()) {
            String headUrl = !TextUtils.isEmpty(headUserUrl) ? headUserUrl : headAnchorUrl;
            String uiUrl = marqueeView.defaultIconUrl;
            marqueeView.showHeadStyle(headBadgeUrl, headNickName, headUrl, uiUrl, showTxt, jumpUrl, onClickListener);
        } else if (type == LiveMarqueeUiType.UI5.getUiType()) {
            marqueeView.showHeadStyle(headBadgeUrl, headNickName, headAnchorUrl, headUserUrl, showTxt, jumpUrl, onClickListener);
        } else {
            String uiUrl = marqueeView.defaultIconUrl;
            marqueeView.showTextStyle(uiUrl, showTxt, jumpUrl, onClickListener);
        }
    }

    // 点击事件
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // jumpContent is read at click time, so a click follows the latest rendered target,
            // and nothing happens while clicks are blocked.
            if (jumpContent == null) {
                return;
            }
            if (host == null) {
                return;
            }
            if (CommonsSDK.isClickBlocked()) {
                return;
            }

            LiveMarqueeMsgContent uiConfig = jumpContent;
            String key = uiConfig.mJumpKey;
            if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                String jump_vid = uiConfig.mJump_vid;
                boolean isJumpSuccess = false;
                ChatPageView liveRoom = host;
                if (host != null) {
                    String oldVid = host.getTitle();
                    boolean isAnchor = ((LiveRoomFragment3) liveRoom).isAnchor;
                    // The room jump fails, and the toast below is shown, when the target vid is
                    // empty or equals the current one, when the user is the anchor, or when
                    // host.isEnabled() returns true.
                    if (TextUtils.isEmpty(jump_vid) || TextUtils.equals(jump_vid, oldVid)
                            || isAnchor || host.isEnabled()) {
                    } else {
                        isJumpSuccess = true;
                        GameItem roomInfo = new GameItem("");
                        roomInfo.rawJson.access_vid(jump_vid, 2);
                        roomInfo.reload();
                        // Before launching, the new room item records the old vid in gameKey and
                        // the host's user id in appId.
                        roomInfo.gameKey = oldVid;
                        roomInfo.appId = host.getUserId();
                        LiveRoomFragment.startLivePlayerWithLaunchType(host.getContext(), roomInfo, null, null, 80, -1, 28, 28);
                    }
                }
                if (!isJumpSuccess) {
                    ToastCompat.showResToast(AppRuntime.getContext()
                            , R.string.ffoouu
                            , Toast.LENGTH_LONG);
                }
            } else if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                // 直播间跳转到该送礼物页面,显示对应礼物卡片
                String jumpGiftId = uiConfig.mJump_giftId;
                int jumpGiftType = uiConfig.mJump_giftTabId;
                Settings2.Builder adContext = new Settings2.Builder();
                adContext.first = 5;
                adContext.second = 5;
                Settings2 config = new Settings2(adContext);
                // The gift id and gift tab id are passed to the host together with a Settings2
                // whose two builder fields are both 5.
                host.sendRequest(jumpGiftId, jumpGiftType, config);
            } else if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                String jumpUid = uiConfig.mJump_uid;
                host.showPanel(ShareParams.fromUrl(jumpUid));
            } else if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                String jumpUid = uiConfig.mJump_uid;
                // own is true when the target uid matches the current user.
                boolean own = TextUtils.equals(jumpUid, UserManager.instance.getUserId());
                UserProfileLauncher.launch(host.getContext(), jumpUid, null, 0, own);
            } else if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                // 跳转幸运转盘游戏跳转
                String jumpPlateId = uiConfig.mJump_plateId;
                // An empty plate id ends the click with no action.
                if (TextUtils.isEmpty(jumpPlateId)) {
                    return;
                }
                ((LiveRoomFragment3) host).sendFenroNorGift(jumpPlateId, null);
            } else if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                // For this key, non-anchors get no action.
                if (((LiveRoomFragment3) host).isAnchor) {
                    // 主播清空输入框
                    host.clearInput();
                }
            }
        }
    };

    // 隐藏
    public final void hide() {
        // hide hides whichever layout the current style uses and stops its scroll. For the head
        // style it also clears the light animation, and then it marks the whole view GONE.
        if (marqueeView != null) {
            marqueeView.setOnGlobalLayoutListener(null);
            if (marqueeView.isTextStyle()) {
                marqueeView.showLayout(marqueeView.textLayout, false);
                if (marqueeView.textAnimView != null) {
                    marqueeView.textAnimView.stopScroll();
                }
            } else {
                marqueeView.showLayout(marqueeView.headLayout, false);
                if (marqueeView.headAnimView != null) {
                    marqueeView.headAnimView.stopScroll();
                }
                if (marqueeView.lightView != null) {
                    marqueeView.lightView.clearAnimation();
                }
            }
            marqueeView.setVisibility(View.GONE);
        }
        if (queue != null) {
            StringDecoder.decode("", "");
            queue.items.size();
            // Clearing busy before dispatchNext releases the queue, so hide is where the next
            // queued message gets started.
            queue.busy.set(false);
            queue.dispatchNext();
        }
    }

    /**
     * 收到队列回调通知后，预加载图片并渲染广播
     */
    public final SerialPostQueue2.Sink queueCallback = new SerialPostQueue2.Sink() {
        @Override
        public void accept(Object o) {
            // Items are dropped without rendering when they are null, not LiveMarqueeMsgContent,
            // or arrive after the host's activity or the view is gone.
            if (o == null) {
                return;
            }
            if (host == null) {
                return;
            }
            if (!((BaseFra) host).isActivityAlive()) {
                return;
            }
            if (marqueeView == null) {
                return;
            }
            if (o instanceof LiveMarqueeMsgContent) {
                final LiveMarqueeMsgContent msgContent = (LiveMarqueeMsgContent) o;

                int type = msgContent.mUiType;
                if (type == LiveMarqueeUiType.UI2.getUiType()) {
                    // For UI2, rendering is left to a MarqueeImageLoadCallback built with this
                    // presenter and the message, attached to the badge image load.
                    ImageUtils.loadImage(msgContent.mHeadBadgeImgUrl, -1, -1, new MarqueeImageLoadCallback(LiveMarqueeNewPresenter.this, msgContent));
                } else if (type == LiveMarqueeUiType.UI3.getUiType() ||
                        type == LiveMarqueeUiType.UI4.getUiType() ||
                        type == LiveMarqueeUiType.UI5.getUiType()) {
                    // UI3 to UI5 preload four images with no callback. They tie the render to a
                    // MarqueeImageCallback on the background image load.
                    ImageUtils.loadImage(msgContent.mHeadUserImgUrl, -1, -1, null);
                    ImageUtils.loadImage(msgContent.mHeadAnchorImgUrl, -1, -1, null);
                    ImageUtils.loadImage(msgContent.mHeadBadgeImgUrl, -1, -1, null);
                    ImageUtils.loadImage(msgContent.mBgWebpImgUrl, -1, -1, null);
                    ImageUtils.loadImage(msgContent.mBgImgUrl, -1, -1, new MarqueeImageCallback(LiveMarqueeNewPresenter.this, msgContent));
                } else {
                    // Other types need no preload and render at once.
                    renderContent(msgContent);
                }
            }
        }
    };

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Each lifecycle callback passes this presenter to the matching PageLifecycleHandlers
        // method, while destroy is handled in the class itself.
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

}
