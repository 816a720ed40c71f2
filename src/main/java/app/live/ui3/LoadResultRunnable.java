/*
 * Applies a finished song page load on the fragment's UI handler. If the host activity is alive,
 * it stops the loading and pull-refresh indicators, may put a blank GiftItem at the top of the
 * list, redraws the list and acts on result codes 1 and 2. The fragment's loading flag is cleared
 * either way, so loadSongs can run again even when the activity is gone.
 */
package app.live.ui3;

import android.text.TextUtils;

import com.highlive.live.R;
import com.hl.shortvideo.view.adapter.SongAdapter;

import model.gift2.GiftItem;

public class LoadResultRunnable implements Runnable {

    public final LoadCallback callback;
    public final int resultCode;

    public LoadResultRunnable(LoadCallback callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (callback.owner.isActivityAlive()) {
            MusicPlayerFragment owner = callback.owner;
            owner.dismissLoading();
            owner.refreshLayout.onRefreshComplete();

            LoadCallback loadCallback = callback;
            // On a refresh the list starts with an empty placeholder item
            if (loadCallback.refresh && loadCallback.owner.sourceType == 1) {
                if (callback.owner.adapter.items.isEmpty()) {
                    SongAdapter adapter = callback.owner.adapter;
                    GiftItem item = new GiftItem();
                    adapter.items.add(0, item);
                } else if (!TextUtils.isEmpty(callback.owner.adapter.items.get(0).label)) {
                    SongAdapter adapter = callback.owner.adapter;
                    GiftItem item = new GiftItem();
                    adapter.items.add(0, item);
                }
            }

            callback.owner.adapter.notifyDataSetChanged();

            int code = resultCode;
            if (code == 1) {
                callback.owner.adapter.markSelected();
                if (callback.owner.adapter.getCount() == 1) {
                    twitter4j.c_2.p(R.string.bbbbjj, callback.owner.hostActivity, 0);
                }
            } else if (code == 2) {
                twitter4j.c_2.p(R.string.bbbbjj, callback.owner.hostActivity, 0);
            }
        }

        callback.owner.loading = false;
    }
}
