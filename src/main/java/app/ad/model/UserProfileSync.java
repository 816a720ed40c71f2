package app.ad.model;

import app.listener2.Callback;
import app.net3.UserManager;

public class UserProfileSync implements Callback {

    @Override
    public void onResult(int i, Object o) {
        if (i == 1) {
            app.net3.RoomInfo roomInfo = (app.net3.RoomInfo) o;
            roomInfo.loginType.primary = UserManager.instance.getUser().loginType.primary;
            roomInfo.loginType.secondary = UserManager.instance.getUser().loginType.secondary;
            roomInfo.fansLevel = UserManager.instance.getUser().fansLevel;
            UserManager.instance.save(roomInfo);
        }
    }

}
