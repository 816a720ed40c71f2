/*
 * Implements load-more paging for the chest dialog's list. onScrolled records whether the latest
 * downward scroll reached the bottom. When scrolling then stops with the final item visible, the
 * adapter's last row is set to mode 0 and the dialog requests the next list.
 */
package app.inputpanel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bonuschest.BonusChestDialog;
import app.bonuschest.SearchResultAdapter;

public class BoxScrollListener extends RecyclerView.OnScrollListener {
    public final BonusChestDialog box;

    public BoxScrollListener(BonusChestDialog panel) {
        this.box = panel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        int lastItemIndex = -1;
        // Three checks must all hold: the state is idle, the last visible position equals
        // itemCount - 1 (e.g. 19 with 20 items), and reachedBottom is set. The layout manager is
        // cast, so it must be a LinearLayoutManager.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && (lastItemIndex = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition()) == view.getLayoutManager().getItemCount() - 1 && this.box.reachedBottom) {
            SearchResultAdapter boz = this.box.sheetAdapter;
            boz.mode = 0;
            boz.notifyItemChanged(lastItemIndex);
            this.box.requestList();
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // An upward scroll, or a downward one that can still move, clears the flag. Only a
        // downward scroll that ends at the bottom arms the load.
        if (dy > 0 && !view.canScrollVertically(1)) {
            this.box.reachedBottom = true;
        } else {
            this.box.reachedBottom = false;
        }
    }
}
