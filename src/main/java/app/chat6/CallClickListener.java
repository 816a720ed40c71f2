/*
 * Decides what the dialog's call button does from the controller's state: a set listener gets
 * onShow and the dialog closes; style 0, or any style but 2 without fromBoe, sends the request;
 * style 1 switches to style 3 and its text; style 2 or fromBoe runs the pending request and
 * closes.
 */
package app.chat6;

import android.view.View;

import com.highlive.live.R;

public class CallClickListener implements View.OnClickListener {
    public CallClickListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        DialogController controller = this.controller;
        if (controller.listener != null) {
            controller.listener.onShow();
            this.controller.dismiss();
            return;
        }
        int style = controller.style;
        if (style == 0) {
            DialogController.sendRequest(controller);
            return;
        }
        if (style == 1) {
            controller.style = 3;
            this.controller.textView.setText(R.string.aaffkk);
            DialogController controller2 = this.controller;
            // The style was just set to 3, so the first argument here is always 6.
            DialogController.reportStats(controller2.style == 3 ? 6:controller2.maxCount, 0, 1);
            return;
        }
        if (style != 2 && !controller.fromBoe) {
            DialogController.sendRequest(controller);
            return;
        }
        if (controller.request != null) {
            controller.request.execute();
            if (this.controller.style == 2) {
                DialogController controller3 = this.controller;
                DialogController.reportStats(controller3.maxCount, 1, 2);
            }
            this.controller.dismiss();
        }
    }

    public final DialogController controller;
}
