/*
 * Starts loading more messages when the host's list comes to rest with its last item visible. The
 * list must use a LinearLayoutManager, since the cast throws otherwise.
 */
package app.letter.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.letter.view.adapter.LetterGroupLiveAdapter;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final LetterGroupDialog host;

    public LoadMoreScrollListener(LetterGroupDialog host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastVisibleItemPosition = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
            // Only the last visible position is compared: with 20 items the check passes once
            // position 19 is visible, and an empty list gives -1 against -1, which also passes.
            if (lastVisibleItemPosition == rv.getLayoutManager().getItemCount() - 1) {
                // Goes ahead only when host.loading is false and host.firstLoad is true. It resets
                // the adapter's lastCardIndex and redraws before calling loadMessages(false).
                if (!host.loading && host.firstLoad) {
                    LetterGroupLiveAdapter adapter = host.adapter;
                    adapter.lastCardIndex = 0;
                    adapter.notifyDataSetChanged();
                    host.loadMessages(false);
                }
            }
        }
    }
}
