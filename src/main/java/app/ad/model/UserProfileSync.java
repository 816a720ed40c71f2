/*
 * On result code 1, casts the result to RoomInfo, copies the stored user's login type code,
 * verifiable flag and fans level onto it, then saves it. Other codes are ignored.
 */
package app.ad.model;

import app.listener2.Callback;
import app.net3.UserManager;

public class UserProfileSync implements Callback {

    @Override
    public void onResult(int i, Object o) {
        if (i == 1) {
            app.net3.RoomInfo roomInfo = (app.net3.RoomInfo) o;
            roomInfo.loginType.typeCode = UserManager.instance.getUser().loginType.typeCode;
            roomInfo.loginType.verifiable = UserManager.instance.getUser().loginType.verifiable;
            roomInfo.fansLevel = UserManager.instance.getUser().fansLevel;
            UserManager.instance.save(roomInfo);
        }
    }

}
