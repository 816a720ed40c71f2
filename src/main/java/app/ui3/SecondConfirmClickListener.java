/*
 * Reacts to a click on the second setting option: with the option enabled it logs event 1413 and
 * opens a confirmation dialog wired to the room's second-option callback; otherwise it logs 1412
 * and asks the presenter for data with option 2.
 */
package app.ui3;

import android.view.View;

import app.assets.ResourceHelper;
import app.live2.LiveSettingActivity;
import app.util2.Analytics;
import util.strings.StringDecoder;

import com.highlive.live.R;

public class SecondConfirmClickListener implements View.OnClickListener {
    public final LiveSettingActivity room;

    public SecondConfirmClickListener(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        if (room.secondOptionEnabled) {
            Analytics.track(1413);
            room.presenter.showDialog(ResourceHelper.getInstance().getString(R.string.ggiinn), ResourceHelper.getInstance().getString(R.string.ggiimm),
                    room.secondOptionCallback);
        } else {
            Analytics.track(1412);
            room.presenter.requestData(2, StringDecoder.decode("", ""), 0);
        }
    }
}
