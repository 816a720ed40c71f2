package app.inputpanel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import redpacket.RedPacketDialog;
import app.bonuschest.SearchResultAdapter;

public class BoxScrollListener extends RecyclerView.OnScrollListener {
    public final RedPacketDialog box;

    public BoxScrollListener(RedPacketDialog panel) {
        this.box = panel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        int lastItemIndex = -1;
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && (lastItemIndex = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition()) == view.getLayoutManager().getItemCount() - 1 && this.box.loading) {
            SearchResultAdapter boz = this.box.sheetAdapter;
            boz.mode = 0;
            boz.notifyItemChanged(lastItemIndex);
            this.box.requestList();
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (dy > 0 && !view.canScrollVertically(1)) {
            this.box.loading = true;
        } else {
            this.box.loading = false;
        }
    }
}
