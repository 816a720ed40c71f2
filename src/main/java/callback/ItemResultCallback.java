package callback;

import live.room.GameItem;

/**
 * Told which item of a search result list was tapped, and at which position (SearchGameAdapter,
 * SearchCommonVideoListAdapter).
 */
public interface ItemResultCallback {
    void onResult(GameItem item, int position);
}
