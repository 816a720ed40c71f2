/*
 * Drives the signed-in user's profile screen: a header (avatar, name, level, count) that is
 * inflated from a ViewStub only for authorized users, and a RecyclerView whose rows come from a
 * menu widget list plus an optional contributor row. refreshData starts several requests. Their
 * results return as handler messages to handleUserUpdate (codes 200, 202, 203 and 204), as
 * event-bus calls to the onEventMainThread overloads, or through the listener objects built here,
 * and each path ends by redrawing the adapter. Registrations are paired: EventHub in
 * onCreate/onDestroy, ListenerRegistry in onStart/onStop, and the adapter with dataManager in
 * onCreateView/onDestroy under one key. Fragment state shared across calls includes needsRefresh
 * (set in onStart, consumed by the next 200 message), contributorsVisible (set by 204, read by
 * buildAdapterItems) and lastRefreshTime, which throttles refreshIfDue.
 */
package com.hl.live.Fragment;

import app.handlers.SwitchRunnable;
import app.liveroom.NobilityManager;

import app.settings3.PrefsStore;

import app.live.ui.PlaceholderHolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.net3.UserManager;

import app.scan.ScanPagerActivity;

import app.melriro.MelriRoActivity;

import app.live.ui3.BaseQrCardFragment;
import app.live.ui3.QrCardFragment;

import app.util2.ActivityLifecycleTracker2;
import app.util2.Analytics;
import app.util2.StepCounter;
import app.util2.ListenerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.live.room2.StatusRecord;

import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import app.dialog10.SharePanel;

import app.stats3.ReportUtils;

import ui.item.ContentHolder;
import ui.item.EmptyItemHolder;
import ui.item.ItemHolder;
import ui.item.ItemListHolder;
import ui.item.MenuItem2;

import app.bridge2.FollowConstants;

import app.ui7.AnchorActivity;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import app.ui7.LevelDetailActivity;
import app.ui7.UserListActivity;

import base.BaseActivity;

import app.launch.WebActivity;

import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import feed.FeedItem;

import app.lang.KeyCombiner;

import constants.Constants;

import app.bridge3.AppBridge;
import app.bridge3.UiProvider;

import app.net.json.SessionHolder;

import user.settings.PayServiceBase;

import app.bridge.AppNavigator;

import app.report4.AppUtils;

import auth.AccountEntry;
import auth.AccountLoader;
import auth.ConfigRequest;

import zalbero.AttributeResultHandler;
import zalbero.NewAttributeDataListener;
import zalbero.NewAttributeScrollListener;

import app.json.model2.ApiRequests;

import app.contribute.ContributeLoader;

import app.AppRuntime;

import app.social2.ClipboardUtils;

import context.ConfigManager;

import app.preview.gl.AppHelper;

import events.EventHub;

import app.lifecycle.CallbackRegistry;

import app.banner4.FloatingBanner;

import app.media2.ImagePicker;

import app.assets.ResourceHelper;

import live.pay.StatusEvent;

import refresh.ListRefreshEvent;

import app.ad.model.ProfileChangedEvent;

import events.DataEvent;

import dialogevents.DialogEvent;

import item.LoadedItem;

import app.callback9.ResultCallback;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.presenter.bo.CommentBO;
import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.dynamic.presenter.bo.LikeBO;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.Adapter.MyAttributeAdapterNew;
import com.hl.user.checkin.presenter.utils.CheckInUtil;
import com.hl.user.personal.fragment.MyAttributeBaseFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.param.RequestTopContributeList;
import com.valnelor.video.chat.request.result.IconListResult;
import com.tallavik.immsgmodel.BaseContent;

public class NewMyAttributeFragment extends MyAttributeBaseFragment implements ListenerRegistry.Listener, View.OnClickListener, ResultCallback {
    /**
     * Assigned once, to 0, in the static initializer instead of at its declaration; the lifecycle
     * callback in onCreateView reads it.
     */
    public static final int initialPosition;

    /**
     * Captured from getActivity() when the view is first built; onClick dispatches nothing while
     * it is null, finishing or destroyed.
     */
    public Activity hostActivity4;
    public RecyclerView recyclerView;
    /**
     * One loader per fragment instance; the adapter listens on it under a key built from the user
     * id and this fragment's hashCode, and onDestroy removes it with the same key.
     */
    public HomePageApi dataManager = new HomePageLoader();
    public MyAttributeAdapterNew adapter;
    /**
     * Stays null until updateBadge first receives a non-null RoomInfo while hosted by a
     * BaseActivity; onDestroy releases it and sets it back to null.
     */
    public FloatingBanner statusPresenter;

