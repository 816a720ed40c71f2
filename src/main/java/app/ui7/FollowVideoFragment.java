/*
 * Shows the followed-content feed as a two-column grid with pull-to-refresh, load-more scrolling
 * and an empty-state view. fetchFollowList sets flag bits on the shared FollowDataManager
 * singleton and sends an ObjectRequest whose FollowListResponseHandler is bound to that manager.
 * Results come back through followListener.onDataChanged or onDataLoaded, which sort feed items by
 * type into HomePageDataMgr lists and then call HomePageApi.notifyListeners so the adapter
 * registered in adapterCache can update. onCreate registers this fragment on the event hub, as a
 * numbered manager callback and as a data listener, and onDestroy undoes all three. needsLoad
 * gates exposure reporting in onPoll: it is set when data arrives and cleared once visible items
 * are reported.
 */
package app.ui7;

import app.live.ui.PlaceholderHolder;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import events.EventHub;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.adapter.VideoFollowAdapter;
import com.hl.user.follow.manager.FollowDataManager;
import com.hl.user.follow.manager.FollowListResponseHandler;
import com.hl.user.fra.HomeTabBaseFragment;

import app.model14.ContactListItem;

import app.util8.DisplayUtils;

import events.FollowChangedEvent;

import app.feed.handlers.BitmapPoster;
import app.feed.handlers.EventRefreshListener;
import app.feed.handlers.LoadMoreScrollListener2;
import app.feed.handlers.RoomIdCallback;
import app.feed.handlers.SwipeRefreshListener;

import java.util.ArrayList;
import java.util.List;

import live.room2.LiveRoomFragment;

import app.logging.FileLogger;

import feed.FeedItem;

import app.ui.widget.ImprovedSwipeLayout;

import app.lifecycle2.ListenerRegistry;

import app.location.ObjectRequest;

import app.assets.ResourceHelper;

import live.room.GameItem;
import live.room.GridMasonryDecoration;
import live.room.HomeActivity;

import user.settings.GenderSetting;

import app.common.util.StringHelper;

import app.util2.Analytics;

import app.widget5.EmptyView;

public class FollowVideoFragment extends HomeTabBaseFragment implements FollowDataManager.UICallback {
    /**
     * Key used both for the HomePageDataMgr list rebuilt in onDataLoaded and for registering
     * followAdapter in adapterCache; the two must match, or notifyListeners(listKey) never reaches
     * the adapter.
     */
    public static final String listKey = StringHelper.convert("", "");
    public static final String logTag = StringHelper.convert("", "");
    public EmptyView emptyView;
    public VideoFollowAdapter followAdapter;
    /**
     * Passed as the page index to both analytics reports in onPoll.
     */
    public int pageIndex;
    /**
     * Id under which onCreate stores this fragment in followDataManager.callbacks; onDestroy
     * removes the entry with the same id.
     */
    public int callbackId;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Both bytes start at 0 and become 6 only when the host is a HomeActivity; onCreateView copies
     * them into the adapter's cardStyle and cardLayout, and coverWidth is also passed when a live
     * player is started.
     */
    public byte coverWidth;
    public byte coverHeight;
    /**
     * Holds adapter listeners keyed by list key; followAdapter is added in onCreateView and
     * removed in onDestroy.
     */
    public HomePageApi adapterCache = new HomePageApi();
    /**
     * True when fresh data has not yet been reported; onPoll clears it after reporting visible
     * items, and new data sets it again.
     */
    public boolean needsLoad = true;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread; onDestroy removes all
     * pending messages so none arrive after teardown.
     */
    public Handler mainHandler = new Handler( Looper.getMainLooper() ){
        @Override
        public void handleMessage(Message message) {
            if ( !isActivityAlive()) {
                return;
            }

            FileLogger.logMessage( StringHelper.convert("", ""), StringHelper.convert("", "")+ getThreadKey());
            FileLogger.logMessage( logTag, StringHelper.convert("", "") + message);

            // Only HomePageApi.Result2 payloads are handled. With what 1000 and no remote update,
            // the manager's 1 and 0x400 bits are cleared and loading finishes with false and null;
            // a remote update or what 1001 lets loading continue. Other what values do nothing
            // here.
            if ( message.obj instanceof HomePageApi.Result2){
                HomePageApi.Result2 result = ( HomePageApi.Result2 ) message.obj;
                switch ( message.what ){
                    case 1000:
                        if ( !result.hasRemoteUpdate){
                            markPaused();
                            FollowDataManager followDataManager = FollowDataManager.Holder.INSTANCE;
                            followDataManager.state &= ~1;
                            followDataManager.state &= ~0x400;
                            followDataManager.finishLoading( false, null );
                        }else{
                            FollowDataManager.Holder.INSTANCE.continueLoading();
                        }
                        break;
                    case 1001:
                        FollowDataManager.Holder.INSTANCE.continueLoading();
                        break;

                }
            }

            // Any Result2 message, whatever its what code, re-arms exposure reporting and
            // schedules a poll.
            if ( message.obj != null && (message.obj instanceof HomePageApi.Result2)){
                needsLoad = true;
                schedulePoll(true);
            }

        }
    };

