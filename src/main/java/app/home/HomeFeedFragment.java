/*
 * Displays a two-column grid feed for one tab, chosen by tabType and channelId from the fragment
 * arguments. requestData passes requests to feedLoader with loadHandler. Replies come back as
 * message 105 and update adapter state, the refresh spinner, the empty view and polling. isLoading
 * lets only one request run at a time, and refreshData resets the shared page index for the tab
 * key to 1. Visibility changes from setUserVisibleHint and the lifecycle callbacks start or stop
 * the banner card and build report parameters in reportEvent. Item taps go through
 * itemClickListener, which may ask for confirmation first, and then through openItem.
 */
package app.home;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.live.room.BasePollFragment;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BannerCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.net3.ImprovedSwipeLayout;
import app.net3.UserManager;

import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;

import app.dialog10.OptionDialog;

import app.home.ui.HomeBannerExposureListener;
import app.home.ui.HomeDataCallback;
import app.home.ui.Item;
import app.home.ui.RefreshListener;
import app.home.ui.RefreshRunnable;
import app.home.ui.ScrollListener;

import live.room.GameItem;
import live.room.GridEdgeDecoration;

import gift.player.AppLog;

import feed.FeedItem;

import app.preview.gl.AppHelper;

import app.location.ZensaVanRequest;

import live.room2.LiveRoomFragment;

import app.util2.Analytics;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;

import util.strings.StringDecoder;

/**
 * Home feed page: grid with banner + feed items.
 */
public class HomeFeedFragment extends BasePollFragment
{
    /**
     * Tag attached to AppLog events from the load handler.
     */
    public static final String TAG = StringDecoder.decode("", "");
    public static final String ARG_CHANNEL_KEY = StringDecoder.decode("", "");
    public View rootView;

    /**
     * Read from the arguments; passed to Item.keyOf to key the page index and sent with each
     * request.
     */
    public int tabType;
    public RecyclerView recyclerView;
    public String channelId;
    public int visibleIndex;

    public HomePageGridAdapter feedAdapter;
    public SwipeRefreshLayout refreshLayout;
    public LMTextView emptyView;

    public HomePageApi feedLoader = new HomePageLoader();
    /**
     * Set by requestData and cleared by loadHandler when a non-null result arrives; both
     * requestData and refreshData return early while it is set.
     */
    public boolean isLoading = false;
    /**
     * Inverse of the last result's hasRemoteUpdate; cleared on each refresh.
     */
    public boolean hasNoMore = false;

    /**
     * Updated only in setUserVisibleHint; it gates polling and the resume and stop reports.
     */
    public boolean isUserVisible = false;
    /**
     * Set at the end of onCreate, so setUserVisibleHint calls that arrive earlier do nothing
     * beyond the super call.
     */
    public boolean isViewCreated = false;

    /**
     * Makes the extra request in preload go out at most once per fragment instance.
     */
    public boolean preloadRequested = false;
    public int entrySource;
    /**
     * entrySource, entryType and pageCode are filled only when the host is a TabPagerActivity, and
     * they are passed on when an item opens.
     */
    public byte entryType;
    public byte pageCode;