    /**
     * Host view for the FloatingBanner, found in onCreateView before any badge can be bound.
     */
    public ViewStub mainStub;
    public ConstraintLayout headerLayout;
    public BitmapSafeImageView qrButton;
    public BitmapSafeImageView topButton;
    /**
     * Kept so that a second tap can see whether the previous share panel is still showing before a
     * new one is built.
     */
    public SharePanel dialogHolder;
    /**
     * This view and the header views below remain null until initHeaderViews inflates its stub,
     * which only happens for an authorized user; updateUserInfo treats a null overlayView as "not
     * inflated yet".
     */
    public View avatarView;
    public LoadingImageView avatarView2;
    public LMTextView nameText;
    public LMTextView levelText;
    public View overlayView;
    public View promptButton;
    public View filterButton;
    public LMTextView countText;
    public View extraButton;

    /**
     * Set in onStart; the next code-200 message that carries a RoomInfo rebuilds the adapter rows
     * once and clears it, so rows are rebuilt at most once per start.
     */
    public boolean needsRefresh;
    /**
     * Updated by code-204 messages whose payload is a Boolean and passed to
     * AccountLoader.loadAccounts whenever rows are rebuilt.
     */
    public boolean contributorsVisible;
    /**
     * Wall-clock millis of the last request sent by refreshIfDue; the initial 0 lets the first
     * call through.
     */
    public long lastRefreshTime;

    static {
        initialPosition = 0;
        KeyCombiner.combine("", "");
    }

    /**
     * Sets the three state fields explicitly to their Java defaults.
     */
    public NewMyAttributeFragment() {
        KeyCombiner.combine("", "");
        needsRefresh = false;
        contributorsVisible = false;
        lastRefreshTime = 0L;
    }

    /**
     * Dispatches on msg.what. 200 carries the refreshed user when arg1 is 1. 202 only redraws the
     * header. 203 carries the top contributor list requested by refreshData. 204 toggles the
     * contributor row. Any other code is ignored.
     */
    @Override
    public void handleUserUpdate(Message msg) {

        RoomInfo roomInfo2;

        if (msg.what == 200) {
            // Pairs with the markPaused call made at the start of refreshData.
            markResumed();
            if (msg.arg1 == 1) {
                roomInfo2 = (RoomInfo) msg.obj;
                if (roomInfo2 != null) {
                    // Before replacing the stored user, the incoming object takes the login type
                    // code, the verifiable flag and fansLevel from it, so those three values keep
                    // their local state across the save.
                    roomInfo2.loginType.typeCode = UserManager.instance.getUser().loginType.typeCode;
                    roomInfo2.loginType.verifiable = UserManager.instance.getUser().loginType.verifiable;
                    roomInfo2.fansLevel = UserManager.instance.getUser().fansLevel;
                    UserManager.instance.save(roomInfo2);
                    if (adapter != null)
                        adapter.showDetailed = !roomInfo2.isOpenRoom();
                    if (needsRefresh) {
                        if (adapter != null) {
                            // Only the list is swapped here; the redraw comes from updateUserInfo
                            // just below, which calls notifyDataSetChanged while the activity is
                            // alive.
                            adapter.items = buildAdapterItems();
                        }
                        needsRefresh = false;
                    }
                }
                // The header is refreshed on every successful 200, logged in or not; updateBadge
                // ignores a null roomInfo2, so a success with no payload changes no badge.
                if (UserManager.instance.isLoggedIn()) {
                    updateUserInfo(UserManager.instance.getUser());
                    updateBadge(roomInfo2);
                } else {
                    updateUserInfo(null);
                    updateBadge(roomInfo2);
                }
            }

            return;
        }

        if ((msg.what != 202)) {

            // The 203 branch needs an adapter, arg1 equal to 1 and a payload of the contributor
            // result type; if any of these fails, control falls through to the 204 check, so a
            // malformed 203 is silently dropped.
            if ((msg.what != 203) || (adapter == null) || (msg.arg1 != 1) || (msg.obj == null) || (!(msg.obj instanceof RequestTopContributeList.Result))) {

                if (msg.what != 204) {

                    return;
                }

                if (adapter != null) {
                    // A non-Boolean payload leaves the flag unchanged, but the rows are still
                    // rebuilt and redrawn.
                    if ((msg.obj instanceof Boolean)) {
                        contributorsVisible = ((boolean) ((Boolean) msg.obj));
                    }

                    adapter.items = buildAdapterItems();
                    adapter.notifyDataSetChanged();
                }

                return;
            }

            RequestTopContributeList.Result result = (RequestTopContributeList.Result) msg.obj;
            ArrayList<IconListResult.Data> contributors = result.data;

            // A missing contributor list or an empty row list makes this message a no-op.
            if ((contributors == null) || (adapter.items == null) || adapter.items.isEmpty()) {
            } else {

                // Only the first content row with a fragment whose menu item is a footer receives
                // the icons; the loop stops there.
                for (ItemHolder item : adapter.items) {
                    ContentHolder holder;
                    if ((item instanceof ContentHolder)) {
                        holder = (ContentHolder) item;

                        if ((holder != null) && (holder.hasFragment())) {
                            MenuItem2 menuItem = (MenuItem2) holder.data;
                            if ((menuItem != null) && (menuItem.isFooter())) {
                                holder.icons = contributors;
                                break;
                            }
                        }
                    }
                }

                // Runs even when no footer row was found, so the list is redrawn after every
                // usable 203 message.
                adapter.notifyDataSetChanged();

                return;
            }
        } else {

            // Code 202 refreshes the header from the stored user, or clears it to the logged-out
            // state, without touching the rows.
            if (UserManager.instance.isLoggedIn()) {

                updateUserInfo(UserManager.instance.getUser());
            } else {

                updateUserInfo(null);
            }

            return;
        }
    }

