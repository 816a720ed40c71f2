/*
 * Opens a web page for the row's user on click, using a prefix derived from the uid, an empty
 * title and the flag set to true.
 */
package app.userlist;

import android.view.View;

import app.launch.WebActivity;
import app.net3.RoomInfo;
import app.report4.AppUtils;

public class UserProfileClickListener implements View.OnClickListener {

    public final UserListAdapter adapter;
    public final RoomInfo item;

    public UserProfileClickListener(UserListAdapter adapter, RoomInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        var context = adapter.context;
        var prefix = AppUtils.getTaggedPrefix(item.getUid());
        WebActivity.startWithTitleAndFlag(context, prefix, "", true);
    }
}
