/*
 * Saves a room record once a result arrives: on result code 1 the stored target goes to
 * UserManager's save, and every other code is ignored.
 */
package app.dialog10;

import app.net3.RoomInfo;
import app.listener2.Callback;
import app.net3.UserManager;

public class ActionCallback implements Callback {
    public final RoomInfo target;

    public ActionCallback(BirthdayDialog activity, RoomInfo target) {
        this.target = target;
    }

    @Override
    public void onResult(int code, Object content) {
        if (code == 1) {
            UserManager.instance.save(target);
        }
    }

}
