/*
 * Pull-to-refresh wrapper whose refreshable view is a RecyclerView built from the same attributes.
 * It reports being ready for a pull from the end once the list is scrolled to its bottom.
 */
package app.dialog3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pulltorefresh.RecyclerPullToRefresh;

public class RecyclerRefreshView extends RecyclerPullToRefresh {
    public RecyclerRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    @Override
    public boolean isReadyForPullEnd() {
        RecyclerView recyclerView = (RecyclerView) getRefreshableView();
        boolean isDown = false;
        if (recyclerView != null) {
            // Visible extent plus offset reaching the range means the bottom is reached. For
            // example, 800 + 1200 >= 2000 is ready. Content shorter than the view has offset 0 and
            // extent >= range, so it is ready at once.
            int offset = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
            if (offset >= recyclerView.computeVerticalScrollRange()) {
                isDown = true;
            }
        }
        return isDown;
    }

}
