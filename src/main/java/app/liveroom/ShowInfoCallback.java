/*
 * Dialog callback for the total-3 dialog in ResultHandler. On result 1 it reports status event 32
 * for the item, and skips this when the item is null; other results are ignored.
 */
package app.liveroom;

import app.exchange.RecordListActivity;
import app.listener2.Callback;
import app.model10.ItemInfo;
import app.preview.gl.AppHelper;

public class ShowInfoCallback implements Callback {
    public final ItemInfo info;
    public final RecordListActivity room;

    public ShowInfoCallback(RecordListActivity recordListActivity, ItemInfo iTemInfo) {
        this.room = recordListActivity;
        this.info = iTemInfo;
    }

    @Override
    public void onResult(int result, Object callback3) {
        if (result == 1) {
            ItemInfo iTemInfo = this.info;
            if (iTemInfo != null) {
                AppHelper.reportStatusEvent(2, 32, iTemInfo.name, iTemInfo.count, 0);
            }
        }
    }
}
