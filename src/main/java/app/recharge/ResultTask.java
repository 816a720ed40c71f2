/*
 * Runs on the main thread after ChargeEventRelay gets a successful result: it hands the first
 * active entry to the launcher, then reports the group's two version values to the launcher's
 * listener.
 */
package app.recharge;

import java.util.Objects;

import app.json.model2.ConfigEntry;
import app.json.model2.ConfigGroup;

public class ResultTask implements  Runnable {
    public final ChargeEventRelay relay;
    public final ConfigGroup result;
    public ResultTask(ChargeEventRelay relay, ConfigGroup result) {
        this.relay = relay;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result leaves the launcher and its listener untouched.
        if(result == null) return;
        ChargeEventRelay eventRelay = this.relay;

        Objects.requireNonNull(eventRelay.listener);
        boolean dataExists = result.firstActiveItem() != null;
        ConfigEntry item = dataExists ? result.firstActiveItem() : null;
        // setItem receives null when no entry is active.
        eventRelay.listener.setItem(item);

        int total = this.result.getMinVersion();
        int selected = this.result.getMaxVersion();

        ChargeLauncher.ChargeListener chargeListener = this.relay.listener.listener;
        // If either value is positive, both are reported and onDialogToggled gets false; when both
        // are zero or negative, it gets true. For example, 0 and 3 lead to onStatusChanged(0, 3)
        // followed by onDialogToggled(false).
        if (total > 0 || selected > 0) {
            if (chargeListener != null)  {
                chargeListener.onStatusChanged(total, selected);
                chargeListener.onDialogToggled(false);
            }
        } else if (chargeListener != null) {
            chargeListener.onDialogToggled(true);
        }
    }
}
