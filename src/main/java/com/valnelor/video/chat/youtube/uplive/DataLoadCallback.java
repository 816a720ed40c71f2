/*
 * Applies a tab-list result to a YouTubeVideoPageManager inside a task posted to the main handler.
 * Only code 1 with a ContributeResult is applied: the tabs are replaced, the first one is selected
 * and every listener is told. Any other result leaves the old tabs in place.
 */
package com.valnelor.video.chat.youtube.uplive;

import app.config2.KeyValue;
import app.listener2.Callback;
import app.rank.request.TopContributeRequest;
import app.task5.MainHandler;

import java.util.List;

public class DataLoadCallback implements Callback {

    public final YouTubeVideoPageManager dataManager;

    public DataLoadCallback(YouTubeVideoPageManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void onResult(int code, Object result) {

        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (code == 1 && result instanceof TopContributeRequest.ContributeResult) {

                    // The tabs are cleared before the emptiness check. A null or empty item list
                    // therefore leaves no tabs, and there is no selectTab or onDataChanged call.
                    dataManager.tabs.clear();
                    List<KeyValue> items = ((TopContributeRequest.ContributeResult) result).items;
                    if (items != null && items.size() > 0) {
                        dataManager.tabs.addAll(items);
                        dataManager.selectTab(0);

                        for (YouTubeVideoPageManager.Listener listener : dataManager.listeners) {
                            listener.onDataChanged();
                        }
                    }
                }
            }
        });
    }
}
