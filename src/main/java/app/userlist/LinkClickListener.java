/*
 * Opens the clicked user's profile through the adapter's context, but only when the room item has
 * a non-empty uid; otherwise the click does nothing.
 */
package app.userlist;

import android.text.TextUtils;
import android.view.View;

import app.net3.RoomInfo;
import app.ui7.UserProfileLauncher;

public class LinkClickListener implements View.OnClickListener {
    public final RoomInfo item;
    public final UserListAdapter adapter;

    public LinkClickListener(UserListAdapter uLAdapter, RoomInfo item2) {
        adapter = uLAdapter;
        item = item2;
    }

    @Override
    public void onClick(View view) {
        RoomInfo roomInfo = item;
        if (!TextUtils.isEmpty(roomInfo.getUid())) {
            UserProfileLauncher.launch(adapter.context, roomInfo.getUid(), null, 7, true);
        }
    }
}
