/*
 * Binds the record-list activity to an ItemDetailDialog option callback; it overrides no methods
 * here and only keeps the activity.
 */
package app.liveroom;

import app.exchange.RecordListActivity;
import wi.ItemDetailDialog;

public class RoomHolderListener implements ItemDetailDialog.OptionCallback {
    public final RecordListActivity room;

    public RoomHolderListener(RecordListActivity recordListActivity) {
        this.room = recordListActivity;
    }
}
