/*
 * Answers the choice dialog that ResultHandler opens for total 2. Choice 1 downloads the item with
 * mode 2, and choices 2 and 5 report status events 31 and 30; any other choice does nothing.
 */
package app.liveroom;

import app.exchange.RecordListActivity;
import app.listener2.Callback;
import app.model10.ItemInfo;
import app.preview.gl.AppHelper;

public class RoomInfoCallback implements Callback {
    public final ItemInfo info;
    public final RecordListActivity room;

    public RoomInfoCallback(RecordListActivity recordListActivity, ItemInfo iTemInfo) {
        this.room = recordListActivity;
        this.info = iTemInfo;
    }

    @Override
    public void onResult(int result, Object callback3) {
        if (result == 1) {
            RecordListActivity.downloadItem(this.room, this.info, 2);
        } else if (result == 2) {
            AppHelper.reportStatusEvent(2, 31, this.info.name, this.info.count, 0);
        } else if (result == 5) {
            AppHelper.reportStatusEvent(2, 30, this.info.name, this.info.count, 0);
        }
    }
}