    /**
     * Emptied by clearPendingKeys before each fetch and again in onDestroy.
     */
    public List<String> pendingKeys = new ArrayList<String>();

    /**
     * Runs when a card's image is ready: it picks layout and style codes from the card's position,
     * opens the item when it has a package id, and always records a click.
     */
    public AbsRecyclerViewAdapter.OnImageLoadListener itemListener = new  AbsRecyclerViewAdapter.OnImageLoadListener(){
        @Override
        public void onImageReady(GameItem item, Bitmap bitmap, int position) {
            FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );
            int cardLayout;
            int cardStyle;
            // Positions at or past the size of the HOME_PAGE list under key "10" get 41/41,
            // earlier ones 10/6. With that list holding 4 items, position 4 gives 41/41 and
            // position 3 gives 10/6.
            if (position >= HomePageDataMgr.Holder.INSTANCE.getList( HomePageDataMgr.DataType.HOME_PAGE, String.valueOf(10)).size() ){
                cardLayout = 41;
                cardStyle = 41;
            }else{
                cardLayout = 10;
                cardStyle = 6;
            }

            // Items with an empty packageId open nothing but are still tracked below.
            if ( !TextUtils.isEmpty(item.packageId)){
                // With the SDK enabled, the item and bitmap go to a BitmapPoster. Otherwise a
                // RoomIdCallback is registered in ListenerRegistry, and the id it returns is
                // passed with the item, bitmap and cover width to startLivePlayerWithTraffic.
                if( isSdkEnabled() ) {
                    new BitmapPoster(FollowVideoFragment.this, item, bitmap, cardLayout, cardStyle).post(true);
                }else{
                    int callbackId = ListenerRegistry.Holder.INSTANCE.register(FollowVideoFragment.this, new RoomIdCallback(cardLayout));
                    LiveRoomFragment.startLivePlayerWithTraffic(hostActivity, item, adapterCache, bitmap, cardLayout, -1, coverWidth, cardStyle, -1, callbackId );
                }
            }

            // A non-empty tagText reports 7, otherwise 0, narrowed to a byte for trackClick.
            int clickValue = TextUtils.isEmpty(item.tagText) ? 0 : 7;
            pageTracker.trackClick(StringHelper.convert("", ""), 2, item.gameKey, item.appId, Analytics.formatPosition(StringHelper.convert("", ""), position), (byte) 4, Analytics.getRoomType(item), Analytics.getRoomTag(item), (byte) clickValue, item.category, (byte) 2);
        }
    };

    /**
     * Receives list data from FollowDataManager, routes each item into HomePageDataMgr lists by
     * type, updates zone types, notifies adapters and toggles the empty view.
     */
    public FollowDataManager.DataListener followListener = new FollowDataManager.DataListener() {
        @Override
        public void onDataChanged(int contentType, List<FeedItem> newItems) {
            // Runs before the alive check, so the adapter's page index is reset to 1 even when the
            // activity is gone.
            resetAdapterState();
            if ( !isActivityAlive()) {
                return;
            }

            FileLogger.logMessage( StringHelper.convert("", ""), StringHelper.convert("", "")+newItems.size()+StringHelper.convert("", "")+ getThreadKey());
            // Content type 1 ends a running refresh by clearing bit 4 and dispatching
            // ON_END_REFRESH, then clears the adapter's follow caches. Any other type trims two
            // lists and lets the manager continue loading.
            if ( contentType == 1 ){
                if (FollowDataManager.Holder.INSTANCE.isRefreshing()) {
                    FollowDataManager followDataManager = FollowDataManager.Holder.INSTANCE;
                    followDataManager.state &= ~4;
                    followDataManager.dispatchEvent(FollowDataManager.UICallback.Event.ON_END_REFRESH);
                }
                followAdapter.clearFollowCaches();
            } else {
                HomePageDataMgr mgr = HomePageDataMgr.Holder.INSTANCE;
                mgr.trimList( StringHelper.convert("", "" ));
                mgr.trimList( StringHelper.convert("", "" ));
                FollowDataManager.Holder.INSTANCE.continueLoading();
            }


            // Items are copied into a List<Object>, and nulls are skipped. Types 1031, 1, 1049 and
            // 1063 are handled; every other type is ignored.
            List<Object> needAddDatas = new ArrayList<>();
            needAddDatas.addAll(newItems);
            for (int i = 0; i < needAddDatas.size(); i++) {
                Object o = needAddDatas.get(i);
                if (null == o) {
                    continue;
                }
                if (o instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) o;
                    if (feedItem.type == 1031) {
                        HomePageDataMgr.Holder.INSTANCE.addLive(StringHelper.convert("", ""), feedItem);
                        HomePageDataMgr.Holder.INSTANCE.addLive(StringHelper.convert("", ""), feedItem);
                    } else if (feedItem.type == 1) {
                        // Users with status 1 are only added. Others are added too, and when the
                        // manager isn't incremental the two lists are trimmed after the add.
                        if (feedItem.status == 1) {
                            HomePageDataMgr.Holder.INSTANCE.addUser(StringHelper.convert("", ""), feedItem);
                            HomePageDataMgr.Holder.INSTANCE.addUser( StringHelper.convert("", "" ), feedItem);
                        } else {
                            HomePageDataMgr.Holder.INSTANCE.addUser(StringHelper.convert("", "" ), feedItem);
                            HomePageDataMgr.Holder.INSTANCE.addUser( StringHelper.convert("", "" ), feedItem);
                            if (!FollowDataManager.Holder.INSTANCE.isIncremental()) {
                                HomePageDataMgr.Holder.INSTANCE.trimList(StringHelper.convert("", ""));
                                HomePageDataMgr.Holder.INSTANCE.trimList(StringHelper.convert("", ""));
                            }
                        }
                    }  else if ( feedItem.type == 1049 ){
                        // The extra of a 1049 item must be a ContactListItem or null, since any
                        // other type makes this cast throw; a null extra takes the else branch.
                        ContactListItem contact = (ContactListItem) feedItem.extra;
                        if(contact != null && contact.key.equals(StringHelper.convert("", "" ) )) {
                            HomePageDataMgr.Holder.INSTANCE.addAudioRoom(StringHelper.convert("", "" ), feedItem);
                        }else{
                            HomePageDataMgr.Holder.INSTANCE.addAudioRoom( StringHelper.convert("", "" ), feedItem);
                        }
                        HomePageDataMgr.Holder.INSTANCE.addAudioRoom(StringHelper.convert( "", "" ), feedItem);
                    } else if (feedItem.type == 1063){
                        HomePageDataMgr.Holder.INSTANCE.removeActivityItems(StringHelper.convert("", "" ));
                        HomePageDataMgr.Holder.INSTANCE.removeActivityItems(StringHelper.convert("", "" ));

                    }
                }
            }
            // Zone type 2 is set for key "10", the same key whose size itemListener compares
            // positions against, and for key "41" when the manager asks for a hot-zone update.
            if (FollowDataManager.Holder.INSTANCE.shouldUpdateFollowZone()) {
                HomePageDataMgr.Holder.INSTANCE.setZoneType( String.valueOf(10), 2 );
                HomePageDataMgr.Holder.INSTANCE.setZoneType( StringHelper.convert("", "" ), 2 );
            }

            if (FollowDataManager.Holder.INSTANCE.shouldUpdateHotZone()) {
                HomePageDataMgr.Holder.INSTANCE.setZoneType( String.valueOf(41), 2 );
                HomePageDataMgr.Holder.INSTANCE.setZoneType( StringHelper.convert("", "" ), 2 );
            }
            HomePageApi.notifyListeners( StringHelper.convert( "", "" ) );
            // Checked after notifyListeners so the item count reflects the data just added.
            if (followAdapter.getItemCount() == 0) {
                showEmptyState2();
            } else {
                emptyView.setVisibility(View.GONE);
            }
            schedulePoll(true);
        }
    };

    /**
     * The tab id is stored in the arguments Bundle and read back into tabIndex by onCreate, so it
     * survives re-creation of the fragment.
     */
    public static FollowVideoFragment newInstance(int tabId) {
        FollowVideoFragment lvTab = new FollowVideoFragment();
        Bundle args = new Bundle();
        args.putInt( StringHelper.convert("","" ), tabId );
        lvTab.setArguments(args);
        return lvTab;
    }

    /**
     * Sets the page index to 1, while resetAdapter sets it to 0; both redraw the whole adapter.
     */
    @Override
    public void resetAdapterState() {
        if (followAdapter != null) {
            followAdapter.setPageIndex(1);
            followAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRefresh(){
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return followAdapter;
    }

    /**
     * Rebuilds the listKey list from scratch. Type 1 users are trimmed after each add, type 1049
     * items are added as audio rooms, and other types are dropped. Zone type is 2 for a non-empty
     * list and 1 for a null or empty one.
     */
    @Override
    public void onDataLoaded(List<FeedItem> list) {
        if ( !isActivityAlive()) {
            return;
        }

        HomePageDataMgr.Holder.INSTANCE.clearList(listKey);
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FeedItem f = list.get(i);
                if (f.type == 1) {
                    HomePageDataMgr.Holder.INSTANCE.addUser(listKey, f);
                    HomePageDataMgr.Holder.INSTANCE.trimList(listKey);
                } else if (f.type == 1049) {
                    HomePageDataMgr.Holder.INSTANCE.addAudioRoom(listKey, f);
                }
            }
            HomePageDataMgr.Holder.INSTANCE.setZoneType(listKey, 2);
        } else {
            HomePageDataMgr.Holder.INSTANCE.setZoneType(listKey, 1);
        }
        HomePageApi.notifyListeners(listKey);
        // An empty adapter shows the empty view; otherwise it is hidden.
        if (followAdapter.getItemCount() == 0) {
            showEmptyState2();
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void loadData(boolean refresh) {
        reloadData(refresh);
    }

    /**
     * Fetches only when the manager isn't refreshing; fetchFollowList checks again and also
     * refuses while loading.
     */
    public void reloadData(boolean force) {
        if (!FollowDataManager.Holder.INSTANCE.isRefreshing()) {
            fetchFollowList();
        }
    }

    /**
     * Answers an empty-state request by starting a refresh; showEmptyState2 is what makes the view
     * visible.
     */
    @Override
    public void showEmptyState() {
        requestRefresh();
    }

    @Override
    public void setPage(int tabId) {
        if (followAdapter != null) {
            followAdapter.setPageIndex(tabId);
        }
    }

    /**
     * Posting to refreshLayout runs the fetch on the UI thread after pending view work.
     * refreshLayout must already exist, so onCreateView must have run.
     */
    public final void requestRefresh() {
        FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                fetchFollowList();
            }
        });
    }

    /**
     * If a refresh or load is already running, it only stops the spinner and returns, so repeated
     * swipes don't send a second request. Otherwise it sets bit 4 with ON_START_REFRESH and clears
     * bits 1, 2 and 0x400 in one assignment before sending the request.
     */
    public void fetchFollowList() {
        clearPendingKeys();
        if (FollowDataManager.Holder.INSTANCE.isRefreshing() || FollowDataManager.Holder.INSTANCE.isLoading()) {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        markPaused();
        FollowDataManager followDataManager = FollowDataManager.Holder.INSTANCE;
        if (!followDataManager.isRefreshing()) {
            followDataManager.state |= 4;
            followDataManager.dispatchEvent(FollowDataManager.UICallback.Event.ON_START_REFRESH);
        }
        followDataManager.state = (followDataManager.state & ~1 & ~2) & ~0x400;

        ObjectRequest request = new ObjectRequest(1, 30, new FollowListResponseHandler(followDataManager));
        HttpManager.getInstance().execute(request);
    }

    /**
     * Empties pendingKeys; the size is read into a ContentValues before the list is cleared.
     */
    public final void clearPendingKeys() {
        StringHelper.convert("", "");
        ContentValues val = new ContentValues();
        val.put( StringHelper.convert("","" ), pendingKeys.size());
        pendingKeys.clear();
    }

    /**
     * Visitors get a second tracking call before the text is set and the view is shown.
     */
    public final void showEmptyState2() {
        emptyView.track(StringHelper.convert("", ""));
        if ( CommonsSDK.isVisitor()){
            emptyView.track(StringHelper.convert("", ""));
        }
        emptyView.setText(ResourceHelper.getInstance().getString(R.string.ccttaa));
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * setRefreshing(true) does not call the OnRefreshListener, so this scrolls to the top and
     * shows the spinner without sending a request.
     */
    @Override
    public void scrollToTopAndRefresh() {
        if ( recyclerView != null ) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public String getPageName() {
        return StringHelper.convert("", "");
    }

    /**
     * The counter is incremented and its new value becomes this fragment's callback key. The
     * contains check keeps followListener from being added twice to the shared listener list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );
        Bundle args = getArguments();
        if (null != args) {
            tabIndex = args.getInt( StringHelper.convert("", ""));
        }

        EventHub.getDefault().register( this);
        FollowDataManager followDataManager = FollowDataManager.Holder.INSTANCE;
        followDataManager.callbackCounter.incrementAndGet();
        int callbackId = followDataManager.callbackCounter.get();
        followDataManager.callbacks.put( callbackId, this );
        this.callbackId = callbackId;
        FollowDataManager.DataListener listener = followListener;
        if ( !followDataManager.listeners.contains( listener ) ){
            followDataManager.listeners.add( listener );
        }
    }

    /**
     * The view tree is built once and reused on later calls, so the adapter, listeners and
     * decorations are not recreated.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if ( contentView == null ){
            contentView = inflater.inflate( R.layout.aaddcc, null );

            FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );
            // Set before the adapter is created, so the adapter receives 6 under a HomeActivity
            // and 0 otherwise.
            if ( hostActivity instanceof HomeActivity ){
                coverWidth = 6;
                coverHeight = 6;
            }
            followAdapter = new VideoFollowAdapter(hostActivity);
            followAdapter.cardStyle = coverWidth;
            followAdapter.cardLayout = coverHeight;
            followAdapter.cardListener = new EventRefreshListener(this);
            refreshLayout = (SwipeRefreshLayout)contentView.findViewById( R.id.hhppyy);
            if ( refreshLayout instanceof  ImprovedSwipeLayout ){
                ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
                refreshLayout.setEnabled(true);
            }
            refreshLayout.setOnRefreshListener( new SwipeRefreshListener(this));
            recyclerView = (RecyclerView)contentView.findViewById( R.id.bbvvmm);
            emptyView = (EmptyView)contentView.findViewById(R.id.bbiijj);

            // Registered under listKey so notifyListeners(listKey) in onDataLoaded reaches this
            // adapter.
            adapterCache.addListener( listKey, followAdapter);
            followAdapter.displayFilter = visibilityChecker;
            followAdapter.imageListener = itemListener;
            // A two-column grid with 6dp spacing from GridMasonryDecoration; a null item animator
            // turns off change animations on notifyDataSetChanged.
            recyclerView.setLayoutManager( new GridLayoutManager(hostActivity, 2) );
            recyclerView.addItemDecoration( new GridMasonryDecoration(2, DisplayUtils.dpToPx(6.0F)) );
            recyclerView.setItemAnimator( null );
            recyclerView.setAdapter(followAdapter);
            recyclerView.addOnScrollListener(new LoadMoreScrollListener2(this));
        }
        FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );
        return contentView;
    }



    /**
     * Detaches from the manager and event hub first. Adapter caches are cleared only when instance
     * state wasn't saved. The spinner is stopped, pending handler messages are dropped so
     * handleMessage can't run after teardown, and the adapter is unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.logMessage( logTag,StringHelper.convert("", "")+ getThreadKey() );

        FollowDataManager followDataManager = FollowDataManager.Holder.INSTANCE;
        followDataManager.listeners.remove(followListener);
        int callbackId = this.callbackId;
        followDataManager.callbacks.remove(callbackId);
        EventHub.getDefault().unregister(this);
        if ( followAdapter != null ) {
            if (!stateSaved) {
                followAdapter.clearFollowCaches();
                followAdapter.notifyDataSetChanged();
            }
        }


        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        mainHandler.removeCallbacksAndMessages(null);
        if (adapterCache != null) {
            adapterCache.removeListener(listKey, followAdapter);
        }
        clearPendingKeys();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );
    }


    @Override
    public void onDetach() {
        super.onDetach();
        FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );

    }

    @Override
    public boolean isBlkPage() {
        return true;
    }

    /**
     * Refetches when the activity is still usable and no refresh is running; null events are
     * ignored.
     */
    public void onEventMainThread(FollowChangedEvent event) {
        if ( getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() ){
            if ( event != null && !FollowDataManager.Holder.INSTANCE.isRefreshing()) {
                fetchFollowList();
            }
        }
    }

    @Override
    public void resetAdapter() {
        if (followAdapter != null) {
            followAdapter.setPageIndex(0);
            followAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes only when the HomePageDataMgr gender config for the current gender code has
     * expired.
     */
    @Override
    public void onDataRefreshed() {
        if (HomePageDataMgr.Holder.INSTANCE.getGenderConfig( GenderSetting.getGenderCode()).isExpired()) {
            requestRefresh();
        }
    }

    /**
     * Reloads on this event only while the activity is alive; the reload is still skipped during a
     * refresh.
     */
    public void onEventMainThread(PlaceholderHolder event) {
        if ( !isActivityAlive()) {
            return;
        }
        reloadData(true);
    }

    /**
     * Page tag reuses logTag.
     */
    @Override
    public void setupContent() {
        pageTag = logTag;
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onStart() {
        super.onStart();
        FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        FileLogger.logMessage( logTag, StringHelper.convert("", "")+ getThreadKey() );
    }

    /**
     * For logged-in users, the needsFollowRefresh flag is cleared before the fetch, so it is
     * consumed even when a running refresh causes the fetch to be skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ( CommonsSDK.isUserLoggedIn()) {
            if ( HomePageDataMgr.Holder.INSTANCE.needsFollowRefresh) {
                HomePageDataMgr.Holder.INSTANCE.needsFollowRefresh = false;
                FileLogger.logMessage( logTag, StringHelper.convert("", ""));
                if (!FollowDataManager.Holder.INSTANCE.isRefreshing()) {
                    fetchFollowList();
                }
            }
        }
    }

    /**
     * Both reports need needsLoad and a recyclerView. The flag is cleared only after the
     * visible-items report, so a null adapter skips both reports and leaves the flag set for the
     * next poll.
     */
    @Override
    public void onPoll( Analytics analytics) {
        if (needsLoad && recyclerView != null && followAdapter != null) {
            analytics.reportExposure((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("","" ), pageIndex, recyclerView, followAdapter.getFollowItems(), 2, (byte) 0, StringHelper.convert("", "" ));
        }

        if (needsLoad && recyclerView != null) {
            if (followAdapter != null) {
                analytics.reportVisibleItems( pageIndex, recyclerView, followAdapter.getFollowItems(), StringHelper.convert("", ""));
                needsLoad = false;
            }
        }
    }
}
