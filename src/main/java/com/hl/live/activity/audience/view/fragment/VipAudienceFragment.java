/*
 * Shows the VIP viewers for a target id and offers a VIP purchase entry to users with a low VIP
 * level. It follows the same request flow as the normal list: the arguments hold the id,
 * onViewCreated asks the RequestPresenter for the first page, and onDataResult replaces or appends
 * items. When hasLowVipLevel holds, the adapter's headerView carries an inflated footer layout. An
 * empty first page removes that header, shows the purchase entry views to low-level users and
 * moves the dialog's pager. A tap on any of the three entry views opens the purchase page through
 * onClick.
 */
package com.hl.live.activity.audience.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;
import app.net3.UserManager;
import live.audience.AudienceCallback;
import galmeto.VipAudienceItemDecoration;
import galmeto.VipAudienceScrollListener;
import com.highlive.live.R;
import com.hl.live.activity.audience.AudienceAdapter;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.tallavik.immsgmodel.BaseContent;
import app.launch.WebActivity;
import app.stats3.ReportUtils;
import app.request9.RequestPresenter;
import app.util2.Analytics;
import util.strings.StringDecoder;
import app.util8.ToastCompat;
import live.viewer2.ViewerList;
import app.widget5.LabelImageView;

public class VipAudienceFragment extends BaseFra implements View.OnClickListener, AudienceCallback{

    /**
     * Argument key for the target id, shared by newInstance and onViewCreated.
     */
    public static final String ARG_NAME_KEY = StringDecoder.decode("", "");
    /**
     * Passed to fetchData alongside the target id.
     */
    public static final String ARG_EXTRA_KEY = StringDecoder.decode("", "");

