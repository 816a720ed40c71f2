/*
 * Shows live entries in a three-column grid with pull-to-refresh, backed by a HomePageApi data
 * source. onCreateView builds the views once, caching rootView so later calls reuse the same tree,
 * and registers the adapter as a listener on the data source; onViewCreated posts the first load.
 * Loaded results arrive on messageHandler, which updates paging state, the empty state and the
 * refresh spinner. onDestroy removes the adapter listener, may clear the adapter cache, and drops
 * pending messages.
 */
package app.ui7;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.handlers.InitLoadTask;
import app.feed.handlers.RefreshListener2;
import app.feed.handlers.WorldLiveScrollListener;
import app.format.TextHelper;
import app.widget5.ServerImageView;
import live.room.GridSpacingDecoration;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.World.adapter.WorldLiveAdapter;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class WorldLiveFragment extends BaseFra {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LMTextView emptyTextView;

    public WorldLiveAdapter adapter;
    public boolean isLoading;
    public int pageLimit = 75;

    public View rootView;
    public ServerImageView loadingView;

    public HomePageApi dataManager = new HomePageApi();
    public boolean hasMore = true;

    
    /**
     * The loading image and the empty text are shown or hidden together.
     */
    public final void showEmptyState(boolean isEmpty) {
        loadingView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding after a configuration change lets the items lay out for the new configuration.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because of the null check, inflation, adapter creation and listener registration happen
        // once per fragment instance, even if the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aaddqq, container, false);

            refreshLayout = rootView.findViewById(R.id.kkccgg);

            recyclerView = rootView.findViewById(R.id.kkcccc);

            loadingView = rootView.findViewById(R.id.hhmmjj);
            emptyTextView = rootView.findViewById(R.id.kkccaa);

            if(CommonsSDK.isServerImageEnabled()){
                final String picName = StringDecoder.decode("", "");
                TextHelper.queryUri(loadingView,
                        3,
                        picName, loadingView.buildUri(picName));
            }

            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(new RefreshListener2(this));

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridSpacingDecoration());

            adapter = new WorldLiveAdapter(getActivity(), dataManager);
            recyclerView.setAdapter(adapter);

            dataManager.addListener(StringDecoder.decode("", ""), adapter);

            recyclerView.addOnScrollListener(new WorldLiveScrollListener(this));
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

         if (dataManager != null) {
             dataManager.removeListener(StringDecoder.decode("", "") , adapter);
             // Only when getListeners returns null for that key is the adapter's local cache
             // removed and the grid refreshed.
             if (HomePageApi.getListeners(StringDecoder.decode("", "")) == null) {
                 if (adapter != null) {
                     //移除本地缓存
                     adapter.removeCache();
                     adapter.notifyDataSetChanged();
                 }
             }
         }

         // Drops queued messages so none reaches handleMessage after destroy.
         if(messageHandler != null) {
             messageHandler.removeCallbacksAndMessages(null);
         }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting to refreshLayout runs the first load from the view's message queue, after the
        // view is attached.
        refreshLayout.post(new InitLoadTask(this));
    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null message, or any message after the activity is gone, is ignored.
            if (msg == null || !isActivityAlive()) {
                return;
            }
            // Only what 101 with a non-null obj is handled; status 1 sets hasMore from
            // hasRemoteUpdate and pageIndex to 1, any other status sets pageIndex to 2. Any
            // non-null obj, Result2 or not, then sets the empty state from the item count, clears
            // isLoading and stops the spinner.
            if (msg.what == 101) {
                markResumed();
                if (msg.obj != null) {
                    if (msg.obj instanceof HomePageApi.Result2) {
                        HomePageApi.Result2 result = (HomePageApi.Result2) msg.obj;
                        if (result.data == null && result.hasCache) {
                            //有缓存没有数据，就有可能是空
                            showEmptyState(true);
                        }
                        if (result.status == 1) {
                            hasMore = result.hasRemoteUpdate;
                            adapter.pageIndex = 1;
                        } else {
                            adapter.pageIndex = 2;
                        }
                    }

                    showEmptyState(adapter.getItemCount() <= 0);
                    isLoading = false;
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                }
            }
        }
    };
}
