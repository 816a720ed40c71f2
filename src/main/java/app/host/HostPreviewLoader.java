/*
 * Runnable that looks up one entry in NobilityManager's nobility map and reads its count. If the
 * count is non-zero, it posts a type-10 DispatchRunnable carrying the count and the entry to the
 * presenter's handler.
 */
package app.host;

import app.ad.model.DispatchRunnable;
import app.liveroom.NobilityManager;
import util.strings.StringDecoder;
import com.valnelor.video.chat.presenter.host.LiveHostPresenter;
import java.util.Map;
import chat2.MessageModel;

public class HostPreviewLoader implements Runnable {
    public final LiveHostPresenter presenter;

    public HostPreviewLoader(LiveHostPresenter p) { this.presenter = p; }

    @Override
    public void run() {
        int favorList = 0;
        Map<String, MessageModel> map = NobilityManager.getInstance().allNobility;
        MessageModel temp = null;
        // A null map or a missing entry leaves temp null and favorList at 0, so nothing is posted.
        if (map != null && map.get(StringDecoder.decode("", "")) != null) {
            temp = map.get(StringDecoder.decode("", ""));
        }
        if (temp != null) favorList = temp.count;
        // Only zero is excluded, so a negative count would still be posted.
        if (favorList != 0) {
            this.presenter.handler.post(new DispatchRunnable(this, favorList, temp, 10));
        }
    }
}
