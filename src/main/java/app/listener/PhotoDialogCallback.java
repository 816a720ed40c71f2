package app.listener;

import app.listener2.Callback;

/**
 * Told when the appeal's pick-photo dialog has given its result: the image list may open the dialog again.
 */
public class PhotoDialogCallback implements Callback {
    public final AppealImageAdapterCallback host;

    public PhotoDialogCallback(AppealImageAdapterCallback listener) {
        host = listener;
    }

    @Override
    public void onResult(int code, Object result) {
        host.activity.pickDialogShowing = false;
    }
}
