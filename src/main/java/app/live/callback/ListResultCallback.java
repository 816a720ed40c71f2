/*
 * Callback for the tag-list request: it moves each result onto the fragment's UI handler, appends
 * any returned items to tagList and redraws the tags.
 */
package app.live.callback;

import app.live.ui3.LiveRoomFragment;

import app.listener2.Callback;

import app.home.ui.LoadListRequest;

public class ListResultCallback implements Callback {
    public final LiveRoomFragment owner;

    public ListResultCallback(LiveRoomFragment liveRoomFragment) {
        this.owner = liveRoomFragment;
    }

    @Override
    public void onResult(final int i, final Object obj) {
        int requestCode = LiveRoomFragment.initialType;
        this.owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Results that arrive after the activity is gone are dropped.
                if (!ListResultCallback.this.owner.isActivityAlive()) {
                    return;
                }
                // Code 1 with a ListResult that has items appends and shows them. Code 1 with a
                // null or empty items list returns without redrawing. Every other case redraws the
                // current tagList.
                if (i == 1 && obj != null && (obj instanceof LoadListRequest.ListResult)) {
                    LoadListRequest.ListResult listResult = (LoadListRequest.ListResult) obj;
                    if (listResult.items != null && listResult.items.size() > 0) {
                        // Items are appended rather than replacing the list, so repeated results
                        // accumulate, duplicates included.
                        owner.tagList.addAll(listResult.items);
                        owner.showTags(owner.tagList);
                        return;
                    }
                    return;
                }
                owner.showTags(owner.tagList);
            }
        });
    }
}
