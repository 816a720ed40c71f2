/*
 * Shows a paged list of DynamicLikesBean rows for the id passed in the arguments, in a
 * RecyclerView backed by the shared items list. onCreateView registers a row delegate and a
 * load-more footer with the adapter, attaches touch, click and scroll listener objects that hold
 * this fragment, and starts the first loadLikes call. Each response appends rows, keeps one
 * EmptyItem footer at the end and stores the cursor for the next request. It then posts the UI
 * refresh to uiHandler.
 */
package com.hl.follow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.DynamicLikesBean;
import com.hl.user.fra.BaseFra;

import app.assets.ResourceHelper;
import app.dynamic.listener.DynamicLikesDelegate;
import app.listener2.Callback;
import app.common.util.StringHelper;
import app.follow.listener2.LikesClickListener;
import app.follow.listener2.LikesLoadMoreListener;
import app.follow.listener2.LikesTouchListener;
import app.multitype.LoadMoreBinder;
import app.comment.request.LikesListRequest;
import app.widget5.EmptyView;

import java.util.LinkedList;
import java.util.List;

public class LikesFragment extends BaseFra {
    public static final String          tipKey     = StringHelper.convert("", "");
    public static final String          argKey     = StringHelper.convert("", "");
    /**
     * Alias of argKey, the key onCreateView reads targetId from.
     */
    public static final String ARG_FEED_ID = argKey;
    /**
     * Alias of tipKey.
     */
    public static final String ARG_FROM_POSITION = tipKey;
    public              EmptyView       emptyView  = null;
    public              RecyclerView    recyclerView;
    public              DynamicRecyclerAdapter   adapter             = null;
    public              LoadMoreBinder footerBinder = null;
    public              String          targetId;


    /**
     * Shared by reference with the adapter, so changes here show once the adapter is notified.
     */
    public final        LinkedList<Object> items         = new LinkedList<>();
    /**
     * Null for the first request, then replaced by the text of each successful response.
     */
    public              String          lastCursor = null;
    /**
     * True from sending a request until its callback runs, whatever the result.
     */
    public              boolean         loading     = false;
    public              int             cursorPage = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.bbiibb, container, false);

        // getArguments() is dereferenced directly, so arguments must be set before the view is
        // created.
        targetId = getArguments().getString(argKey);

        emptyView =  contentView.findViewById(R.id.eekktt);
        emptyView.setText(ResourceHelper.getInstance().getString(R.string.bbhhxx));

        recyclerView =  contentView.findViewById(R.id.eekkvv);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

        adapter = new DynamicRecyclerAdapter();
        adapter.registerItemType(DynamicLikesBean.class, new DynamicLikesDelegate());
        footerBinder = new LoadMoreBinder();
        adapter.registerItemType(LoadMoreBinder.EmptyItem.class, footerBinder);
        // Assigned before setAdapter, so the first layout already uses this list.
        adapter.items = items;

        recyclerView.setAdapter(adapter);

        recyclerView.setOnTouchListener(new LikesTouchListener(this));

        adapter.clickListener = new LikesClickListener(this);
        recyclerView.addOnScrollListener(new LikesLoadMoreListener(this));
        loadLikes();

        return contentView;
    }

    public void hideKeyboard() {
        // The service is looked up by the name StringHelper.convert returns and cast to
        // InputMethodManager. emptyView's window token identifies the window whose keyboard is
        // hidden.
        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(StringHelper.convert("", ""));
        imm.hideSoftInputFromWindow(emptyView.getWindowToken(), 0);
    }

    public final void loadLikes() {
        // A null or empty targetId sends no request and leaves the loading flag unchanged.
        if(TextUtils.isEmpty(targetId)){
            return;
        }
        loading = true;
        LikesListRequest request = new LikesListRequest(targetId, lastCursor, new Callback() {
            @Override
            public void onResult(int state, Object obj) {
                // Cleared before the result is checked, so a failed request also ends the loading
                // state.
                loading = false;
                if (state == 1 && obj instanceof LikesListRequest.LikesListResult) {
                    LikesListRequest.LikesListResult result = (LikesListRequest.LikesListResult) obj;
                    List<DynamicLikesBean> list = result.items;
                    if (list != null) {
                        // The first page adds rows and then one footer, e.g. three likes give [l1,
                        // l2, l3, footer]. An empty first page adds nothing, so the empty view
                        // appears. On later pages, [a, b, footer] plus [c, d] inserted at index 2
                        // gives [a, b, c, d, footer].
                        if(items.size() == 0 && list.size() > 0){
                            items.addAll(list);
                            items.add(new LoadMoreBinder.EmptyItem());
                        }else if (items.size() > 0) {
                            // insert before the load-more footer, which stays last
                            items.addAll(items.size() - 1, list);
                        }
                    }
                    // Cursor and page number update on every successful state, even when the list
                    // is null.
                    lastCursor = result.text;
                    cursorPage = result.number;
                }
                // View changes run through uiHandler, whichever thread delivered the callback.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (items.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            // Footer state 1 is set whenever any row exists, including after a
                            // failed request.
                            footerBinder.setFooterState(1);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        HttpManager.getInstance().send(request);
    }
}
