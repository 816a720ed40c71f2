/*
 * Turns a video call apply result into a Boolean for a consumer: only result 1 with status 1
 * passes TRUE, and any other pair passes FALSE. On success, the owner fragment's invite dialog,
 * when present, takes the status as its selection.
 */
package app.live.room;

import androidx.core.util.Consumer;

import app.vcall.ninebeam.VcallControl;

public class VCallPermissionCallback implements VcallControl.IndexCallback {
    public final ConditionChecker owner;
    public final Consumer consumer;

    public VCallPermissionCallback(ConditionChecker owner, Consumer consumer) {
        this.owner = owner;
        this.consumer = consumer;
    }

    // VcallControl.IndexCallback's name for onResult (the apply request's result and state)
    @Override
    public void onIndexChanged(int result, int status) {
        onResult(result, status);
    }

    public void onResult(int result, int status) {
        if(result == 1 && status == 1) {
            // A null consumer only skips the Boolean; the invite dialog update still runs.
            if (consumer != null) {
                consumer.accept(Boolean.TRUE);
            }

            if (owner.fragment.inviteDialog != null) {
                // status is 1 in this branch, so the selection is always set to 1.
                owner.fragment.inviteDialog.selection = status;
            }
        }else {
            if (consumer != null) {
                consumer.accept(Boolean.FALSE);
            }
        }
    }
}
