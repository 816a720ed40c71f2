/*
 * Click handler for the anchor info dialog that opens the legion power square screen, but only
 * after the controller's checkOperable(true) check passes.
 */
package anchor.panel;

import android.view.View;

import app.anchor.dialog.AnchorInfoDialog;
import app.topic.ui.LegionPowerSquareActivity;

public class ActionClickListener implements View.OnClickListener {
    public final AnchorInfoDialog controller;

    public ActionClickListener(AnchorInfoDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // A false result from checkOperable ends the tap before any screen is started.
        if (!this.controller.checkOperable(true)) {
            return;
        }
        LegionPowerSquareActivity.start(this.controller.context);
    }
}
