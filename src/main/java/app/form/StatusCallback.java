/*
 * Handles the result of a profile upload for VerifyActivity on the main thread. Code 1 dismisses
 * loading and, given a Result payload, reacts to its value. Status 0 opens a CloseDialog whose
 * dismiss listener is a DismissListener, statuses 1 and 3 show fixed toasts, and status 2 shows a
 * mode-dependent toast. Code 2 dismisses loading and shows the status 3 toast. Any other code
 * leaves even the loading indicator in place.
 */
package app.form;

import com.highlive.live.R;

import app.listener2.Callback;

import app.ui.dialog.SafeDialog;

public class StatusCallback implements Callback {
    public final VerifyActivity activity;
    public StatusCallback(VerifyActivity ins) {
        this.activity = ins;
    }

    @Override
    public void onResult(final int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    activity.dismissLoading();
                    // A code 1 result with no Result payload only dismisses loading.
                    if (data != null && data instanceof ProfileUploadRequest.Result) {
                        ProfileUploadRequest.Result result = (ProfileUploadRequest.Result)data;
                        // mode is read when the result is handled, so the toast follows the
                        // activity's current verification type. For status 2, a mode other than 1
                        // or 2 shows nothing.
                        int mode = activity.mode;
                        int status = result.value;
                        if (status == 0) {
                            // The dismiss listener is assigned before show so it is in place for
                            // the dialog's whole life.
                            SafeDialog dialog = new VerifyActivity.CloseDialog(activity);
                            dialog.dismissListener = new DismissListener(activity);
                            dialog.show();
                        } else if (status == 1) {
                            activity.showToastRes(R.string.eekkrr);
                        } else if (status == 2) {
                            if (mode == 1) {
                                activity.showToastRes(R.string.hhvvnn);
                            } else if (mode == 2) {
                                activity.showToastRes(R.string.iissyy);
                            }
                        } else if (status == 3) {
                            activity.showToastRes(R.string.hhiihh);
                        }
                    }
                } else if (code == 2) {
                    activity.dismissLoading();
                    activity.showToastRes(R.string.hhiihh);
                }
            }
        });

    }
}
