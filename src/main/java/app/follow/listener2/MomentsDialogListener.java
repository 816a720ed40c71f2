/*
 * Reacts to a user count result for a MomentsFragmentNew by building a prompt dialog on the UI
 * thread and showing it when the count is exactly 1. The dialog's listener either logs a dismiss
 * event or logs an accept event and sends an AuthenticatedMapRequest. That request's success shows
 * a toast on the UI thread. The fragment's needsRequest flag is set when the count arrives and
 * cleared when the prompt is accepted and when the request succeeds.
 */
package app.follow.listener2;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.follow.fragment.MomentsFragmentNew;

import app.comment.request.AuthenticatedMapRequest;
import app.comment.request.UserCountRequest;
import app.listener2.Callback;
import app.dialog10.DialogHelper;
import app.util2.Analytics;
import app.util8.ToastCompat;
import app.ui.dialog.SafeDialog;

public class MomentsDialogListener implements Callback {
    public final MomentsFragmentNew fragment;

    public MomentsDialogListener(MomentsFragmentNew mfn) {
        this.fragment = mfn;
    }

    @Override
    public void onResult(int status, Object data) {
        // Goes on only while the fragment has an activity, the status is 1 and the data is a
        // CountResult; anything else is ignored, and needsRequest is left as it was.
        if (this.fragment.getActivity() != null && status == 1 && (data instanceof UserCountRequest.CountResult)) {
            this.fragment.needsRequest = true;
            // The callback may arrive off the main thread, so dialog work is moved onto the
            // activity's UI thread.
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SafeDialog dialog = DialogHelper.showStringDialog(MomentsDialogListener.this.fragment.getContext(), new DialogHelper.ResultListener() {
                        @Override
                        public void onResult(Object result) {
                            // An Integer result logs event 11216 and stops there; any other result
                            // counts as acceptance.
                            if (result instanceof Integer) {
                                Analytics.logEvent(11216);
                                return;
                            }
                            Analytics.logEvent(11215);
                            // needsRequest is cleared as soon as the prompt is accepted and
                            // cleared again on success, so it stays false even when the request
                            // fails.
                            MomentsDialogListener.this.fragment.needsRequest = false;
                            AuthenticatedMapRequest request = new AuthenticatedMapRequest(1, null, new Callback() {
                                @Override
                                public void onResult(int status, Object result) {
                                    // The activity is checked again here because the fragment may
                                    // have been detached while the request was in flight.
                                    if (status == 1 && MomentsDialogListener.this.fragment.getActivity() != null) {
                                        MomentsDialogListener.this.fragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MomentsDialogListener.this.fragment.needsRequest = false;
                                                ToastCompat.showResToast(MomentsDialogListener.this.fragment.getContext(), R.string.gghhqq, 1);
                                            }
                                        });
                                    }
                                }
                            });
                            // HttpManager runs the request and calls the callback above with the
                            // status.
                            HttpManager.getInstance().execute(request);
                        }
                    });
                    // The dialog is built for every count but shown only when the count is 1 and
                    // it is not already showing: a count of 1 shows it, a count of 2 leaves it
                    // hidden.
                    if (((UserCountRequest.CountResult) data).count == 1 && dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });
        }
    }
}