    /**
     * Cleared once the user confirms in the network dialog, so later taps open items without
     * asking.
     */
    public boolean allowNetworkPrompt = true;

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates it, here the
     * fragment's thread.
     */
    public Handler loadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Replies that arrive after the activity is gone are dropped.
            if (!isActivityAlive()) return;
            switch (msg.what)
            {
                // result of a page request
                case 105:
                    // For what 105, msg.obj must be a Result2, or the cast throws.
                    onLoadFinished((HomePageApi.Result2) msg.obj);
                    break;
            }
        }

        // A null result changes nothing. Every non-null result clears isLoading and the spinner,
        // sets the adapter's tabPosition, updates the empty view and may reschedule polling.
        private void onLoadFinished(HomePageApi.Result2 result)
        {
            if (result != null)
            {
                // A missing payload clears loading here, but the status branch below still runs.
                if (result.data == null)
                {
                    if (result.showError)
                    {
                        AppLog.logEvent(TAG, StringDecoder.decode("", ""));
                    }
                    isLoading = false;
                    refreshLayout.setRefreshing(false);
                }

                // Status 1 sets tabPosition to 1 while attached; any other status, or no activity,
                // sets it to 2.
                if (result.status == 1)
                {
                    boolean isAnyUpdate = false;

                    try
                    {
                        // With no activity, isAnyUpdate stays false and the code falls through to
                        // the tabPosition 2 branch.
                        if (getActivity() != null)
                        {
                            hasNoMore = !result.hasRemoteUpdate;
                            feedAdapter.tabPosition = 1;
                            feedAdapter.notifyDataSetChanged();
                            isAnyUpdate = true;
                        }
                    } catch (ClassCastException e)
                    {
                        e.printStackTrace();
                    }

                    if (!isAnyUpdate)
                    {
                        feedAdapter.tabPosition = 2;
                        feedAdapter.notifyDataSetChanged();
                        if (result.showError)
                        {
                            if (getActivity() != null)
                                AppLog.logEvent(TAG, StringDecoder.decode("", ""));
                        }
                    }

                    isLoading = false;
                    refreshLayout.setRefreshing(false);
                } else
                {
                    feedAdapter.tabPosition = 2;
                    feedAdapter.notifyDataSetChanged();
                    if (result.showError) AppLog.logEvent(TAG, StringDecoder.decode("", ""));

                    isLoading = false;
                    refreshLayout.setRefreshing(false);
                }

                // Counts as empty with zero items, or with exactly one item whose card type is
                // 1020.
                if (feedAdapter.getItemCount() == 0 || (feedAdapter.getItemCount() == 1 && feedAdapter.getCardList().size() > 0 && ((FeedItem) feedAdapter.getCardList().get(0)).cardType == 1020))
                {
                    emptyView.setVisibility(View.VISIBLE);
                } else
                {
                    emptyView.setVisibility(View.GONE);
                }

                // Polling is rescheduled only while the page is visible to the user.
                if (isUserVisible)
                {
                    schedulePoll(true);
                }
            }
        }
    };

    /**
     * A call made while a request is pending is dropped, not queued.
     */
    public void requestData(boolean refresh, int cursor, int count, int source)
    {
        if (isLoading) return;
        isLoading = true;
        feedLoader.requestList(loadHandler, refresh,
                cursor, count, source, tabType, entrySource);
    }

    public final boolean isPageVisible()
    {
        return isUserVisible;
    }

    /**
     * Builds report parameters: user id, tabType, action, the adapter's tabPosition, a constant 2,
     * game key, channel and app id, with null strings replaced by "". The actions used here are 1
     * when shown, 2 when an item opens and 3 when hidden.
     */
    public final void reportEvent(int action, String gameKey, String appId)
    {
        if (feedAdapter == null || TextUtils.isEmpty(channelId)) return;
        ParamsBuilder builder = new RequestParams(StringDecoder.decode("", ""));
        String userId = UserManager.instance.getUserId();
        builder.putString(StringDecoder.decode("", ""), userId == null ? "" : userId);
        builder.params.put(StringDecoder.decode("", ""), Integer.valueOf(tabType));
        builder.params.put(StringDecoder.decode("", ""), Integer.valueOf(action));
        builder.params.put(StringDecoder.decode("", ""), Integer.valueOf(feedAdapter.tabPosition));
        builder.params.put(StringDecoder.decode("", ""), Integer.valueOf(2));
        builder.putString(StringDecoder.decode("", ""), gameKey == null ? "" : gameKey);
        builder.putString(StringDecoder.decode("", ""), channelId == null ? "" : channelId);
        builder.putString(StringDecoder.decode("", ""), appId == null ? "" : appId);
    }

    /**
     * Resets the tab's page index to 1 and reads it back, so the request always starts at cursor 1
     * with 30 items. source is 0 from onCreateView and 1 from preload.
     */
    public void refreshData(int source)
    {
        if (isLoading)
        {
            return;
        }
        hasNoMore = false;

        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        dataMgr.setPageIndex(Item.keyOf(tabType), 1);
        int cursor = dataMgr.getPageIndex(Item.keyOf(tabType));
        requestData(true, cursor, 30, source);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Rebinds all items so cards lay out again for the new configuration.
        if (feedAdapter != null)
        {
            feedAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, because getArguments() is
        // dereferenced here.
        tabType = getArguments().getInt(StringDecoder.decode("", ""), 0);
        channelId = getArguments().getString(ARG_CHANNEL_KEY, "");
        if (getActivity() instanceof TabPagerActivity)
        {
            TabPagerActivity activity = (TabPagerActivity) getActivity();
            entrySource = activity.sourceType;
            entryType = getActivity().getIntent().getByteExtra(StringDecoder.decode("", ""), (byte) 0);
            pageCode = 11;
        }
        isViewCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // rootView is built once and reused, but the refreshData call after this block runs on
        // every onCreateView.
        if (rootView == null)
        {

            rootView = inflater.inflate(R.layout.aadddd, container, false);
            refreshLayout = rootView.findViewById(R.id.hhppyy);
            // ImprovedSwipeLayout has its own refresh switch, which is turned on in addition to
            // setEnabled.
            if (refreshLayout instanceof ImprovedSwipeLayout)
            {
                ImprovedSwipeLayout swipeLayout = (ImprovedSwipeLayout) refreshLayout;
                swipeLayout.setEnabled(true);
                swipeLayout.setRefreshEnable(true);
            }
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            recyclerView = rootView.findViewById(R.id.ggssuu);

            feedAdapter = new HomePageGridAdapter(hostActivity, tabType, 0);
            feedAdapter.imageListener = itemClickListener;
            // Registers the adapter with feedLoader under a key; onDestroy removes it with the
            // same key.
            feedLoader.addListener(StringDecoder.decode("", ""), feedAdapter);
            feedAdapter.bannerConfig = new HomeBannerExposureListener(this);
            GridLayoutManager lm = new GridLayoutManager(hostActivity, 2);
            recyclerView.setLayoutManager(lm);
            recyclerView.addItemDecoration(new GridEdgeDecoration());
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(feedAdapter);
            // post queues the runnable on the UI thread, so it runs after the current layout pass.
            refreshLayout.post(new RefreshRunnable(this));
            recyclerView.addOnScrollListener(new ScrollListener(this));

            emptyView = rootView.findViewById(R.id.jjssee);
        }
        // A duplicate load is avoided because refreshData returns while isLoading is set.
        refreshData(0);
        return rootView;

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The adapter's data is reloaded and it is unregistered from feedLoader, so no later
        // results reach it.
        if (feedAdapter != null)
        {
            feedAdapter.reloadData();
            feedAdapter.notifyDataSetChanged();
        }
        if (feedLoader != null)
        {
            feedLoader.removeListener(StringDecoder.decode("", ""), feedAdapter);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reports action 1 only when the page is visible.
        if (isPageVisible())
        {
            reportEvent(1, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (isPageVisible())
        {
            reportEvent(3, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) return;
        // The banner card sits at position 0. findViewHolderForAdapterPosition can return null
        // before layout, and the instanceof check also covers that case.
        if (feedAdapter != null && feedAdapter.getItemCount() > 0)
        {

            Object holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (holder instanceof BannerCard.BannerCardHolder)
            {
                BannerCard.BannerCardHolder h = (BannerCard.BannerCardHolder) holder;
                h.banner.setPlaying(isVisibleToUser);
            }
        }
        // The banner is switched on or off on every call, but a hint that does not change
        // visibility returns here without a report.
        if (isUserVisible == isVisibleToUser) return;
        boolean wasVisible = isPageVisible();
        isUserVisible = isVisibleToUser;
        // Going from visible to hidden reports 3; any other change, which here means becoming
        // visible, reports 1.
        if (wasVisible && !isPageVisible())
        {
            reportEvent(3, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else
        {
            reportEvent(1, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    @Override
    public void setupContent()
    {
        // pageTag is a fixed prefix followed by the channel id.
        pageTag = StringDecoder.decode("", "") + channelId;
    }

    @Override
    public void onPoll(Analytics tracker)
    {
        // Does nothing until the view and adapter exist.
        if (recyclerView == null || feedAdapter == null) return;
        tracker.recordVisible(
                visibleIndex, recyclerView, feedAdapter.getCardList(), StringDecoder.decode("", "") + channelId);
        tracker.reportExposure(
                (byte) 1, HomePageDataMgr.DataType.HOME_PAGE, feedAdapter.listKey,
                visibleIndex, recyclerView, feedAdapter.getCardList(), 8, (byte) 5, StringDecoder.decode("", "") + channelId);
    }

    public AbsRecyclerViewAdapter.OnImageLoadListener itemClickListener = new AbsRecyclerViewAdapter.OnImageLoadListener()
    {

        @Override
        public void onImageReady(final GameItem item, final Bitmap bitmap, final int type)
        {
            // While prompting is allowed and the network type is 0, the item opens only after the
            // user confirms in the dialog.
            if (allowNetworkPrompt && NetworkUtil.getNetworkType(getActivity()) == 0)
            {

                final OptionDialog dialog = new OptionDialog(getActivity());
                dialog.clickListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        int id = v.getId();

                        // These two ids only close the dialog; any other clicked view confirms,
                        // turns off later prompts and opens the item.
                        if (id == R.id.jjddii || id == R.id.ccvvjj)
                        {
                            dialog.dismiss();
                        } else
                        {
                            dialog.dismiss();
                            allowNetworkPrompt = false;
                            openItem(HomeFeedFragment.this, item, bitmap, type);
                        }

                    }
                };
                dialog.show();
            } else
            {
                openItem(HomeFeedFragment.this, item, bitmap, type);
            }

            // The click is tracked right away, whether or not a dialog is still waiting for an
            // answer.
            if (item != null)
            {

                pageTracker.reportClick(StringDecoder.decode("", "") + channelId, 8, item.gameKey, item.appId, Analytics.positionTag(
                        Item.keyOf(tabType), type), (byte) 2, Analytics.itemTag(item), Analytics.itemExtra(item), (byte) 5, item.kind, (byte) 2);
            }
        }
    };

    /**
     * item must be non-null, since packageId is read straight away. The bitmap is sent only when
     * packageId is set. Reports follow only while the activity is alive and is a TabPagerActivity,
     * with the AppHelper report added when entrySource is 1 and both keys are present.
     */
    public static void openItem(HomeFeedFragment fragment, GameItem item, Bitmap bitmap, int type)
    {
        if (!TextUtils.isEmpty(item.packageId))
        {
            LiveRoomFragment.sendBitmapWithText(
                    fragment.hostActivity, item, fragment.feedLoader, bitmap, 18, Item.keyOf(fragment.tabType), fragment.entryType, fragment.pageCode);
        }

        if (fragment.isActivityAlive())
        {
            if (fragment.getActivity() instanceof TabPagerActivity)
            {
                if (fragment.entrySource == 1 && !TextUtils.isEmpty(
                        item.gameKey) && !TextUtils.isEmpty(item.appId))
                {
                    AppHelper.reportBasicThreeFields(2, StringDecoder.decode("", ""), item.gameKey, item.appId);
                }
                fragment.reportEvent(2, item.gameKey, item.appId);
            }
        }
    }

    /**
     * Refreshes with source 1. For tabType 0, it also sends one extra request per instance, whose
     * reply goes to HomeDataCallback.
     */
    public static void preload(HomeFeedFragment feedFragment)
    {
        feedFragment.refreshData(1);

        if (feedFragment.tabType == 0 && !feedFragment.preloadRequested)
        {
            feedFragment.preloadRequested = true;
            ZensaVanRequest zensaVanRequest = new ZensaVanRequest(
                    3, new HomeDataCallback(feedFragment));
            HttpManager.getInstance().execute(zensaVanRequest);
        }
    }
}
