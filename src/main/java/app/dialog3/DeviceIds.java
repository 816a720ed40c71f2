package app.dialog3;

import android.text.TextUtils;

import app.datetime.DateTimeDialog;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;

/**
 * The profile header's date picker for the owner's next live: the chosen time goes into the
 * profile (as the live-end page saves it) and the header shows it as the countdown.
 */
public class DeviceIds implements DateTimeDialog.DateTimeCallback {
    public final ProfileHeaderView owner;

    public DeviceIds(ProfileHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onDateTimeSelected(String formattedDate, long millis) {
        if (TextUtils.isEmpty(formattedDate)) {
            return;
        }
        RoomInfo user = UserManager.instance.getUser();
        user.lastSeenTime = millis / 1000;
        RequestHelper.submitUser(user, null);
        owner.showCountdown(formattedDate);
    }
}
