/*
 * Receives a playground list result and, on the screen's handler, inserts its items into the
 * home-page data cache under a decoded key. It creates a DataSourceImpl for that key when none is
 * cached yet. Liveness is checked before posting, and the inserts happen only for result code 1
 * with a PlaygroundListResult that has at least one item. Each item is wrapped in a FeedItem whose
 * type and view type are 1055.
 */
package app.live.ui;

import java.util.ArrayList;

import com.hl.game.playground.PlaygroundItem;
import com.hl.game.playground.PlaygroundListRequest;

import util.strings.StringDecoder;

import com.hl.homepage.presenter.DataSource2;

import com.hl.homepage.presenter.DataSourceImpl;

import feed.FeedItem;

import app.home.cache.HomePageDataCache;

import app.listener2.Callback;

import live.room.PlaygroundActivity;

public class PlaygroundUpdateHandler implements Callback {
    public final PlaygroundActivity fragment;
    public PlaygroundUpdateHandler(PlaygroundActivity fragment) { this.fragment = fragment; }

    public void onResult(final int code, final Object payload) {
        if (!PlaygroundActivity.isAlive(fragment)) {
            return;
        }
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1 && payload != null && (payload instanceof PlaygroundListRequest.PlaygroundListResult)) {
                    PlaygroundListRequest.PlaygroundListResult data = (PlaygroundListRequest.PlaygroundListResult) payload;
                    if (data.items != null && data.items.size() > 0) {
                        HomePageDataCache cache = HomePageDataCache.getInstance();
                        String key = StringDecoder.decode("", "");
                        ArrayList<PlaygroundItem> items = data.items;
                        DataSource2 source = cache.cache.get(key);
                        // Creating and storing the source here means a later lookup under the same
                        // key returns this same source.
                        if (source == null) {
                            source = new DataSourceImpl(key);
                            cache.cache.put(key, source);
                        }
                        // Prepend the new items to the cached feed.
                        ArrayList<FeedItem> feed = (ArrayList) source.getData();
                        int size = items.size();
                        // Item i goes to index i, so three received items A, B, C end up at
                        // indexes 0, 1 and 2, in received order and ahead of the older entries.
                        for (int i = 0; i < size; i++) {
                            PlaygroundItem playgroundItem = items.get(i);
                            FeedItem feedItem = new FeedItem();
                            feedItem.type = feedItem.viewType = 1055;
                            feedItem.data = playgroundItem;
                            feed.add(i, feedItem);
                        }
                        fragment.adapter.notifyItemMoved(0, data.items.size());
                    }
                }
            }
        });
    }
}
