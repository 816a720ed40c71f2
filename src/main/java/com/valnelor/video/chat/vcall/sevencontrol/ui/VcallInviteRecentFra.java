/*
 * Fragment that shows recent contacts as a selectable invite list, paged by page number instead of
 * cursors. loadRecent shows the loader and sends a follow request for pageIndex with a
 * RecentFraMessageCallback given this fragment. resultHandler, bound to the main looper, handles
 * what-1 messages: it hides the loader, reports the count to the select callback, and replaces the
 * adapter items on page 1 or appends them on later pages. The view and the first load are set up
 * only on the first onCreateView.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vcall.request.FollowRequest;
import app.vcall.ui2.RecentFraMessageCallback;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;

/**
 * recent 分页
 */
public class VcallInviteRecentFra extends BaseFra {

    public View rootView;
    public RecyclerView recyclerView;
    public View emptyView;
    public VcallInviteAdapter adapter;
    public View loadingView;

    /**
     * Sent with each request and chooses between replace and append; this class never changes it.
     */
    public int pageIndex = 1;

    public ShareVideoFragment.ShareVideoSelectCallback selectCallback;
    public String sourceTag;

    public final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message arriving after the activity is gone is dropped without hiding the loader.
            if (!isActivityAlive()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    setLoadingVisible(false);
                    // Only arg1 of 1 with a follow response counts as success; anything else shows
                    // the empty view.
                    if (msg.arg1 == 1 && msg.obj != null && msg.obj instanceof FollowRequest.FollowResponse) {
                        FollowRequest.FollowResponse response = (FollowRequest.FollowResponse) msg.obj;
                        selectCallback.onCountLoaded(response.count);
                        // An empty first page shows the empty view; an empty later page keeps the
                        // list visible and appends nothing.
                        if (pageIndex == 1 && response.users.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            if (pageIndex == 1) {
                                adapter.setItems(response.users);
                            } else {
                                adapter.addItems(response.users);
                            }
                        }
                    } else {
                        // On failure the list is hidden even if earlier pages were shown.
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflation, adapter setup and the first load run only once per instance, since the view
        // is kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_vcall_invite_recent, container, false);
            loadingView = rootView.findViewById(R.id.loading_layout);
            emptyView = rootView.findViewById(R.id.empty_layout);
            recyclerView = rootView.findViewById(R.id.recent_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // selectCallback must be set before the first onCreateView, as the adapter receives it
            // here and the handler calls it.
            adapter = new VcallInviteAdapter(getActivity(), 1, selectCallback);
            recyclerView.setAdapter(adapter);
            loadRecent();
        }
        return rootView;
    }

    public final void loadRecent() {
        // The loader is shown on every load, and showing it also hides the empty view.
        setLoadingVisible(true);
        FollowRequest request = new FollowRequest(pageIndex, sourceTag, new RecentFraMessageCallback(this));
        HttpManager.getInstance().send(request);
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Only showing the loader touches the empty view; hiding it leaves the empty view to the
        // handler.
        if (visible) {
            emptyView.setVisibility(View.GONE);
        }
    }


}
