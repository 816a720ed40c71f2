/*
 * Click handler that, once checkOperable(true) allows it, opens legion details for the anchor's
 * pendant on tab 1 and reports event code 10 for that pendant.
 */
package anchor.panel;

import android.view.View;

import app.anchor.dialog.AnchorInfoDialog;
import app.legion.EventReporter;
import app.topic.ui.LegionDetailsActivity;

public class InviteClickListener implements View.OnClickListener {
    public final AnchorInfoDialog controller;

    public InviteClickListener(AnchorInfoDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (!this.controller.checkOperable(true)) {
            return;
        }
        LegionDetailsActivity.startWithTab(this.controller.context, this.controller.anchorInfo.pendant, 1);
        // The event is reported only for taps that passed the check, and only after the start call
        // has returned.
        EventReporter.reportEvent(this.controller.anchorInfo.pendant, "", 10, "");
    }
}
