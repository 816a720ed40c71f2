/*
 * Drives the user's own profile page: a RecyclerView of menu rows topped by a header that is
 * inflated on demand and shows nickname, avatar and rank score, plus a tip line in row 0 that
 * rotates every 10 seconds. refreshAll sends several requests. Results come back as Messages that
 * handleUserUpdate sorts by code (200 to 205), and onEventMainThread handlers patch rows when
 * events arrive on EventHub. Almost every update ends by notifying attributeAdapter, whose items
 * list buildItemList rebuilds when the menu set or account list may change. onCreateView builds
 * the view and adapter once, onStart and onStop register the listener, onPause and onResume stop
 * and restart the tip rotation, and onDestroy clears feed data and the presenter listener using a
 * key built from the user id and hashCode.
 */
package com.hl.live.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.model2.ApiRequests;
import app.bridge3.AppBridge;
import app.bridge3.UiProvider;
import app.report4.AppUtils;
import attribute.AttributeUpdateEvent;
import auth.AccountEntry;
import auth.AccountLoader;
import auth.ConfigRequest;
import app.weldarex.WeldaRexActivity;
import app.melriro.MelriRoActivity;
import app.banner4.FloatingBanner;
import app.home.cache.EmptyPlaceholder;
import app.callback9.ResultCallback;
import app.social2.ClipboardUtils;
import app.util6.StringCodec;
import context.ConfigManager;
import app.contribute.ContributeLoader;
import util.strings.StringDecoder;
import app.dialog10.CallbackClickListener;
import app.dialog10.NullCallbackClickListener;
import app.dialog10.SharePanel;
import app.dialog10.ZeroActionClickListener;
import events.EventHub;
import feed.FeedItem;
import app.bridge2.FollowConstants;
import zalbero.AttributeDataListener;
import zalbero.AttributeMenuListener;
import zalbero.AttributeRefreshHandler;
import zalbero.AttributeScrollListener;
import zalbero.DialogCancelListener;
import zalbero.DialogDismissListener;
import ui.item.ArrayItemHolder;
import ui.item.ContentHolder;
import ui.item.EmptyItemHolder;
import ui.item.ItemHolder;
import ui.item.ItemListHolder;
import ui.item.MenuItem2;
import app.lifecycle.CallbackRegistry;
import listevent.ListChangedEvent;
import app.live.room2.StatusRecord;
import app.live.ui.PlaceholderHolder;
import item.LoadedItem;
import app.media2.ImagePicker;
import app.ad.model.ProfileChangedEvent;
import app.bridge.AppNavigator;
import app.net3.ApiManager;
import net.ProfileApi;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.liveroom.NobilityManager;
import live.pay.StatusEvent;
import app.ui.dialog.SafeDialog;
import app.settings3.PrefsStore;
import profile.ProfileCallback;
import app.live.ui3.BaseQrCardFragment;
import app.live.ui3.QrCardFragment;
import app.stats3.ReportUtils;
import app.assets.ResourceHelper;
import base.BaseActivity;
import app.AppRuntime;
import app.scan.ScanPagerActivity;
import app.net.json.SessionHolder;
import app.format.TextHelper;
import app.vcall.ninebeam.VcallUtils;
import app.preview.gl.AppHelper;
import app.adapter.TaskRunnable;
import app.ui7.AnchorActivity;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import app.ui7.LevelDetailActivity;
import app.ui7.UserListActivity;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.util2.Analytics;
import app.util2.ListenerRegistry;
import app.config10.RemoteConfig;
import app.util2.StepCounter;
import app.launch.WebActivity;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.presenter.bo.CommentBO;
import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.dynamic.presenter.bo.LikeBO;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.checkin.presenter.utils.CheckInUtil;
import com.hl.user.personal.fragment.MyAttributeBaseFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.param.RequestTopContributeList;
import com.valnelor.video.chat.request.result.IconListResult;
import com.tallavik.immsgmodel.BaseContent;

import java.util.ArrayList;
import java.util.List;

