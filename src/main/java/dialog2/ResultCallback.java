/*
 * Receives the outcome of the badge submit and posts to the ConfirmDialog's handler before
 * touching the UI. Code 1 posts a ProfileEvent with the item's id and name when dismissListener is
 * set, then dismisses the dialog. Any other code shows a short toast from a string resource.
 */
package dialog2;

import android.widget.Toast;

import app.AppRuntime;
import app.melriro.MelriRoActivity;
import app.listener2.Callback;
import app.util8.ToastCompat;

import com.highlive.live.R;

import events.EventBus;

public class ResultCallback implements Callback {
    public final ConfirmDialog owner;

    public ResultCallback(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int code, final Object o) {
        this.owner.handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    if (owner.dismissListener != null) {
                        EventBus.getDefault().post(new MelriRoActivity.ProfileEvent(owner.info.id, owner.info.name));
                    }
                    // The dialog may already have been closed and nulled before the result
                    // arrives.
                    if (owner.dialog != null)
                        owner.dialog.dismiss();
                } else {
                    ToastCompat.showResToast(AppRuntime.application.getApplicationContext(),
                            R.string.ffaakk, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
