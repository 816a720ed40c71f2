/*
 * Closing the result dialog clears the controller's dialog field and resumes the chest-rain queue,
 * letting the next message start.
 */
package api;

import android.content.DialogInterface;

public class RainDismissListener implements DialogInterface.OnDismissListener {
    public final ChestRainController controller;

    public RainDismissListener(ChestRainController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.dialog = null;
        controller.dismissRain();
    }
}
