/*
 * Takes the answer of a data request and moves its handling onto the main thread. Status 1 posts a
 * ResultTask with the data cast to ConfigGroup; any other status posts a DispatchRunnable with
 * code 16.
 */
package app.recharge;

import network.DataCallback;
import app.json.model2.ConfigGroup;
import app.pendant.DispatchRunnable;
import app.task5.MainHandler;

public class ChargeEventRelay implements DataCallback {
    public final ChargeLauncher listener;
    public ChargeEventRelay(ChargeLauncher listener) {
        this.listener = listener;
    }

    /** The guard list request's answer (network.DataCallback): handled by onResult. */
    @Override
    public void onDataLoaded(int status, Object data) {
        onResult(status, data);
    }

    public void onResult(int event, Object result) {
        // The cast runs before the status check, so a result that is not a ConfigGroup throws even
        // on failure.
        ConfigGroup data = (ConfigGroup) result;
        if (event == 1) {
            MainHandler.post2(new ResultTask(this, data));
        } else {
            MainHandler.post2(new DispatchRunnable(this, 16));
        }
    }
}
