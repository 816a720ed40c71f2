/*
 * Callback contract for reporting a selected check-in item and for dismissing its owner.
 */
package checkin2;

import checkin.reward.data.CheckinInfo;

public interface CheckInCallback {

    void onItemSelected(CheckinInfo info);

    void dismiss();

}
