/*
 * Runs GridLayoutManager with predictive item animations turned off. It catches
 * IndexOutOfBoundsException from layout and horizontal scrolling and logs it with the RecyclerView
 * state instead of letting it propagate.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.codec.TextHelper;
import app.logging.LogHolder;

public class SafeGridLayoutManager extends GridLayoutManager {

    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    /**
     * Four-argument form that RecyclerView uses when a layout manager is named in XML.
     */
    public SafeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // False makes RecyclerView skip the pre-layout pass that predictive animations need.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Swallowed: the pass ends with whatever children were laid out before the throw.
            LogHolder.FileLogger.logMessage(TextHelper.combine("", ""), TextHelper.combine("", "") + state);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogHolder.FileLogger.logMessage(TextHelper.combine("", ""), TextHelper.combine("", "") + state);
            e.printStackTrace();
        }
        // Zero tells RecyclerView that no pixels were consumed when scrolling failed.
        return 0;
    }
}
