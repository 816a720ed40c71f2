/*
 * Tracks scrolling of a RecyclerView feed to report when the user stops at the bottom and which
 * items count as exposed. onScrolled records the direction of the latest scroll step. When
 * scrolling settles (state 0) with a LinearLayoutManager, onScrollStateChanged uses that direction
 * to decide whether to call onReachBottom, then walks the attached child views to report exposure,
 * and finally reports the first visible position. Subclasses must implement onReachBottom and may
 * override the three empty hooks, while lastExposedPosition links exposure reports to later hidden
 * reports. getVisibleItems is a separate static helper that maps the visible position range onto
 * data items.
 */
package feed;

import app.format.TextHelper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hl.follow.bean.DynamicBean;

import java.util.ArrayList;
import java.util.List;

import app.util8.DisplayUtils;

/**
 * RecyclerView滚动监听
 */
public abstract class ExposureScrollListener extends RecyclerView.OnScrollListener {

    public Context context;
    //是否向下滑动
    public boolean scrollingDown = false;
    //最后曝光的位置
    public int lastExposedPosition = 0;

    /**
     * Called when scrolling settles with the last adapter item completely visible and the latest
     * scroll step going down.
     */
    public abstract void onReachBottom();

    public ExposureScrollListener(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns the data items in the visible position range, or null when recyclerView is null or
     * dyinfos is empty; dyinfos must not be null. For a staggered grid it reads two span values
     * and takes the smaller of the first pair and the smaller of the last pair. With any other
     * layout manager both positions stay 0, so only item 0 is returned. Positions past the end of
     * the list map to TextHelper.getFromEnd(dyinfos, 1): for positions 3 to 5 over 5 items, the
     * result is items 3 and 4 plus that item.
     */
    public static List<DynamicBean> getVisibleItems(RecyclerView recyclerView, List<DynamicBean> dyinfos) {
        if(recyclerView != null && !dyinfos.isEmpty()) {
            List<DynamicBean> visibleItems = new ArrayList();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int firstVisibleItemPosition = 0;
            int lastVisibleItemPosition = 0;
            if(layoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                lastVisibleItemPosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
            } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
                int[] lastPositions = new int[2];
                int[] firstPositions = new int[2];
                gridLayoutManager.findFirstVisibleItemPositions(firstPositions);
                gridLayoutManager.findLastVisibleItemPositions(lastPositions);
                firstVisibleItemPosition = Math.min(firstPositions[0], firstPositions[1]);
                lastVisibleItemPosition = Math.min(lastPositions[0], lastPositions[1]);
            }

            Rect rect = new Rect();
            recyclerView.getGlobalVisibleRect(rect);
            // Rejects NO_POSITION (-1), which is returned when nothing is laid out, and yields an
            // empty list in that case.
            if(firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= firstVisibleItemPosition) {
                for(int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; ++i) {
                    DynamicBean dyinfo = i >= dyinfos.size()?(DynamicBean) TextHelper.getFromEnd(dyinfos, 1):dyinfos.get(i);
                    visibleItems.add(dyinfo);
                }
            }

            return visibleItems;
        } else {
            return null;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            //判断滑动状态 0：停止  1：开始滑动
            if (newState == 0) {   //停止

                // Direction matters: settling at the bottom after an upward step does not fire.
                // With 10 items, lastItem must be 9.
                int lastItem = llm.findLastCompletelyVisibleItemPosition();
                int visible = llm.getItemCount();
                if ((lastItem == visible - 1) && scrollingDown) {
                    onReachBottom();
                }

                // Adapter position of the first visible item; child index i is mapped to position
                // visableInitPosition + i.
                int visableInitPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                Rect rect = new Rect();
                recyclerView.getGlobalVisibleRect(rect);

                int[] location = new int[2];
                recyclerView.getLocationOnScreen(location);
                // Screen y of the list's top edge, which is the upper bound of the exposure band.
                int recyclerViewTop = location[1];
                int i = 0;
                int count = recyclerView.getChildCount();
                // Walks the attached children while the mapped position stays inside the adapter;
                // each child is cast to ViewGroup, so item roots must be ViewGroups.
                while (visableInitPosition + i >= 0 && visableInitPosition + i < visible && i < count) {
                    ViewGroup itemView = (ViewGroup) recyclerView.getChildAt(i);

                    int[] itemViewLocation = new int[2];
                    itemView.getLocationOnScreen(itemViewLocation);

                    for (int k = 0; k < itemView.getChildCount(); k++) {
                        View imgWithFootView = itemView.getChildAt(k);
                        if (imgWithFootView instanceof LinearLayout) {
                            for (int k0 = 0; k0 < ((LinearLayout) imgWithFootView).getChildCount(); k0++) {
                                View itemChild = itemView.getChildAt(k);
                                ((LinearLayout) itemChild).getChildAt(k);
                                // An item is exposed when a LinearLayout child's top lies between
                                // the list top and half the effective screen height: with a 2000
                                // px height and the list at y 200, a top at y 800 qualifies and a
                                // top at y 1100 does not.
                                int screenHeight = DisplayUtils.getEffectiveHeight();
                                int halfScreenHeight = screenHeight / 2;
                                int[] itemChildLocation = new int[2];
                                itemChild.getLocationOnScreen(itemChildLocation);
                                int itemChildTop = itemChildLocation[1];
                                //half Screen visiable line
                                if (itemChildTop >= recyclerViewTop && itemChildTop <= halfScreenHeight) {
                                    // The position is recorded before notifying, so a later hidden
                                    // report uses it; break ends the scan of this LinearLayout's
                                    // children.
                                    lastExposedPosition = visableInitPosition + i;
                                    onItemExposed(visableInitPosition + i);
                                    break;
                                }
                                // A top above the screen reports lastExposedPosition as hidden,
                                // which may hold a position from an earlier settle.
                                if (itemChildTop < 0) {
                                    onItemHidden(lastExposedPosition);
                                }
                            }
                        }
                    }
                    i++;
                }

                // Called after the walk on every settle, even when the first position has not
                // changed.
                onFirstVisibleChanged(visableInitPosition);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only the latest step counts: a final upward or purely horizontal step (dy <= 0) clears
        // the flag.
        if (dy > 0) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }
    }

    public void onItemHidden(int position){}
    public void onItemExposed(int position){}
    public void onFirstVisibleChanged(int position){}


}
