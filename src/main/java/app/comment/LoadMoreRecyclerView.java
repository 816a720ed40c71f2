/*
 * Makes a RecyclerView with a LinearLayoutManager report vertical scrollability from item
 * positions: upward while the first visible item is not position 0, downward while isAtBottom is
 * false; other layout managers use the default check.
 */
package app.comment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecyclerView extends RecyclerView {

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtBottom(RecyclerView RecyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) RecyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int recyclerViewState = RecyclerView.getScrollState();
        // Bottom means at least one attached child, the last visible position equal to the last
        // adapter position, and an idle scroll; with 20 items and item 19 visible while idle it is
        // true, but mid-fling it is false.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && recyclerViewState == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            boolean can = false;
            if (direction < 0) {
                can = getLayoutManager().canScrollVertically() && layoutManager.findFirstVisibleItemPosition() != 0;

            } else {
                can = getLayoutManager().canScrollVertically() && !isAtBottom(this);
            }
            return can;
        }

        return super.canScrollVertically(direction);
    }
}
