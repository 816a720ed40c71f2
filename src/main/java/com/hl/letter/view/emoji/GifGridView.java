/*
 * Shows GIF results in a three-column grid inside a pull-to-refresh list that loads more only when
 * pulled from the end. setup must run after construction and before any results arrive, because
 * onResultsReady uses the handler and adapter it assigns. Each batch of results is handled on that
 * handler: it is appended to gifItems, reduced to one item per name, and pushed to the adapter. A
 * load-more pull asks scrollListener for more, using the first item's score. The search button
 * opens GifSearchDialog with the current items. When that dialog is cancelled or dismissed, the
 * panel's callback is asked to refresh after 500 ms.
 */
package com.hl.letter.view.emoji;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DelayedRefreshCallback;

import com.highlive.live.R;

import app.pulltorefresh.PullToRefresh;
import app.pulltorefresh.PullToRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

import app.widget5.LabelImageView;

import app.emoji.SearchResultCallback;

import app.emoji.listener.EmjCallback;
import app.emoji.listener.EventCallback;

import app.net.request5.Requester;

import jsonparse.JsonParser2;

import app.strings.StringLookup;

class GifGridView extends FrameLayout implements SearchResultCallback, PullToRefresh.RefreshListener<RecyclerView> {

    public PullToRefreshLayout refreshLayout;
    public LabelImageView loadingView;

    public Handler handler;
    /**
     * The same list object is shared with the adapter after each update, and it is changed in
     * place.
     */
    public List<JsonParser2.ParsedItem> gifItems;
    public GifItemAdapter adapter;
    public final GifSearchDialog searchDialog;
    /**
     * While this is null, onLoadMore returns without requesting anything.
     */
    public Requester scrollListener;
    public EventCallback selectListener;
    public EmjCallback dismissCallback;

    public GifGridView(@NonNull Context context) {
        super(context);
        View view = View.inflate(context, R.layout.aaggww, this);
        refreshLayout = view.findViewById(R.id.cceezz);
        loadingView = view.findViewById(R.id.eewwqq);
        refreshLayout.getRefreshableView().setLayoutManager(new GridLayoutManager(context, 3));
        refreshLayout.getRefreshableView().addItemDecoration(new GifItemOffsetDecoration());
        refreshLayout.setOnRefreshListener(this);
        // Only pulling from the end is enabled, which is why onPullDownRefresh is left empty.
        refreshLayout.setMode(PullToRefresh.Mode.PULL_FROM_END);
        searchDialog = new GifSearchDialog();
        view.findViewById(R.id.hheemm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //gif搜索对话框
                GifSearchDialog dialog = searchDialog;
                List<JsonParser2.ParsedItem> histories = gifItems;
                dialog.setHistoryGifItems(histories);
                dialog.gifSource = selectListener;
                // Both the cancel and dismiss handlers cast dismissCallback to
                // DelayedRefreshCallback. Any non-null callback must therefore implement it, or
                // the cast throws.
                dialog.cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (null != dismissCallback) {
                            ((DelayedRefreshCallback) dismissCallback).refreshDelayed(500L);
                        }
                    }
                };
                dialog.dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (null != dismissCallback) {
                            ((DelayedRefreshCallback) dismissCallback).refreshDelayed(500L);
                        }
                    }
                };
                // The dialog can only be shown from a FragmentActivity context. The isShowing
                // check stops a second tap from showing it twice.
                if (getContext() instanceof FragmentActivity) {
                    if (!searchDialog.isShowing()) {
                        searchDialog.show2(((FragmentActivity) getContext()).getSupportFragmentManager(), StringLookup.decode("", ""));
                    }
                }
            }
        });
    }

    /** Takes the listener for a tapped GIF, the handler that results are posted on and the panel's dismiss callback. */
    public void setup(EventCallback selectListener, Handler handler, EmjCallback dismissCallback) {
        this.selectListener = selectListener;
        this.handler = handler;
        this.dismissCallback = dismissCallback;
        // The adapter is created here from whatever gifItems holds at this point. Later batches
        // reach it through the assignment in onResultsReady.
        adapter = new GifItemAdapter(getContext(), selectListener);
        adapter.gifItems = gifItems;
        refreshLayout.getRefreshableView().setAdapter(adapter);
    }

    @Override
    public void onResultsReady(final List<JsonParser2.ParsedItem> gifResultItem) {
        // Posted so that the list and view updates run on the handler's thread, not on the thread
        // that delivered the results.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The refresh indicator is stopped before any checks, so it also ends on a null or
                // empty result.
                refreshLayout.onRefreshComplete();
                // A null or empty batch shows the loading view and leaves the current items
                // unchanged.
                if (gifResultItem == null) {
                    setLoadingVisible(GifGridView.this, true);
                    return;
                }
                if (gifResultItem.size() == 0) {
                    setLoadingVisible(GifGridView.this, true);
                    return;
                }
                // The first batch is adopted as the list itself; later batches are appended to it.
                if (gifItems == null) {
                    gifItems = gifResultItem;
                } else {
                    gifItems.addAll(gifResultItem);
                }
                List<JsonParser2.ParsedItem> items = gifItems;
                if (items == null || items.size() == 0) {
                    items = null;
                } else {
                    // one item per name, in first-seen order
                    LinkedHashMap<String, JsonParser2.ParsedItem> unique = new LinkedHashMap<>();
                    for (JsonParser2.ParsedItem item : items) {
                        // For a repeated name, the key keeps its first position but the later item
                        // replaces the value. For example, names a, b, a' give [a', b].
                        unique.put(item.name, item);
                    }
                    // Cleared and refilled in place, so anyone holding this list sees the
                    // de-duplicated contents.
                    items.clear();
                    items.addAll(unique.values());
                }
                gifItems = items;
                adapter.gifItems = gifItems;
                adapter.notifyDataSetChanged();
                setLoadingVisible(GifGridView.this, false);
            }
        });
    }

    /**
     * Does nothing if the loading view was not found in the layout.
     */
    public static void setLoadingVisible(GifGridView view, boolean show) {
        if (null != view.loadingView) {
            if (show) {
                view.loadingView.setVisibility(VISIBLE);
            } else {
                view.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullDownRefresh(PullToRefresh<RecyclerView> refreshView) {

    }

    @Override
    public void onLoadMore(PullToRefresh<RecyclerView> refreshView) {
        if (scrollListener == null) {
            return;
        }
        // With no items the request cursor is 0; otherwise it is the score of the first item in
        // the list.
        if (gifItems == null || gifItems.size() == 0) {
            scrollListener.requestPrice(0);
        } else {
            double updatedTime = gifItems.get(0).score;
            scrollListener.requestPrice(updatedTime);
        }
    }
}
