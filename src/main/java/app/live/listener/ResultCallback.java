/*
 * Takes the user info API result and handles it on the room's UI handler. A successful, non-null
 * result goes to both the stats reporter and the room's state-message handler. A failure, a null
 * result or a dead activity clears the reporter's result instead.
 */
package app.live.listener;

import live.room2.LiveRoomFragment;
import app.net.ApiClient;
import app.net.UserInfoRequest;
import util.strings.StringDecoder;

public class ResultCallback implements ApiClient.ResultListener {
    public final LiveRoomFragment room;

    public ResultCallback(LiveRoomFragment room) {
        this.room = room;
    }

    @Override
    public void onResult(final boolean success, final Object result) {
        // The whole body runs later on uiHandler, so the activity-alive check reflects the moment
        // it runs, not the moment the result arrived.
        room.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (room.isActivityAlive()) {
                    if (result != null) {
                        // A non-null but failed result clears the reporter and returns before
                        // reaching the shared fallthrough below.
                        if (!success) {
                            if (room.statsReporter != null) {
                                room.statsReporter.setResult(null);
                            }
                            return;
                        }

                        if (room.statsReporter != null) {
                            room.statsReporter.setResult((UserInfoRequest.UserInfo2) result);
                        }
                        room.handleStateMessage((UserInfoRequest.UserInfo2) result);
                        return;
                    }
                }

                if (room.statsReporter != null) {
                    room.statsReporter.setResult(null);
                }

                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        });
    }

}
