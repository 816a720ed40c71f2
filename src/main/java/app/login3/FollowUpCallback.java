package app.login3;

import app.listener2.Callback;
import app.net3.RoomInfo;

/**
 * The answer to the follow-up login request that LoginResultCallback sends when the first one answers 4: the user it
 * brings finishes the login the same way as a first answer of 1; any other answer goes to the provider's callback as 2.
 */
public class FollowUpCallback implements Callback {
    public final BaseLoginProvider owner;
    public final RoomInfo request;

    public FollowUpCallback(BaseLoginProvider owner, RoomInfo request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onResult(int resultCode, Object obj) {
        if (resultCode == 1 && obj instanceof RoomInfo) {
            RoomInfo roomInfo = (RoomInfo) obj;
            roomInfo.loginType = this.request.loginType;
            if (roomInfo.loginType.typeCode == 104) {
                roomInfo.city = this.request.city;
            }
            this.owner.finishLogin(roomInfo);
        } else if (this.owner.callback != null) {
            this.owner.callback.onResult(2, Integer.valueOf(resultCode));
        }
    }
}
