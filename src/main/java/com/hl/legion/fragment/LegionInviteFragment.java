/*
 * Shows the paged invite-friends list for sharing. The constructor keeps the share listener and
 * builds a Handler whose callback is LegionInviteHandler. onViewCreated sets up the list with
 * LegionInviteAdapter and a LegionInviteScrollListener, shows the empty state, then requests the
 * first page. loadInvites marks loading and enqueues a LegionInviteListRequest for the current
 * page, with results sent through CallbackDispatcher tagged 5. page, hasMore, noMore and loading
 * are public so those helpers can update them.
 */
package com.hl.legion.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download2.CallbackDispatcher;
import app.legion.request.LegionInviteListRequest;
import app.legion.ui2.LegionInviteHandler;
import app.legion.ui2.LegionInviteScrollListener;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.adapter.LegionInviteAdapter;
import com.hl.user.fra.BaseFra;

/**
 * 军团长---分享---邀请好友列表
 */
public class LegionInviteFragment extends BaseFra {
    public static final int DEFAULT_TYPE = 0x00;
    public View emptyView;
    public View listView;
    public RecyclerView recyclerView;
    public LegionInviteAdapter inviteAdapter;
    /**
     * Page numbers start at 1; loadInvites sends whatever value this holds, so callers advance it
     * before loading more.
     */
    public int page=1;
    public boolean noMore;
    /** 邀请列表还有下一页（上一页满 40 条）。 */
    public boolean hasMore = true;
    public boolean loading;
    /**
     * Handed to each invite row through the adapter.
     */
    public final LegionShareFragment.InviteListener shareListener;
    public final Handler handler;

    public LegionInviteFragment(LegionShareFragment.InviteListener listener) {
        this.shareListener = listener;
        // Handler(Callback) binds to the constructing thread's Looper, so the fragment must be
        // created on a thread that has one, such as the main thread.
        this.handler = new Handler(new LegionInviteHandler(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aaffaa, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.eeaaww);
        listView = view.findViewById(R.id.ddyyuu);
        recyclerView = view.findViewById(R.id.ggsspp);
        //列表初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        inviteAdapter = new LegionInviteAdapter(getContext(), shareListener);
        recyclerView.setAdapter(inviteAdapter);
        recyclerView.addOnScrollListener(new LegionInviteScrollListener(this));
        // The empty view shows until a response says otherwise.
        setEmptyState(true);
        loadInvites();
    }

    /**
     * Passing false only hides the empty view and does not make listView visible, so callers
     * showing results must reveal the list themselves.
     */
    public final void setEmptyState(boolean state) {
        emptyView.setVisibility(state ? View.VISIBLE : View.GONE);
        if (state) {
           listView.setVisibility(View.GONE);
        }
    }


    public final void loadInvites() {
        // loading is set before the request goes out; clearing it is left to the response path.
        loading = true;
        LegionInviteListRequest request = new LegionInviteListRequest(page,new CallbackDispatcher(this, 5));
        HttpManager.getInstance().enqueue(request);
    }
}
