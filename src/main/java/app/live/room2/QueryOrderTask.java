/*
 * Re-fetches the current user's info and, when the reply belongs to that user, updates the cached
 * rank score and VIP level. It then refreshes the recharge page's balances through the page
 * handler.
 */
package app.live.room2;

import app.listener2.Callback;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;

public class QueryOrderTask implements Runnable {

    public final RechargePage room;

    /**
     * @param a 构造参数
     */
    public QueryOrderTask(RechargePage a) {
        this.room = a;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        RequestHelper.sendReport(UserManager.instance.getUserId(), new Callback() {
            @Override
            public void onResult(final int data2, final Object data) {
                // Any failed result or non-RoomInfo data is ignored.
                if (data2 != 1 || data == null
                        || !(data instanceof RoomInfo)) {
                    return;
                }

                RoomInfo roomInfo = (RoomInfo) data;
                // A reply for a different user id is dropped, so another user's data never
                // overwrites the cache.
                if (UserManager.instance.getUserId().equals(roomInfo.getUid())) {
                    UserManager.instance.setCount(roomInfo.rankScore);
                    UserManager.instance.v(roomInfo.vipLevelInfo);
                    // The view refresh goes through the page handler and checks again that the
                    // activity is alive and the view exists, since the page may have closed
                    // meanwhile.
                    QueryOrderTask.this.room.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!QueryOrderTask.this.room.isActivityAlive() ||
                                    QueryOrderTask.this.room.view == null) {
                                return;
                            }
                            QueryOrderTask.this.room.view.refreshBalances();
                        }
                    });
                }
            }
        }, null);
    }

}
