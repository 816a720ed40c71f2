package app.login;

import app.listener.AppealImageAdapterCallback;
import app.listener2.Callback;

/**
 * The answer of the tips dialog that the appeal page's image list shows before the first image is picked
 * (AppealUploadImageAdapter): 1 the user confirmed it (its confirm button), so the next tap on "add" opens the
 * image source dialog; 2 cancelled and 3 the tips text tapped leave the tips to be shown again.
 */
public class AppealTipsCallback implements Callback {
    public final AppealImageAdapterCallback host;

    public AppealTipsCallback(AppealImageAdapterCallback host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 1 && host.activity != null) {
            host.activity.tipsConfirmed = true;
        }
    }
}
