/*
 * Shows a pull-to-refresh list of RendaBexUserData rows backed by RendaBexUserAdapter, with an
 * empty view. The owner registers a UserListListener through setPullToRefreshCallBack: pulling
 * down calls onRefresh, and an invite on a row calls onUserSelected. The owner then returns
 * results through setData, which ends the refresh animation and replaces the list.
 */
package app.pet.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.game.pk.rendabex.data.RendaBexUserData;

import app.pulltorefresh.PullToRefresh;

import util.strings.StringDecoder;

import rendabex.ui.PullRefreshRecyclerView;

import java.util.ArrayList;

public class PkUserListView extends FrameLayout {
    public PullRefreshRecyclerView refreshView;
    public View emptyView;
    public RendaBexUserAdapter adapter;
    public UserListListener refreshCallback;

    public PkUserListView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PkUserListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkUserListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // 初始化适配器
        adapter = new RendaBexUserAdapter(context, new RendaBexUserAdapter.ItemListener() {
            @Override
            public void onInvite(RendaBexUserData userData) {
                UserListListener callback = refreshCallback;
                if (callback != null) {
                    callback.onUserSelected(userData);
                }
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.bbrrkk, this);
        refreshView = view.findViewById(R.id.gghhll);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        refreshView.getRefreshableView().setAdapter(adapter);
        // Only pull-down is enabled, which is why the pull-up handler is empty.
        refreshView.setMode(PullToRefresh.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new PullToRefresh.RefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefresh<RecyclerView> refreshView) {
                StringDecoder.decode("","");
                StringDecoder.decode("","");
                // With no listener registered, nothing reloads the data.
                if (refreshCallback != null) {
                    refreshCallback.onRefresh();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefresh<RecyclerView> refreshView) {

            }
        });
        emptyView = view.findViewById(R.id.bbiioo);
    }

    public void setData(ArrayList<RendaBexUserData> data) {
        // Called first in every case, so a pending pull-down refresh ends whether or not data
        // arrived.
        if (refreshView != null) refreshView.onRefreshComplete();

        if (null == data || data.size()<=0){
            emptyView.setVisibility(View.VISIBLE);
            if (null != adapter){
                // Empty input also clears the previous rows, so stale users are not left under the
                // empty view.
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            // 有数据
            if (null != adapter){
                // Elements are copied into the adapter's own list, so later changes to the
                // caller's list do not affect it.
                adapter.items.clear();
                adapter.items.addAll(data);
                adapter.notifyDataSetChanged();
            }
            emptyView.setVisibility(View.GONE);
            // The refresh view is made visible only here; the empty branch never hides it.
            refreshView.setVisibility(View.VISIBLE);
        }
    }


    public void setPullToRefreshCallBack(UserListListener callback){
        this.refreshCallback = callback;
    }

    public interface UserListListener{
        /**
         * Implementers need only onUserClick and onRefresh; selection falls through to onUserClick
         * unless this method is overridden.
         */
        default void onUserSelected(RendaBexUserData userData) {
            onUserClick(userData);
        }
        void onUserClick(RendaBexUserData userData);
        void onRefresh();
    }
}
