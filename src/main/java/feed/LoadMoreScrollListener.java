/*
 * Watches a RecyclerView's scroll state and, once scrolling settles (state 0), triggers loading
 * more items and reports exposed positions. onScrolled keeps the direction of the latest vertical
 * step, which the linear-layout branch checks before calling onReachBottom. The staggered-grid
 * branch does not check that direction. Both branches report every attached child through
 * onItemExposed: linear layouts pass adapter positions and staggered grids pass child indexes.
 */
package feed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView滚动监听
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    //是否向下滑动
    public boolean scrollingDown = false;

    /**
     * In the staggered branch this may be called once per qualifying span during a single settle.
     */
    public abstract void onReachBottom();

    public LoadMoreScrollListener() {
        super();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            //判断滑动状态 0：停止  1：开始滑动
            if (newState == 0) {   //停止

                // The bottom is reached only when the last item is completely visible and the
                // latest step went down.
                int lastItem = llm.findLastCompletelyVisibleItemPosition();
                int visible = llm.getItemCount();
                if ((lastItem == visible - 1) && scrollingDown) {
                    onReachBottom();
                }

                int visableInitPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                Rect rect = new Rect();
                recyclerView.getGlobalVisibleRect(rect);

                int[] location = new int[2];
                recyclerView.getLocationOnScreen(location);
                int recyclerViewTop = location[1];
                int i = 0;
                int count = recyclerView.getChildCount();
                // Every attached child counts as exposed, with no visibility band: a first
                // position of 12 and 3 children reports 12, 13 and 14.
                while (visableInitPosition + i >= 0 && visableInitPosition + i < visible && i < count) {
                    ViewGroup itemView = (ViewGroup) recyclerView.getChildAt(i);

                    int[] itemViewLocation = new int[2];
                    itemView.getLocationOnScreen(itemViewLocation);
                    onItemExposed(visableInitPosition + i);
                    i++;
                }

            }



        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager smj = (StaggeredGridLayoutManager) lm;
            int visLen = smj.getItemCount();
            if (newState == 0) {
                // The array is sized to the span count so the layout manager can fill one entry
                // per span.
                int count = smj.getSpanCount();
            /*querry position*/
                int lastVisablePos[] = new int[count];
                smj.findLastVisibleItemPositions(lastVisablePos);

                // Fires once for each span whose last visible position is at least the span count:
                // with 2 spans at positions 7 and 8, onReachBottom is called twice.
                for (int i = 0; i < count; i++) {
                    if (lastVisablePos[i] >= count) {
                        onReachBottom();
                    }
                }

                // findFirstVisibleItemPositions fills and returns the array passed in, so initPos
                // and lastVisablePos are the same array.
                int initPos[] = smj.findFirstVisibleItemPositions(lastVisablePos);
                Rect rect = new Rect();
                recyclerView.getGlobalVisibleRect(rect);

                int exposureCount = recyclerView.getChildCount();
                int i = 0;
                // The lower check uses the first span's position and the upper check uses the
                // second span's; the value reported is the child index i.
                while ((initPos[0] + i) >= 0 && (initPos[1] + i) < visLen && i < exposureCount) {
                    ViewGroup ii = (ViewGroup) recyclerView.getChildAt(i);
                    int[] itemViewLocation = new int[2];
                    ii.getLocationOnScreen(itemViewLocation);
                    onItemExposed(i);
                    i++;
                }

            }

        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A final upward or purely horizontal step (dy <= 0) clears the flag.
        if (dy > 0) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }
    }

    /**
     * Does nothing by default; override it to record exposures.
     */
    public void onItemExposed(int position) {
    }


}
