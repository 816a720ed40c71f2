/*
 * Callback that acts only on status 1: it treats the data as a RoomInfo and passes it to
 * StepCounter.computeDelta. If the RoomInfo is for the signed-in user, it copies stored login
 * fields into it and saves it, then posts message 401 to the home activity's UI handler. Any other
 * status is ignored.
 */
package app.live.ui;

import android.os.Handler;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util2.StepCounter;
import live.room.HomeActivity;

public class ResultCallback implements app.listener2.Callback {
  public final HomeActivity activity;
  public ResultCallback(HomeActivity u) {
      activity = u;
  }

  @Override
  public void onResult(int status, Object data) {
      if (status == 1) {
          RoomInfo userInfo = (RoomInfo) data;
          StepCounter.computeDelta(userInfo);

          // For the signed-in user, the stored login type code, verifiable flag and fans level
          // overwrite the values from the reply before saving.
          if (UserManager.instance.getUserId().equals(userInfo.getUid())) {
              userInfo.loginType.typeCode = UserManager.instance.getUser().loginType.typeCode;
              userInfo.loginType.verifiable = UserManager.instance.getUser().loginType.verifiable;
              userInfo.fansLevel = UserManager.instance.getUser().fansLevel;
              UserManager.instance.save(userInfo);
          }
          
          Handler handler = activity.uiHandler;
          // The handler may be null, in which case the update is saved but no message is sent.
          if (handler != null) {
        	  handler.sendEmptyMessage(401);
          }
      }
  }
}