    public static VipAudienceFragment newInstance(String targetId) {
        VipAudienceFragment fragment = new VipAudienceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME_KEY, targetId);
        fragment.setArguments(args);
        return fragment;
    }

    /** With the VIP tab first, low-level viewers see the VIP entry at the list's foot. */
    public void setVipFirstFlag(boolean vipFirst) {
        // Must be called before onCreateView to affect the header added at creation; onDataResult
        // reads the flag again through hasLowVipLevel.
        this.headerEnabled = vipFirst;
    }

    public RequestPresenter presenter;
    public AudienceAdapter adapter;
    public RecyclerView recyclerView;
    public LabelImageView emptyImageView;
    public TextView emptyTextView;
    public ProgressBar progressBar;
    /**
     * Inflated once in onCreateView and reused as the adapter's headerView whenever hasLowVipLevel
     * holds.
     */
    public View footerView;

    public LabelImageView vipEntryView;
    public LMTextView vipTitleView;
    public LMTextView vipSubtitleView;

    public VipAudienceCallback callback;
    public boolean isLoading = false;
    public boolean headerEnabled; // is show footer view
    public boolean hasMore = true;

    public int pageIndex = 1;
    public String targetId = null;

    /**
     * Empty interface; VipAudienceItemListener and onDataResult cast the stored callback to
     * live.audience.VipAudienceCallback, so the assigned object must implement that type too.
     */
    public interface VipAudienceCallback {

    }

    @Override
    public void onLoadStart() {
        // Clears the loading flag and shows the empty views only when the adapter holds no items.
        isLoading = false;
        if (adapter != null)
            presenter.view.onVipToggle(adapter.getItemCount() <= 0);
    }

    @Override
    public void onVipToggle(boolean isShow) {
        // Both empty views must be bound; before onCreateView neither one changes.
        if (emptyTextView != null && emptyImageView != null) {
            emptyImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            emptyTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; onDestroy tears down its handler.
        presenter = new RequestPresenter(this, uiHandler);
    }

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only on the first call; later calls return the cached rootView, so listeners and
        // decoration are not added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aaddii, container, false);
            vipEntryView = rootView.findViewById(R.id.ppww);
            vipTitleView = rootView.findViewById(R.id.jjrr);
            vipSubtitleView = rootView.findViewById(R.id.jjqq);
            recyclerView = rootView.findViewById(R.id.jjyyss);
            progressBar = rootView.findViewById(R.id.ggllff);
            emptyImageView = rootView.findViewById(R.id.jjgg);
            emptyTextView = rootView.findViewById(R.id.jjhh);
            // All three entry views share onClick and start hidden; only an empty first page with
            // hasLowVipLevel true makes them visible.
            vipEntryView.setOnClickListener(this);
            vipSubtitleView.setOnClickListener(this);
            vipTitleView.setOnClickListener(this);
            vipEntryView.setVisibility(View.GONE);
            vipTitleView.setVisibility(View.GONE);
            vipSubtitleView.setVisibility(View.GONE);

            adapter = new AudienceAdapter(1, getActivity());
            footerView = View.inflate(getActivity(), R.layout.aalloo, null);
            // The header is set before the adapter is attached, so a low-level user sees it from
            // the first layout, provided setVipFirstFlag(true) was called earlier.
            if (hasLowVipLevel()) {
                adapter.headerView = footerView;
                adapter.notifyItemInserted(0);
            }
            recyclerView.setAdapter(adapter);
            new LinearLayoutManager(getContext()).setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addOnScrollListener(new VipAudienceScrollListener(this));
            recyclerView.addItemDecoration(new VipAudienceItemDecoration(this));

            adapter.listener = new VipAudienceItemListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        view.getId();
        Analytics.report(5025);
        // Without an open room the user gets a short toast and no page opens.
        RoomInfo user = UserManager.instance.getUser();
        if (!user.isOpenRoom()) {
            ToastCompat.showResToast(getActivity(), R.string.iiwwhh, Toast.LENGTH_SHORT);
            return;
        }
        BaseContent.VipLevelInfo info = user.vipLevelInfo;
        // No purchase page opens without vipLevelInfo and its signature; the signature is the base
        // of the URL, and appendSuffix adds a fixed code before WebActivity opens it with its
        // header flag set.
        if (info == null || info.signature == null) {
            return;
        }
        String buyUrl = ReportUtils.appendSuffix(info.signature, 2004);
        WebActivity.startWithHeader(getActivity(), buyUrl, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clearItems();
        }
        // Removes pending handler messages and nulls the handler so nothing queued is delivered
        // after destruction.
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.handler = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so a reused rootView still sends a fresh first-page
        // request; a missing or empty target id sends none.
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
    public boolean hasLowVipLevel() {
        BaseContent.VipLevelInfo info = UserManager.instance.getUser().vipLevelInfo;
        return (info == null || (info.rank != 2 && info.level <= 0)) && headerEnabled;
    }

    @Override
    public void onPageData(int dataPosition, Object data) {
        onDataResult(dataPosition, data);
    }

    public void onDataResult(int messageType, Object data) {
        ViewerList result = (ViewerList) data;
        isLoading = false;
        switch (messageType) {
            // First page with items: clear the list, hide the empty views, put the header back if
            // hasLowVipLevel still holds, then add the items; nothing happens when the adapter or
            // footer view is missing.
            case 0:
                if (result != null && result.items.size() != 0) {
                    if (adapter != null && footerView != null) {
                        adapter.clearItems();
                        presenter.view.onVipToggle(false);
                        if (hasLowVipLevel()) {
                            adapter.headerView = footerView;
                            adapter.notifyItemInserted(0);
                        }
                        adapter.addItems(result.items);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A null or empty first page drops the header, shows the entry views to
                    // low-level users, shows the empty views and stops paging.
                    if (adapter != null) {
                        adapter.headerView = null;
                        adapter.notifyItemMoved(0, 1);
                        adapter.notifyDataSetChanged();
                    }

                    if (hasLowVipLevel()) {
                        vipEntryView.setVisibility(View.VISIBLE);
                        vipTitleView.setVisibility(View.VISIBLE);
                        vipSubtitleView.setVisibility(View.VISIBLE);
                    }

                    presenter.view.onVipToggle(true);
                    if (adapter != null) {
                        adapter.loadFinished = true;
                    }
                    hasMore = false;
                    // The event is reported and the pager moved only when a callback is set, and
                    // the cast requires that callback to be a live.audience.VipAudienceCallback.
                    if (callback != null) {
                        live.audience.VipAudienceCallback callbackImpl = (live.audience.VipAudienceCallback) callback;
                        Analytics.report(5023);
                        // no VIP viewers: switch the dialog to the next page
                        callbackImpl.dialog.viewPager.setCurrentItem(1);
                    }
                }
                break;
            // Next page, appended: a page with zero items ends paging, otherwise the empty views
            // are hidden.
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
