/*
 * Handles the dialog's other button: styles 1 to 3 run and dismiss the pending request, if any,
 * then report stats with action 3; other styles notify the listener's onConfirm and dismiss,
 * reporting first only for style 0 without fromBoe.
 */
package app.chat6;

import android.view.View;

public class StateClickListener implements View.OnClickListener {

    public final DialogController controller;

    public StateClickListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        DialogController controller = this.controller;
        int style = controller.style;
        if (style == 1 || style == 2 || style == 3) {
            if (controller.request != null) {
                controller.request.execute();
                controller.dismiss();
            }
            DialogController controller1 = this.controller;
            // For example, style 3 reports (6, 0, 3), style 2 (maxCount, 1, 3) and style 1
            // (maxCount, 0, 3).
            DialogController.reportStats(controller1.style == 3 ? 6:controller1.maxCount, controller1.style == 2 ? 1:0, 3);
            return;
        }
        DialogController controller2 = this.controller;
        if (controller2.style == 0) {
            if (!controller2.fromBoe) {
                DialogController.reportStats(controller2.maxCount, 0, 3);
            }
        }
        if (controller2.listener != null) {
            controller2.listener.onConfirm();
        }
        controller2.dismiss();
    }

}