public class MyAttributeFragmentNew extends MyAttributeBaseFragment implements
        ListenerRegistry.Listener, View.OnClickListener, ResultCallback {
    public static final int DEFAULT_TAB_INDEX;

    static {
        DEFAULT_TAB_INDEX = 0;
        StringDecoder.decode("", "");
    }

    /**
     * Set in onCreateView; onClick checks it before doing anything.
     */
    public Activity activity;
    public ConstraintLayout rootLayout;
    public BitmapSafeImageView scanView;
    public BitmapSafeImageView settingsView;
    public LMTextView titleText;
    public RecyclerView recyclerView;
    public MyAttributeAdapter attributeAdapter;
    public int pageIndex;
    public int pageSize;
    /**
     * Set in onStart and cleared by the first code-200 user message that follows, so the menu list
     * is rebuilt at most once per start, using fresh user data.
     */
    public boolean needsRefresh;
    public HomePageApi presenter = new HomePageLoader();
    /**
     * Passed to AccountLoader.loadAccounts in buildItemList; only a Boolean in a code-204 message
     * changes it.
     */
    public boolean showEmptyItems;
    /**
     * Time in ms of the last nobility request sent by fetchThrottled; starting at 0 lets the first
     * call go through.
     */
    public long lastRefreshTime;
    public View promoView;
    public View moreView;
    /**
     * Built on the first tap of hhhhnn and reused while this field is non-null.
     */
    public SafeDialog moreDialog;
    public View headerView;
    public LoadingImageView avatarView;
    public LMTextView nameText;
    public LMTextView coinsText;
    public View inviteView;
    public View rankView;
    public LMTextView countText;
    /**
     * Replaced by a new panel only when no earlier panel's dialog is showing.
     */
    public SharePanel dialogHelper;
    /**
     * Tips from the latest code-205 message. tipIndex points at the tip shown in adapter row 0, or
     * is -1 when there is none.
     */
    public ArrayList<String> tipList;
    public int tipIndex = -1;
    /**
     * Moves to the next tip and wraps to 0 past the end or from a negative index: with 3 tips,
     * index 2 becomes 3 and wraps to 0. It redraws only row 0 and posts itself again, so it keeps
     * running until removed from uiHandler. It is posted only when tipList has entries, which the
     * get call depends on.
     */
    public final Runnable tipRotateTask = new Runnable() {
        @Override
        public void run() {
            tipIndex++;
            if (tipIndex < 0 || tipIndex >= tipList.size()) {
                tipIndex = 0;
            }
            String tip = tipList.get(tipIndex);
            attributeAdapter.tipText = tip;
            attributeAdapter.notifyItemChanged(0);
            scheduleTipRotation();
        }
    };
    /**
     * Created on first use in updateBanner and released in onDestroy.
     */
    public FloatingBanner bannerHelper;
    public ViewStub bannerStub;

    public MyAttributeFragmentNew() {
        StringDecoder.decode("", "");
        needsRefresh = false;
        showEmptyItems = false;
        lastRefreshTime = 0;
    }

    /**
     * Handles results posted to the fragment's handler, by message.what: 200 carries a fresh user
     * record when arg1 is 1, 202 only redraws the header, 203 carries top-contributor icons, 204
     * rebuilds the menu, and 205 replaces the tip list.
     */
    @Override
    public void handleUserUpdate(Message message) {
        switch (message.what) {
            case 200: {
                markResumed();
                if (1 == message.arg1) {
                    RoomInfo info = (RoomInfo) message.obj;
                    if (info != null) {
                        // Copies login type, verification flag and fans level from the stored
                        // user, so these three fields keep their stored values after save replaces
                        // the user record.
                        info.loginType.typeCode = UserManager.instance.getUser().loginType.typeCode;
                        info.loginType.verifiable = UserManager.instance.getUser().loginType.verifiable;
                        info.fansLevel = UserManager.instance.getUser().fansLevel;
                        UserManager.instance.save(info);
                        if (attributeAdapter != null) {
                            // compact is true exactly when the user's room is not open.
                            attributeAdapter.compact = !info.isOpenRoom();
                        }
                        // The list is only swapped here. The notifyDataSetChanged at the end of
                        // updateHeader below redraws it when the activity is alive.
                        if (needsRefresh) {
                            if (attributeAdapter != null) {
                                attributeAdapter.items = buildItemList();
                            }
                            needsRefresh = false;
                        }
                    }
                    // updateBanner runs in both branches; with a null info it does nothing.
                    if (UserManager.instance.isLoggedIn()) {
                        updateHeader(UserManager.instance.getUser());
                        updateBanner(info);
                    } else {
                        updateHeader(null);
                        updateBanner(info);
                    }
                }
            }
            break;
            case 202: {
                if (UserManager.instance.isLoggedIn()) {
                    updateHeader(UserManager.instance.getUser());
                } else {
                    updateHeader(null);
                }
            }
            break;
            case 203: {
                // Code 203 answers the ContributeLoader.load call in refreshAll. Anything other
                // than a successful RequestTopContributeList.Result with data is ignored.
                if (attributeAdapter == null || 1 != message.arg1) {
                    return;
                }
                Object object = message.obj;
                if (null == object || !(object instanceof RequestTopContributeList.Result)) {
                    return;
                }
                ArrayList<IconListResult.Data> icons =
                        ((RequestTopContributeList.Result) object).data;
                if (null == icons) {
                    return;
                }
                if (null == attributeAdapter.items || attributeAdapter.items.isEmpty()) {
                    return;
                }
                // Only a ContentHolder that has a fragment and whose MenuItem2 is a footer
                // receives the icons, and the first match wins.
                for (ItemHolder holder : attributeAdapter.items) {
                    if (!(holder instanceof ContentHolder)) {
                        continue;
                    }
                    ContentHolder single = (ContentHolder) holder;
                    if (null == single || !single.hasFragment()) {
                        continue;
                    }
                    MenuItem2 p = (MenuItem2) single.data;
                    if (null != p && p.isFooter()) {
                        // 找到他，不找其他的了
                        single.icons = icons;
                        break;
                    }
                }
                // The full redraw runs even when no footer row matched.
                attributeAdapter.notifyDataSetChanged();
            }
            break;
            case 204: {
                if (null != attributeAdapter) {
                    if (message.obj instanceof Boolean) {
                        // A non-Boolean obj keeps the previous flag but still rebuilds and redraws
                        // the list.
                        showEmptyItems = (Boolean) message.obj;
                    }
                    attributeAdapter.items = buildItemList();
                    attributeAdapter.notifyDataSetChanged();
                }

            }
            break;
            case 205: {
                if (attributeAdapter != null) {
                    String tip = "";
                    // Only an ArrayList obj is handled. An empty list stops rotation and blanks
                    // row 0; a non-empty one shows its first tip now and the next one after 10
                    // seconds.
                    if (message.obj instanceof ArrayList<?>) {
                        tipList = (ArrayList<String>) message.obj;
                        if (!tipList.isEmpty()) {
                            tipIndex = 0;
                            tip = tipList.get(0);
                            scheduleTipRotation();
                        } else {
                            tipIndex = -1;
                            uiHandler.removeCallbacks(tipRotateTask);
                        }
                        attributeAdapter.tipText = tip;
                        attributeAdapter.notifyItemChanged(0);
                    }
                }
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void onCheckedIn() {
        // Runs every refresh step. Only the one-time profile request depends on RemoteConfig
        // reporting a high-end device.
        refreshAll(true, true, true, true, RemoteConfig.isHighEndDevice());
    }

    @Override
    public void onDataLoaded() {
        if (null == attributeAdapter) {
            return;
        }
        // Redraws only the header row, with a payload. Nothing happens when the adapter reports no
        // header row (index below 0).
        int index = attributeAdapter.findHeaderIndex();
        if (index >= 0) {
            attributeAdapter.notifyItemChanged(index,
                    StringDecoder.decode("", ""));

        }
    }

    @Override
    public void onPageShow() {
        // Only the logged-in case is handled; a logged-out header is left as it was.
        if (UserManager.instance.isLoggedIn()) {
            updateHeader(UserManager.instance.getUser());
        }
    }

    @Override
    public void onPageHide() {
        if (!isActivityAlive()) {
            return;
        }
        // When binding is enabled, asks the session's AppNavigator to show its bind dialog as the
        // page goes out of view. config must be an AppNavigator, or the cast throws.
        if (FollowConstants.bindEnabled) {
            AppNavigator config = (AppNavigator) SessionHolder.getInstance().config;
            config.showBindDialog(getContext());
        }
    }

    /**
     * Builds adapter rows in a fixed order: an EmptyItemHolder at 0, then one ArrayItemHolder
     * grouping the icon-less entries if there are any, then the account list, then one
     * ContentHolder per remaining entry in factory order. Entries A (icon set), B (icon 0) and C
     * (icon set), with accounts present, give [Empty, Array[B], Accounts, A, C]. With no icon-less
     * entry the accounts go to index 1.
     */
    public final ArrayList<ItemHolder> buildItemList() {
        ArrayList<MenuItem2> items = (ArrayList) UiProvider.factory.createWidget(activity, 1).items;
        ArrayList<ItemHolder> result = new ArrayList<>();
        // Dereferenced for every non-null entry, so a user record must exist whenever the factory
        // returns one.
        RoomInfo user = UserManager.instance.getUser();
        EmptyItemHolder empty = new EmptyItemHolder();
        result.add(0, empty);
        ArrayItemHolder array = null;
        int index = 1;
        if (null != items && !items.isEmpty()) {
            for (MenuItem2 p : items) {
                // An entry is dropped when it is null, when it is 1012 and the room is not open,
                // when it is 3009 and seatIndex is -1, or when it is 3008 and reportCount is not
                // exactly 1.
                if (null == p
                        || (!user.isOpenRoom() && 1012 == p.id)
                ) {
                    continue;
                }

                if (3009 == p.id && user.seatIndex == -1) {
                    continue;
                }

                if (3008 == p.id && user.reportCount != 1) {
                    continue;
                }

                // 没有图标的菜单合并成一组
                if (0 == p.icon) {
                    if (null == array) {
                        array = new ArrayItemHolder();
                    }
                    // Entries are collected only when ArrayItemHolder starts with ArrayList data;
                    // otherwise they are dropped here.
                    if (null != array.data) {
                        if (array.data instanceof ArrayList<?>) {
                            ((ArrayList<MenuItem2>) array.data).add(p);
                        }
                    }
                    continue;
                }
                ContentHolder single = new ContentHolder();
                single.data = p;
                result.add(single);
            }
        }
        // The group row is inserted at 1 only when it gathered something, which moves the account
        // slot to 2.
        if (null != array && null != array.data) {
            if (array.data instanceof ArrayList<?>) {
                ArrayList<MenuItem2> list = (ArrayList<MenuItem2>) array.data;
                if (!list.isEmpty()) {
                    result.add(1, array);
                    index = 2;
                }
            }
        }
        // Inserting at index keeps the accounts right after the group row, or right after the
        // empty row when there is no group.
        List<AccountEntry> list = AccountLoader.loadAccounts(showEmptyItems);
        if (!list.isEmpty()) {
            if (result.size() >= 1) {
                result.add(index, new ItemListHolder(list));
            }
        }
        return result;
    }

    /**
     * Inflates the header stub for an authorized user and wires its views. updateHeader relies on
     * the fields set here: headerView, nameText, avatarView, coinsText and countText.
     */
    public final void inflateExtraViews() {
        if (!UserManager.instance.isAuthorized()) {
            return;
        }
        ViewStub stub = (ViewStub) contentView.findViewById(R.id.jjyyaa);
        // Returns when the stub cannot be found, as happens once an earlier inflate has replaced
        // it in the view tree.
        if (null == stub) {
            return;
        }
        stub.inflate();
        promoView = contentView.findViewById(R.id.jjkkee);
        avatarView = (LoadingImageView) contentView.findViewById(R.id.ccwwuu);
        nameText = (LMTextView) contentView.findViewById(R.id.jjhhgg);
        coinsText = (LMTextView) contentView.findViewById(R.id.jjffww);
        headerView = contentView.findViewById(R.id.ppxx);
        // Consumes every touch on the header so that it does not reach views underneath.
        headerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        promoView.setOnClickListener(this);

        headerView.setClickable(false);
        inviteView = contentView.findViewById(R.id.eeggmm);
        inviteView.setOnClickListener(this);
        rankView = contentView.findViewById(R.id.eeggjj);
        rankView.setOnClickListener(this);
        countText = (LMTextView) contentView.findViewById(R.id.jjkkdd);

        moreView = contentView.findViewById(R.id.eeggkk);
        moreView.setOnClickListener(this);

        AppUtils.reportNetState(12, 1);
    }

    /**
     * Asks NobilityManager to switch room for the logged-in user. If the last send was at 10000
     * ms, a call at 11500 is skipped (1500 < 2000), while a call at 12000 sends and becomes the
     * new mark.
     */
    public final void fetchThrottled() {
        if (AppBridge.isLoggedIn()) {
            // 最多2秒刷新一次
            long now = System.currentTimeMillis();
            if (now - lastRefreshTime >= 1000 * 2) {
                lastRefreshTime = now;
                NobilityManager.getInstance()
                        .switchRoom(0, UserManager.instance.getUserId(), new TaskRunnable(this, 19));
            }
        }
    }

    /**
     * Each flag turns on one request: account calls requestInfo, apiRequest calls refreshInfo, b3
     * starts ApiManager, apiReport sends a ConfigRequest, and flag sends the profile request. The
     * header redraw, the throttled nobility fetch, the ApiRequests call, the refreshed preference
     * and the contributor load (answered as code 203) run on every call that passes the alive
     * check.
     */
    public void refreshAll(boolean account, boolean apiRequest, boolean b3, boolean apiReport, boolean flag) {
        if (!isActivityAlive()) {
            return;
        }
        markPaused();
        if (UserManager.instance.isLoggedIn()) {
            updateHeader(UserManager.instance.getUser());
        } else {
            updateHeader(null);
        }
        if (account) {
            requestInfo();
        }
        if (apiRequest) {
            refreshInfo();
        }
        if (flag) {
            // visible is set before sending, so while it stays true, repeated calls from here do
            // not send the profile request again.
            if (!visible) {
                visible = true;
                ProfileApi.ProfileRequest request = new ProfileApi.ProfileRequest(
                        UserManager.instance.getUserId(), new ProfileCallback(this));
                HttpManager.getInstance().execute(request);
            }
        }

        fetchThrottled();
        if (b3) {
            ApiManager.instance.startRequest(null);
        }
        if (apiReport) {
            ConfigRequest request = new ConfigRequest(new AttributeRefreshHandler(this));
            HttpManager.getInstance().execute(request);
        }
        ApiRequests.sendRequest(UserManager.instance.getUserId(), 1, 3,
                new AttributeDataListener(this));
        PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_ATTRIBUTE_REFRESHED, true);
        ContributeLoader.load(UserManager.instance.getUserId(), handler,
                203);
    }

    /**
     * Binds a user record's extra info to the floating banner, creating the banner from bannerStub
     * on first use when the host is a BaseActivity. A null record leaves the banner untouched.
     */
    public final void updateBanner(RoomInfo info) {
        if (info != null) {
            if (bannerHelper == null && getActivity() instanceof BaseActivity) {
                bannerHelper = new FloatingBanner(bannerStub, (BaseActivity) getActivity());
            }
            bannerHelper.bind(info.extraInfo);
        }
    }

    /**
     * For an authorized user a non-null record fills the header; otherwise the header is hidden. A
     * null record leaves the header as it is. Every call that passes the alive check ends with a
     * full adapter redraw, which also displays lists swapped in by handleUserUpdate.
     */
    public final void updateHeader(RoomInfo info) {
        if (!isActivityAlive()) {
            return;
        }
        if (info != null) {
            if (UserManager.instance.isAuthorized()) {
                if (headerView == null) {
                    // The first authorized update inflates the header stub; later calls reuse the
                    // fields it set.
                    inflateExtraViews();
                }
                headerView.setVisibility(View.VISIBLE);

                nameText.setAppText(info.nickname);
                avatarView.loadImage(info.headUrl, R.drawable.iigg, null);
                // The formatted string takes shopUrl as its argument, the same field that the
                // ddnnnn tap copies to the clipboard.
                coinsText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhnnpp, info.shopUrl));
                countText.setAppText(String.valueOf(info.rankScore));
            } else {
                if (headerView != null) {
                    headerView.setVisibility(View.GONE);
                }
            }
        }
        if (attributeAdapter != null) {
            attributeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public String getPageName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 258) {
            return;
        }
        if (i == 259) {
            refreshAll(true, false, false, false, false);
        } else if (i == 260) {
            refreshAll(false, true, false, false, false);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        if (null == view || null == activity
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.bbaadd
                || id == R.id.bbaaee) {
            toggleSwitch();
        } else if (id == R.id.ccffvv
                || id == R.id.ccffww
                || id == R.id.eeggjj) {
            openLiveRoom();
            ConfigManager.getInstance().setActive(false);
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            String key = TextHelper.putIntWithKey(2, values, StringDecoder.decode("", ""), "", "");
            String userId = UserManager.instance.getUserId();
            if (userId == null) userId = "";
            values.put(key, !TextUtils.isEmpty(userId)
                    ? userId.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    : userId);
            StringDecoder.decode("", "");
            ContentValues v = new ContentValues();
            String key2 = TextHelper.putIntWithKey(1, v, StringDecoder.decode("", ""), "", "");
            String userId2 = UserManager.instance.getUserId();
            if (userId2 == null) userId2 = "";
            v.put(key2, !TextUtils.isEmpty(userId2)
                    ? userId2.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    : userId2);
            v.put(StringDecoder.decode("", ""), Integer.valueOf(1));
        } else if (id == R.id.jjggjj) {
            if (isActivityAlive()) {
                Analytics.track(1504);
                LevelDetailActivity.launch(hostActivity);
            }
        } else if (id == R.id.bbggdd) {
            // Opening the recharge page also clears the recharge notice flag and sets the static
            // showPlaceholder, which every MyAttributeAdapter shares, then redraws only the header
            // row with a payload.
            super.openRechargePage();
            PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_RECHARGE_NOTICE, false);
            if (null != attributeAdapter) {
                MyAttributeAdapter.showPlaceholder = true;
                int index = attributeAdapter.findHeaderIndex();
                if (index >= 0) {
                    attributeAdapter.notifyItemChanged(index,
                            StringDecoder.decode("", ""));
                }
            }
        } else if (id == R.id.bbnnrr
                || id == R.id.bbnnss) {
            UserListActivity.startFollowers(activity, 2);
            int kind = MyAttributeBaseFragment.getSavedPageKind();
            if (kind > 0) {
                ContentValues values = VcallUtils.newValues("", "");
                String label = StringDecoder.decode("", "");
                values.put(TextHelper.putIntWithKey(UserManager.instance.getUser().onlineCount, values, label, "", ""),
                        Integer.valueOf(kind));
            }
            StepCounter.resetBaseline();
        } else if (id == R.id.bbvvvv
                || id == R.id.bbvvww) {
            openFollowingPage();
        } else if (id == R.id.ccoocc) {
            openRechargeThrottled();
        } else if (id == R.id.hhhhoo) {
            openBlacklist();
        } else if (id == R.id.ffzzuu) {
            Analytics.track(1505);
            // When the activity is gone the scanner does not launch, but event 1505 has already
            // been tracked.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            ScanPagerActivity.launchScanner(getActivity());
            QrCardFragment.reportStatistics(BaseQrCardFragment.FromType.FROM_QR, 1, 0, 0);
        } else if (id == R.id.eeggmm) {
            // A new SharePanel replaces the old one only when none is showing, so repeated taps
            // never stack two share dialogs. Event 2036 is tracked on every tap.
            SharePanel panel = dialogHelper;
            if (panel == null || panel.dialog == null || !panel.dialog.isShowing()) {
                dialogHelper = new SharePanel(getActivity());
                Dialog dialog = dialogHelper.dialog;
                if (dialog != null && !dialog.isShowing()) {
                    dialogHelper.dialog.show();
                }
            }
            Analytics.track(2036);
        } else if (id == R.id.jjkkee) {
            AppNavigator config2 = (AppNavigator) SessionHolder.getInstance().config;
            config2.openWebPage(activity, StringDecoder.decode("", ""));
            AppUtils.reportNetState(12, 3);
        } else if (id == R.id.ffzzrr
                || id == R.id.eeqqxx) {
            Analytics.track(1521);
            WebActivity.startWithTitleAndFlag(activity, AppUtils.getBaseTag(),
                    "", true);
            AppHelper.putIntPref(ConfigManager.prefKey, 0);
            EventHub.getDefault().post(CheckInUtil.CheckInStatus.SUCCESS);
        } else if (id == R.id.vip_view) {
            RoomInfo info = UserManager.instance.getUser();
            // The VIP page opens only for a user with an open room and a non-null signature, with
            // 2009 appended through ReportUtils.
            if (!info.isOpenRoom()) {
                return;
            }
            BaseContent.VipLevelInfo levelInfo = info.vipLevelInfo;
            if (null != levelInfo) {
                if (null != levelInfo.signature) {
                    String str = ReportUtils.appendSuffix(levelInfo.signature, 2009);
                    WebActivity.startWithHeader(getActivity(), str, true);
                }
            }
        } else if (id == R.id.unity_top) {
            WeldaRexActivity.start(getContext(), UserManager.instance.getUserId(), UserManager.instance.getUser().gender);
            Analytics.track(157502);
        } else if (id == R.id.hhhhnn) {
            // The menu dialog is built only while moreDialog is null. Its three buttons share one
            // AttributeMenuListener. A missing or finishing host leaves moreDialog null, so a
            // later tap tries again.
            if (moreDialog == null) {
                Activity hostAct = getActivity();
                AttributeMenuListener menuListener = new AttributeMenuListener(this);
                SafeDialog dialog;
                if (hostAct != null && !hostAct.isFinishing()) {
                    dialog = new SafeDialog(hostAct, R.style.kkrr);
                    // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                    // setContentView.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.bbnnyy);
                    dialog.findViewById(R.id.ffzzuu).setOnClickListener(new CallbackClickListener(menuListener));
                    dialog.findViewById(R.id.gguuhh).setOnClickListener(new NullCallbackClickListener(menuListener));
                    dialog.findViewById(R.id.ccrrxx).setOnClickListener(new ZeroActionClickListener(menuListener));
                    // 弹窗贴底、铺满宽度
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // 80 is Gravity.BOTTOM; width -1 is MATCH_PARENT and height -2 is
                    // WRAP_CONTENT.
                    window.setGravity(80);
                    attributes.x = 0;
                    attributes.y = 0;
                    attributes.width = -1;
                    attributes.height = -2;
                    window.setAttributes(attributes);
                } else {
                    dialog = null;
                }
                moreDialog = dialog;
                if (dialog != null) {
                    // The cancel and dismiss listeners hold this fragment and are attached before
                    // show, so they are in place for the first close.
                    dialog.setOnCancelListener(new DialogCancelListener(this));
                    moreDialog.dismissListener = new DialogDismissListener(this);
                    moreDialog.show();
                }
            }
        } else if (id == R.id.ddnnnn) {
            // Copies the user's shopUrl and shows a toast; nothing happens without a user record.
            final RoomInfo info = UserManager.instance.getUser();
            if (info == null) return;
            ClipboardUtils.copyText(info.shopUrl, AppRuntime.application);
            ToastCompat.showResToast(AppRuntime.application, R.string.iiqqff, 0);
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // events for as long as the fragment exists.
        EventHub.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflation, view lookup and adapter creation run only while contentView is null. The
        // refresh and callback registration below run on every onCreateView.
        if (contentView == null) {
            contentView = layoutInflater.inflate(R.layout.aaffll, viewGroup, false);
            activity = getActivity();
            scanView = (BitmapSafeImageView) contentView.findViewById(R.id.ffzzuu);
            rootLayout = (ConstraintLayout) contentView.findViewById(R.id.aakkkk);
            settingsView = (BitmapSafeImageView) contentView.findViewById(R.id.hhhhoo);
            titleText = (LMTextView) contentView.findViewById(R.id.ffzzww);
            // The title starts fully transparent (alpha 0).
            int color = Color.argb(0, 0, 0, 0);
            titleText.setTextColor(color);
            scanView.setOnClickListener(this);
            settingsView.setOnClickListener(this);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.ffzzss);
            recyclerView.setItemAnimator(null);
            ConstraintLayout.MarginLayoutParams params = (ConstraintLayout.MarginLayoutParams) rootLayout.getLayoutParams();
            // Moves the root down by the status bar height.
            params.topMargin = DisplayUtils.getStatusBarHeight(hostActivity);
            recyclerView.addOnScrollListener(new AttributeScrollListener(this));
            bannerStub = (ViewStub) contentView.findViewById(R.id.eejjkk);
            // For an authorized user the header is inflated now; otherwise updateHeader inflates
            // it later.
            this.inflateExtraViews();
            attributeAdapter = new MyAttributeAdapter(this.activity, this.hashCode(), this.presenter, this.buildItemList());
            // The adapter listens on the presenter under a key built from user id and hashCode.
            // onDestroy builds the same key to clear the data and remove the listener, and the
            // FeedBO handler uses it to read feed data.
            this.presenter.addListener(HomePageDataMgr.buildKey(UserManager.instance.getUserId(), this.hashCode()), this.attributeAdapter);
            this.attributeAdapter.clickListener = this;
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            this.recyclerView.setAdapter(this.attributeAdapter);
        }
        // A full refresh runs on every view creation, including when the existing contentView is
        // returned.
        onCheckedIn();
        // Ties a callback that calls requestInfo to this fragment's lifecycle.
        CallbackRegistry.RegistryHolder.DEFAULT.register(getLifecycle(), 0, new CallbackRegistry.Callback() {
            @Override
            public void run() {
                MyAttributeFragmentNew.this.requestInfo();
            }
        });
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears this key's feed data before the final redraw, then detaches the adapter from the
        // presenter, leaves the event bus and releases the banner.
        HomePageDataMgr.Holder.INSTANCE.clear(HomePageDataMgr.buildKey(UserManager.instance.getUserId(), this.hashCode()));
        if (this.attributeAdapter != null) {
            this.attributeAdapter.notifyDataSetChanged();
        }
        this.presenter.removeListener(HomePageDataMgr.buildKey(UserManager.instance.getUserId(), this.hashCode()), this.attributeAdapter);
        EventHub.getDefault().unregister(this);
        if (bannerHelper != null) {
            bannerHelper.release();
            bannerHelper = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ImagePicker.reset();
    }

    public void onEventMainThread(StatusEvent o) {
        if (null != o) {
            TextUtils.equals(UserManager.instance.getUserId(), o.userId);
        }
    }

    public void onEventMainThread(AnchorActivity.Placeholder placeholder) {
    }

    public void onEventMainThread(EmptyPlaceholder placeholder) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes any pending rotation so no tip update is posted while paused; onResume restarts
        // it from the current index.
        uiHandler.removeCallbacks(tipRotateTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because of the throttle, quick pause and resume cycles send at most one nobility request
        // per 2 seconds.
        fetchThrottled();

        if (UserManager.instance.isLoggedIn()) {
            updateHeader(UserManager.instance.getUser());
        }
        if (tipList != null && !tipList.isEmpty()) {
            scheduleTipRotation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the list for a rebuild on the next code-200 message; the listener is registered
        // under key 0 until onStop.
        needsRefresh = true;
        ListenerRegistry.getInstance().addListener(0, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ListenerRegistry.getInstance().removeListener(0, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public boolean isBlkPage() {
        return true;
    }

    public void onEventMainThread(MelriRoActivity.ProfileEvent o) {
        if (null == o) {
            return;
        }
        // A non-empty avatar URL triggers the full refresh that onCheckedIn runs.
        if (!TextUtils.isEmpty(o.avatarUrl)) {
            onCheckedIn();
        }
    }

    public void onEventMainThread(FeedBO info) {
        // Copies a changed feed's counts, liked flag, newest comment and liker list onto the
        // matching entry, found by feedId, in this fragment's home page data. It stops at the
        // first match when the adapter exists and keeps scanning otherwise.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        if (info == null)
            return;
        List<FeedItem> feedInfoList = HomePageDataMgr.Holder.INSTANCE.getData(HomePageDataMgr.DataType.HOME_PAGE,
                HomePageDataMgr.buildKey(UserManager.instance.getUserId(), this.hashCode()));
        if (feedInfoList != null && !feedInfoList.isEmpty()) {
            for (int i = 0; i < feedInfoList.size(); ++i) {
                FeedItem feedInfo = feedInfoList.get(i);
                if (feedInfo != null && feedInfo.content != null && feedInfo.content instanceof FeedBO && TextUtils.equals(((FeedBO) feedInfo.content).feedId, info.feedId)) {
                    FeedBO feedInfo2 = (FeedBO) feedInfo.content;
                    feedInfo2.commentCount = info.commentCount;
                    feedInfo2.likeCount = info.likeCount;
                    feedInfo2.liked = info.liked;
                    // The stored comments list must be non-null. With [c1, c2] and new comments
                    // [n, m], the list becomes [n, c1, c2] and then [n, c1]; only the first new
                    // comment is used.
                    List<CommentBO> comments = feedInfo2.comments;
                    List<CommentBO> newComments = info.comments;
                    // 只保留最新的两条评论
                    if (newComments != null && newComments.size() > 0) {
                        comments.add(0, newComments.get(0));
                        if (comments.size() > 2) {
                            for (int k = comments.size() - 1; k >= 2; --k) {
                                comments.remove(k);
                            }
                        }
                    }
                    List<LikeBO> likes = feedInfo2.likes;
                    // Liking adds the current user at the front unless an entry with the same id,
                    // compared ignoring case, already exists. Unliking removes every such entry,
                    // walking backwards so removals do not shift unchecked indexes.
                    if (info.liked) {
                        LikeBO bo = new LikeBO();
                        boolean find = false;
                        for (int k = 0; k < likes.size(); ++k) {
                            if (likes.get(k).userId.equalsIgnoreCase(UserManager.instance.getUserId())) {
                                find = true;
                                break;
                            }
                        }
                        RoomInfo info1 = UserManager.instance.getUser();
                        if (!find && info1 != null) {
                            bo.userId = info1.getUid();
                            bo.accountType = info1.accountType;
                            bo.userLogo = info1.note;
                            likes.add(0, bo);
                        }
                    } else {
                        for (int k = likes.size() - 1; k >= 0; --k) {
                            if (likes.get(k).userId.equalsIgnoreCase(UserManager.instance.getUserId())) {
                                likes.remove(k);
                            }
                        }
                    }
                    if (attributeAdapter != null) {
                        attributeAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    public void onEventMainThread(ListChangedEvent info) {
        if (info == null)
            return;
        // Any non-null list change only forces a full redraw.
        if (attributeAdapter != null) {
            attributeAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(PlaceholderHolder o) {
        // While the activity is alive, runs the full onCheckedIn refresh.
        if (!this.isActivityAlive()) {
            return;
        }
        this.onCheckedIn();
    }

    public void onEventMainThread(ProfileChangedEvent o) {
        if (!this.isActivityAlive()) {
            return;
        }
        if (null == o) {
            return;
        }
        // Like AttributeUpdateEvent below, this only forces a full redraw once the activity and
        // event checks pass.
        if (attributeAdapter != null) {
            attributeAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(AttributeUpdateEvent info) {
        if (attributeAdapter != null) {
            attributeAdapter.notifyDataSetChanged();
        }
    }

    // 每10秒轮换一次提示文案
    public final void scheduleTipRotation() {
        // Removing first keeps at most one rotation pending, so each call restarts the 10000 ms
        // delay instead of adding another post.
        uiHandler.removeCallbacks(tipRotateTask);
        uiHandler.postDelayed(tipRotateTask, 10000);
    }

    @Override
    public int onEvent(int i, Object obj1, Object obj2) {
        return 0;
    }

    @Override
    public void onResult(boolean b, boolean b2, String s) {

    }

    @Override
    public void onError(boolean b, String s) {

    }

    @Override
    public void onProgress(String s, int i) {

    }

    @Override
    public void onCompleted(boolean b, int i, int i1, String s) {

    }

    @Override
    public void onItemLoaded(boolean b, LoadedItem result, int i, String s, StatusRecord record) {

    }
}
