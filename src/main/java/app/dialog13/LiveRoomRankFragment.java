/*
 * Builds a purchase page whose header shows the current user's VIP level, balance and up to four
 * long-pressable privilege icons, and whose body is a three-column grid of commodities with a
 * footer container for notice tips. onCreateView inflates and looks up every view once, seeds the
 * DelayedStateHolder singleton from the user's giftState and registers two listeners on it.
 * bindPageData then fills the page from a ResultData; its first call also does one-time footer,
 * banner-request and notice setup, guarded by the inherited started flag. Payment callbacks
 * (onResult, onProgress, onItemLoaded) post view work through the inherited handler, and
 * refreshAll reloads the carousel and re-notifies the grid. isSelfView switches between a
 * full-page layout and a compact one, and onDestroy cancels the countdown and unregisters the
 * singleton listeners.
 */
package app.dialog13;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RequestManager;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.ad.model.AdInfo;
import app.AppRuntime;
import app.assets.ResourceHelper;
import app.dialog3.AvatarView;
import app.banner.BannerView;
import item.LoadedItem;
import app.bridge3.AppBridge;
import callbacks.ActionClickListener;
import callbacks.AnimationHost;
import callbacks.Badge;
import callbacks.Cache;
import callbacks.ChatHistoryCache;
import callbacks.LevelStateListener;
import callbacks.LinkClickListener;
import callbacks.ListClickListener;
import callbacks.TouchListener;
import callbacks.ViewClickListener;
import util.strings.StringDecoder;
import app.commodity.Commodity;
import app.commodity.SkuDetail;
import constants.Constants;
import app.bridge.AppNavigator;
import app.dispatch.ChatHelper;
import live.pay.VisibilityEvent;
import app.flash.FlashView;
import app.report4.AppUtils;
import app.location.ZensaVanRequest;
import app.text.TextDecoder;
import launcher.PageNavigator;
import app.dialog4.DelayMarqueeTextView;
import app.model2.ShareItem;
import app.net6.AppConfig;
import app.net6.ErrorReporter;
import app.live.room2.SessionTracker;
import app.live.room2.BannerDataCallback;
import app.live.room2.RechargePage;
import app.live.room2.ResultData;
import app.live.room2.StatusRecord;
import pay.UrlOpener;
import pay2.BasePayController;
import app.core2.CountryResolver;
import request.ProductReportRequest;
import app.net.json.SessionHolder;
import app.util2.EventCounter;
import app.lifecycle.FlashStyle;
import app.welretra.ZensaVanPresenter;
import app.codec.TextHelper;
import app.timer.DelayedStateHolder;
import app.timer.StateCallback;
import app.timer.StateListener;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.util2.AttributionTracker;
import app.util2.ChatUtils;
import app.util2.CountdownTimer;
import app.config10.RemoteConfig;
import app.vcall.ninebeam.VcallUtils;
import app.vip.VipExpUpdateMessage;
import app.vip.VipLevelBadgeView;
import app.vip.VipProgressView;
import app.widget5.BitmapSafeImageView;
import app.widget5.SafeImageView;
import app.widget5.SafePopupWindow;
import app.widget5.ServerImageView;
import app.widget5.WrapRecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.money.RechargeBaseDialogFragment;
import com.tallavik.immsgmodel.BaseContent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveRoomRankFragment extends PayBaseFragment {
    /**
     * Layout ids of the four header privilege slots; onCreateView looks up slot i with itemIds[i],
     * so the order here fixes the index used by rankItemViews, rankAvatarViews, rankNameViews and
     * ShareItem.version.
     */
    public static final int[] itemIds;
    public View vipHintView;
    public View contentView11;
    public View expandButton;
    public View promoView;
    public View listEmptyView;
    public View countdownView;
    public TextView countdownText;
    public View countdownContainer;
    public TextView countdownLabel;
    /**
     * At most one timer is kept: bindPageData cancels the previous one before starting a new one,
     * and onDestroy cancels it; the listener is cleared before each cancel so a stale timer cannot
     * call back into the fragment.
     */
    public CountdownTimer countdownTimer;
    public View inviteButton;
    public LinearLayout listContainer;
    public BannerView bannerView;
    public View bottomBar;
    public View rankEntry;
    public View rechargeEntry;
    public View tipsView;
    public View loadingView;
    public ViewGroup loadingContainer;
    public ServerImageView backgroundImage;
    public ServerImageView primaryBadge;
    public ServerImageView secondBadge;
    public AvatarView avatarView;
    public FlashView nicknameView;
    public VipLevelBadgeView vipView;
    public VipProgressView levelProgressView;
    public TextView subtitleView;
    /**
     * Four header slots, parallel to rankAvatarViews and rankNameViews; bindVipInfo writes each
     * slot's index into its ShareItem so tipHandler can find the slot to anchor the popup to.
     */
    public ConstraintLayout[] rankItemViews;
    public ServerImageView[] rankAvatarViews;
    public TextView[] rankNameViews;
    public LMTextView balanceTextView;
    /**
     * Popup showing a privilege image while a slot is long-pressed; tipHandler creates it and the
     * slot's touch listener dismisses it and sets it back to null on release or cancel.
     */
    public PopupWindow tipPopup;
    public View hintContainer;
    /**
     * Fixed pixel height for every grid cell, set in onCreate to 70% of a third of the screen
     * width; for a 1080 px wide screen that is 1080 / 3 * 0.7 = 252.
     */
    public int itemMinHeight;
    /**
     * Makes the RequestManager call in bindPageData happen at most once per fragment instance,
     * however often bindPageData is called with delayRequest true.
     */
    public boolean bootRequested;
    /**
     * Defaults to true, which selects the full-page layout; most view lookups, visibility choices
     * and the footer setup branch on it.
     */
    public boolean isSelfView = true;
    public WrapRecyclerView rankRecycler = null;
    public RankAdapter adapter = null;
    /**
     * Time of the last accepted grid click; RankAdapter.onClick ignores clicks that come within
     * 400 ms of it.
     */
    public long lastClickTime = 0L;
    public LMTextView secondBalanceTextView = null;
    public LMTextView thirdBalanceTextView = null;
    /**
     * Created in onCreateView (argument 3 in self view, 2 otherwise), loaded by refreshAll and
     * paused, resumed and released with the fragment lifecycle.
     */
    public ZensaVanPresenter carouselHelper = null;
    /**
     * Added to DelayedStateHolder.changeListeners in onCreateView and removed in onDestroy, so the
     * singleton stops referencing this fragment once it is destroyed.
     */
    public StateListener levelChangeListener;
    /**
     * Added to DelayedStateHolder.resetListeners in onCreateView and removed in onDestroy,
     * mirroring levelChangeListener.
     */
    public StateListener balanceChangeListener;
    /**
     * Receives message 1 with a ShareItem from a slot's long-press listener and shows its image in
     * tipPopup.
     */
    public Handler tipHandler;

    static {
        StringDecoder.decode("", "");
        itemIds = new int[]{R.id.ggkktt, R.id.ggkkuu, R.id.ggkkvv, R.id.ggkkww};
    }

    /**
     * Passes its arguments to PayBaseFragment, then builds the same two state listeners and popup
     * handler as the no-argument constructor; the no-argument Handler binds to the looper of the
     * thread running the constructor, so popups are shown on that thread.
     */
    public LiveRoomRankFragment(Activity activity, boolean showAsDialog, BasePayController payController,
            SessionTracker.LaunchRecord listener, Handler handler) {
        super(activity, showAsDialog, payController, listener, handler);
        this.levelChangeListener = new LevelStateListener(this);
        this.balanceChangeListener = new StateCallback(this, 1);
        this.tipHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Shows the long-pressed privilege icon in a popup above its item
                if (msg.what == 1) {
                    // Ignores anything that is not a ShareItem; the item's version field must hold
                    // the slot index that bindVipInfo assigned.
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof ShareItem) {
                        LiveRoomRankFragment fragment = LiveRoomRankFragment.this;
                        ShareItem item = (ShareItem) obj;
                        if (item.version >= 0 && fragment.rankItemViews != null
                                && fragment.rankItemViews.length >= item.version) {
                            // The popup content is inflated from the application context and sized
                            // to a fixed 100 dp square.
                            View contentView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbssdd, (ViewGroup) null);
                            ((SafeImageView) contentView.findViewById(R.id.jjyyww)).loadImage(item.name, 0);
                            fragment.tipPopup = new SafePopupWindow(contentView, DisplayUtils.dpToPx(100.0f), DisplayUtils.dpToPx(100.0f));
                            fragment.tipPopup.setOutsideTouchable(true);
                            fragment.tipPopup.setTouchable(true);
                            fragment.tipPopup.setFocusable(false);
                            fragment.tipPopup.update();
                            // The slot index comes from ShareItem.version, so the popup anchors to
                            // the slot that was long-pressed.
                            ViewGroup parentView = fragment.rankItemViews[item.version];
                            if (parentView != null) {
                                int[] location = new int[2];
                                parentView.getLocationInWindow(location);
                                int width = parentView.getWidth();
                                PopupWindow popup = fragment.tipPopup;
                                // Gravity 0 means no gravity, so the offsets are window
                                // coordinates: x centres the popup over the slot, y places its
                                // bottom on the slot's top edge; with a slot at x=40, 300 px wide
                                // and a 300 px popup, x = (300 - 300) / 2 + 40 = 40.
                                popup.showAtLocation(parentView, 0, (width - popup.getWidth()) / 2 + location[0],
                                        location[1] - fragment.tipPopup.getHeight());
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Used when the framework recreates the fragment; it does not call the parameterised super
     * constructor, so only the state listeners and popup handler are set up here.
     */
    public LiveRoomRankFragment() {
        this.levelChangeListener = new LevelStateListener(this);
        this.balanceChangeListener = new StateCallback(this, 1);
        this.tipHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Shows the long-pressed privilege icon in a popup above its item
                if (msg.what == 1) {
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof ShareItem) {
                        LiveRoomRankFragment fragment = LiveRoomRankFragment.this;
                        ShareItem item = (ShareItem) obj;
                        if (item.version >= 0 && fragment.rankItemViews != null
                                && fragment.rankItemViews.length >= item.version) {
                            View contentView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbssdd, (ViewGroup) null);
                            ((SafeImageView) contentView.findViewById(R.id.jjyyww)).loadImage(item.name, 0);
                            fragment.tipPopup = new SafePopupWindow(contentView, DisplayUtils.dpToPx(100.0f), DisplayUtils.dpToPx(100.0f));
                            fragment.tipPopup.setOutsideTouchable(true);
                            fragment.tipPopup.setTouchable(true);
                            fragment.tipPopup.setFocusable(false);
                            fragment.tipPopup.update();
                            ViewGroup parentView = fragment.rankItemViews[item.version];
                            if (parentView != null) {
                                int[] location = new int[2];
                                parentView.getLocationInWindow(location);
                                int width = parentView.getWidth();
                                PopupWindow popup = fragment.tipPopup;
                                popup.showAtLocation(parentView, 0, (width - popup.getWidth()) / 2 + location[0],
                                        location[1] - fragment.tipPopup.getHeight());
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Opens a URL built by ErrorReporter.appendCommonParams from the remote app key, only when the
     * fragment has a live activity (not finishing, not destroyed) and the URL is non-empty;
     * otherwise it does nothing.
     */
    public static void openUrlIfActive(LiveRoomRankFragment rankFragment) {
        String appKey = RemoteConfig.getAppKey();
        String tokenUrl = ErrorReporter.appendCommonParams(appKey);
        if (rankFragment.getActivity() != null && !rankFragment.getActivity().isFinishing()
                && !rankFragment.getActivity().isDestroyed() && !TextUtils.isEmpty(tokenUrl)) {
            UrlOpener.getInstance().open(tokenUrl, rankFragment.getActivity());
        }
    }

    /**
     * True when either the DelayedStateHolder singleton's value or its state equals 1; the
     * fragment argument is not read, so every caller gets the same answer. RankAdapter uses it to
     * prefer the bonus tag and to hide the avatar and level labels.
     */
    public static boolean isRankEnabled(LiveRoomRankFragment rankFragment) {
        boolean giftState;
        DelayedStateHolder holder = DelayedStateHolder.InstanceHolder.INSTANCE;
        if (holder.getValue() == 1 || holder.getState() == 1) {
            giftState = true;
        } else {
            giftState = false;
        }
        return giftState;
    }

    /**
     * Prefixes the decoded suffix with AppConfig's default host.
     */
    public static String buildCacheKey() {
        return AppConfig.getDefaultHost() + StringDecoder.decode("", "");
    }

    /**
     * Does nothing outside self view; in self view onCreateView must already have found
     * loadingView and loadingContainer, otherwise this throws a NullPointerException.
     */
    public final void hideLoadingViews() {
        if (this.isSelfView) {
            this.loadingView.setVisibility(View.GONE);
            this.loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The grid counts as non-empty when the presenter's rechargeList has items; otherwise it is
     * non-empty only if listContainer exists, is not GONE and has children. For example, in self
     * view with no items but one notice tip in listContainer, the recycler stays visible so the
     * footer tip can be seen.
     */
    public final void updateEmptyState() {
        boolean empty;
        boolean hasItems = false;
        if (this.presenter != null) {
            ResultData rechargeList = this.presenter.rechargeList;
            if (rechargeList != null && rechargeList.items != null && rechargeList.items.size() != 0) {
                hasItems = true;
            }
        }
        if (hasItems) {
            empty = false;
        } else if (this.listContainer == null || this.listContainer.getVisibility() == View.GONE || this.listContainer.getChildCount() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        if (this.rankRecycler != null) {
            this.rankRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (this.listEmptyView != null) {
            this.listEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        // hintContainer is shown only when promoView and countdownView both exist and neither is
        // visible; hintContainer itself must be non-null, so this must run after onCreateView.
        if (this.promoView == null || this.promoView.getVisibility() == View.VISIBLE || this.countdownView == null || this.countdownView.getVisibility() == View.VISIBLE) {
            this.hintContainer.setVisibility(View.GONE);
        } else {
            this.hintContainer.setVisibility(View.VISIBLE);
        }
    }

    // The list's footer container, which holds the task banners (BannerDataCallback adds them on top).
    public LinearLayout bannerLayout;

    /**
     * True only in self view and only after onCreateView has assigned bannerLayout.
     */
    public boolean canShowBanner() {
        return this.isSelfView && this.bannerLayout != null;
    }

    /**
     * In self view the content view is stretched to MATCH_PARENT (-1) and the expand button
     * hidden; in the compact view it wraps its content (-2) and the expand button closes through
     * backClickListener. With no layout params the button is just hidden.
     */
    public final void updateBannerLayout() {
        if (this.contentView11 != null && this.expandButton != null) {
            if (this.contentView11.getLayoutParams() != null) {
                if (this.isSelfView) {
                    this.contentView11.getLayoutParams().height = -1;
                    this.expandButton.setVisibility(View.GONE);
                } else {
                    this.contentView11.getLayoutParams().height = -2;
                    this.expandButton.setVisibility(View.VISIBLE);
                    this.expandButton.setOnClickListener(this.backClickListener);
                }
            } else {
                this.expandButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from UserManager's current user; if the user or its VIP info is null it
     * returns early and the header keeps whatever it showed before. It runs from refreshBalances
     * and on every bindPageData call.
     */
    public final void bindVipInfo() {
        RoomInfo info = UserManager.instance.getUser();
        if (info == null) {
            return;
        }
        BaseContent.VipLevelInfo vipInfo = info.vipLevelInfo;
        if (vipInfo == null) {
            return;
        }
        int bgColor = 1279213379;
        // Color.parseColor throws on a null or malformed string; any exception keeps the fixed
        // fallback color.
        try {
            bgColor = Color.parseColor(vipInfo.tagFive);
        } catch (Exception e2) {
        }
        this.backgroundImage.setBackgroundColor(bgColor);
        this.primaryBadge.loadImage(vipInfo.tagSix, 0);
        this.secondBadge.loadImage(vipInfo.tagSeven, 0);
        // Admin users get a different avatar scene; the drawable is the placeholder used while the
        // avatar loads.
        this.avatarView.displayAvatar(info.note, R.drawable.aawwnn, info.isAdminUser() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
        this.avatarView.setAvatarFrame(vipInfo.tagFour);
        this.nicknameView.setTextSize(16.0f);
        this.nicknameView.setText(info.nickname);
        this.nicknameView.applyFlashConfig(FlashStyle.fromFlash(info.badgeInfo != null ? info.badgeInfo.meta : null), FlashStyle.ofColor(-1));
        this.levelProgressView.setInfo(vipInfo);
        this.vipView.setVisibility(View.VISIBLE);
        this.vipView.setVipLevelInfo(vipInfo);
        this.avatarView.setAvatarFrame(vipInfo.tagFour);
        this.subtitleView.setText(vipInfo.tagNine);
        List<ShareItem> shareItemList = vipInfo.itemList;
        // Slot i shows itemList[i]; slots without an item are hidden. A list of two fills slots 0
        // and 1 and hides 2 and 3; items past the fourth are never shown.
        for (int i2 = 0; i2 < 4; i2++) {
            ShareItem item = null;
            if (shareItemList != null && shareItemList.size() > i2) {
                item = (ShareItem) shareItemList.get(i2);
            }
            if (item != null) {
                this.rankItemViews[i2].setVisibility(View.VISIBLE);
                // Writes the slot index into the ShareItem held by the cached user info and tags
                // the slot with it, which is how the long-press listener and tipHandler find the
                // slot again.
                item.version = i2;
                this.rankItemViews[i2].setTag(item);
                this.rankAvatarViews[i2].loadImage(item.icon, R.drawable.ccffxx);
                this.rankNameViews[i2].setText(item.url);
                // Fallback name color used when the item's description is missing or not a valid
                // color string.
                int textColor = -4351650;
                try {
                    textColor = Color.parseColor(item.description);
                } catch (Exception e22) {
                }
                this.rankNameViews[i2].setTextColor(textColor);
                // Only items with a non-empty image name get a popup; pending message 1 is removed
                // first so at most one popup request is queued, the image is prefetched, and
                // returning false reports the long press as not consumed.
                this.rankItemViews[i2].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Object obj = v.getTag();
                        if (obj != null && (obj instanceof ShareItem)) {
                            ShareItem item = (ShareItem) obj;
                            if (!TextUtils.isEmpty(item.name)) {
                                LiveRoomRankFragment.this.tipHandler.removeMessages(1);
                                CommonsSDK.prefetchImage(item.name, null);
                                LiveRoomRankFragment.this.tipHandler.sendMessage(LiveRoomRankFragment.this.tipHandler.obtainMessage(1, obj));
                            }
                        }
                        return false;
                    }
                });
                // On ACTION_UP (1) or ACTION_CANCEL (3) the queued popup request is dropped and
                // any open popup dismissed, so the image only stays up while the finger is down;
                // returning false leaves normal click and long-click handling in place.
                this.rankItemViews[i2].setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == 1 || action == 3) {
                            LiveRoomRankFragment.this.tipHandler.removeMessages(1);
                            if (LiveRoomRankFragment.this.tipPopup != null) {
                                LiveRoomRankFragment.this.tipPopup.dismiss();
                                LiveRoomRankFragment.this.tipPopup = null;
                            }
                        }
                        return false;
                    }
                });
            } else {
                this.rankItemViews[i2].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs onCreateView to have run and UserManager to have a current user. The guarded block
     * runs once; everything after it runs on every call: balances, VIP header, grid items,
     * countdown and the optional one-time request.
     */
    public void bindPageData(ResultData result, boolean delayRequest) {
        // started is switched atomically from false to true, so only the first call, from
        // whichever thread, does the one-time setup.
        if (this.started.compareAndSet(false, true)) {
            if (this.isSelfView) {
                RechargePage rechargePresenter = this.presenter;
                // isRequesting is set before the request goes out, so a second setup path cannot
                // start a duplicate banner request; BannerDataCallback receives the presenter and
                // adds the banners on top of the footer.
                if (rechargePresenter != null && !rechargePresenter.isRequesting) {
                    rechargePresenter.isRequesting = true;
                    ZensaVanRequest request = new ZensaVanRequest(8, new BannerDataCallback(rechargePresenter));
                    HttpManager.getInstance().execute(request);
                }
            }
            refreshAll();
            if (this.isSelfView) {
                WrapRecyclerView recyclerList = this.rankRecycler;
                LinearLayout headerContainer = this.listContainer;
                // listContainer becomes the recycler's only footer; an adapter that is set and not
                // yet wrapped is replaced by a wrapper that includes headers and footers. If no
                // adapter is set yet, nothing is wrapped here and only the footer list changes.
                recyclerList.footerViews.clear();
                recyclerList.footerViews.add(headerContainer);
                RecyclerView.Adapter recyclerAdapter = recyclerList.wrappedAdapter;
                if (recyclerAdapter != null && !(recyclerAdapter instanceof WrapRecyclerView.RecyclerWrapAdapter)) {
                    recyclerList.wrappedAdapter = new WrapRecyclerView.RecyclerWrapAdapter(recyclerList.headerViews, recyclerList.footerViews, recyclerAdapter);
                    recyclerList.wrappedAdapter.notifyDataSetChanged();
                }
            }
            // A fixed notice header with a clickable text goes into the footer first;
            // updateEmptyState runs again because the container now has a child.
            View headerView = View.inflate(AppRuntime.application, R.layout.aaaall, null);
            ((LMTextView) headerView.findViewById(R.id.ggttqq)).setOnClickListener(new AnimationHost(this));
            if (this.listContainer != null) {
                this.listContainer.addView(headerView);
                updateEmptyState();
            }
            // Skipped when there is no result or the activity is gone. Status 0 adds the notice
            // tip; status 1 adds an underlined link block, or the notice tip when
            // CountryResolver.isRegionGroupP fails or the remote flag, token URL or app key is
            // missing; status 2 shows the invite button with the upload URL and app secret, but
            // only in self view. Any other status adds nothing.
            if (!(result == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())) {
                int resultInt = result.status;
                if (resultInt == 0) {
                    addNoticeTip();
                } else if (resultInt != 1) {
                    if (resultInt == 2) {
                        // Requires a current user with a city; the same holds for the status-1
                        // branch below.
                        if (!CountryResolver.isRegionGroupP(UserManager.instance.getUser().city)) {
                            addNoticeTip();
                        } else if (RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 0) != 1 || TextUtils.isEmpty(RemoteConfig.getUploadUrl()) || TextUtils.isEmpty(RemoteConfig.getAppSecret()) || TextUtils.isEmpty(RemoteConfig.getAppKey())) {
                            addNoticeTip();
                        } else if (this.isSelfView) {
                            String stringNum11 = RemoteConfig.getUploadUrl();
                            String stringNum2 = RemoteConfig.getAppSecret();
                            this.inviteButton = this.rootView.findViewById(R.id.ggqqxx);
                            this.inviteButton.setOnClickListener(new ChatHistoryCache(this));
                            TextView firstText = (LMTextView) this.rootView.findViewById(R.id.ggqqzz);
                            TextView secondText = (LMTextView) this.rootView.findViewById(R.id.ggqqyy);
                            firstText.setText(stringNum11);
                            secondText.setText(stringNum2);
                            this.inviteButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!CountryResolver.isRegionGroupP(UserManager.instance.getUser().city)) {
                    addNoticeTip();
                } else if (RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 0) != 1 || TextUtils.isEmpty(RemoteConfig.getTokenUrl()) || TextUtils.isEmpty(RemoteConfig.getAppKey())) {
                    addNoticeTip();
                } else {
                    View headerView2 = View.inflate(AppRuntime.application, R.layout.aaaakk, null);
                    String linkStr = RemoteConfig.getTokenUrl();
                    SpannableString spannableStr = new SpannableString(linkStr);
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the underline covers the whole link
                    // text.
                    spannableStr.setSpan(new UnderlineSpan(), 0, linkStr.length(), 33);
                    TextView tvLinkContent = (LMTextView) headerView2.findViewById(R.id.jjiinn);
                    tvLinkContent.setText(spannableStr);
                    tvLinkContent.setOnClickListener(new LinkClickListener(this));
                    if (this.listContainer != null) {
                        this.listContainer.addView(headerView2);
                        updateEmptyState();
                    }
                }
            }
        }
        // Every call writes the user's rankScore into whichever of the three balance views exist;
        // a null current user throws here.
        int mUserScore = UserManager.instance.getUser().rankScore;
        String uid = "";
        if (this.balanceTextView != null) {
            ChatHelper.setAppendText(mUserScore, "", this.balanceTextView);
        }
        if (this.secondBalanceTextView != null) {
            ChatHelper.setAppendText(mUserScore, "", this.secondBalanceTextView);
        }
        if (this.thirdBalanceTextView != null) {
            ChatHelper.setAppendText(mUserScore, "", this.thirdBalanceTextView);
        }
        bindVipInfo();
        // The adapter is created on the first call only; later calls reuse it and replace its
        // items.
        if (this.adapter == null) {
            this.adapter = new RankAdapter();
            this.rankRecycler.setAdapter(this.adapter);
        }
        updateEmptyState();
        if (result != null) {
            long timeLeft = result.timestamp;
            CountdownTimer cTimer = this.countdownTimer;
            if (cTimer != null) {
                cTimer.listener = null;
                cTimer.cancel();
                this.countdownTimer = null;
            }
            // result.timestamp is in seconds: 90 becomes 90000 ms, counted down in 1000 ms ticks
            // with Badge as listener. Zero or negative hides the countdown. Only one of
            // countdownView or countdownContainer is found per mode, which is why each is
            // null-checked.
            long timeLeftMs = timeLeft * 1000L;
            if (timeLeftMs > 0L) {
                CountdownTimer newTimer = new CountdownTimer(timeLeftMs, 1000L);
                this.countdownTimer = newTimer;
                newTimer.listener = new Badge(this);
                newTimer.start();
                if (this.countdownView != null) {
                    this.countdownView.setVisibility(View.VISIBLE);
                }
                if (this.countdownContainer != null) {
                    this.countdownContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.countdownContainer != null) {
                    this.countdownContainer.setVisibility(View.GONE);
                }
                if (this.countdownView != null) {
                    this.countdownView.setVisibility(View.GONE);
                }
            }
            if (this.presenter != null) {
                // Builds a key/value set holding the user id, with the decoded replacement
                // applied, and the presenter's pay type; a null uid is turned into an empty string
                // first.
                ContentValues values = VcallUtils.newValues("", "");
                String uidKey = VcallUtils.putIntAndGet(2, values, StringDecoder.decode("", ""), "", "");
                String userUid = UserManager.instance.getUser().getUid();
                if (userUid != null) {
                    uid = userUid;
                }
                values.put(uidKey, !TextUtils.isEmpty(uid) ? uid.replace(Constants.decode("", ""), Constants.decode("", "")) : uid);
                values.put(StringDecoder.decode("", ""), Integer.valueOf(this.presenter.payType));
            }
            // requireNonNull throws if the session config or the event counter is missing, and the
            // cast throws if the config is not an AppNavigator; the result is then stored in
            // AttributionTracker's singleton.
            Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
            AttributionTracker.getInstance().config = result;
            Objects.requireNonNull(EventCounter.getInstance(AppRuntime.application.getApplicationContext()));
            RankAdapter rankAdapter = this.adapter;
            List<Commodity> items = result.items;
            // Items are replaced only when the result carries a non-empty list; a null or empty
            // list keeps the previously shown items.
            if (items != null && !items.isEmpty()) {
                rankAdapter.items.clear();
                rankAdapter.items.addAll(result.items);
                rankAdapter.notifyDataSetChanged();
            }
            // Notifies the recycler's current adapter, which may be the header/footer wrapper, so
            // the footer is redrawn together with the items.
            if (this.rankRecycler.getAdapter() != null) {
                this.rankRecycler.getAdapter().notifyDataSetChanged();
            }
        }
        // With delayRequest, the request keyed by title is sent once per fragment; the Cache
        // callback gets this fragment.
        if (delayRequest && !this.bootRequested) {
            RequestManager.send(this.title, new Cache(this));
            this.bootRequested = true;
        }
    }

    /**
     * Adds a tip only when ChatUtils.paused is false and the region is neither restricted nor
     * pay-disabled. The text joins two resource strings with a space; the second depends on lite
     * mode and on whether the user's iconUrl marks a lite user.
     */
    public final void addNoticeTip() {
        if (!ChatUtils.paused && !RechargeBaseDialogFragment.isRestrictedRegion() && !RechargeBaseDialogFragment.isPayDisabled()) {
            View headerView = View.inflate(AppRuntime.application, R.layout.aaaajj, null);
            int tipRes = CommonsSDK.isLiteMode() && CommonsSDK.isLiteUser(UserManager.instance.getUser().iconUrl) ? R.string.bbkkdd : R.string.gguuff;
            ((LMTextView) headerView.findViewById(R.id.jjiinn)).setText(ResourceHelper.getInstance().getString(R.string.gguuee) + " " + ResourceHelper.getInstance().getString(tipRes));
            if (this.listContainer != null) {
                this.listContainer.addView(headerView);
                updateEmptyState();
            }
        }
    }

    /**
     * Runs on the inherited handler; refreshAll happens only when both flags are true and the
     * activity is still alive. The message text is not used.
     */
    @Override
    public void onResult(boolean refreshFlag, boolean viewChanged, String msg) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (LiveRoomRankFragment.this.isActivityAlive() && refreshFlag && viewChanged) {
                    LiveRoomRankFragment.this.refreshAll();
                }
            }
        });
    }

    /**
     * Posts the reported balance into all three balance views; the userId argument is not checked.
     */
    @Override
    public void onProgress(String userId, final int balance) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (LiveRoomRankFragment.this.balanceTextView != null) {
                    LiveRoomRankFragment.this.balanceTextView.setAppText(String.valueOf(balance));
                }
                if (LiveRoomRankFragment.this.secondBalanceTextView != null) {
                    LiveRoomRankFragment.this.secondBalanceTextView.setAppText(String.valueOf(balance));
                }
                if (LiveRoomRankFragment.this.thirdBalanceTextView != null) {
                    LiveRoomRankFragment.this.thirdBalanceTextView.setAppText(String.valueOf(balance));
                }
            }
        });
    }

    /**
     * The result runnable is posted to the handler, but on success refreshAll runs directly on the
     * calling thread, before that runnable.
     */
    @Override
    public void onItemLoaded(boolean success, LoadedItem resultCode, int state, String txn, StatusRecord arg) {
        if (this.handler != null) {
            this.handler.post(new PayResultRunnable(this, success, resultCode));
        }
        if (success) {
            refreshAll();
        }
    }

    /**
     * Base refresh first, then the current user's rankScore into each balance view and a full
     * header rebind; onCreateView calls this after every view has been found.
     */
    @Override
    public void refreshBalances() {
        super.refreshBalances();
        if (this.balanceTextView != null) {
            this.balanceTextView.setAppText(String.valueOf(UserManager.instance.getUser().rankScore));
        }
        if (this.secondBalanceTextView != null) {
            this.secondBalanceTextView.setAppText(String.valueOf(UserManager.instance.getUser().rankScore));
        }
        if (this.thirdBalanceTextView != null) {
            this.thirdBalanceTextView.setAppText(String.valueOf(UserManager.instance.getUser().rankScore));
        }
        bindVipInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A third of the screen width, scaled by 0.7; it matches the three-column grid set up in
        // onCreateView.
        this.itemMinHeight = (int) (DisplayUtils.getScreenWidth() / 3.0f * 0.7);
    }

    /**
     * The view tree is built only while rootView is null; later calls return the same root, so
     * lookups, listeners and singleton registrations are not repeated. Order matters:
     * hintContainer is found before the promo branch hides it, listContainer exists before
     * bannerLayout points to it, and refreshBalances runs after every view it touches has been
     * found.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = View.inflate(AppRuntime.application, R.layout.aaffqq, null);
            this.loadingView = this.rootView.findViewById(R.id.ddxxss);
            this.loadingContainer = (ViewGroup) this.rootView.findViewById(R.id.ddxxtt);
            // Self view starts with both loading views hidden.
            if (this.isSelfView) {
                this.loadingView.setVisibility(View.GONE);
                this.loadingContainer.setVisibility(View.GONE);
            }
            this.tipsView = this.rootView.findViewById(R.id.ddxxrr);
            this.tipsView.setVisibility(this.isSelfView ? View.VISIBLE : View.GONE);
            BitmapSafeImageView imageView = (BitmapSafeImageView) this.rootView.findViewById(R.id.ccxxll);
            imageView.setOnClickListener(this.backClickListener);
            // The light theme swaps the back icon and the title text color.
            if (CommonsSDK.isLightTheme()) {
                imageView.setImageResource(R.drawable.aaiipp);
                TextHelper.setTextColorRes(R.color.bbjj, (LMTextView) this.rootView.findViewById(R.id.iiaahh));
            }
            this.rootView.findViewById(R.id.ggqqrr).setOnClickListener(new ViewClickListener(this));
            this.backgroundImage = (ServerImageView) this.rootView.findViewById(R.id.iiaayy);
            this.primaryBadge = (ServerImageView) this.rootView.findViewById(R.id.iiccbb);
            this.secondBadge = (ServerImageView) this.rootView.findViewById(R.id.iicccc);
            this.avatarView = (AvatarView) this.rootView.findViewById(R.id.ccoocc);
            this.nicknameView = (FlashView) this.rootView.findViewById(R.id.ffooww);
            this.nicknameView.setTextMaxWidth(DisplayUtils.dpToPx(160.0f));
            this.vipView = (VipLevelBadgeView) this.rootView.findViewById(R.id.vip_view);
            this.levelProgressView = (VipProgressView) this.rootView.findViewById(R.id.jjyyzz);
            // Fixed styling for the VIP progress bar: 12 sp labels, a 4 dp bar and a gradient
            // fill, with the bottom text shown.
            VipProgressView.ProgressStyle style = new VipProgressView.ProgressStyle();
            style.textColor = -1;
            style.textSize = 12;
            style.progressColor = 385875967;
            style.gradientStartColor = -4618195;
            style.gradientEndColor = -2049937;
            style.height = DisplayUtils.dpToPx(4.0f);
            style.bottomTextColor = -6258247;
            style.bottomTextSize = 12;
            style.bottomTextVisible = true;
            this.levelProgressView.setProgressStyle(style);
            this.levelProgressView.setTopTextVisible(true);
            this.subtitleView = (TextView) this.rootView.findViewById(R.id.ggllaa);
            // Each of the four slots is found through itemIds, and its icon and name views are
            // looked up inside that slot.
            this.rankItemViews = new ConstraintLayout[4];
            this.rankAvatarViews = new ServerImageView[4];
            this.rankNameViews = new TextView[4];
            for (int i2 = 0; i2 < 4; i2++) {
                this.rankItemViews[i2] = (ConstraintLayout) this.rootView.findViewById(itemIds[i2]);
                this.rankAvatarViews[i2] = (ServerImageView) this.rankItemViews[i2].findViewById(R.id.ggkkyy);
                this.rankNameViews[i2] = (TextView) this.rankItemViews[i2].findViewById(R.id.ggkkzz);
            }
            this.balanceTextView = (LMTextView) this.rootView.findViewById(R.id.jjddnn);
            this.secondBalanceTextView = (LMTextView) this.rootView.findViewById(R.id.ffggxx);
            this.thirdBalanceTextView = (LMTextView) this.rootView.findViewById(R.id.ffggww);
            this.hintContainer = this.rootView.findViewById(R.id.jjoovv);
            this.expandButton = this.rootView.findViewById(R.id.ggrrcc);
            this.contentView11 = this.rootView.findViewById(R.id.bbyydd);
            BannerView bannerView1 = (BannerView) this.rootView.findViewById(R.id.ggqqvv);
            BannerView bannerView2 = (BannerView) this.rootView.findViewById(R.id.cchhbb);
            // Self view shows the 100 dp banner and binds the carousel to it; the compact view
            // uses the other banner. The carousel listener always gets the compact banner and its
            // close layout.
            bannerView2.setBannerHeight(DisplayUtils.dpToPx(100.0f));
            ConstraintLayout bannerCloseLayout1 = (ConstraintLayout) this.rootView.findViewById(R.id.ffgguu);
            this.carouselHelper = new ZensaVanPresenter(this.isSelfView ? 3 : 2);
            if (this.isSelfView) {
                bannerView2.setVisibility(View.VISIBLE);
                bannerView1.setVisibility(View.GONE);
            } else {
                bannerView2.setVisibility(View.GONE);
                bannerView1.setVisibility(View.VISIBLE);
            }
            this.carouselHelper.bindView(this.isSelfView ? bannerView2 : bannerView1);
            this.carouselHelper.listener = new ZensaVanListener(this, bannerView1, bannerCloseLayout1);
            // Color -1 is white in self view and 0 is transparent in the compact view.
            this.contentView11.setBackgroundColor(this.isSelfView ? -1 : 0);
            FrameLayout dotRevenueView = (FrameLayout) this.rootView.findViewById(R.id.ggqqoo);
            if (this.isSelfView) {
                // Self view leaves 80 dp of bottom padding in this frame.
                dotRevenueView.setPadding(0, 0, 0, DisplayUtils.dpToPx(80.0f));
            }
            updateBannerLayout();
            // Built in code rather than from the layout, vertical, and visible only in self view;
            // it doubles as bannerLayout and becomes the grid's footer in bindPageData.
            this.listContainer = new LinearLayout(getContext());
            this.listContainer.setOrientation(LinearLayout.VERTICAL);
            this.listContainer.setVisibility(this.isSelfView ? View.VISIBLE : View.GONE);
            this.bannerLayout = this.listContainer;
            this.statusView = this.rootView.findViewById(R.id.eedddd);
            this.statusView.setOnTouchListener(new TouchListener(this));
            this.statusText = (TextView) this.rootView.findViewById(R.id.tv_under_title);
            this.rankRecycler = (WrapRecyclerView) this.rootView.findViewById(R.id.eemmyy);
            this.listEmptyView = this.rootView.findViewById(R.id.bbiikk);
            // Three columns, matching itemMinHeight's third-of-width basis.
            this.rankRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            this.promoView = this.rootView.findViewById(R.id.aabbvv);
            // The promo view appears only in self view when the remote flag equals 1; it then
            // takes the place of hintContainer.
            if (RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 0) != 1 || !this.isSelfView) {
                this.promoView.setVisibility(View.GONE);
            } else {
                this.hintContainer.setVisibility(View.GONE);
                this.promoView.setVisibility(View.VISIBLE);
                this.promoView.setOnClickListener(new ListClickListener(this));
            }
            this.vipHintView = this.rootView.findViewById(R.id.bbqqzz);
            DelayMarqueeTextView delayMarqueeTextView = (DelayMarqueeTextView) this.rootView.findViewById(R.id.ffffqq);
            if (this.isSelfView) {
                this.vipHintView.setVisibility(View.GONE);
            } else {
                AdInfo mBadgeInfo = UserManager.instance.getConfig().state;
                if (mBadgeInfo == null) {
                    this.vipHintView.setVisibility(View.GONE);
                } else {
                    List<AdInfo.Size2> sizes = mBadgeInfo.entries;
                    if (sizes == null || sizes.isEmpty()) {
                        this.vipHintView.setVisibility(View.GONE);
                    } else if (mBadgeInfo.landing == null) {
                        this.vipHintView.setVisibility(View.GONE);
                    } else if (sizes.get(0) == null) {
                        this.vipHintView.setVisibility(View.GONE);
                    } else {
                        this.vipHintView.setVisibility(View.GONE);
                    }
                }
            }
            this.rechargeEntry = this.rootView.findViewById(R.id.jjzzll);
            this.rankEntry = this.rootView.findViewById(R.id.jjzzkk);
            // The recharge and rank entries appear only in self view when the region is
            // restricted, web-pay-only or pay-disabled; the bottom bar then gets an 82 dp bottom
            // margin.
            boolean isRegionNow = this.isSelfView && (RechargeBaseDialogFragment.isRestrictedRegion() || RechargeBaseDialogFragment.isWebPayOnly() || RechargeBaseDialogFragment.isPayDisabled());
            this.rechargeEntry.setVisibility(isRegionNow ? View.VISIBLE : View.GONE);
            this.rankEntry.setVisibility(isRegionNow ? View.VISIBLE : View.GONE);
            this.rankEntry.setOnClickListener(new ActionClickListener(this));
            this.bottomBar = this.rootView.findViewById(R.id.ddxxyy);
            if (!(this.bottomBar.getLayoutParams() == null || !(this.bottomBar.getLayoutParams() instanceof LinearLayout.LayoutParams))) {
                ((LinearLayout.LayoutParams) this.bottomBar.getLayoutParams()).bottomMargin = isRegionNow ? DisplayUtils.dpToPx(82.0f) : 0;
            }
            // Self view uses countdownView and the compact view countdownContainer; the other
            // stays null, so later code null-checks both.
            if (this.isSelfView) {
                this.countdownView = this.rootView.findViewById(R.id.rrtt);
                this.countdownText = (TextView) this.countdownView.findViewById(R.id.rrss);
            } else {
                this.countdownContainer = this.rootView.findViewById(R.id.rruu);
                this.countdownLabel = (TextView) this.countdownContainer.findViewById(R.id.rrss);
            }
            refreshBalances();
            hideLoadingViews();
            onError(true, "");
            // The singleton is seeded from the user's giftState (1 stays 1, anything else becomes
            // 0) before the listeners are added; isRankEnabled reads this value.
            DelayedStateHolder holder = DelayedStateHolder.InstanceHolder.INSTANCE;
            if (UserManager.instance.getUser().giftState == 1) {
                holder.setValue(1);
            } else {
                holder.setValue(0);
            }
            StateListener listener = this.levelChangeListener;
            // The contains checks keep each listener in the singleton's lists only once.
            if (!holder.changeListeners.contains(listener)) {
                holder.changeListeners.add(listener);
            }
            StateListener listener2 = this.balanceChangeListener;
            if (!holder.resetListeners.contains(listener2)) {
                holder.resetListeners.add(listener2);
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.bannerView != null) {
            this.bannerView.setPlaying(false);
        }
        ZensaVanPresenter zensaVanPresenter = this.carouselHelper;
        if (zensaVanPresenter != null) {
            zensaVanPresenter.release();
        }
        CountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.listener = null;
            timer.cancel();
            this.countdownTimer = null;
        }
        DelayedStateHolder holder = DelayedStateHolder.InstanceHolder.INSTANCE;
        StateListener listener = this.levelChangeListener;
        if (holder.changeListeners.contains(listener)) {
            holder.changeListeners.remove(listener);
        }
        StateListener listener2 = this.balanceChangeListener;
        if (holder.resetListeners.contains(listener2)) {
            holder.resetListeners.remove(listener2);
        }
        if (this.host != null) {
            this.host = null;
        }
    }

    @Override
    public void onEventMainThread(VisibilityEvent event) {
        // A visibility event that reports visible reloads the page through refreshAll; others are
        // ignored.
        if (event != null && event.visible) {
            refreshAll();
        }
    }

    /**
     * The banner and carousel stop while paused and restart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.bannerView != null) {
            this.bannerView.setPlaying(false);
        }
        ZensaVanPresenter zensaVanPresenter = this.carouselHelper;
        if (zensaVanPresenter != null) {
            zensaVanPresenter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerView != null) {
            this.bannerView.setPlaying(true);
        }
        ZensaVanPresenter zensaVanPresenter = this.carouselHelper;
        if (zensaVanPresenter != null) {
            zensaVanPresenter.resume();
        }
    }

    @Override
    public void refreshRecharge() {
        refreshAll();
    }

    /**
     * Loads the carousel unless the compact view is showing the current user's own id (compared to
     * title without case); then the carousel is hidden and loadingView shown, and it stays shown
     * because hideLoadingViews only acts in self view. getUserId must not return null here.
     */
    public final void refreshAll() {
        if (this.carouselHelper != null) {
            if (this.isSelfView || !UserManager.instance.getUserId().equalsIgnoreCase(this.title)) {
                this.carouselHelper.load();
            } else {
                this.carouselHelper.updateVisibility(false);
                this.loadingView.setVisibility(View.VISIBLE);
                this.loadingContainer.setVisibility(View.GONE);
            }
        }
        RecyclerView recyclerView = this.rankRecycler;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            this.rankRecycler.getAdapter().notifyDataSetChanged();
        }
        hideLoadingViews();
        updateBannerLayout();
    }

    /**
     * Applies only to the current user's uid: the three experience fields are copied into the
     * cached VIP info and just the progress bar is redrawn; the rest of the header waits for
     * bindVipInfo.
     */
    public void onEventMainThread(VipExpUpdateMessage event) {
        if (event != null && TextUtils.equals(event.uid, UserManager.instance.getUserId())) {
            BaseContent.VipLevelInfo vipOriBean = UserManager.instance.getUser().vipLevelInfo;
            if (vipOriBean != null) {
                vipOriBean.points = event.vNextTotalExp;
                vipOriBean.coins = event.vExp;
                vipOriBean.tagEight = event.vDeltaExp;
                this.levelProgressView.setInfo(vipOriBean);
            }
        }
    }

    @Override
    public void onCompleted(boolean success, int code, int subCode, String message) {
    }

    /**
     * The item list is replaced wholesale by bindPageData; each cell stores its position as a tag
     * and uses the adapter as click listener.
     */
    public class RankAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public List<Commodity> items = new ArrayList<>();
        public LayoutInflater inflater = LayoutInflater.from(AppRuntime.application);

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        // Shows the bonus tag when the item's gold amount matches a configured badge entry
        public void bindBadge(Commodity item, RankViewHolder holder, boolean showBadge) {
            // The background is reset on every call because the bonus path in onBindViewHolder may
            // have left its own background on a recycled holder. Gold that is zero or not a number
            // hides the tag; otherwise the first entry whose width equals gold supplies the shown
            // number (its height). For gold "500" and entries with widths 100 and 500 and heights
            // 10 and 60, the tag shows the value formatted from 60.
            holder.rankBadgeContainer.setBackgroundResource(R.drawable.qqll);
            if (!showBadge) {
                holder.rankBadgeContainer.setVisibility(View.GONE);
                return;
            }
            AdInfo mBadgeInfo = UserManager.instance.getConfig().state;
            if (mBadgeInfo == null) {
                holder.rankBadgeContainer.setVisibility(View.GONE);
                return;
            }
            if (!UserManager.instance.getConfig().isEnabled()) {
                holder.rankBadgeContainer.setVisibility(View.GONE);
                return;
            }
            List<AdInfo.Size2> sizes = mBadgeInfo.entries;
            if (sizes != null && !sizes.isEmpty()) {
                int gold;
                try {
                    gold = Integer.parseInt(item.gold);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    gold = 0;
                }
                if (gold == 0) {
                    holder.rankBadgeContainer.setVisibility(View.GONE);
                    return;
                }
                int size0 = sizes.size();
                AdInfo.Size2 badgeInfo = null;
                boolean found = false;
                for (int i2 = 0; i2 < size0; i2++) {
                    badgeInfo = sizes.get(i2);
                    if (badgeInfo != null && badgeInfo.width == gold) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    holder.rankBadgeContainer.setVisibility(View.GONE);
                    return;
                }
                holder.rankBadgeContainer.setVisibility(View.VISIBLE);
                holder.rankBadgeText.setText(String.format(StringDecoder.decode("", ""), Integer.valueOf(badgeInfo.height)));
                return;
            }
            holder.rankBadgeContainer.setVisibility(View.GONE);
        }

        /**
         * Each cell gets the fixed itemMinHeight. hasBadge is computed across all items, not just
         * this one, so one matching item puts every cell into badge mode and hides the avatar and
         * level labels; the check costs items times entries on each bind.
         */
        public void onBindViewHolder(RankViewHolder holder, int position) {
            Commodity item = this.items.get(position);
            holder.itemView.setTag(Integer.valueOf(position));
            holder.itemView.setOnClickListener(this);
            if (holder.itemView.getLayoutParams() != null) {
                holder.itemView.getLayoutParams().height = LiveRoomRankFragment.this.itemMinHeight;
                holder.itemView.setMinimumHeight(holder.itemView.getLayoutParams().height);
            }
            if (holder.avatarFrameView.getLayoutParams() != null) {
                holder.avatarFrameView.getLayoutParams().height = LiveRoomRankFragment.this.itemMinHeight;
                holder.avatarFrameView.setMinimumHeight(holder.avatarFrameView.getLayoutParams().height);
            }
            // True when any listed item has a gold amount with a configured badge entry
            boolean hasBadge;
            badgeCheck:
            {
                // Admin roles skip the check unless AppUtils.isFlagEnabled(), and then hasBadge
                // stays false.
                if (!AppBridge.isAdminRole() || AppUtils.isFlagEnabled()) {
                    AdInfo mBadgeInfo = UserManager.instance.getConfig().state;
                    if (mBadgeInfo != null && UserManager.instance.getConfig().isEnabled()) {
                        List<AdInfo.Size2> sizes = mBadgeInfo.entries;
                        if (sizes != null && !sizes.isEmpty()) {
                            int size0 = this.items.size();
                            for (int i2 = 0; i2 < size0; i2++) {
                                try {
                                    Commodity other = this.items.get(i2);
                                    if (other != null) {
                                        int gold = Integer.parseInt(other.gold);
                                        int entryCount = sizes.size();
                                        for (int i3 = 0; i3 < entryCount; i3++) {
                                            AdInfo.Size2 entry = sizes.get(i3);
                                            if (entry != null && gold == entry.width) {
                                                hasBadge = true;
                                                break badgeCheck;
                                            }
                                        }
                                    }
                                } catch (Exception e2) {
                                    StringDecoder.decode("", "");
                                    if (e2.getMessage() != null) {
                                        e2.getMessage();
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when no item matched; a match leaves the block through the labelled
                // break with hasBadge true.
                hasBadge = false;
            }
            // An empty or unparseable bonus counts as 0, which never shows the bonus tag.
            int freezeCardBonus;
            try {
                if (!TextUtils.isEmpty(item.freezeCardBonus)) {
                    freezeCardBonus = Integer.parseInt(item.freezeCardBonus);
                } else {
                    freezeCardBonus = 0;
                }
            } catch (Exception e22) {
                e22.printStackTrace();
                freezeCardBonus = 0;
            }
            boolean showBonus = freezeCardBonus > 0 && LiveRoomRankFragment.isRankEnabled(LiveRoomRankFragment.this);
            boolean rankEnabled = LiveRoomRankFragment.isRankEnabled(LiveRoomRankFragment.this);
            JSONObject info = item.info;
            if (info != null) {
                // Avatar and level labels appear only when their info value is non-empty and
                // neither badge mode nor isRankEnabled applies; an item without info hides both.
                if (TextUtils.isEmpty(info.optString(StringDecoder.decode("", ""))) || hasBadge || rankEnabled) {
                    holder.avatarView.setVisibility(View.GONE);
                } else {
                    holder.avatarView.setVisibility(View.VISIBLE);
                    holder.avatarView.loadImage(item.info.optString(StringDecoder.decode("", "")), 0);
                }
                if (TextUtils.isEmpty(item.info.optString(StringDecoder.decode("", ""))) || hasBadge || rankEnabled) {
                    holder.levelView.setVisibility(View.GONE);
                } else {
                    holder.levelView.setVisibility(View.VISIBLE);
                    holder.levelView.setAppText(item.info.optString(StringDecoder.decode("", "")));
                }
            } else {
                holder.avatarView.setVisibility(View.GONE);
                holder.levelView.setVisibility(View.GONE);
            }
            // Without containFree the score is the raw gold. Otherwise the score is gold minus
            // free, and a discount label shows the free amount when it is nonzero: gold 1200 and
            // free 200 give 1000 and a label built from 200. If parsing throws, both views keep
            // whatever a recycled holder showed before.
            if (TextUtils.isEmpty(item.containFree)) {
                holder.discountView.setVisibility(View.GONE);
                holder.scoreView.setAppText(String.valueOf(item.gold));
            } else {
                try {
                    int gold = Integer.parseInt(item.gold);
                    int countFree = Integer.parseInt(item.containFree);
                    holder.scoreView.setAppText(String.valueOf(gold - countFree));
                    if (countFree == 0) {
                        holder.discountView.setVisibility(View.GONE);
                    } else {
                        holder.discountView.setVisibility(View.VISIBLE);
                        holder.discountView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.gguucc, String.valueOf(countFree)));
                        holder.discountView.setTextColor(ResourceHelper.getInstance().getColor(R.color.vvee));
                        holder.discountView.setBackgroundResource(R.drawable.ffaaii);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            holder.avatarFrameView.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.eejjee);
            // A matching SkuDetail from the presenter supplies the displayed price; without one
            // the item's moneyDesc is shown.
            RechargePage presenter = LiveRoomRankFragment.this.presenter;
            if (presenter != null && presenter.findRechargeItem(item.productId) != null) {
                SkuDetail detail = LiveRoomRankFragment.this.presenter.findRechargeItem(item.productId);
                holder.nameView.setAppText(detail.price);
            } else {
                holder.nameView.setAppText(item.moneyDesc);
            }
            // The bonus tag takes priority with its own background and count; in every other case
            // bindBadge decides.
            if (showBonus) {
                if (freezeCardBonus > 0 && LiveRoomRankFragment.isRankEnabled(LiveRoomRankFragment.this)) {
                    holder.rankBadgeContainer.setVisibility(View.VISIBLE);
                    holder.rankBadgeContainer.setBackgroundResource(R.drawable.qqvv);
                    holder.rankBadgeText.setText(String.format(StringDecoder.decode("", ""), Integer.valueOf(freezeCardBonus)));
                }
            } else if (hasBadge) {
                bindBadge(item, holder, hasBadge);
            } else {
                bindBadge(item, holder, hasBadge);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((RankViewHolder) holder, position);
        }

        /**
         * Clicks within 400 ms of the last accepted one are dropped: accepted at 1000, a click at
         * 1300 (300 ms later) is ignored, one at 1450 (450 ms later) is accepted.
         */
        @Override
        public void onClick(View v2) {
            if (v2 == null) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            LiveRoomRankFragment fragment = LiveRoomRankFragment.this;
            if (currentTimeMillis - fragment.lastClickTime > 400L) {
                fragment.lastClickTime = System.currentTimeMillis();
                // Purchasing starts only for a view with this id that has a non-null item and a
                // ready presenter; restricted is true when the region, pay channel, web-pay-only
                // or pay-disabled checks apply.
                if (v2.getId() == R.id.ggqqnn) {
                    int position = (Integer) v2.getTag();
                    Commodity item = this.items.get(position);
                    if (item != null) {
                        RechargePage presenter = fragment.presenter;
                        if (presenter != null && presenter.isReady()) {
                            boolean restricted;
                            if (!RechargeBaseDialogFragment.isRestrictedRegion() && !RechargeBaseDialogFragment.isChannelRestricted(presenter.getPayChannel())
                                    && !RechargeBaseDialogFragment.isWebPayOnly() && !RechargeBaseDialogFragment.isPayDisabled()) {
                                restricted = false;
                            } else {
                                restricted = true;
                            }
                            // When the pay type passes isTypeOne but checkGooglePlayServices
                            // fails, the product is reported in restricted or web-pay-only
                            // regions, the user is sent to page 7 or a pay dialog when restricted,
                            // and the pay config resumes with the product and a source string
                            // built from the screen mode and RechargePage's class name.
                            if (BasePayController.isTypeOne(presenter.payManager.getPayType()) && !BasePayController.checkGooglePlayServices(presenter.activity, !restricted)) {
                                if (RechargeBaseDialogFragment.isRestrictedRegion() || RechargeBaseDialogFragment.isWebPayOnly()) {
                                    ProductReportRequest request = new ProductReportRequest(item.productId, 4901, StringDecoder.decode("", ""), null);
                                    HttpManager.getInstance().execute(request);
                                }
                                if (restricted) {
                                    if (RechargeBaseDialogFragment.isWebPayOnly()) {
                                        ToastCompat.show(AppRuntime.application.getApplicationContext(), R.string.gguuvv, 1);
                                        PageNavigator.open(presenter.activity, 7, 1);
                                    } else {
                                        presenter.showPayDialog(1);
                                    }
                                }
                                if (presenter.payManager != null) {
                                    int screenMode = AppUtils.getScreenMode(presenter.activity);
                                    presenter.payManager.getPayConfig()
                                            .resume(item.productId, item.money, item.gold, item.moneyDesc, 4901L, presenter.payManager.getPayType(),
                                                    StringDecoder.decode("", "") + screenMode + StringDecoder.decode("", "")
                                                            + RechargePage.class.getCanonicalName());
                                }
                            } else if (presenter.payManager != null) {
                                // Otherwise the item is stored as rechargeInfo, the order id
                                // cleared and startConsume called; a nonzero return is reported as
                                // a failed load through the presenter's inner listener with code
                                // 0.
                                presenter.rechargeInfo = item;
                                ContentValues values = VcallUtils.newValues("", "");
                                String productKey = StringDecoder.decode("", "");
                                String productId = item.productId;
                                String uid = "";
                                if (productId == null) {
                                    productId = "";
                                }
                                values.put(productKey, !TextUtils.isEmpty(productId) ? productId.replace(Constants.decode("", ""), Constants.decode("", "")) : productId);
                                String typeKey = StringDecoder.decode("", "");
                                String uidKey = VcallUtils.putIntAndGet(presenter.payType, values, typeKey, "", "");
                                String userUid = UserManager.instance.getUser().getUid();
                                if (userUid != null) {
                                    uid = userUid;
                                }
                                values.put(uidKey, !TextUtils.isEmpty(uid) ? uid.replace(Constants.decode("", ""), Constants.decode("", "")) : uid);
                                values.put(StringDecoder.decode("", ""), Integer.valueOf(1));
                                BasePayController controller = presenter.payManager;
                                controller.orderId = null;
                                if (controller.startConsume(item) != 0) {
                                    StatusRecord record = new StatusRecord();
                                    record.code = 0;
                                    presenter.innerListener.onItemLoaded(false, null, 1, StringDecoder.decode("", ""), record);
                                }
                            }
                        }
                    }
                }
                // Every accepted click, whatever its id, reads the position tag and logs an event;
                // the tag must be the Integer set in onBindViewHolder or the unboxing throws.
                int position = (Integer) v2.getTag();
                Commodity item = this.items.get(position);
                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                Objects.requireNonNull(EventCounter.getInstance(AppRuntime.application.getApplicationContext()));
                EventCounter.getInstance(AppRuntime.application.getApplicationContext())
                        .logEvent(StringDecoder.decode("", ""), null, null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so RecyclerView adds it itself; the
            // minimum height matches itemMinHeight.
            View v2 = this.inflater.inflate(R.layout.bbssoo, parent, false);
            v2.setMinimumHeight(LiveRoomRankFragment.this.itemMinHeight);
            return new RankViewHolder(v2);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            RankViewHolder viewHolder = (RankViewHolder) holder;
            // A full rebind happens only without payloads; a non-empty payload leaves the cell
            // unchanged.
            if (payloads == null || payloads.isEmpty()) {
                onBindViewHolder(viewHolder, position);
            }
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids change when items are replaced.
            return position;
        }

        public class RankViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public LMTextView scoreView;
            public LMTextView nameView;
            public LMTextView discountView;
            public ServerImageView avatarView;
            public ServerImageView avatarFrameView;
            public LMTextView levelView;
            public View rankBadgeContainer;
            public TextView rankBadgeText;

            /**
             * Looks up every cell view once so binding does not search the tree again.
             */
            public RankViewHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.scoreView = (LMTextView) itemView.findViewById(R.id.ggqqjj);
                this.nameView = (LMTextView) itemView.findViewById(R.id.ggrrbb);
                this.discountView = (LMTextView) itemView.findViewById(R.id.ggqqff);
                this.avatarView = (ServerImageView) itemView.findViewById(R.id.hhssii);
                this.avatarFrameView = (ServerImageView) itemView.findViewById(R.id.bbqqgg);
                this.levelView = (LMTextView) itemView.findViewById(R.id.hhssww);
                this.rankBadgeContainer = itemView.findViewById(R.id.bbqqyy);
                this.rankBadgeText = (TextView) itemView.findViewById(R.id.bbrraa);
            }
        }
    }
}
