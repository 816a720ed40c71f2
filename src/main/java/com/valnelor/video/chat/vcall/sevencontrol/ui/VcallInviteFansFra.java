/*
 * Fragment that shows the user's fans as a selectable invite list, paged with a cursor pair.
 * loadFans sends an invite-list request carrying the current cursors, and its callback forwards
 * the result as a message to a main-looper handler. The handler hides the loader, reports the
 * total to the select callback, replaces or extends the adapter items and stores the next cursors.
 * The view, the adapter and the first request are set up only on the first onCreateView, and a
 * scroll listener is attached with access to the fragment.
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

import app.listener2.Callback;
import app.vcall.request.InviteListRequest;
import app.vcall.ui2.FansLoadMoreListener;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;

/**
 * fans 分类
 */
public class VcallInviteFansFra extends BaseFra {

    public View rootView;
    public RecyclerView recyclerView;
    public View emptyView;
    public VcallInviteAdapter adapter;
    public View loadingView;

    /**
     * Chooses between replacing the adapter items (1) and appending them (any other value); this
     * class never changes it.
     */
    public int pageIndex = 1;
    /**
     * Taken from the response's hasMore flag, and false after an empty first page, so it tracks
     * whether more pages exist.
     */
    public boolean isLoading = false;
    /**
     * True from sending a request until its response is handled, whether it succeeded or not.
     */
    public boolean requestPending = false;

    /**
     * Cursor pair sent with each request and replaced from the response after a page with items or
     * a later page.
     */
    public String cursor = StringDecoder.decode("", "");
    public String cursorExtra = StringDecoder.decode("", "");
    public ShareVideoFragment.ShareVideoSelectCallback selectCallback;
    public String sourceTag;

    public final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response arriving after the activity is gone is dropped, leaving requestPending
            // true.
            if (!isActivityAlive()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    setLoadingVisible(false);
                    requestPending = false;
                    // Only resultCode 1 with a response object counts as success; anything else
                    // shows the empty view.
                    if (msg.arg1 == 1 && msg.obj != null && msg.obj instanceof InviteListRequest.InviteListResponse) {
                        InviteListRequest.InviteListResponse response = (InviteListRequest.InviteListResponse) msg.obj;
                        selectCallback.onCountLoaded(response.total);
                        // An empty first page means no fans at all, e.g. pageIndex 1 with 0 users
                        // hides the list and stops further paging.
                        if (pageIndex == 1 && response.users.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            isLoading = false;
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            isLoading = response.hasMore;
                            if (pageIndex == 1) {
                                adapter.setItems(response.users);
                            } else {
                                adapter.addItems(response.users);
                            }
                            // An empty first page does not reach here, so it keeps the old
                            // cursors.
                            cursor = response.cursor;
                            cursorExtra = response.message;
                        }
                    } else {
                        // On failure the list is hidden even if earlier pages were shown, and
                        // isLoading keeps its previous value.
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
        // The view is kept across onCreateView calls, so inflation, adapter setup and the first
        // request happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_vcall_invite_fans, container, false);
            loadingView = rootView.findViewById(R.id.loading_layout);
            emptyView = rootView.findViewById(R.id.empty_layout);
            recyclerView = rootView.findViewById(R.id.fans_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // selectCallback must be assigned before this point, because the adapter receives it
            // here and the handler calls it on each response.
            adapter = new VcallInviteAdapter(getActivity(), 2, selectCallback);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new FansLoadMoreListener(this));
            setLoadingVisible(true);
            loadFans();
        }
        return rootView;
    }

    public void setLoadingVisible(boolean visible) {
        // Showing the loader also hides the empty view; hiding the loader leaves the empty view to
        // the handler's decision.
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void loadFans() {
        // Set before sending, so the flag is already up when the request goes out.
        requestPending = true;
        InviteListRequest request = new InviteListRequest(sourceTag, cursor, cursorExtra, new Callback() {
            @Override
            public void onResult(int resultCode, Object obj) {
                // obtainMessage reuses pooled messages; what 1 is the only case the handler acts
                // on.
                Message message = resultHandler.obtainMessage();
                message.what = 1;
                message.arg1 = resultCode;
                message.obj = obj;
                resultHandler.sendMessage(message);
            }
        });
        HttpManager.getInstance().send(request);
    }
}
