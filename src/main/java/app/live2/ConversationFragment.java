/*
 * Shows one tab's list. It inflates a swipe-to-refresh RecyclerView once, wires a
 * ConversationAdapter and several listener helpers that take the fragment itself, and asks its
 * GroupListPresenter to load page 1 for the conversationId read from its arguments. Results arrive
 * in onLoadResult, which replaces the adapter's items and sets the end-of-list state. The
 * presenter is created in onCreate, before any view, and its handler is cleared in onDestroy.
 */
package app.live2;

import android.os.Bundle;
import android.os.Handler;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.ui3.ItemSpacingDecoration;
import app.ui3.LoadMoreScrollListener;
import app.ui3.SwipeRefreshListener;

import collections.KeyedCodec;

import data.vip.MessageCallbackData;
import data.vip.VipContentList;

import presenter.GroupListPresenter;

import java.util.List;

import util.strings.StringDecoder;

public class ConversationFragment extends BaseFra implements KeyedCodec<VipContentList, MessageCallbackData> {
    /**
     * Set in the static initializer, which runs when the class is first used, so the key is ready
     * whenever ConversationActivity writes the arguments and onViewCreated reads them.
     */
    public static String argumentKey;

    static {
        StringDecoder.a("", "");
        StringDecoder.a("", "");
        argumentKey = StringDecoder.a("", "");
    }

    public SwipeRefreshLayout refreshLayout;
    /**
     * True from the moment a load starts in onViewCreated until onLoadResult or updateEmptyState
     * clears it.
     */
    public boolean loading = false;
    public LinearLayout emptyView;
    public ConversationAdapter adapter;
    public GroupListPresenter presenter;
    public RecyclerView recyclerView;
    public View rootView;
    public String conversationId;

    public boolean hasMore = true;
    public int page = 1;
    public void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onLoadResult(int type, Object result) {
        VipContentList list = (VipContentList) result;
       loading = false;
       presenter.setLoading(false);

       if(adapter !=null && list !=null){
           List<MessageCallbackData> current = adapter.items;
           if (current != null) {
               current.clear();
           }
           List<MessageCallbackData> loaded = list.items;
           if (loaded != null && loaded.size() > 0) {
               adapter.items.addAll(loaded);
           }
           hasMore = true;
           adapter.noMoreData = false;
           if(list.items.size() == 0){
               hasMore = false;
               adapter.noMoreData = true;
               presenter.setLoading(true);
           }
           adapter.notifyDataSetChanged();
       }
    }

    public void updateEmptyState() {
        loading = false;
        if (adapter != null) {
            // presenter.setLoading receives true only when the adapter reports no rows.
            presenter.setLoading(adapter.getItemCount() <= 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView, so the view helpers and onViewCreated can use it.
        presenter = new GroupListPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation: the hierarchy, adapter and listeners are
        // built only on the first call, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aagghh, container, false);
            recyclerView = rootView.findViewById(R.id.ggkkgg);
            emptyView = rootView.findViewById(R.id.qqqq);
            ProgressBar progressBar = rootView.findViewById(R.id.ggllff);
            refreshLayout = rootView.findViewById(R.id.eemmzz);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new ItemSpacingDecoration(this));

            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
            adapter = new ConversationAdapter(conversationId,getActivity());


            recyclerView.setAdapter(adapter);
            // Must be a CallbackHolder, because ConversationAdapter casts itemActionListener to
            // that type on every follow tap.
            adapter.itemActionListener = new CallbackHolder(this);
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            Handler handler = presenter.handler;
            if (handler != null) {
                // Removing all pending callbacks and nulling the handler keeps queued messages
                // from running after the fragment is destroyed.
                handler.removeCallbacksAndMessages(null);
                presenter.handler = null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, conversationId keeps its earlier value; an empty or null id skips
            // the load entirely.
            conversationId = args.getString(argumentKey);
        }

        if (TextUtils.isEmpty(conversationId)) {
            return;
        }

        // Runs on each onViewCreated, so a recreated view loads page 1 again.
        loading = true;
        presenter.loadGroups(1, conversationId
        );
    }
}
