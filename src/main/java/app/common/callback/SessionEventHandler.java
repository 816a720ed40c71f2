/*
 * JavaScript bridge host for a framed web page that records check-in state when the page reports a
 * finished task.
 */
package app.common.callback;

import app.follow.FramedWebFragment;
import app.net.json.JsBridge;
import checkin.CheckInManager;

public class SessionEventHandler extends JsBridge.JsBridgeHost {
    public final FramedWebFragment owner;

    public SessionEventHandler(FramedWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public void taskfinish2(String url, String extra1) {
        // url must not be null. Only a url that matches the owner's default URL marks today as
        // checked in.
        if (url.equals(owner.defaultUrl)) {
            CheckInManager.InstanceHolder.INSTANCE.markCheckedInToday();
        }
        // A non-numeric or null extra1 throws NumberFormatException, which is logged and otherwise
        // ignored. Only the value 1 sets the flag.
        try {
            if (Integer.parseInt(extra1) == 1) {
                CheckInManager.setCheckedInFlag(true);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
