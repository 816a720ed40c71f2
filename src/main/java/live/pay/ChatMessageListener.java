/*
 * Handles the reply to the current-user info request that PayStatusTask sends after a payment. For
 * flag 1 with a RoomInfo of the signed-in user, it copies the rank score into UserManager and
 * posts a StatusEvent, both on the main thread.
 */
package live.pay;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.listener2.Callback;

import app.event.EventBus;

public class ChatMessageListener implements Callback {
    public final LivePayFlow host;

    public ChatMessageListener(LivePayFlow host) {
        this.host = host;
    }

    @Override
    public void onResult(int flag, Object result) {
        switch (flag) {
            case 1:
                if (result != null && result instanceof RoomInfo) {
                    final RoomInfo room = (RoomInfo) result;
                    // Replies about any other user are dropped, so only the signed-in account's
                    // score is updated.
                    if (!UserManager.instance.getUserId().equals(room.getUid())) {
                        return;
                    }
                    host.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (room == null) {
                                return;
                            }

                            UserManager.instance.setCount(room.rankScore);

                            StatusEvent event = new StatusEvent(room.getUid(), room.rankScore);

                            EventBus.getInstance().post(event);
                        }
                    });
                }
                break;
        }
    }
}
