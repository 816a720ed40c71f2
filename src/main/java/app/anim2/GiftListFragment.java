/*
 * Shows the seats of a chat room and animates them between a full grid (mode 1) and a compact row
 * (mode 2), and opens an action sheet when a seat is tapped. Seat callbacks send seat 0 to
 * mHeadView and the other seats to the grid adapter, and forward room events to the
 * GiftPanelListener. measureItems must run after the grid has been laid out: it records each
 * item's bounds and row target and sets layoutReady, which onLiveModeChanged needs before it
 * animates. restoreItemsLayout reverses the shrink from whatever transforms are current, and seat
 * actions are reported through StatsReporter.
 */
package app.anim2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.host.VCallUser;

import analytics.StatsReporter;
import app.AppRuntime;
import app.live.room.AudioChatBaseFragment;
import app.logging.LogHolder;
import app.sheet.PlayerActionSheet;
import app.util.MessageUtils;
import app.util2.ChatUtils;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.keepalive.Logger;
import app.ui.dialog.SafeDialog;
import eldenia.GroupAudioUser;
import live.feed.ItemInfo;
import ui.chat.UserSeatView;
import user.list.UserListAdapter;
import vcallseat.SeatUserItem;

import java.util.ArrayList;
import java.util.Objects;

import util.strings.StringDecoder;

