/*
 * Takes a request result and posts the follow-up to the controller's handler instead of running it
 * inside the callback. There, a code of 1 shows a dialog and refreshes the controller, and any
 * other code leaves the controller unchanged.
 */
package game.pk.request;

import app.listener2.Callback;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex_team.TeamPKBaseControl;

public class PKActionListener implements Callback {

    public final FollowController controller;

    public PKActionListener(FollowController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(final int code, Object response) {
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                String tag = TeamPKBaseControl.TAG;
                StringDecoder.decode("", "");
                if (code == 1) {
                    controller.showDialog(null, "");
                    controller.refresh();
                }
            }
        });
    }
}
