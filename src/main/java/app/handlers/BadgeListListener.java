/*
 * Receives a badge-list result for GroupEditActivity2 and, on code 1 with an ItemList payload,
 * puts that list into the screen's badge adapter and redraws it.
 */
package app.handlers;

import app.invite.GroupEditActivity2;
import app.listener2.Callback;
import app.task5.MainHandler;
import app.userlist2.ItemList;

public class BadgeListListener implements Callback {

    public final GroupEditActivity2 host;

    public BadgeListListener(GroupEditActivity2 host) {
        this.host = host;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Any other code, or a payload of another type, leaves the adapter untouched.
        if (code == 1) {
            if (data instanceof ItemList) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        host.badgeAdapter.badgeData = (ItemList) data;
                        host.badgeAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }
}