public abstract class GiftListFragment extends VCallSeatControl implements
        BaseVcallControl.GiftVcallHostCallback, UserListAdapter.RowActionListener, View.OnClickListener {

    // [SECTION_ANIM] 动画状态
    public int mMode = 1;
    public GridView mGridview = null;
    public UserSeatView mHeadView = null;
    public UserListAdapter mAdapter = null;
    public GroupAudioUser mHostUser = null;
    public Rect mHostRect = null;

    public View panelView;
    public BitmapSafeImageView mPlayExpandView;
    public BitmapSafeImageView mPlayCloseView;

    /**
     * Grid children captured by measureItems, in grid order; itemRects holds their global bounds
     * at the same indexes.
     */
    public ArrayList<View> itemViews = new ArrayList<>();
    public ArrayList<Rect> itemRects = new ArrayList<>();
    /**
     * Compact-row bounds, one per grid child, filled by measureItems and read by index in the
     * mode-2 branch of onLiveModeChanged.
     */
    public ArrayList<Rect> targetRects = new ArrayList<>();
    /**
     * Set when a mode change starts animating; while it is true, later mode requests are stored in
     * pendingMode instead of run.
     */
    public boolean animating;
    /**
     * Scale applied to each item in the compact row; measureItems sets it to 0.42, the same ratio
     * it uses for the row height.
     */
    public float scaleFactor;
    public int itemWidth;
    /**
     * Global bottom edge of the first measured child; it is set only while still 0, so later
     * children never overwrite it, and it anchors the compact row's bottom.
     */
    public int baseBottom;
    public Rect panelRect = new Rect();
    public int panelWidth;
    public int panelHeight;
    /**
     * Set by measureItems once bounds are recorded; until then onLiveModeChanged only records
     * pendingMode.
     */
    public boolean layoutReady;
    /**
     * Blocks mode animations in the same way that animating does.
     */
    public boolean layoutLocked;
    public int pendingMode;
    public VCallUser targetUser = null;
    public VCallUser otherTargetUser = null;
    public VCallUser currentUser = null;
    public String roomKey;
    public boolean isHostView;
    public boolean attached;
    public int maxApplyRetry;
    public int selectedIndex;

    /**
     * Callbacks the fragment makes into its host screen, to refresh the gift panel for a user (or
     * for none) and to report state changes.
     */
    public interface GiftPanelListener {

        void updateGiftPanel(boolean z, VCallUser videoCallUser, BaseVcallControl.GiftVcallHostCallback mHostCallback);

        void onGiftSent();
    }

    public GiftPanelListener listener = null;

    /**
     * Index 0 is the host seat shown by mHeadView, and any other index refreshes the whole adapter
     * from seats, so a single seat change redraws the grid.
     */
    @Override
    public void onSeatUpdated(int i, GroupAudioUser videoCallUser) {
        if (i == 0) {
            mHeadView.setTalking(videoCallUser.talking);
            mHeadView.setMute(videoCallUser.muted);
        } else {
            if (mAdapter != null) {
                mAdapter.replaceItems(seats);
            }
        }
        if (listener != null) {
            // Builds and logs a seat-dump line only when ChatUtils is initialized.
            if (ChatUtils.initialized) {
                StringBuilder builder = new StringBuilder();
                MessageUtils.appendWithInt("", "", builder, i, "", "");
                String message = builder.append(LogHolder.describe(seats)).toString();
                Logger.e(LogHolder.TAG, message);
            }
            Objects.requireNonNull(listener);
        }
    }

    @Override
    public void onMuteChanged(boolean z) {
    }

    // [SECTION_SEAT] 请求自身席位并上报
    @Override
    public void requestSelfSeat() {
        // Runs the parent's seat request first, then reports one stats event for it.
        super.requestSelfSeat();
        StatsReporter eventBuilder = StatsReporter.fromName(StringDecoder.a("", ""));
        String uidKey = StringDecoder.a("", "");
        String uid = UserManager.instance.getUserId();
        // A null user id or live id is reported as an empty string, so the event always carries
        // both keys.
        eventBuilder.putString(uidKey, uid == null ? "" : uid);
        String liveIdKey = StringDecoder.a("", "");
        String currentLiveId = liveId;
        eventBuilder.putString(liveIdKey, currentLiveId != null ? currentLiveId : "");
        String goldKey = StringDecoder.a("", "");
        // Gold coins are cast to long before they are stored in the extras map.
        long gold = (long) UserManager.instance.getUser().goldCoin;
        eventBuilder.extras.put(goldKey, Long.valueOf(gold));
        String typeKey = StringDecoder.a("", "");
        // Fixed values 10, 2, 1 and 0. reportSeatEvent fills the same four keys with 10, 1 or 2,
        // its caller's code, and 1.
        eventBuilder.extras.put(typeKey, Integer.valueOf(10));
        String flagKey = StringDecoder.a("", "");
        eventBuilder.extras.put(flagKey, Integer.valueOf(2));
        String sourceKey = StringDecoder.a("", "");
        eventBuilder.extras.put(sourceKey, Integer.valueOf(1));
        String elementKey = StringDecoder.a("", "");
        eventBuilder.extras.put(elementKey, Integer.valueOf(0));
        eventBuilder.prepare();
    }

    /**
     * Same seat routing as onSeatUpdated, but with no logging.
     */
    @Override
    public void onSeatRefreshed(int i, GroupAudioUser videoCallUser) {
        if (i == 0) {
            mHeadView.setTalking(videoCallUser.talking);
            mHeadView.setMute(videoCallUser.muted);
        } else {
            if (mAdapter != null) {
                mAdapter.replaceItems(seats);
            }
        }
        GiftPanelListener giftPanelListener = listener;
        if (giftPanelListener != null) {
            Objects.requireNonNull(giftPanelListener);
        }
    }

    /**
     * Looks up the seat by uid and uses its seat index: true calls kickUser and false calls
     * requestUserAction. If the user is not seated, no action is taken.
     */
    @Override
    public void onLiveStateChanged(String str, boolean z) {
        GroupAudioUser user = findSeatByUid(str);
        if (user != null) {
            if (z) {
                kickUser(str, user.count);
            } else {
                requestUserAction(str, user.count);
            }
        }
        // Reported with code 10 when the flag is true and 9 when it is false. It is reported even
        // if no seat matched.
        reportSeatEvent(liveId, true, z ? 10 : 9);
        GiftPanelListener giftPanelListener = listener;
        if (giftPanelListener != null) {
            // user may be null here when the uid was not found on a seat.
            giftPanelListener.updateGiftPanel(false, user, this);
        }
    }

    // [SECTION_ANIM] 模式切换
    @Override
    public void onLiveModeChanged(int newMode) {
        StringDecoder.a("", "");
        if (!isActivityAlive()) return;
        if (newMode == mMode) return;
        if (!ChatUtils.isValidType(newMode)) return;
        if (layoutReady && !animating && !layoutLocked) {
            // The flag is set and mMode is switched before any animator starts, so a second click
            // during the 350 ms run is deferred. This method never clears the flag.
            animating = true;
            mMode = newMode;
            if (mMode == 1) {
                // Collapse back to original
                restoreItemsLayout();
            } else if (mMode == 2) {
                // Shrink items into the target row
                for (int idx = 0; idx < itemViews.size(); idx++) {
                    // Each item animates two properties from 1 to scaleFactor and two from 0 to
                    // the offset between its start and target centers. For example, a center x of
                    // 200 with a target center x of 76 gives -124.
                    View itemView = itemViews.get(idx);
                    Rect start = itemRects.get(idx);
                    Rect end = targetRects.get(idx);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView,
                            StringDecoder.a("", ""), new float[]{1.0f, scaleFactor});
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView,
                            StringDecoder.a("", ""), new float[]{1.0f, scaleFactor});
                    ObjectAnimator translateX = ObjectAnimator.ofFloat(itemView,
                            StringDecoder.a("", ""), new float[]{0.0f, end.centerX() - start.centerX()});
                    ObjectAnimator translateY = ObjectAnimator.ofFloat(itemView,
                            StringDecoder.a("", ""), new float[]{0.0f, end.centerY() - start.centerY()});
                    AnimatorSet set = new AnimatorSet().setDuration(350);
                    twitter4j.c_2.q(set);
                    set.playTogether(scaleX, scaleY, translateX, translateY);
                    set.addListener(new HideChildOnStartListener(this, itemView));
                    set.start();
                }
                // Panel width transform
                float xFrom = (baseBottom - itemWidth * 1.0f / 2.0f) - panelRect.centerY();
                // The row holds MAX_SEATS items when isClosed and one fewer otherwise, matching
                // the centerCount that measureItems used to lay out targetRects.
                int widthTo = isClosed ? itemWidth * MAX_SEATS : itemWidth * (MAX_SEATS - 1);
                ValueAnimator animator = ValueAnimator.ofInt(new int[]{panelWidth, widthTo});
                animator.addUpdateListener(new FadeInUpdater(this, xFrom));
                animator.addListener(new ExpandAnimationListener(this));
                animator.setDuration(350);
                animator.start();
                // Expand button fade out
                if (isClosed) {
                    ObjectAnimator alphaOut = ObjectAnimator.ofFloat(
                            mPlayExpandView, StringDecoder.a("", ""), new float[]{1.0f, 0.0f});
                    ObjectAnimator translateDown = ObjectAnimator.ofFloat(
                            mPlayExpandView, StringDecoder.a("", ""),
                            new float[]{0.0f, -100.0f});
                    AnimatorSet btnSet = new AnimatorSet().setDuration(350);
                    twitter4j.c_2.q(btnSet);
                    btnSet.playTogether(alphaOut, translateDown);
                    btnSet.addListener(new FadeOutListener(this));
                    btnSet.start();
                }
                // Main view transform
                ObjectAnimator mScaleX = ObjectAnimator.ofFloat(
                        mHeadView, StringDecoder.a("", ""), new float[]{1.0f, 1.5f});
                ObjectAnimator mScaleY = ObjectAnimator.ofFloat(
                        mHeadView, StringDecoder.a("", ""), new float[]{1.0f, 1.5f});
                ObjectAnimator mTranslateDown = ObjectAnimator.ofFloat(
                        mHeadView, StringDecoder.a("", ""), new float[]{0.0f, 50.0f});
                AnimatorSet mainSet = new AnimatorSet().setDuration(350);
                twitter4j.c_2.q(mainSet);
                mainSet.playTogether(mScaleX, mScaleY, mTranslateDown);
                mainSet.start();
            }
        } else {
            // Stores the latest deferred request, so an earlier deferred mode is overwritten.
            pendingMode = newMode;
            StringDecoder.a("", "");
        }
    }

    @Override
    public void onRoomChanged(String str, int i) {
        // NO-OP
    }

    @Override
    public void onLiveIdChanged(String str) {
        // NO-OP
    }

    @Override
    public void onUserEnter(String str) {
        // NO-OP
    }

    @Override
    public void onUserLeave(String str) {
        // NO-OP
    }

    /**
     * Updates the open action sheet only when it is showing and its roomId matches str; the flag
     * is then written into both liked and muted. The listener's onGiftSent fires in every case.
     */
    @Override
    public void onUserStateChanged(String str, int i, boolean equalsIgnoreCase) {
        PlayerActionSheet gifSendDialog = sendGiftDialog;
        if (gifSendDialog != null && gifSendDialog.isDialogShowing()
                && TextUtils.equals(str, sendGiftDialog.roomId)) {
            PlayerActionSheet gifSendDialog2 = sendGiftDialog;
            gifSendDialog2.status = i;
            gifSendDialog2.item.liked = gifSendDialog2.item.muted = equalsIgnoreCase;
            gifSendDialog2.refreshLikeState();
        }
        GiftPanelListener giftPanelListener = listener;
        if (giftPanelListener != null) {
            giftPanelListener.onGiftSent();
        }
    }

    /**
     * Marks the named user as selected in the seat list and in the head view.
     */
    @Override
    public void onTargetChanged(String str) {
        selectUser(str);
    }

    @Override
    public void onUsersOnline() {
        GiftPanelListener giftPanelListener = listener;
        if (giftPanelListener != null) {
            giftPanelListener.updateGiftPanel(false, null, this);
        }
    }

    @Override
    public void onUserOffline(String str) {
        GiftPanelListener giftPanelListener = listener;
        if (giftPanelListener != null) {
            giftPanelListener.updateGiftPanel(false, null, this);
        }
    }

    @Override
    public void onRelease() {
    }

    /**
     * Fixed answers to the host callback: gifting is disabled, sending is allowed for any id, and
     * nobody counts as blocked or live.
     */
    @Override
    public boolean isGiftEnabled() {
        return false;
    }

    @Override
    public boolean canSendGift(String str) {
        return true;
    }

    @Override
    public boolean isUserBlocked(String str) {
        return false;
    }

    @Override
    public boolean isLiveMode() {
        return false;
    }

    @Override
    public boolean isVcallActive() {
        return false;
    }

    /**
     * Dismisses the sheet's inner dialog and drops both references, so the next showSendGiftDialog
     * builds a new sheet. Calling it with no sheet does nothing.
     */
    public void dismissSendDialog() {
        PlayerActionSheet gifSendDialog = sendGiftDialog;
        if (gifSendDialog != null) {
            SafeDialog dialog = gifSendDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
                gifSendDialog.dialog = null;
            }
            sendGiftDialog = null;
        }
    }

    /**
     * Reverses the mode-2 shrink. Every animator starts from the view's current value and ends at
     * 1 or 0, so it also works if the shrink was cut short.
     */
    public final void restoreItemsLayout() {
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, StringDecoder.a("", ""), new float[]{itemView.getScaleX(), 1.0f});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, StringDecoder.a("", ""), new float[]{itemView.getScaleY(), 1.0f});
            ObjectAnimator translateX = ObjectAnimator.ofFloat(itemView, StringDecoder.a("", ""), new float[]{itemView.getTranslationX(), 0.0f});
            ObjectAnimator translateY = ObjectAnimator.ofFloat(itemView, StringDecoder.a("", ""), new float[]{itemView.getTranslationY(), 0.0f});
            AnimatorSet animatorSet = new AnimatorSet().setDuration(350);
            twitter4j.c_2.q(animatorSet);
            animatorSet.playTogether(scaleX, scaleY, translateX, translateY);
            animatorSet.addListener(new ShowChildOnStartListener(this, itemView));
            animatorSet.start();
        }
        // The panel's current translation is passed to the collapse updater, and the width runs
        // from the row width back to the panelWidth recorded by measureItems.
        float currentTranslationy = panelView.getTranslationY();
        ValueAnimator vsColumnAnim = ValueAnimator.ofInt(new int[]{isClosed ? itemWidth * MAX_SEATS : itemWidth * (MAX_SEATS - 1), panelWidth});
        vsColumnAnim.addUpdateListener(new FadeOutUpdater(this, currentTranslationy));
        vsColumnAnim.addListener(new HideOnCollapseListener(this));
        vsColumnAnim.setDuration(350);
        vsColumnAnim.start();
        // The expand button fades back in only in the isClosed case, matching the case in which it
        // was faded out.
        if (isClosed) {
            ObjectAnimator mPlayExpandAlphaIn = ObjectAnimator.ofFloat(mPlayExpandView, StringDecoder.a("", ""), new float[]{0.0f, 1.0f});
            ObjectAnimator mPlayExpandTranslateUp = ObjectAnimator.ofFloat(mPlayExpandView, StringDecoder.a("", ""), new float[]{mPlayExpandView.getTranslationY(), 0.0f});
            AnimatorSet expandAnimSet = new AnimatorSet().setDuration(350);
            twitter4j.c_2.q(expandAnimSet);
            expandAnimSet.playTogether(mPlayExpandAlphaIn, mPlayExpandTranslateUp);
            expandAnimSet.addListener(new ShowOnStartListener(this));
            expandAnimSet.start();
        }
        ObjectAnimator mHeadViewScaleX = ObjectAnimator.ofFloat(mHeadView, StringDecoder.a("", ""), new float[]{mHeadView.getScaleX(), 1.0f});
        ObjectAnimator mHeadViewScaleY = ObjectAnimator.ofFloat(mHeadView, StringDecoder.a("", ""), new float[]{mHeadView.getScaleY(), 1.0f});
        ObjectAnimator mHeadViewTranslateY = ObjectAnimator.ofFloat(mHeadView, StringDecoder.a("", ""), new float[]{mHeadView.getTranslationY(), 0.0f});
        AnimatorSet headViewAnimSet = new AnimatorSet().setDuration(350);
        twitter4j.c_2.q(headViewAnimSet);
        headViewAnimSet.playTogether(mHeadViewScaleX, mHeadViewScaleY, mHeadViewTranslateY);
        headViewAnimSet.start();
    }

    /**
     * Deselects the host and every seat and redraws the grid. mHostUser, mAdapter and mHeadView
     * must already be set.
     */
    public void clearSelection() {
        mHostUser.selected = false;
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).selected = false;
        }
        mAdapter.notifyDataSetChanged();
        mHeadView.setGiftSelect(false);
    }

    /**
     * Builds gift-target data from targetUser, or returns null when there is none. The user's
     * level and join time are parsed from strings.
     */
    public SendGiftTargetInfo createGiftTargetInfo() {
        VCallUser currentUser = targetUser;
        if (currentUser != null) {
            SendGiftTargetInfo giftTargetInfo = new SendGiftTargetInfo();
            giftTargetInfo.avatarUrl = currentUser.avatarUrl;
            giftTargetInfo.roomId = currentUser.nickname;
            giftTargetInfo.userId = currentUser.userId;
            giftTargetInfo.userName = liveId;
            giftTargetInfo.giftType = CommonsSDK.GiftType.VCALL;
            giftTargetInfo.coins = currentUser.coins;
            // If the level fails to parse, neither count nor timestamp is set. If only the join
            // time fails, count keeps its value. The exception is ignored either way.
            try {
                giftTargetInfo.count = Integer.parseInt(currentUser.level);
                giftTargetInfo.timestamp = Long.parseLong(targetUser.joinTime);
            } catch (Exception e) {
            }
            // The target is also marked as the selected seat before the info is returned.
            selectUser(giftTargetInfo.userId);
            return giftTargetInfo;
        }
        return null;
    }

    /**
     * Returns the animation container for a seated user. Seat index 0 maps to the head view; any
     * other index maps to a grid child offset by the first visible position. For example, seat 5
     * with first visible 2 gives child 2.
     */
    public ViewGroup findUserViewGroup(String userId) {
        GroupAudioUser user = findSeatByUid(userId);
        if (user != null) {
            int pageIndex = user.count;
            if (pageIndex == 0) {
                return mHeadView.getAnimHeadViewGroup();
            }
            GridView gridView = mGridview;
            int child = (pageIndex - 1) - gridView.getFirstVisiblePosition();
            View v = gridView.getChildAt(child);
            return (ViewGroup) v.findViewById(R.id.ggii);
        }
        return null;
    }

    /**
     * Records item bounds and compact-row targets. If the grid has no children it returns without
     * setting layoutReady, so mode changes stay deferred.
     */
    public final void measureItems() {
        int childCount = mGridview.getChildCount();
        StringDecoder.a("", "");
        if (childCount == 0) return;
        View childAt;
        int childHeight = 0;
        int childWidth = 0;
        mPlayExpandView.setVisibility(isClosed ? View.VISIBLE : View.GONE);
        // record all item bounds
        for (int i = 0; i < childCount; i++) {
            childAt = mGridview.getChildAt(i);
            if (childAt != null) {
                // Count Width
                if (childWidth == 0) {
                    childWidth = childAt.getWidth();
                }
                // Count Height
                if (childHeight == 0) {
                    childHeight = childAt.getHeight();
                }
                itemViews.add(childAt);
                Rect rect = new Rect();
                childAt.getGlobalVisibleRect(rect);
                // Backup Bottom bound
                if (baseBottom == 0) {
                    baseBottom = rect.bottom;
                }
                StringDecoder.a("", "");
                StringDecoder.a("", "");
                rect.toString();
                itemRects.add(rect);
            }
        }
        // Calculate: item width is the smaller of 40dp and the per-seat share of the screen
        int calcWidthDp = DisplayUtils.dpToPx(40.0f);
        AppRuntime.getContext();
        // The item width is the smaller of dpToPx(40) and the seat's share of the screen minus
        // dpToPx(10). For example, with a 1080 px screen, 120 and 30 px, and 9 seats: 1050 / 9 =
        // 116 < 120, so itemWidth is 116.
        int screenWidth = DisplayUtils.metrics.widthPixels;
        itemWidth = calcWidthDp;
        int seatWidth;
        // With a single seat the full screen width is used, and the 40 dp cap still applies.
        if (MAX_SEATS > 1) {
            seatWidth = (int) (((screenWidth - DisplayUtils.dpToPx(10.0f)) * 1.0f) / MAX_SEATS);
        } else {
            seatWidth = screenWidth;
        }
        StringDecoder.a("", "");
        StringDecoder.a("", "");
        StringDecoder.a("", "");
        StringDecoder.a("", "");
        StringDecoder.a("", "");
        if (seatWidth < calcWidthDp) {
            itemWidth = seatWidth;
        }
        scaleFactor = 0.42f;
        // Calculate start point x
        int centerCount = isClosed ? MAX_SEATS : MAX_SEATS - 1;
        float deltaWidth = (screenWidth - (itemWidth * centerCount)) * 1.0f;
        int startXWithPadding = (int) (deltaWidth / 2.0f);
        // Target rows sit on baseBottom, with a height of 0.42 of the first child's height,
        // matching scaleFactor.
        int targetTop = (int) (baseBottom - (childHeight * 0.42f));
        int targetBottom = baseBottom;
        // Calculate and backup item target bounds
        for (int i = 0; i < childCount; i++) {
            int left = (itemWidth * i) + startXWithPadding;
            int right = left + itemWidth;
            Rect newRect = new Rect(left, targetTop, right, targetBottom);
            StringDecoder.a("", "");
            StringDecoder.a("", "");
            newRect.toString();
            targetRects.add(newRect);
        }
        // Backup itself bounds
        panelView.getGlobalVisibleRect(panelRect);
        panelWidth = panelView.getWidth();
        panelHeight = panelView.getHeight();
        layoutReady = true;
    }

    /**
     * Expand asks for mode 2 and close asks for mode 1. Both go through the guards in
     * onLiveModeChanged.
     */
    @Override
    public void onClick(View v) {
        if (v == mPlayExpandView) {
            onLiveModeChanged(2);
        } else if (v == mPlayCloseView) {
            onLiveModeChanged(1);
        }
    }

    /**
     * Shows a card for the given user through the listener. The listener must be an
     * AudioChatBaseFragment, or the cast fails.
     */
    public void sendGift(String userId, String str2, String str3) {
        ItemInfo itemInfo = new ItemInfo(userId, str2, str3, null, 2, 0);
        GiftPanelListener giftPanelListener = listener;
        if (giftPanelListener != null) {
            ((AudioChatBaseFragment) giftPanelListener).showCard(itemInfo);
        }
    }

    /**
     * When isClosed, tapping the host's seat index opens the action sheet and any other seat goes
     * to onSeatClicked. The tap is always reported as handled.
     */
    public boolean onItemClicked(int pos) {
        if (isClosed) {
            if (pos == mHostUser.count) {
                showSendGiftDialog(pos, false);
            } else {
                onSeatClicked(pos, false, false);
            }
        } else {
            onSeatClicked(pos, false, false);
        }
        return true;
    }

    /**
     * Matches user ids case-insensitively, and str must not be null. The head view reflects seat
     * 0, so seats must not be empty.
     */
    public void selectUser(String str) {
        for (int i = 0; i < seats.size(); i++) {
            if (str.equalsIgnoreCase(seats.get(i).userId)) {
                seats.get(i).selected = true;
                GroupAudioUser videoCallUser2 = seats.get(i);
            } else {
                seats.get(i).selected = false;
            }
        }
        mAdapter.notifyDataSetChanged();
        mHeadView.setGiftSelect(seats.get(0).selected);
    }

    @Override
    public void onLiveStateChangedPlaceholder() {
    }

    /**
     * The action sheet that is currently open, or null after dismissSendDialog.
     */
    public PlayerActionSheet sendGiftDialog;

    public void showSendGiftDialog(int i, boolean hideReport) {
        GiftPanelListener giftPanelListener = listener;
        // Returns without showing anything when the host screen reports that it is disabled.
        if (giftPanelListener != null && !((AudioChatBaseFragment) giftPanelListener).isEnabledFor(true)) {
            return;
        }
        // Any earlier sheet is closed first, so only one sheet is tracked. The sheet type is 1 for
        // the seat at applyingIndex and 2 for any other seat.
        dismissSendDialog();
        sendGiftDialog = new PlayerActionSheet(activity, seats.get(i), i != applyingIndex ? 2 : 1, isClosed, new PlayerActionSheet.Listener() {

            @Override
            public void onShare(String str) {
                // Requests the user's own seat, closes the sheet, and reports code 20 only when
                // not isClosed.
                requestSelfSeat();
                dismissSendDialog();
                if (!isClosed) {
                    reportSeatEvent(liveId, false, 20);
                }
            }

            @Override
            public void onOpenProfile(String str) {
                // Shows a card for the current user, using the online count as a string, and then
                // closes the sheet.
                sendGift(UserManager.instance.getUserId(), UserManager.instance.getUser().nickname, String.valueOf(UserManager.instance.getUser().onlineCount));
                dismissSendDialog();
            }

            @Override
            public void onLikeToggled(String str, boolean z) {
                // True calls requestUserAction and false calls kickUser on this seat index. The
                // report code is 18 or 19, sent only when not isClosed.
                if (z) {
                    requestUserAction(str, i);
                } else {
                    kickUser(str, i);
                }
                if (!isClosed) {
                    reportSeatEvent(liveId, false, z ? 18 : 19);
                }
                dismissSendDialog();
            }
        });
        sendGiftDialog.hideReport = hideReport;
        sendGiftDialog.show();
    }

    /**
     * Users who are not seated count as not muted.
     */
    @Override
    public boolean isUserMuted(String str) {
        VCallUser user = findSeatByUid(str);
        if (user != null) {
            return user.muted;
        }
        return false;
    }

    @Override
    public BaseVcallControl.GiftVcallHostCallback.UserListBean getUserList() {
        ArrayList<SeatUserItem> list = new ArrayList<>();
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i) != null && seats.get(i).onSeat) {
                // Copy of the seat user handed to the gift panel
                VCallUser user = new VCallUser();
                VCallUser source = seats.get(i);
                user.coins = source.coins;
                user.gender = source.gender;
                user.gold = source.gold;
                user.vipLevel = source.vipLevel;
                user.avatarUrl = source.avatarUrl;
                user.verified = source.verified;
                user.muted = source.muted;
                user.onSeat = source.onSeat;
                user.joinTime = source.joinTime;
                user.signature = source.signature;
                user.countryCode = source.countryCode;
                user.userId = source.userId;
                user.nickname = source.nickname;
                user.frameUrl = source.frameUrl;
                user.badgeUrl = source.badgeUrl;
                SeatUserItem item = new SeatUserItem();
                item.user = user;
                item.index = seats.get(i).count;
                item.onSeat = seats.get(i).onSeat;
                list.add(item);
            }
        }
        return new BaseVcallControl.GiftVcallHostCallback.UserListBean(list,
                BaseVcallControl.GiftVcallHostCallback.UserListBean.UserGiftTopType.GIFTTOP_AUDIOLIVE);
    }

    // Reports a seat panel event for the given live id
    public static void reportSeatEvent(String liveId, boolean z, int i) {
        StatsReporter eventBuilder = StatsReporter.fromName(StringDecoder.a("", ""));
        String uidKey = StringDecoder.a("", "");
        String uid = UserManager.instance.getUserId();
        eventBuilder.putString(uidKey, uid == null ? "" : uid);
        eventBuilder.putString(StringDecoder.a("", ""), liveId == null ? "" : liveId);
        String goldKey = StringDecoder.a("", "");
        long gold = (long) UserManager.instance.getUser().goldCoin;
        eventBuilder.extras.put(goldKey, Long.valueOf(gold));
        String typeKey = StringDecoder.a("", "");
        eventBuilder.extras.put(typeKey, Integer.valueOf(10));
        String flagKey = StringDecoder.a("", "");
        int flag = z ? 1 : 2;
        eventBuilder.extras.put(flagKey, Integer.valueOf(flag));
        String sourceKey = StringDecoder.a("", "");
        // The caller's event code goes here, for example 9 or 10 for live state, 18 or 19 for the
        // like toggle, and 20 for share.
        eventBuilder.extras.put(sourceKey, Integer.valueOf(i));
        String elementKey = StringDecoder.a("", "");
        eventBuilder.extras.put(elementKey, Integer.valueOf(1));
        eventBuilder.putString(StringDecoder.a("", ""), StringDecoder.a("", ""));
        eventBuilder.prepare();
    }

}
