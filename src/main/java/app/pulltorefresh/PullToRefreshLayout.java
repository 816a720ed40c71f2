package app.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh around a RecyclerView; pulling from the end is ready once the list is scrolled to its end.
 */
public class PullToRefreshLayout extends RecyclerPullToRefresh {

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(View.NO_ID);
        return recyclerView;
    }

    @Override
    public boolean isReadyForPullEnd() {
        return refreshableView.computeVerticalScrollExtent() + refreshableView.computeVerticalScrollOffset()
                >= refreshableView.computeVerticalScrollRange();
    }
}