    @Override
    public void onCheckedIn() {
        // A completed check-in triggers the widest refresh: user info, feed, the list request and
        // the page config.
        refreshData(true, true, true, true);
    }

    @Override
    public void onPageShow() {

        // Nothing is redrawn when the page is shown while logged out.
        if (UserManager.instance.isLoggedIn()) {

            updateUserInfo(UserManager.instance.getUser());
        }
    }

    /**
     * When the activity is alive and FollowConstants.enabled is on, hiding the page asks the
     * session navigator to show its bind dialog.
     */
    @Override
    public void onPageHide() {

        if (!super.isActivityAlive()) {

        } else {

            if (FollowConstants.enabled) {

                PayServiceBase payService = SessionHolder.getInstance().config;
                Context context = getContext();
                ((AppNavigator) payService).showBindDialog(context);
            }

            return;
        }
    }

    /**
     * Row 0 is always an EmptyItemHolder. Menu rows follow in widget order, skipping nulls, id
     * 1012 unless the user is in an open room, id 3009 when seatIndex is -1, and id 3008 unless
     * reportCount is 1. Example: ids [1012, 2001, 3008] for a user not in an open room with
     * reportCount 0 give [Empty, 2001]; a non-empty contributor list is then inserted at index 2,
     * which here appends it.
     */
    public final ArrayList<ItemHolder> buildAdapterItems() {
        Activity hostActivity = this.hostActivity4;
        // Widget type 1 supplies the menu definitions; they are read again on every rebuild, so
        // menu changes show up the next time rows are rebuilt.
        ArrayList<MenuItem2> menuItems = (ArrayList) UiProvider.factory.createWidget(hostActivity, 1).items;
        ArrayList<ItemHolder> adapterData = new ArrayList<>();
        RoomInfo user = UserManager.instance.getUser();
        adapterData.add(new EmptyItemHolder());
        if ((menuItems != null) && (!menuItems.isEmpty())) {
            for (MenuItem2 item : menuItems) {
                if (item == null) {
                } else if ((!user.isOpenRoom())
                        && (item.id == 1012)) {
                } else if (item.id == 3009
                        && user.seatIndex == -1) {
                } else if (item.id == 3008
                        && user.reportCount != 1) {
                } else {

                    ContentHolder holder = new ContentHolder();
                    holder.data = item;
                    // The more-indicator mirrors the menu item's selected flag at build time.
                    holder.hasMore = item.selected;
                    adapterData.add(holder);
                }
            }
        }

        List<AccountEntry> contributors;

        if (!(contributors = AccountLoader.loadAccounts(contributorsVisible)).isEmpty()
                && (adapterData.size() >= 1)) {

            // Index 2 places the contributor row directly after the first kept menu row.
            adapterData.add(2, new ItemListHolder(contributors));
        }

        return adapterData;
    }

