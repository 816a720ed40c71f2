/*
 * On a pull-to-refresh, asks the owning MusicPlayerFragment to load more songs when
 * GiftItem.nextId is non-zero and no load is running; otherwise it ends the refresh and shows a
 * toast. onLoadMore does nothing.
 */
package app.live.callback;

import android.widget.ListView;
import android.widget.Toast;

import com.highlive.live.R;

import app.live.ui3.MusicPlayerFragment;
import app.pulltorefresh.PullToRefresh;
import app.util8.ToastCompat;
import model.gift2.GiftItem;

/**
 * Pull-to-refresh listener that loads more songs or ends the refresh.
 */
public class RefreshListener2 implements PullToRefresh.RefreshListener<ListView> {
    public final MusicPlayerFragment owner;

    public RefreshListener2(MusicPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefresh<ListView> pullToRefresh) {
        if (GiftItem.nextId != 0 && !owner.loading) {
            owner.loadSongs(false);
        } else {
            // The fallback is posted to the fragment's uiHandler, so finishing the refresh and
            // showing the toast run on that handler's thread after onRefresh returns.
            owner.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.refreshLayout.finishRefreshing();
                    ToastCompat.showResToast(owner.getContext(), R.string.ffjjjj, Toast.LENGTH_SHORT);
                }
            });
        }
    }

    @Override
    public void onLoadMore(PullToRefresh<ListView> pullToRefresh) {
    }
}
