/*
 * Loads another page of the dialog's list when the user scrolls to the end: onScrolled records
 * whether the last scroll went downward and hit the bottom, and onScrollStateChanged acts on that
 * flag once scrolling stops.
 */
package app.inputpanel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bonuschest.BonusChestDialog;
import app.bonuschest.SearchResultAdapter;

import util.strings.StringDecoder;

import app.format2.UiHelper;

/**
 * 列表滚动到底部并停止时加载更多。
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final BonusChestDialog owner;

    public LoadMoreScrollListener(BonusChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only after scrolling
        // settles.
        if (newState == 0) {
            // The cast requires a LinearLayoutManager on this list.
            int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // The last item must be visible; with 20 items that means position 19.
            if (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                BonusChestDialog dialogVar = this.owner;
                if (dialogVar.reachedBottom) {
                    SearchResultAdapter adapter = dialogVar.listAdapter;
                    // The adapter's mode is set to 0 and the last row redrawn before requestList
                    // asks for more.
                    adapter.mode = 0;
                    adapter.notifyItemChanged(lastPosition);
                    this.owner.requestList();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        UiHelper.decodeAll("", "", "", "", "", "");
        // An upward or zero scroll, or a list that can still scroll down, clears the flag; only a
        // downward scroll that can go no further sets it.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) {
            this.owner.reachedBottom = false;
        } else {
            this.owner.reachedBottom = true;
        }
    }
}
