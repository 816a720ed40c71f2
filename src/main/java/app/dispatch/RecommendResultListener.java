package app.dispatch;

import app.chat4.FamilyListActivity;
import app.listener2.Callback;

/**
 * The answer to the request that the family list sends when the user confirms its dialog
 * (DismissAndRequestListener): the list showed its loading before sending, and hides it again on the main thread.
 */
public class RecommendResultListener implements Callback {
    public final FamilyListActivity activity;

    public RecommendResultListener(FamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.destroyed) {
                    return;
                }
                activity.dismissLoading();
            }
        });
    }
}
