/*
 * Fills the second list of a rank dialog's pager with the users from a request result. The work is
 * posted to the dialog's handler, so the list changes on that handler's thread.
 */
package app.pet.listener;

import app.listener2.Callback;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex.data.RendaBexUserData;

import pk.rentarex.RendaBexUsersRequest;

import java.util.ArrayList;

public class UserListUpdater implements Callback {

    public final RendaBexRankDialog panel;

    public UserListUpdater(RendaBexRankDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(int resultCode, final Object data) {
        // The result code is ignored, and only the type of data decides the outcome.
        panel.handler.post(new Runnable() {
            @Override
            public void run() {
                if (data instanceof RendaBexUsersRequest.UserListResult) {
                    RendaBexUsersRequest.UserListResult result = (RendaBexUsersRequest.UserListResult) data;
                    ArrayList<RendaBexUserData> users = result.users;
                    PkUserListView listView = panel.pagerAdapter.secondList;
                    // secondList may not exist yet. In that case the users are dropped, not stored
                    // for later.
                    if (listView != null) {
                        listView.setData(users);
                    }

                } else {
                    // Any other data, including null, clears the list by passing null.
                    PkUserListView listView = panel.pagerAdapter.secondList;
                    if (listView != null) {
                        listView.setData(null);
                    }
                }

                String tag = RendaBexRankDialog.tag;
                StringDecoder.decode("", "");
            }
        });
    }
}
