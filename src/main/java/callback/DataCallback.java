package callback;

import java.util.ArrayList;

import feed.FeedItem;

/**
 * Told of the feed items a page loaded (incremental: appended to what it shows).
 */
public interface DataCallback {
    void onDataLoaded(ArrayList<FeedItem> list, boolean incremental);
}