    /**
     * Only an authorized user gets the header. Once a ViewStub is inflated it is replaced in its
     * parent, so later lookups normally return null and repeated calls do nothing.
     */
    public final void initHeaderViews() {
        ViewStub stub;
        TouchListener listener;

        if (!UserManager.instance.isAuthorized()) {

        } else {

            stub = (ViewStub) contentView.findViewById(R.id.jjyyaa);

            if (stub == null) {

            } else {

                stub.inflate();
                avatarView = contentView.findViewById(R.id.jjkkee);
                avatarView2 = contentView.findViewById(R.id.ccwwuu);
                nameText = contentView.findViewById(R.id.jjhhgg);
                levelText = contentView.findViewById(R.id.jjffww);
                overlayView = contentView.findViewById(R.id.ppxx);
                listener = new TouchListener();
                // Both touch listeners return true from onTouch, so the overlay and the list
                // consume every touch given to them before their own onTouchEvent handling.
                overlayView.setOnTouchListener(listener);
                recyclerView.setOnTouchListener(new OtherTouchListen());
                avatarView.setOnClickListener(this);
                // Cleared after the touch listener is attached, so the overlay does not take click
                // events of its own.
                overlayView.setClickable(false);
                promptButton = contentView.findViewById(R.id.eeggmm);
                promptButton.setOnClickListener(this);
                filterButton = contentView.findViewById(R.id.eeggjj);
                filterButton.setOnClickListener(this);
                countText = contentView.findViewById(R.id.jjkkdd);
                extraButton = contentView.findViewById(R.id.eeggkk);
                extraButton.setOnClickListener(this);
                // Fails fast with an exception when the session config is null or is not an
                // AppNavigator.
                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                AppUtils.reportNums(12, 1);

                return;
            }
        }
    }

    /**
     * Skips entirely when logged out. Example of the throttle: a request at 10000 ms blocks one at
     * 11500 ms (1500 < 2000), while one at 12000 ms passes because 2000 is not below the limit.
     */
    public final void refreshIfDue() {
        if (!AppBridge.isLoggedIn()) {
        } else {

            long now = System.currentTimeMillis();

            // at most one request every two seconds
            if (now - lastRefreshTime < 2000L) {
            } else {

                lastRefreshTime = now;
                // Only the time of a request actually sent is recorded, so skipped calls do not
                // extend the wait.
                NobilityManager.getInstance().switchRoom(0, UserManager.instance.getUserId(), new SwitchRunnable(this, 20));
            }
        }
    }

