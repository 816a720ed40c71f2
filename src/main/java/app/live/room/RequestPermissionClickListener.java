/*
 * On click, stops the live fragment's scrolling, clears the game room's pending-permission flag
 * and requests the sensor permission set with request code 7, which comes back in the activity's
 * permission result callback.
 */
package app.live.room;

import android.view.View;

import androidx.core.app.ActivityCompat;

import app.bridge2.PermissionUtils;

public class RequestPermissionClickListener implements View.OnClickListener {
    public final GameRoomFragment host;

    public RequestPermissionClickListener(GameRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Requires roomActivity and its liveFragment to be set; there is no null check here.
        host.roomActivity.liveFragment.updateScrollState(false);
        host.permissionPending = false;
        ActivityCompat.requestPermissions(host.activity, PermissionUtils.PERMISSIONS_SENSORS, 7);
    }
}
