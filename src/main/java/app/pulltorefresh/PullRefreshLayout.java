/*
 * Supplies a ListView as the pulled view; all list handling comes from AbsListPullToRefresh.
 */
package app.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView.
 */
public class PullRefreshLayout extends AbsListPullToRefresh<ListView> {

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The ListView is built from this layout's own attributes, so it would take the layout's
        // id; clearing it leaves the id on the layout alone.
        listView.setId(View.NO_ID);
        return listView;
    }
}
