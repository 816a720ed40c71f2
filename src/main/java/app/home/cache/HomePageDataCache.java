/*
 * Gives process-wide access to the home page's per-tab data sources through the map owned by the
 * HomePageDataMgr companion instance. putPayload inserts or replaces a single feed item of type
 * 1072 in a tab's list. A new item is placed after any leading items of types 1070 and 1071.
 */
package app.home.cache;

import com.hl.homepage.presenter.HomePageDataMgr;

import com.hl.homepage.presenter.DataSource2;
import com.hl.homepage.presenter.DataSourceImpl;
import feed.FeedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HomePageDataCache {
    public static HomePageDataCache instance = null;
    public final HashMap<String, DataSource2> cache;

    /**
     * cache holds the same map object as the manager's dataMap, so tabs added through putPayload
     * are visible to the manager, and the reverse.
     */
    public HomePageDataCache() {
        int i = HomePageDataMgr.flags;
        HomePageDataMgr instance = HomePageDataMgr.Companion.instance;
        this.cache = instance.dataMap;
        Objects.requireNonNull(instance);
    }

    /**
     * Creates the single instance lazily, checking again inside the class lock so that two racing
     * first callers build only one.
     */
    public static HomePageDataCache getInstance() {
        if (instance == null) {
            synchronized (HomePageDataCache.class) {
                if (instance == null) {
                    instance = new HomePageDataCache();
                }
            }
        }
        return instance;
    }

    public void putPayload(String tabId, Object payload) {
        DataSource2 ds = cache.get(tabId);
        // A tab with no data source yet gets a new DataSourceImpl registered under its id before
        // the payload is placed.
        if (ds == null) {
            ds = new DataSourceImpl(tabId);
            cache.put(tabId, ds);
        }
        ArrayList<FeedItem> items = (ArrayList<FeedItem>) ds.getData();
        int i = HomePageDataMgr.flags;
        HomePageDataMgr instance = HomePageDataMgr.Companion.instance;
        // indexOfType returns -1 when no type-1072 item exists, which leads to an insert; any
        // other index has its payload replaced in place.
        int index = instance.indexOfType(tabId, 1072);
        if (index == -1) {
            // Trace: items of types 1071, 1070, 5 give j = 2, so the new item lands at index 2. If
            // every item is 1070 or 1071, j equals the size and the item is appended.
            if (items.size() > 0) {
                int j = 0;
                for (FeedItem item : items) {
                    if (item.type != 1071 && item.type != 1070) {
                        break;
                    }
                    ++j;
                }
                FeedItem newItem = new FeedItem();
                newItem.type = (int) 1072;
                newItem.payload = payload;
                items.add(j, newItem);
            } else {
                // An empty list simply receives the new item as its only entry.
                ArrayList ds2 = items;
                FeedItem newItem = new FeedItem();
                newItem.type = (int) 1072;
                newItem.payload = payload;
                ds2.add(newItem);
            }
        } else {
            items.get(index).payload = payload;
        }
    }
}
