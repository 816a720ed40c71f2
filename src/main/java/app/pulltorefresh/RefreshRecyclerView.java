package app.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Pull-to-refresh around a GridView (the callers hand it a list adapter, item clicks and a GridView listener).
 */
public class RefreshRecyclerView extends AbsListPullToRefresh<GridView> {

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        gridView.setId(View.NO_ID);
        return gridView;
    }
}
