/*
 * Single shared result handler that puts a fetched response into the shared HomePageDataMgr under
 * the fixed key "9" and then tells that key's listeners.
 */
package app.feed.handlers;

import com.hl.homepage.presenter.HomePageDataMgr;

import app.lifecycle2.ResultCallback;
import app.ui7.HomePageApi;
import app.ui7.HomeVideoFragment;

/**
 * Stores the response for page 9 and notifies the listeners of that page.
 */
public final class CacheUpdateCallback implements ResultCallback {

    /**
     * Holds no state, so one instance can serve every request.
     */
    public static final CacheUpdateCallback INSTANCE = new CacheUpdateCallback();

    @Override
    public final void onResult(String response, String pageInfo) {
        String activityTag = HomeVideoFragment.logTag;
        String pageId = String.valueOf(9);
        int dataVersion = HomePageDataMgr.dataVersion;
        HomePageDataMgr dataMgr = HomePageDataMgr.Companion.instance;
        // The field is updated, then saved, and listeners are notified last, so they run after
        // both writes for the key.
        dataMgr.updateField(pageId, response);
        dataMgr.saveData(pageId, response);
        HomePageApi.notifyListeners(pageId);
    }
}
