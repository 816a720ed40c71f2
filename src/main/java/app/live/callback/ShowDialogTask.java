/*
 * Runnable that builds and shows an alert dialog with one positive button, but only while the
 * record fragment still has a live host activity. Pressing the button, or Back without repeat,
 * dismisses the dialog, clears the fragment's dialog field and sends message 3 to the fragment's
 * handler. A dismiss listener also clears the field, so the field tracks only the dialog now on
 * screen.
 */
package app.live.callback;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.highlive.live.R;
import com.hl.security.util.CustomAlertDialog;

import app.live.ui3.RecordFragment;

public class ShowDialogTask implements Runnable {
    public final RecordFragment owner;

    public ShowDialogTask(RecordFragment recordFragment) {
        this.owner = recordFragment;
    }

    @Override
    public void run() {
        String tag = RecordFragment.TAG;
        // Nothing is shown if the host activity is null or finishing, since a dialog needs a live
        // window.
        if (this.owner.hostActivity != null) {
            if (!this.owner.hostActivity.isFinishing()) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.owner.hostActivity);
                builder.setTitle2(R.string.aalldd);
                builder.setPositiveButton(R.string.ffoocc, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (ShowDialogTask.this.owner.dialog != null) {
                            ShowDialogTask.this.owner.dialog.dismiss();
                            ShowDialogTask.this.owner.dialog = null;
                        }
                        Handler handler = ShowDialogTask.this.owner.getHandler();
                        if (handler != null) {
                            handler.sendEmptyMessage(3);
                        }
                    }
                });
                builder.createAndShow(false);
                // The dialog returned by create() is the one stored on the fragment and given the
                // listeners below.
                this.owner.dialog = builder.create();
                this.owner.dialog.show();
                CustomAlertDialog dialog = (CustomAlertDialog) this.owner.dialog;
                dialog.dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ShowDialogTask.this.owner.dialog = null;
                    }
                };
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        // Key code 4 is KEYCODE_BACK, and a repeat count of 0 limits this to the
                        // first event of a held key.
                        if (i == 4 && keyEvent.getRepeatCount() == 0) {
                            if (ShowDialogTask.this.owner.dialog != null) {
                                ShowDialogTask.this.owner.dialog.dismiss();
                                ShowDialogTask.this.owner.dialog = null;
                            }
                            Handler handler = ShowDialogTask.this.owner.getHandler();
                            if (handler != null) {
                                handler.sendEmptyMessage(3);
                            }
                        }
                        // Returning false leaves the key to the dialog's default handling as well.
                        return false;
                    }
                });
            }
        }
    }
}
