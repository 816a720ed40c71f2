/*
 * Shows boost content items in a pull-to-refresh vertical RecyclerView, with an empty view for
 * when little or nothing has loaded. onCreateView wires the views, the adapter and the refresh and
 * scroll listeners. onViewCreated posts a refresh runnable onto the refresh layout. loadList
 * requests pages of 20 items through CommonHelper, and the loading flag keeps requests from
 * overlapping. The callback hands its result to the fragment's handler before touching views. A
 * successful, non-empty page fills the adapter and advances page; every other outcome sets the
 * adapter status to END and updates the empty view.
 */
package app.boost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialogs.BoostRefreshListener;
import app.dialogs.BoostRefreshRunnable;
import app.dialogs.BoostScrollListener;

import app.listener2.Callback;
import app.net3.ImprovedSwipeLayout;
import app.ui.anim.CommonHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.boost.adapter.BoostListAdapter;
import com.hl.live.boost.uplive.EmptyHolder;
import com.hl.user.fra.BaseFra;

import java.util.List;

import app.model16.ContentItem;
import app.model16.PagedResult;

public class BoostListFragment extends BaseFra {
    public static final int FIRST_PAGE = 0;

    public View emptyView;
    public BoostListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Index of the next page to request. It changes only after a successful, non-empty page.
     */
    public int page;
    /**
     * True from the start of a request until its result is handled, so extra loadList calls during
     * that time return at once.
     */
    public boolean loading;

    static {
        StringDecoder.decode("", "");
    }

    // Hides the empty view once the list holds more than one item, otherwise shows it when requested.
    public static void updateEmptyView(BoostListFragment boostListFragment, boolean showEmpty) {
        int itemCount = boostListFragment.adapter.getItemCount();
        // 8 and 0 are View.GONE and View.VISIBLE. For example, with itemCount 1 and showEmpty
        // false the value stays 8, so the empty view is hidden in that case as well.
        int visibility = 8;
        if (itemCount > 1) {
            boostListFragment.emptyView.setVisibility(visibility);
        } else {
            if (showEmpty) {
                visibility = 0;
            }
            boostListFragment.emptyView.setVisibility(visibility);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.contentView = layoutInflater.inflate(R.layout.fragment_boost_list, viewGroup, false);
        View view = this.contentView;
        if (view != null) {
            this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
            this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.recycler_view);
            this.emptyView = this.contentView.findViewById(R.id.empty_view);
            SwipeRefreshLayout swipeLayout = this.refreshLayout;
            // Only an ImprovedSwipeLayout gets refreshing switched on explicitly; a plain
            // SwipeRefreshLayout keeps its own defaults.
            if (swipeLayout instanceof ImprovedSwipeLayout) {
                ((ImprovedSwipeLayout) swipeLayout).setEnabled(true);
                ((ImprovedSwipeLayout) this.refreshLayout).setRefreshEnable(true);
            }
            this.refreshLayout.setOnRefreshListener(new BoostRefreshListener(this));
            // Orientation 1 is vertical, and the layout is not reversed.
            this.layoutManager = new LinearLayoutManager(this.hostActivity, 1, false);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.addOnScrollListener(new BoostScrollListener(this));
            this.adapter = new BoostListAdapter(this.hostActivity);
            // The adapter is given (true, null) before it is attached, the same form used later
            // for an empty first page.
            this.adapter.refreshItems(true, null);
            this.recyclerView.setAdapter(this.adapter);
        }
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Posting to the view puts the first refresh on the message queue, so it runs after view
        // creation completes instead of during it.
        this.refreshLayout.post(new BoostRefreshRunnable(this));
    }

    public final void loadList() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        // Page size is 20. The page number is read when the request is made, not when the result
        // arrives.
        CommonHelper.requestData(this.page, 20, "", new Callback(){

            @Override
            public void onResult(final int code, final Object result) {
                BaseFra fragment = BoostListFragment.this;
                // The result is handled through the fragment's handler, not on the thread that
                // delivered the callback.
                fragment.handler.post(new Runnable(){

                    @Override
                    public void run() {
                        // If the host activity is gone, nothing is updated.
                        if (!BoostListFragment.this.isActivityAlive()) {
                            return;
                        }
                        BoostListFragment.this.refreshLayout.setRefreshing(false);
                        // The flag is cleared before branching, so every result that reaches this
                        // point allows the next loadList.
                        BoostListFragment.this.loading = false;
                        // firstPage is passed to refreshItems and to the empty-view check, so
                        // first-page results are treated differently from later pages.
                        boolean firstPage = BoostListFragment.this.page == 1;
                        // Only code 1 with a PagedResult counts as success. Any other code or
                        // payload falls through to the failure steps at the end.
                        if (code == 1) {
                            if (result instanceof PagedResult) {
                                List<ContentItem> items = ((PagedResult) result).items;
                                // A null or empty page still ends the list (status END) but does
                                // not advance page, so the same page is requested again next time.
                                if (items == null || items.isEmpty()) {
                                    BoostListFragment.this.adapter.refreshItems(firstPage, null);
                                    BoostListFragment.this.adapter.status = EmptyHolder.Status.END;
                                    BoostListFragment.updateEmptyView(BoostListFragment.this, firstPage);
                                    BoostListFragment.this.adapter.notifyDataSetChanged();
                                    return;
                                }
                                BoostListFragment.this.adapter.refreshItems(firstPage, items);
                                BoostListFragment.this.adapter.status = EmptyHolder.Status.END;
                                BoostListFragment.this.adapter.notifyDataSetChanged();
                                // Passing false hides the empty view whatever the item count,
                                // because both branches of updateEmptyView then use 8.
                                BoostListFragment.updateEmptyView(BoostListFragment.this, false);
                                // For example, page 1 becomes 2 after a filled page, so the next
                                // loadList asks for page 2.
                                ++BoostListFragment.this.page;
                                return;
                            }
                        }
                        // On failure, the existing adapter contents are kept. The empty view shows
                        // only when on the first page and the adapter holds at most one item.
                        BoostListFragment.updateEmptyView(BoostListFragment.this, firstPage);
                        BoostListFragment.this.adapter.status = EmptyHolder.Status.END;
                        BoostListFragment.this.adapter.notifyDataSetChanged();
                    }
                });
            }

        });
    }

}
