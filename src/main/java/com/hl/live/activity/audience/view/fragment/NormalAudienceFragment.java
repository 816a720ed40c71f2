/*
 * Shows the ordinary viewers for the user whose id arrives in the fragment arguments, loading them
 * page by page through a RequestPresenter. newInstance stores the id, onCreate builds the
 * presenter, onCreateView builds the list once, and onViewCreated sends the first request. Results
 * reach onPageData, which forwards to onDataResult: message type 0 replaces the list and type 1
 * appends to it, and an empty page marks the adapter finished and clears hasMore. The
 * AudienceCallback methods switch the empty layout and progress bar, and row taps go to
 * NormalAudienceItemListener.
 */
package com.hl.live.activity.audience.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.audience.AudienceCallback;
import galmeto.NormalAudienceItemDecoration;
import galmeto.NormalAudienceScrollListener;
import com.highlive.live.R;
import com.hl.live.activity.audience.AudienceAdapter;
import com.hl.user.fra.BaseFra;
import app.request9.RequestPresenter;
import util.strings.StringDecoder;
import live.viewer2.ViewerList;
import app.widget5.LabelImageView;

public class NormalAudienceFragment extends BaseFra implements AudienceCallback {

    /**
     * Argument key for the target id; newInstance writes it and onViewCreated reads it back, so
     * both must use this same constant.
     */
    public static final String ARG_NAME_KEY = StringDecoder.decode("", "");
    /**
     * Passed to fetchData alongside the target id.
     */
    public static final String ARG_EXTRA_KEY = StringDecoder.decode("", "");

    public static NormalAudienceFragment newInstance(String targetId) {
        NormalAudienceFragment fragment = new NormalAudienceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME_KEY, targetId);
        fragment.setArguments(args);
        return fragment;
    }

    public RequestPresenter presenter;
    public AudienceAdapter adapter;
    public RecyclerView recyclerView;

    public LinearLayout emptyLayout;
    public ProgressBar progressBar;

    public NormalAudienceCallback callback;
    /**
     * Set true just before the first request and cleared again by onDataResult and onLoadStart.
     */
    public boolean isLoading = false;
    /**
     * Cleared once a page comes back empty; nothing in this class sets it back to true.
     */
    public boolean hasMore = true;

    /**
     * Page counter passed to fetchData, starting at 1; this class never advances it.
     */
    public int pageIndex = 1;
    public String targetId = null;

    /**
     * Empty interface; NormalAudienceItemListener casts the stored callback to
     * live.audience.NormalAudienceCallback, so any object assigned here must implement that type
     * as well.
     */
    public interface NormalAudienceCallback {

    }

    @Override
    public void onLoadStart() {
        // Clears the loading flag, then asks presenter.view to show the empty layout only when the
        // adapter holds no items: 0 items shows it, 3 items hide it.
        isLoading = false;
        if (adapter != null)
            presenter.view.onVipToggle(adapter.getItemCount() <= 0);
    }

    @Override
    public void onVipToggle(boolean isShow) {
        // Stays null until onCreateView runs, so calls that arrive before the view exists change
        // nothing.
        if (emptyLayout != null)
            emptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists; onDestroy later tears down
        // its handler.
        presenter = new RequestPresenter(this, uiHandler);
    }

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hierarchy is built only on the first call; later calls return the cached rootView,
        // so the adapter, scroll listener and item decoration are attached only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aabbvv, container, false);
            recyclerView = rootView.findViewById(R.id.ffuuzz);
            emptyLayout = rootView.findViewById(R.id.qqqq);
            LabelImageView emptyImage = rootView.findViewById(R.id.qqoo);
            progressBar = rootView.findViewById(R.id.ggllff);

            adapter = new AudienceAdapter(0, getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addOnScrollListener(new NormalAudienceScrollListener(this));
            recyclerView.addItemDecoration(new NormalAudienceItemDecoration(this));

            adapter.listener = new NormalAudienceItemListener(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clearItems();
        }
        // Drops every pending message on the presenter's handler and then nulls it, so nothing
        // still queued is delivered after the fragment is destroyed.
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.handler = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, including when the cached rootView is handed back, so each
        // one sends a new first-page request; missing arguments or an empty target id send none.
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getString(ARG_NAME_KEY);
            if (TextUtils.isEmpty(targetId))
                return;
            isLoading = true;
            presenter.fetchData(targetId, ARG_EXTRA_KEY, 0, pageIndex);
        }
    }

    @Override
    public void onPageData(int dataPosition, Object data) {
        onDataResult(dataPosition, data);
    }

    public void onDataResult(int messageType, Object data) {
        // The cast assumes data is a ViewerList or null.
        ViewerList result = (ViewerList) data;
        isLoading = false;
        switch (messageType) {
            // First page: a non-empty result replaces the current items and hides the empty
            // layout, while a null or empty result shows it and marks loading finished.
            case 0:
                if (result != null && !result.items.isEmpty()) {
                    if (adapter != null) {
                        adapter.clearItems();
                        presenter.view.onVipToggle(false);
                        adapter.addItems(result.items);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    presenter.view.onVipToggle(true);
                    adapter.loadFinished = true;
                    hasMore = false;
                }
                break;
            // Next page, appended to the list: a page with zero items ends paging, otherwise the
            // empty layout is hidden.
            case 1:
                if (adapter != null) {
                    adapter.addItems(result.items);
                    if (result.items.isEmpty()) {
                        adapter.loadFinished = true;
                        hasMore = false;
                    } else
                        presenter.view.onVipToggle(false);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Pairs with onRefresh, which shows the same progress bar.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

}
