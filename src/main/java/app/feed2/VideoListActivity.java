/*
 * Shows a two-column grid of video items for one country taken from the launch intent, narrowed by
 * a gender value read from stored preferences. onCreate() builds the list, registers the adapter
 * with a HomePageLoader and posts the first refresh. refresh() and loadData() send requestToken
 * calls whose replies arrive on resultHandler, which updates the adapter's display mode, the
 * refresh spinner and the empty layout. Taps go through itemClickListener, which may ask for
 * confirmation on network type 0 before openVideo() starts the player. A static activeCount shared
 * across instances guards the clearing of cached data in onDestroy().
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.dialog10.OptionDialog;
import gift.player.AppLog;
import live.room.GameItem;
import live.room.GridEdgeDecoration;
import live.room2.LiveRoomFragment;
import app.live.ui3.PollingFragment;
import app.net3.ImprovedSwipeLayout;
import app.preview.gl.AppHelper;
import util.strings.StringDecoder;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import app.user.ui.FinishClickListener;
import app.user.ui.RefreshStarter;
import app.user.ui.SwipeRefreshListener;
import app.user.ui.VideoScrollListener;
import app.util2.Analytics;
import app.util6.StringCodec;
import app.assets.ResourceHelper;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.VideoSelectGenderCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.global.adapter.VideoGlobalAdapter;
import com.hl.user.global.presenter.bo.CountryBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class VideoListActivity extends PollingFragment {
    /**
     * Incremented in every onCreate, including the early finish, and decremented in every
     * onDestroy, so the count stays balanced.
     */
    public static int activeCount = 0;
    public static final String cacheKey = StringDecoder.decode("", "");
    public static final String EXTRA_COUNTRY = StringDecoder.decode("", "");
    public CountryBo country;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyLayout;
    public VideoGlobalAdapter videoAdapter;
    public boolean loadingInProgress = false;
    public boolean hasMore = false;
    public HomePageApi dataManager;
    public VideoSelectGenderCard.GenderInfo genderFilter;
    public int scrollPosition;
    public long resumeTime = System.currentTimeMillis();
    /**
     * Only what code 1 is handled, and a null result is ignored; a result with null data clears
     * the loading flag whatever its status.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what != 1) {
                return;
            }
            HomePageApi.Result2 result = (HomePageApi.Result2) message.obj;
            if (result == null) {
                return;
            }
            if (result.data == null) {
                loadingInProgress = false;
            }
            if (result.status == 1) {

                // Success sets display mode 1, rebinds every row, stops the spinner and requests a
                // delayed update.
                hasMore = !result.hasRemoteUpdate;
                videoAdapter.displayMode = 1;
                videoAdapter.notifyDataSetChanged();
                loadingInProgress = false;
                refreshLayout.setRefreshing(false);
                setDelayedUpdate(true);

            } else {
                // Failure sets display mode 2; an event under cacheKey is logged only when the
                // result reports a cache.
                videoAdapter.displayMode = 2;
                videoAdapter.notifyDataSetChanged();
                if (result.hasCache) {
                    AppLog.logEvent(cacheKey);
                }
                loadingInProgress = false;
                refreshLayout.setRefreshing(false);
            }
            // After either branch, the empty layout follows the row count: 0 rows shows it (0 is
            // View.VISIBLE), any other count hides it (8 is View.GONE).
            if (videoAdapter.getItemCount() == 0) {
                emptyLayout.setVisibility(0);
            } else {
                emptyLayout.setVisibility(8);
            }
        }
    };
    public boolean showNetworkDialog = true;
    public AbsRecyclerViewAdapter.OnImageLoadListener itemClickListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
        @Override
        public void onImageReady(GameItem file, Bitmap anim, int position) {
            // On network type 0, while showNetworkDialog is true, the video opens only after the
            // user confirms in the dialog.
            if (showNetworkDialog && NetworkUtil.getNetworkType(AppRuntime.application) == 0) {
                final OptionDialog dialog = new OptionDialog(VideoListActivity.this);
                dialog.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These two views dismiss without opening; any other clicked view counts
                        // as confirmation.
                        if (view.getId() == R.id.jjddii || view.getId() == R.id.ccvvjj) {
                            dialog.dismiss();
                            return;
                        }
                        dialog.dismiss();
                        // Confirming once turns the dialog off for later taps on this screen.
                        showNetworkDialog = false;
                        openVideo(VideoListActivity.this, file, anim);
                    }
                };
                dialog.show();
            } else {
                openVideo(VideoListActivity.this, file, anim);
            }

            // The click is reported as soon as the tap arrives, whether or not the dialog later
            // opens the video.
            if (file != null) {
                final byte source = VideoListActivity.this.pendingData.resolveSource(file, (byte) 0);
                VideoListActivity.this.pendingData.reportItemClick(StringDecoder.decode("", ""), 10, file.gameKey, file.appId,
                        Analytics.positionKey(StringDecoder.decode("", ""), position), (byte) 2, Analytics.profileType(file),
                        Analytics.streamingMode(file), source, file.kind, (byte) 2);
            }
        }
    };

    @Override
    public void initialize() {
        pendingText = cacheKey;
    }

    /**
     * Compares the value with two fixed strings in turn; anything else, null included since
     * equals(null) is false, maps to the third result. openVideo() parses the result with
     * Integer.valueOf, so each mapped value must be numeric there.
     */
    public final String toApiGender(final String s) {
        if (StringDecoder.decode("", "").equals(s)) {
            return StringDecoder.decode("", "");
        }
        if (StringDecoder.decode("", "").equals(s)) {
            return StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "");
    }

    /**
     * Uses the same three-way match as toApiGender(), but returns a label from string resources.
     */
    public final String genderLabel(final String s) {
        if (StringDecoder.decode("", "").equals(s)) {
            return ResourceHelper.getInstance().getString(R.string.ffaahh);
        }
        if (StringDecoder.decode("", "").equals(s)) {
            return ResourceHelper.getInstance().getString(R.string.ffaagg);
        }
        return ResourceHelper.getInstance().getString(R.string.ffaaee);
    }

    /**
     * Ignored while a request is outstanding; loadingInProgress is cleared only by resultHandler.
     * Without a gender filter a fixed default gender string is sent.
     */
    public void loadData(final boolean b, final int n, final int n2) {
        if (this.loadingInProgress) {
            return;
        }
        this.loadingInProgress = true;
        if (this.genderFilter != null) {
            this.dataManager.requestToken(this.resultHandler, b, n, n2, this.country.countryCode, this.toApiGender(this.genderFilter.value), this.pageType);
        } else {
            this.dataManager.requestToken(this.resultHandler, b, n, n2, this.country.countryCode, StringDecoder.decode("", ""), this.pageType);
        }
    }

    /**
     * Starts loading over: hasMore is reset, the shared manager's status is set to 1, and the
     * current page index is requested with a page size of 30.
     */
    public final void refresh() {
        this.hasMore = false;
        final HomePageDataMgr instance = HomePageDataMgr.Holder.INSTANCE;
        instance.setStatus(StringDecoder.decode("", ""), 1);
        this.loadData(true, instance.getPageIndex(StringDecoder.decode("", "")), 30);
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.videoAdapter != null) {
            this.videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ++VideoListActivity.activeCount;
        this.setContentView(R.layout.ddxx);
        this.readPageType();
        // Without a country there is nothing to show, so the screen finishes before any view or
        // dataManager is set up; this is why onDestroy() checks dataManager for null.
        if ((this.country = (CountryBo)this.getIntent().getParcelableExtra(EXTRA_COUNTRY)) == null) {
            this.finish();
            return;
        }
        this.dataManager = new HomePageLoader();
        ((BitmapSafeImageView)this.findViewById(R.id.ccffaa)).setOnClickListener(new FinishClickListener(this));
        ((LMTextView)this.findViewById(R.id.ccffdd)).setAppText(this.country.countryName);
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.hhppyy);
        if (this.refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout)this.refreshLayout).setRefreshEnable(true);
            this.refreshLayout.setEnabled(true);
        }
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        this.recyclerView = (RecyclerView)this.findViewById(R.id.ggssuu);
        (this.videoAdapter = new VideoGlobalAdapter(this)).imageListener = this.itemClickListener;
        this.dataManager.addListener(StringDecoder.decode("", ""), this.videoAdapter);
        this.recyclerView.setLayoutManager(new GridLayoutManager((Context)this, 2));
        this.recyclerView.addItemDecoration(new GridEdgeDecoration());
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setAdapter(this.videoAdapter);
        // Posting defers the first load until after layout, by which point emptyLayout below has
        // been assigned for resultHandler.
        this.refreshLayout.post(new RefreshStarter(this));
        this.recyclerView.addOnScrollListener(new VideoScrollListener(this));
        this.emptyLayout = (LinearLayout)this.findViewById(R.id.ccffbb);
        // The gender filter is read from the stored KEY_GENDER preference, with a default when
        // none is saved; openVideo() reads genderFilter.value without a null check.
        if (this.genderFilter == null) {
            this.genderFilter = new VideoSelectGenderCard.GenderInfo();
            ResourceHelper.getInstance().getString(R.string.iibbmm);
            final VideoSelectGenderCard.GenderInfo genderFilter = this.genderFilter;
            final PrefsStore instance = PrefsStore.getInstance(AppRuntime.application);
            genderFilter.value = instance.getString(PrefsStore.KEY_GENDER, StringCodec.decode("", ""));
            this.genderLabel(this.genderFilter.value);
        }
        // Without a network the adapter starts in display mode 2, the same mode used for failed
        // loads.
        if (!NetworkUtil.isNetworkAvailable()) {
            this.videoAdapter.displayMode = 2;
        }
        // Page type 1 reports the country name under code 1 when the name is not empty.
        if (this.pageType == 1 && !TextUtils.isEmpty((CharSequence)this.country.countryName)) {
            AppHelper.reportBasicThreeFields(1, this.country.countryName, "", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        --VideoListActivity.activeCount;
        HomePageApi dataManager = this.dataManager;
        if (dataManager != null) {
            dataManager.removeListener(StringDecoder.decode("", ""), this.videoAdapter);
            if (HomePageApi.getListeners(StringDecoder.decode("", "")) == null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                this.hashCode();
                StringDecoder.decode("", "");
                VideoGlobalAdapter videoAdapter = this.videoAdapter;
                // The cache entry is removed from dataCache, loadStates and the key list only when
                // no listeners remain and this was the last live instance. With two list screens
                // open, closing one leaves activeCount at 1 and the cache intact.
                if (videoAdapter != null && VideoListActivity.activeCount == 0) {
                    final HomePageDataMgr homePageDataMgr = videoAdapter.homePageDataMgr;
                    final String s = StringDecoder.decode("", "");
                    homePageDataMgr.dataCache.remove(s);
                    homePageDataMgr.loadStates.remove(s);
                    homePageDataMgr.removeKey(s);
                    this.videoAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only page type 1 times its visits; onStop() measures from this stamp.
        if (this.pageType == 1) {
            this.resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.pageType == 1) {
            final long currentTimeMillis = System.currentTimeMillis();
            final long resumeTime = this.resumeTime;
            // Only positive spans are reported: resumed at 20,000 ms and stopped at 26,000 ms
            // sends 6,000 under code 9.
            if (currentTimeMillis - resumeTime > 0L) {
                AppHelper.buildRecordValues(9, currentTimeMillis - resumeTime);
            }
        }
    }

    @Override
    public void onTimerTick(final Analytics analytics) {
        // Once both list and adapter exist, reports the visible items from the last
        // scrollPosition, with list code 10.
        if (this.recyclerView != null && this.videoAdapter != null) {
            final Analytics t = analytics;
            final int scrollPosition = this.scrollPosition;
            final RecyclerView recyclerView = this.recyclerView;
            final VideoGlobalAdapter videoAdapter = this.videoAdapter;
            final String cacheKey = VideoListActivity.cacheKey;
            t.reportItems(scrollPosition, recyclerView, videoAdapter.getItems(), cacheKey);
            t.reportList((byte)1, HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""), this.scrollPosition, this.recyclerView, this.videoAdapter.getItems(), 10, (byte)0, cacheKey);
        }
    }

    /**
     * The player starts only for items with a non-empty packageId, passing the country code, code
     * 16 and the parsed gender. The open report below does not depend on that check; it needs page
     * type 1 plus a non-empty country name, gameKey and appId.
     */
    public static void openVideo(final VideoListActivity videoListActivity, final GameItem gameItem, final Bitmap bitmap) {
        if (!TextUtils.isEmpty((CharSequence)gameItem.packageId)) {
            final HomePageApi dataManager = videoListActivity.dataManager;
            final String code = videoListActivity.country.countryCode;
            final byte b = 16;
            final Integer gender = Integer.valueOf(videoListActivity.toApiGender(videoListActivity.genderFilter.value));
            LiveRoomFragment.startLivePlayerWithResult(videoListActivity, gameItem, dataManager, bitmap, b, gender, code, 0, 0, "", 0, 0, 0, null, null);
        }
        if (videoListActivity.pageType == 1 && videoListActivity.country != null && !TextUtils.isEmpty((CharSequence) videoListActivity.country.countryName) && !TextUtils.isEmpty((CharSequence) gameItem.gameKey) && !TextUtils.isEmpty((CharSequence) gameItem.appId)) {
            AppHelper.reportBasicThreeFields(2, videoListActivity.country.countryName, gameItem.gameKey, gameItem.appId);
        }
    }

    // the pull-to-refresh gesture is only taken while the list rests
    public void setRefreshEnabled(boolean enabled) {
        // Does nothing before onCreate() assigns refreshLayout, or after the early finish for a
        // missing country.
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * A null context or country starts nothing; callers outside an Activity get an extra launch
     * flag on the intent.
     */
    public static void start(final Context context, final CountryBo countryBo) {
        if (context == null || countryBo == null) {
            return;
        }
        final Intent intent = new Intent(context, (Class)VideoListActivity.class);
        intent.putExtra(EXTRA_COUNTRY, countryBo);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }
}
