/*
 * Shows a three-column grid feed inside a host activity, loads it page by page through a
 * HomePageApi and reports the visible items on each poll. onViewCreated() builds the list and
 * adapter, registers the adapter as a data listener and posts the first load. loadData() sends a
 * request whose reply arrives on resultHandler as message 2147 and is handled by
 * handleDataCallback(). loadingInProgress keeps requests from overlapping until a reply comes
 * back, and a static activeCount shared by all instances decides in onDestroy() whether the shared
 * home-page data is cleared.
 */
package app.feed2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.live.room.BasePollFragment;
import live.room.GridSpacingDecoration;
import app.location.ZensaVanRequest;
import feed.FeedItem;
import app.net3.ImprovedSwipeLayout;
import util.strings.StringDecoder;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import app.user.ui.BannerClickListener;
import app.user.ui.BannerDataCallback;
import app.user.ui.ItemClickListener;
import app.user.ui.RefreshListener;
import app.user.ui.RefreshRunnable;
import app.user.ui.UserScrollListener;
import app.util2.Analytics;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.global.adapter.GlobalThreeAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class HomeFeedFragment extends BasePollFragment implements View.OnClickListener {
    /**
     * Counts instances between onCreate and onDestroy across the whole process; shared data is
     * cleared only when it falls back to 0.
     */
    public static int activeCount = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public GlobalThreeAdapter adapter;
    public FeedHostListener host;
    public boolean loadingInProgress = false;
    public boolean hasMore = false;
    public HomePageApi dataManager = new HomePageLoader();
    public int sourceType;
    public View rootView;
    public boolean visibleToUser = false;
    public int scrollPosition;
    public boolean reachedEnd;
    public LMTextView emptyView;
    /**
     * Replies are dropped when the activity is gone, the message is null or its what code is not
     * the 2147 that loadData() passes.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!HomeFeedFragment.this.isActivityAlive() || msg == null || msg.what != 2147) {
                return;
            }
            HomeFeedFragment.this.handleDataCallback(msg);
        }
    };

    public interface FeedHostListener {
    }

    @Override
    public void setupContent() {
        pageTag = StringDecoder.decode("", "");
    }

    /**
     * Returns at once while a request is outstanding; the flag is cleared only when a non-null
     * result reaches handleDataCallback(). A refresh first sets the shared manager's status to 1
     * for this feed, and the page index is then read from that manager for the request.
     */
    public final void loadData(boolean refresh) {
        if (this.loadingInProgress) {
            return;
        }
        this.loadingInProgress = true;
        this.hasMore = false;
        if (refresh) {
            HomePageDataMgr.Holder.INSTANCE.setStatus(StringDecoder.decode("", ""), 1);
        }
        this.dataManager.requestCountryGroup(this.resultHandler, HomePageDataMgr.Holder.INSTANCE.getPageIndex(StringDecoder.decode("", "")), refresh, 2147, this.sourceType);
    }

    /**
     * A status other than 1 switches the adapter to display mode 2 and rebinds every row; status 1
     * sets hasMore to the inverse of hasRemoteUpdate.
     */
    private void handleDataCallback(Message msg) {
        HomePageApi.Result2 r = (HomePageApi.Result2) msg.obj;
        if (r != null) {
            if (r.status != 1) {
                this.adapter.displayMode = 2;
                this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
            } else {
                this.hasMore = !r.hasRemoteUpdate;
            }
            this.loadingInProgress = false;
            this.refreshLayout.setRefreshing(false);
            // The empty view shows when the list has no rows, or exactly one row whose first
            // FeedItem has type 1020. For example, 1 row of type 1020 shows it, while 1 row of
            // another type or 5 rows hide it (8 is View.GONE, 0 is View.VISIBLE).
            if (this.adapter.getItemCount() != 0) {
                if (this.adapter.getItemCount() != 1 || this.adapter.getItems().size() <= 0 || ((FeedItem) this.adapter.getItems().get(0)).type != 1020) {
                    this.emptyView.setVisibility(8);
                } else {
                    this.emptyView.setVisibility(0);
                }
            } else {
                this.emptyView.setVisibility(0);
            }
            // Polling is scheduled again only while the fragment is visible to the user.
            if (this.visibleToUser) {
                schedulePoll(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rebinds all rows so item views are drawn again under the new configuration.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        activeCount++;
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        // The view is inflated once and reused, so a later onCreateView call returns the same
        // tree.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.aabbdd, viewGroup, false);
            // Setting a click listener makes the root clickable, so taps on empty space are
            // consumed instead of reaching views beneath it.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                }
            });
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activeCount--;
        HomePageApi dataManager = this.dataManager;
        if (dataManager != null) {
            dataManager.removeListener(StringDecoder.decode("", ""), this.adapter);
            if (HomePageApi.getListeners(StringDecoder.decode("", "")) == null) {
                GlobalThreeAdapter adapter = this.adapter;
                // Data for the adapter's tabKey is cleared only when no listeners remain for the
                // key and this was the last live instance. With two instances open, destroying one
                // leaves activeCount at 1 and the data in place.
                if (adapter != null && activeCount == 0) {
                    HomePageDataMgr.Holder.INSTANCE.clearData(adapter.tabKey);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        Handler resultHandler = this.resultHandler;
        if (resultHandler != null) {
            // Removes queued replies so none are handled after destruction.
            resultHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.refreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.hhppyy);
        if (this.refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout)this.refreshLayout).setRefreshEnable(true);
            this.refreshLayout.setEnabled(true);
        }
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.recyclerView = (RecyclerView)this.rootView.findViewById(R.id.ggssuu);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.hostActivity, 3));
        this.recyclerView.addItemDecoration(new GridSpacingDecoration());
        this.recyclerView.setItemAnimator(null);
        this.adapter = new GlobalThreeAdapter(this.getActivity());
        // The byte extra from the host's intent, 0 when absent, sets card style A; style B is 13
        // only when the host is HomeFeedActivity, else 0.
        byte byteExtra = this.hostActivity.getIntent().getByteExtra(StringDecoder.decode("", ""), (byte)0);
        if (this.hostActivity instanceof HomeFeedActivity) {
            final GlobalThreeAdapter adapter = this.adapter;
            adapter.cardStyleA = byteExtra;
            adapter.cardStyleB = 13;
        } else {
            final GlobalThreeAdapter adapter2 = this.adapter;
            adapter2.cardStyleA = byteExtra;
            adapter2.cardStyleB = 0;
        }
        this.adapter.imageListener = new ItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.bannerListener = new BannerClickListener(this);
        // The adapter is registered under the same key that onDestroy() later removes it from.
        this.dataManager.addListener(StringDecoder.decode("", ""), this.adapter);
        // Posting defers the first load until after this method returns, by which point emptyView
        // below has been assigned for handleDataCallback().
        this.refreshLayout.post(new RefreshRunnable(this));
        this.recyclerView.addOnScrollListener(new UserScrollListener(this));
        this.emptyView = (LMTextView)this.rootView.findViewById(R.id.ccffcc);
    }

    @Override
    public void setUserVisibleHint(final boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        // Kept for handleDataCallback(), which schedules the next poll only while this is true.
        this.visibleToUser = visibleToUser;
    }

    @Override
    public void onPoll(final Analytics analytics) {
        // Reporting is skipped until the view exists; both reports use the last recorded
        // scrollPosition, and the list report uses code 9.
        if (this.recyclerView != null && this.adapter != null) {
            final Analytics t = analytics;
            final int scrollPosition = this.scrollPosition;
            final RecyclerView recyclerView = this.recyclerView;
            final GlobalThreeAdapter adapter = this.adapter;
            t.reportItems(scrollPosition, recyclerView, adapter.getItems(), StringDecoder.decode("", ""));
            t.reportList((byte)1, HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""), scrollPosition, this.recyclerView, this.adapter.getItems(), 9, (byte)0, StringDecoder.decode("", ""));
        }
    }

    // the pull-to-refresh gesture is only taken while the list rests
    public void setRefreshEnabled(boolean enabled) {
        // Does nothing before onViewCreated() has assigned refreshLayout.
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Starts a refreshing load, then asks for banner data unless reachedEnd is set.
     */
    public static void loadFirstPage(final HomeFeedFragment homeFeedFragment) {
        homeFeedFragment.loadData(true);
        if (!homeFeedFragment.reachedEnd) {
            HttpManager.getInstance().send(new ZensaVanRequest(2, new BannerDataCallback(homeFeedFragment)));
        }
    }

    @Override
    public void onClick(final View view) {
        if (view == null) {
            return;
        }
        final int id = view.getId();
    }
}
