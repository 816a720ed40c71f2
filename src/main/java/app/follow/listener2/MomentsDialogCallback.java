/*
 * Reacts to a count result for MomentsFragment by building a string dialog on the UI thread,
 * showing it only when the count is exactly 1. A choice in the dialog logs one of two analytics
 * events. A non-Integer choice also queues an AuthenticatedMapRequest through HttpManager, and a
 * successful response shows a toast on the UI thread. isFirstFollow is set to true when the count
 * arrives and cleared once the request path is taken.
 */
package app.follow.listener2;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.follow.fragment.MomentsFragment;

import app.comment.request.AuthenticatedMapRequest;
import app.comment.request.UserCountRequest;
import app.dialog10.DialogHelper;
import app.listener2.Callback;
import app.ui.dialog.SafeDialog;
import app.util2.Analytics;
import app.util8.ToastCompat;

/**
 * Callback in MomentsFragment that shows a confirmation dialog
 * and sends a request when the user confirms.
 */
public class MomentsDialogCallback implements Callback {

    public final MomentsFragment fragment;

    public MomentsDialogCallback(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, final Object value) {
        // With no attached activity there is no UI thread to post to, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        if (resultCode == 1 && value instanceof UserCountRequest.CountResult) {
            fragment.isFirstFollow = true;
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SafeDialog dialog = DialogHelper.showStringDialog(fragment.getContext(), new DialogHelper.ResultListener() {
                        @Override
                        public void onResult(Object o) {
                            // The two choices are told apart only by type. An Integer result logs
                            // 11216 and does nothing more; any other object logs 11215 and sends
                            // the request.
                            if (o instanceof Integer) {
                                Analytics.logEvent(11216);
                            } else {
                                Analytics.logEvent(11215);
                                fragment.isFirstFollow = false;
                                AuthenticatedMapRequest request = new AuthenticatedMapRequest(1, null, new Callback() {
                                    @Override
                                    public void onResult(int resultCode, Object value) {
                                        // The activity is checked again here because the response
                                        // can arrive after the fragment has detached.
                                        if (resultCode == 1 && fragment.getActivity() != null) {
                                            fragment.getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    fragment.isFirstFollow = false;
                                                    ToastCompat.showResToast(fragment.getContext(), R.string.gghhqq, 1);
                                                }
                                            });
                                        }
                                    }
                                });
                                HttpManager.getInstance().enqueue(request);
                            }
                        }
                    });
                    // The dialog is built for every count result but shown only for count 1, and
                    // only if it exists and is not already visible, so a repeated result does not
                    // open it twice.
                    if (((UserCountRequest.CountResult) value).count == 1 && dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });
        }
    }
}
