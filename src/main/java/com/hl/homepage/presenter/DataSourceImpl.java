/*
 * Backs one keyed list with a DataAdjustList of cards and a HashSet of ids. The id set records
 * only what addId received, so callers keep it in step with the cards.
 */
package com.hl.homepage.presenter;

import com.hl.homepage.presenter.adjust.DataAdjustList;

import feed.FeedItem;

import java.util.HashSet;
import java.util.List;

public class DataSourceImpl implements DataSource2 {
    public final String key;
    public final List<FeedItem> items = new DataAdjustList<>();
    public final HashSet<String> ids = new HashSet<>();

    public DataSourceImpl(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public List getData() {
        return items;
    }

    @Override
    public boolean hasId(String id) {
        // A null id never counts as present.
        return id != null && ids.contains(id);
    }

    @Override
    public boolean addId(String id) {
        // Returns false for null or an id already stored; HomePageDataMgr.addRoomInfo uses that
        // false to drop duplicate rooms.
        return id != null && ids.add(id);
    }

    @Override
    public void removeId(String id) {
        if (id != null) {
            ids.remove(id);
        }
    }

    @Override
    public void clear() {
        // Both are emptied together, so rooms whose cards are gone can be added again.
        items.clear();
        ids.clear();
    }
}
