/*
 * When a user is loaded, opens the fragment host screen with the user's id, nickname and note,
 * fills a ContentValues with the id and the value 2, and logs event 1513. Nothing happens when no
 * user is loaded.
 */
package app.listeners2;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import app.chat3.FragmentHostActivity;
import constants.Constants;
import app.net3.RoomInfo;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.Analytics;

public class SaveProfileListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public SaveProfileListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        RoomInfo user = UserManager.instance.getUser();
        if (user != null) {
            FragmentHostActivity.startWithFlags(this.host.context, user.getUid(), user.nickname, user.note, false);
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            String key = StringDecoder.decode("", "");
            String id = user.getUid();
            // A null id becomes blank, so the put below always receives a string.
            if (id == null) {
                id = "";
            }
            // A non-blank id has one decoded substring replaced by another before it is stored; a
            // blank id is stored as is.
            values.put(key,
                    !TextUtils.isEmpty(id)
                    ? id.replace(Constants.decode("", ""), Constants.decode("", "")) : id);
            values.put(StringDecoder.decode("", ""), Integer.valueOf(2));
            Analytics.logEvent(1513);
        }
    }
}
