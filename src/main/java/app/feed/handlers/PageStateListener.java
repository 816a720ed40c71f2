/*
 * Applies a record-count result to HomeTabFragment on the fragment's UI handler. It does nothing
 * once the activity is no longer alive. With code 1 and RecordCountData, the resumed flag becomes
 * true when the record status is 1 and false otherwise.
 */
package app.feed.handlers;

import app.listener2.Callback;

import app.location.RecordCountRequest;

import app.ui7.HomeTabFragment;

public class PageStateListener implements Callback {

    public final HomeTabFragment owner;

    public PageStateListener(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int code, final Object data) {

        owner.uiHandler.post(new Runnable() {

            @Override
            public void run() {
                // 检查页面状态
                if (!owner.isActivityAlive()) {
                    return;
                }
                if (code == 1) {
                    // Any other code or data type leaves resumed unchanged.
                    boolean validData = data != null && data instanceof RecordCountRequest.RecordCountData;
                    if (validData) {
                        RecordCountRequest.RecordCountData recordCount = (RecordCountRequest.RecordCountData) data;
                        owner.resumed = recordCount.status == 1;
                    }
                    return;
                }
            }
        });
    }
}
