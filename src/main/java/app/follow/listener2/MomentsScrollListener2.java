/*
 * Works out on each scroll how far a MomentsFragment list has moved and stores that pixel offset
 * in the fragment's currentTab field. The offset is estimated from the first visible row, assuming
 * every row is as tall as that one.
 */
package app.follow.listener2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.follow.fragment.MomentsFragment;

public class MomentsScrollListener2 extends RecyclerView.OnScrollListener {
    public final MomentsFragment fragment;

    public MomentsScrollListener2(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Stays 0 when the list, its layout manager or the first visible view is missing, so
        // currentTab is then set to 0.
        int offset = 0;
        if (this.fragment.recyclerView != null) {
            // The layout manager must be a LinearLayoutManager, or the cast throws a
            // ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.fragment.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(firstPosition);
                if (view != null) {
                    // Example: rows 200 px tall, first visible position 3, top at -50 gives 200 *
                    // 3 + 50 = 650 px scrolled.
                    offset = (view.getHeight() * firstPosition) - view.getTop();
                }
            }
        }
        this.fragment.currentTab = offset;
    }

}
