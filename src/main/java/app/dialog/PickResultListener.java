package app.dialog;

import android.content.DialogInterface;

import app.dialog10.DialogHelper;
import app.listener2.Callback;

/** Hands the pick-photo dialog's choice (the holder: 1 camera, 2 gallery, 3 none) to the callback when the dialog closes. */
public class PickResultListener implements DialogInterface.OnDismissListener {
    public final Callback callback;
    public final DialogHelper.IntHolder holder;

    public PickResultListener(Callback callback, DialogHelper.IntHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onResult(1, holder);
    }
}
