/*
 * Reacts to a click on the first setting option: with the option enabled it logs event 1409 and
 * opens a confirmation dialog wired to the room's first-option callback; otherwise it logs 1408
 * and asks the presenter for data with option 1.
 */
package app.ui3;

import android.view.View;

import app.assets.ResourceHelper;
import app.live2.LiveSettingActivity;
import app.util2.Analytics;
import util.strings.StringDecoder;

import com.highlive.live.R;

public class ConfirmClickListener implements View.OnClickListener {
    public final LiveSettingActivity room;

    public ConfirmClickListener(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        if (room.firstOptionEnabled) {
            Analytics.track(1409);
            room.presenter.showDialog(ResourceHelper.getInstance().getString(R.string.ggiiuu), ResourceHelper.getInstance().getString(R.string.ggiitt),
                    room.firstOptionCallback);
        } else {
            Analytics.track(1408);
            room.presenter.requestData(1, StringDecoder.decode("", ""), 0);
        }
    }
}