    public void refreshData(boolean refreshUser, boolean refreshFeed, boolean refreshList, boolean refreshPage) {
        // Nothing runs once the host activity is gone, which also keeps the header views below
        // from being touched after teardown.
        if (!super.isActivityAlive()) {
            return;
        }

        markPaused();

        if (UserManager.instance.isLoggedIn()) {
            // The header is drawn at once from the stored user, so the screen is current before
            // any of the requests below answer.
            updateUserInfo(UserManager.instance.getUser());
        } else {
            updateUserInfo(null);
        }

        if (refreshUser) {
            requestInfo();
        }

        if (refreshFeed) {
            refreshInfo();
        }

        // Always attempted, but still limited by the two-second throttle inside refreshIfDue.
        refreshIfDue();

        if (refreshList) {
            ApiManager.instance.startRequest(null);
        }

        if (refreshPage) {
            ConfigRequest request = new ConfigRequest(new AttributeResultHandler(this));

            HttpManager.getInstance().send(request);
        }

        // These three steps run on every refresh regardless of the flags; ContributeLoader posts
        // its answer to handler as code 203, which handleUserUpdate attaches to the footer row.
        ApiRequests.sendRequest(UserManager.instance.getUserId(), 1, 3, new NewAttributeDataListener(this));
        PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_REFRESH_FLAG, true);
        ContributeLoader.load(UserManager.instance.getUserId(), handler, 203);
    }

    public final void updateBadge(RoomInfo roomInfo2) {
        if (roomInfo2 != null) {
            // Created lazily on the first badge and reused after; a host that is not a
            // BaseActivity never gets one.
            if (this.statusPresenter == null && this.getActivity() instanceof BaseActivity) {
                this.statusPresenter = new FloatingBanner(this.mainStub, (BaseActivity) this.getActivity());
            }

            this.statusPresenter.bind(roomInfo2.extraInfo);
        }
    }

    /**
     * With a null user, or while the activity is gone, the header text is left as is; with a live
     * activity the adapter is still redrawn.
     */
    public final void updateUserInfo(RoomInfo roomInfo2) {
        RecyclerView.Adapter adapter2;

        if (!super.isActivityAlive()) {

        } else {
            if (roomInfo2 != null) {

                // An unauthorized user only has the overlay hidden; it stays null if it was never
                // inflated.
                if (!UserManager.instance.isAuthorized()) {
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                } else {
                    if (overlayView == null) {
                        // Inflates the header on first use, so every header field below is set
                        // before it is written.
                        initHeaderViews();
                    }

                    overlayView.setVisibility(View.VISIBLE);
                    nameText.setAppText(roomInfo2.nickname);
                    avatarView2.loadWithCallback(roomInfo2.note, R.drawable.iigg, null);
                    // The level line is built from a format resource filled with the user's
                    // shopUrl.
                    levelText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhnnpp, roomInfo2.shopUrl));
                    countText.setAppText(String.valueOf(roomInfo2.rankScore));
                }
            }

            adapter2 = this.adapter;

            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * The page name is produced by KeyCombiner on every call rather than held in a constant.
     */
    @Override
    public String getPageName() {
        return KeyCombiner.combine("", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 258 needs no refresh; 259 refreshes only user info, 260 refreshes only the feed,
        // and any other code is handled by the superclass alone.
        if (requestCode == 258) {
        } else if (requestCode == 259) {
            this.refreshData(true, false, false, false);
        } else if (requestCode == 260) {
            this.refreshData(false, true, false, false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        // Routes clicks by view id. bbaadd/bbaaee toggle the switch; ccffvv/ccffww/eeggjj open the
        // live room; bbnnrr/bbnnss open followers; bbvvvv/bbvvww open following; ffzzrr/eeqqxx
        // open the check-in web page. Any other id not handled in its own branch below is ignored.
        if (null != view && null != this.hostActivity4 && !this.hostActivity4.isFinishing() && !this.hostActivity4.isDestroyed()) {
            int viewId = view.getId();
            if (viewId != R.id.bbaadd && viewId != R.id.bbaaee) {
                if (viewId != R.id.ccffvv && viewId != R.id.ccffww && viewId != R.id.eeggjj) {
                    if (viewId == R.id.jjggjj) {
                        // The level page opens only while the superclass still reports the
                        // activity alive.
                        if (super.isActivityAlive()) {
                            Analytics.reportEvent(1504);
                            LevelDetailActivity.launch(this.hostActivity);
                        }

                    } else if (viewId == R.id.bbggdd) {
                        super.openRechargePage();
                        // After the recharge page opens, the stored flag and the adapter's static
                        // isBadgeHidden flag are cleared and set, so the badge stays hidden for
                        // every adapter instance.
                        PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_ENABLE_FLAG, false);
                        if (this.adapter != null) {
                            MyAttributeAdapterNew.isBadgeHidden = true;
                            int headerIndex = this.adapter.findFirstHeaderIndex();
                            if (headerIndex >= 0) {
                                // Only the first header row is redrawn, with a payload, so the
                                // adapter can do a partial bind instead of rebinding the whole
                                // list.
                                this.adapter.notifyItemChanged(headerIndex, KeyCombiner.combine("", ""));
                            }

                        }

                    } else if (viewId != R.id.bbnnrr && viewId != R.id.bbnnss) {
                        if (viewId != R.id.bbvvvv && viewId != R.id.bbvvww) {
                            if (viewId == R.id.ccoocc) {
                                super.openRechargeThrottled();
                            } else if (viewId == R.id.hhhhoo) {
                                super.openBlacklist();
                            } else {
                                if (viewId == R.id.ffzzuu) {
                                    Analytics.reportEvent(1505);
                                    // The scanner opens only while the fragment's activity exists
                                    // and is not finishing; the statistics call is made only when
                                    // it opens.
                                    if (null != this.getActivity() && !this.getActivity().isFinishing()) {
                                        AppRuntime.Tracker tracker = AppRuntime.tracker;
                                        FragmentActivity activity = this.getActivity();
                                        Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                                        ScanPagerActivity.launchScanner(activity);
                                        PayServiceBase payService = SessionHolder.getInstance().config;
                                        BaseQrCardFragment.FromType type = BaseQrCardFragment.FromType.FROM_QR;
                                        Objects.requireNonNull((AppNavigator) payService);
                                        QrCardFragment.reportStatistics(type, 1, 0, 0);
                                    }

                                    return;
                                }

                                if (viewId == R.id.eeggmm) {
                                    // A new share panel is built only when none is showing, so
                                    // repeated taps never stack two dialogs.
                                    SharePanel panel = this.dialogHolder;
                                    boolean showing = false;
                                    if (panel != null) {
                                        Dialog dialog = this.dialogHolder.dialog;
                                        if (dialog != null) {
                                            showing = this.dialogHolder.dialog.isShowing();
                                        }
                                    }

                                    if (!showing) {
                                        SharePanel newPanel = new SharePanel(this.getActivity());
                                        this.dialogHolder = newPanel;
                                        // The panel's dialog is shown only if the panel created
                                        // one.
                                        if (this.dialogHolder.dialog != null && !this.dialogHolder.dialog.isShowing()) {
                                            this.dialogHolder.dialog.show();
                                        }
                                    }

                                    // The analytics event is reported on every tap, including taps
                                    // that find a panel already showing.
                                    Analytics.reportEvent(2036);
                                } else if (viewId == R.id.jjkkee) {
                                    PayServiceBase payService = SessionHolder.getInstance().config;
                                    Activity activity = this.hostActivity4;
                                    String page = KeyCombiner.combine("", "");
                                    ((AppNavigator) payService).openWebPage(activity, page);
                                    Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                    AppUtils.reportNums(12, 3);

                                } else if (viewId != R.id.ffzzrr && viewId != R.id.eeqqxx) {
                                    if (viewId == R.id.vip_view) {
                                        RoomInfo user = UserManager.instance.getUser();
                                        // Users who are not in an open room get no VIP page.
                                        if (!user.isOpenRoom()) {
                                            return;
                                        }

                                        BaseContent.VipLevelInfo vipInfo = user.vipLevelInfo;
                                        if (null != vipInfo && null != vipInfo.signature) {
                                            // The VIP page URL is the info's signature with
                                            // ReportUtils' suffix for 2009 appended; nothing opens
                                            // when either value is null.
                                            String url = ReportUtils.appendSuffix(vipInfo.signature, 2009);
                                            WebActivity.startWithHeader(this.getActivity(), url, true);
                                        }

                                        return;
                                    }

                                    if (viewId == R.id.ddnnnn) {
                                        RoomInfo user = UserManager.instance.getUser();
                                        if (null == user) {
                                            return;
                                        }

                                        // The user's shopUrl is copied to the clipboard, with a
                                        // toast to confirm it.
                                        ClipboardUtils.copyText(user.shopUrl, AppRuntime.application);
                                        ToastCompat.showResToast(AppRuntime.application, R.string.iiqqff, 0);
                                        return;
                                    }
                                } else {
                                    // Opening the check-in page also resets the stored check-in
                                    // value to 0 and posts a success status on EventHub, so
                                    // subscribers react as they would to a completed check-in.
                                    Analytics.reportEvent(1521);
                                    WebActivity.startWithTitleAndFlag(this.hostActivity4, AppUtils.getBaseTag(), "", true);
                                    Objects.requireNonNull(ConfigManager.getConfig());
                                    AppHelper.putIntPref(ConfigManager.prefKey, 0);
                                    EventHub.getInstance().post(CheckInUtil.CheckInStatus.SUCCESS);
                                }
                            }

                        } else {
                            this.openFollowingPage();
                        }
                    } else {
                        // Followers are opened with mode 2; the step baseline is reset whatever
                        // the saved page kind is.
                        UserListActivity.startFollowers(this.hostActivity4, 2);
                        int savedPageKind = MyAttributeBaseFragment.getSavedPageKind();
                        if (savedPageKind > 0) {
                            KeyCombiner.combine("", "");
                            ContentValues values = new ContentValues();
                            values.put(KeyCombiner.combine("", ""), Integer.valueOf(UserManager.instance.getUser().onlineCount));
                            values.put(KeyCombiner.combine("", ""), Integer.valueOf(savedPageKind));
                        }

                        StepCounter.resetBaseline();
                    }

                } else {
                    openLiveRoom();
                    // After the live room opens, the config is switched off.
                    ConfigManager.getConfig().setEnabled(false);
                    {
                        KeyCombiner.combine("", "");
                        ContentValues values = new ContentValues();
                        values.put(KeyCombiner.combine("", ""), Integer.valueOf(2));

                        String userKey = KeyCombiner.combine("", "");
                        String userId = UserManager.instance.getUserId();
                        // A null user id is treated as empty, and the replacement is applied only
                        // to a non-empty id.
                        if (userId == null) {
                            userId = "";
                        }

                        values.put(userKey,
                                !TextUtils.isEmpty(userId)
                                ? userId.replace(Constants.lookup("", ""), Constants.lookup("", ""))
                                : userId);
                    }

                    {
                        KeyCombiner.combine("", "");
                        ContentValues values = new ContentValues();
                        values.put(KeyCombiner.combine("", ""), Integer.valueOf(1));
                        String userKey = KeyCombiner.combine("", "");
                        String userId = "";
                        String currentId = UserManager.instance.getUserId();
                        if (currentId != null) {
                            userId = currentId;
                        }

                        values.put(userKey,
                                !TextUtils.isEmpty(userId)
                                ? userId.replace(Constants.lookup("", ""), Constants.lookup("", ""))
                                : userId);
                        values.put(KeyCombiner.combine("", ""), Integer.valueOf(1));
                    }
                }
            } else {
                // Reached only for ids bbaadd and bbaaee.
                this.toggleSwitch();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from create to destroy; onDestroy removes it.
        EventHub.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and kept across view recreations. Everything inside this
        // block runs only on the first call, while the refresh and the lifecycle callback below
        // run on every call.
        if (null == this.contentView) {
            this.contentView = inflater.inflate(R.layout.aaffll, container, false);
            this.hostActivity4 = this.getActivity();
            this.qrButton = this.contentView.findViewById(R.id.ffzzuu);
            this.headerLayout = this.contentView.findViewById(R.id.aakkkk);
            this.topButton = this.contentView.findViewById(R.id.hhhhoo);
            LMTextView tvVip = this.contentView.findViewById(R.id.ffzzww);
            this.qrButton.setOnClickListener(this);
            this.topButton.setOnClickListener(this);
            // The list must be found before initHeaderViews, which attaches a touch listener to
            // it.
            this.recyclerView = this.contentView.findViewById(R.id.ffzzss);
            // With no item animator, the frequent notifyDataSetChanged calls redraw rows without
            // change animations.
            this.recyclerView.setItemAnimator(null);
            ((ViewGroup.MarginLayoutParams) this.headerLayout.getLayoutParams()).topMargin = DisplayUtils.getStatusBarHeight(this.hostActivity);
            this.recyclerView.addOnScrollListener(new NewAttributeScrollListener(this));
            this.mainStub = this.contentView.findViewById(R.id.eejjkk);
            this.initHeaderViews();
            this.adapter = new MyAttributeAdapterNew(this.hostActivity4, this.hashCode(), this.dataManager, this.buildAdapterItems());
            // The same user-id and hashCode key must be rebuilt in onDestroy to remove this
            // listener.
            String key = HomePageDataMgr.buildKey(UserManager.instance.getUserId(), this.hashCode());
            this.dataManager.addListener(key, this.adapter);
            this.adapter.clickListener = this;
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.hostActivity4));
            this.recyclerView.setAdapter(this.adapter);
        }

        this.refreshData(true, true, true, true);
        // Tied to this fragment's lifecycle; each time the callback runs, user info is requested
        // again.
        CallbackRegistry.RegistryHolder.DEFAULT.register(this.getLifecycle(), 0, new CallbackRegistry.Callback() {
            @Override
            public void run() {
                MyAttributeBaseFragment fragment = NewMyAttributeFragment.this;
                int position = NewMyAttributeFragment.initialPosition;
                fragment.requestInfo();
            }
        });
        return this.contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        int version = HomePageDataMgr.version;
        // Drops this fragment's cached home-page list before the listener is removed, using the
        // same user-id and hashCode key that onCreateView built.
        HomePageDataMgr.Holder.INSTANCE.remove(HomePageDataMgr.buildKey(UserManager.instance.getUserId(), this.hashCode()));
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        String key = HomePageDataMgr.buildKey(UserManager.instance.getUserId(), this.hashCode());
        this.dataManager.removeListener(key, this.adapter);
        EventHub.getInstance().unregister(this);
        // The banner is released and its reference cleared, so a later updateBadge would build a
        // fresh one.
        if (this.statusPresenter != null) {
            this.statusPresenter.release();
            this.statusPresenter = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        ImagePicker.clear();
    }

    public void onEventMainThread(AnchorActivity.AnchorEvent event) {
    }

    public void onEventMainThread(StatusEvent event) {
        if (null != event) {
            TextUtils.equals(UserManager.instance.getUserId(), event.userId);
        }
    }

    public void onEventMainThread(DialogEvent event) {
    }

    /**
     * Only a profile change that carries a non-empty avatar URL triggers the full refresh.
     */
    public void onEventMainThread(MelriRoActivity.ProfileEvent event) {
        if (null != event && !TextUtils.isEmpty(event.avatarUrl)) {
            this.refreshData(true, true, true, true);
        }
    }

    /**
     * Merges a feed update into the cached home-page list by feed id. Counts and the liked flag
     * are copied, the newest comment is prepended, and the current user's like is added or
     * removed. Events that arrive while the activity is missing, finishing or destroyed are
     * dropped.
     */
    public void onEventMainThread(FeedBO feed) {
        if (null == this.getActivity() || this.getActivity().isFinishing() || this.getActivity().isDestroyed() || null == feed) {
            return;
        }

        int version = HomePageDataMgr.version;
        ArrayList<FeedItem> feedItems = HomePageDataMgr.Holder.INSTANCE.getList(HomePageDataMgr.DataType.HOME_PAGE,
                HomePageDataMgr.buildKey(UserManager.instance.getUserId(), this.hashCode()));
        if (null != feedItems && !feedItems.isEmpty()) {
            for (int i = 0; i < feedItems.size(); i++) {
                FeedItem feedItem = feedItems.get(i);
                if (null != feedItem) {
                    Object data = feedItem.data;
                    if (null != data && data instanceof FeedBO) {
                        FeedBO cachedFeed = (FeedBO) data;
                        if (TextUtils.equals(cachedFeed.id, feed.id)) {
                            cachedFeed.commentCount = feed.commentCount;
                            cachedFeed.shareCount = feed.shareCount;
                            cachedFeed.liked = feed.liked;
                            List<CommentBO> comments = cachedFeed.comments;
                            List<CommentBO> newComments = feed.comments;
                            if (null != newComments && newComments.size() > 0) {
                                // Example: cached comments [c1, c2] and new [n1, n2] become [n1,
                                // c1, c2], then [n1, c1]; only the first new comment is used.
                                comments.add(0, newComments.get(0));
                                // only the two newest comments are kept
                                if (comments.size() > 2) {
                                    for (int index = comments.size() - 1; index >= 2; index--) {
                                        comments.remove(index);
                                    }
                                }
                            }

                            List<LikeBO> likes = cachedFeed.likes;
                            if (feed.liked) {
                                LikeBO like = new LikeBO();
                                // Stays true only when the loop breaks on a like whose user id
                                // matches the current user, ignoring case.
                                boolean alreadyLiked = true;
                                int index = 0;
                                while (true) {
                                    if (index >= likes.size()) {
                                        alreadyLiked = false;
                                        break;
                                    }

                                    if (likes.get(index).userId.equalsIgnoreCase(UserManager.instance.getUserId())) {
                                        break;
                                    }

                                    index++;
                                }

                                RoomInfo user = UserManager.instance.getUser();
                                // A like is added at the front only when none exists yet and a
                                // stored user is present, so repeated liked events do not add
                                // duplicates.
                                if (!alreadyLiked && null != user) {
                                    like.userId = user.getUid();
                                    like.avatar = user.note;
                                    like.nickname = user.nickname;
                                    likes.add(0, like);
                                }
                            } else {
                                // Walking backwards lets several matching likes be removed without
                                // skipping entries as indices shift.
                                for (int index = likes.size() - 1; index >= 0; --index) {
                                    if (likes.get(index).userId.equalsIgnoreCase(UserManager.instance.getUserId())) {
                                        likes.remove(index);
                                    }
                                }
                            }

                            // With an adapter present, the first matching feed is redrawn and the
                            // scan ends; without one the scan goes on to later entries with the
                            // same id.
                            if (this.adapter != null) {
                                this.adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public void onEventMainThread(ListRefreshEvent event) {
        if (null != event) {
            if (null != this.adapter) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A full refresh runs only while the activity is alive.
     */
    public void onEventMainThread(PlaceholderHolder event) {
        if (!super.isActivityAlive()) {
        } else {
            this.refreshData(true, true, true, true);
        }
    }

    public void onEventMainThread(ProfileChangedEvent event) {
        // Events that are null, or that arrive after the activity is gone, are ignored.
        if (!super.isActivityAlive()) {
        } else if (null == event) {
        } else {
            if (null != this.adapter) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any data event redraws the whole list without refetching anything.
     */
    public void onEventMainThread(DataEvent event) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the page requests fresh data, but no more often than the two-second
        // throttle allows.
        this.refreshIfDue();
        if (UserManager.instance.isLoggedIn()) {
            this.updateUserInfo(UserManager.instance.getUser());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the next successful user message rebuild the rows, picking up menu or room-state
        // changes made while the page was stopped.
        this.needsRefresh = true;
        ListenerRegistry registry = ListenerRegistry.getInstance();
        int slotCount = ListenerRegistry.slotCount;
        // Uses slot 0; onStop removes the listener from the same slot, so this fragment is only
        // registered while started.
        registry.addListener(0, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ListenerRegistry registry = ListenerRegistry.getInstance();
        int slotCount = ListenerRegistry.slotCount;
        registry.removeListener(0, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isBlkPage() {
        // Reports true unconditionally.
        return true;
    }

    /**
     * These callback overrides take no action; onEvent always returns 0.
     */
    @Override
    public void onResult(boolean success, boolean changed, String message) {
    }

    @Override
    public void onError(boolean success, String message) {
    }

    @Override
    public void onProgress(String message, int progress) {
    }

    @Override
    public void onCompleted(boolean success, int code, int count, String message) {
    }

    @Override
    public void onItemLoaded(boolean success, LoadedItem result, int code, String message, StatusRecord record) {
    }

    @Override
    public int onEvent(int type, Object first, Object second) {
        return 0;
    }

    /**
     * Attached to the header overlay; returning true consumes every touch event it receives.
     */
    public class TouchListener implements View.OnTouchListener {
        public TouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    }

    /**
     * Attached to the list in initHeaderViews; like TouchListener, it consumes every touch event
     * it receives.
     */
    public class OtherTouchListen implements View.OnTouchListener {
        public OtherTouchListen() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    }
}
