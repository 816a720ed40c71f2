/*
 * Builds a list screen with pull-to-refresh once per fragment instance. The first onCreateView
 * inflates the subclass layout, wires the refresh listener, installs the subclass's layout manager
 * and adapter, then calls initViews. Later calls reuse the cached contentView. Every onCreateView
 * call, first or not, ends with updateContent. Subclasses supply the layout id, layout manager and
 * adapter, plus the initViews, refreshData and updateContent hooks.
 */
package app.ui7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.handlers.RefreshListener;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

/**
 * 带下拉刷新的列表页基类
 */
public abstract class BaseRecyclerFragment extends BaseFra {
    public RecyclerView recyclerView;

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // contentView outlives view recreation, so inflation and wiring run only while it is null.
        // The views found here stay bound to the first inflated layout.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);

            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) contentView
                    .findViewById(R.id.hhppyy);
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
            recyclerView = (RecyclerView) contentView.findViewById(R.id.ggssuu);
            // The layout manager is set before the adapter, so the list can lay out items as soon
            // as the adapter is attached.
            recyclerView.setLayoutManager(createLayoutManager());
            RecyclerView.Adapter adapter = createAdapter();
            recyclerView.setAdapter(adapter);

            // initViews runs after the list has its layout manager and adapter, so subclasses can
            // use recyclerView there.
            initViews();
        }

        // 每次创建视图时都刷新内容
        updateContent();

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public abstract void initViews();

    public abstract void refreshData();

    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void updateContent();
}
