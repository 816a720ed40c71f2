/*
 * Fills TabPagerActivity's tab list from a list result and builds its pager on the activity's main
 * handler.
 */
package app.home.ui;

import app.home.TabPagerActivity;
import app.listener2.Callback;
import app.assets.ResourceHelper;

import com.highlive.live.R;

public class HomeDataListener implements Callback {

    public final TabPagerActivity activity;

    public HomeDataListener(TabPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The posted work is dropped once the activity is finishing or destroyed.
                if ((activity.isFinishing() || activity.isDestroyed())) {
                    return;
                }
                // Received items are appended only on code 1 with a non-empty list. The steps
                // below run for every result, so the pager is built even after a failure.
                if (code == 1) {
                    if (data != null && data instanceof LoadListRequest.ListResult) {
                        LoadListRequest.ListResult result = (LoadListRequest.ListResult) data;
                        if (result.items != null && result.items.size() > 0) {
                            activity.tabs.addAll(result.items);
                        }
                    }
                }
                // A tab with id 0 and a localized name always goes in front of the received tabs;
                // two received tabs give a list of three.
                Item stub = new Item(0, ResourceHelper.getInstance().getString(R.string.dduunn));
                activity.tabs.add(0, stub);
                activity.setupPager();
            }
        });
    }
}
