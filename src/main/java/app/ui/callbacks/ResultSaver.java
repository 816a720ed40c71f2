package app.ui.callbacks;

import app.listener2.Callback;
import app.live.CartActivity;
import app.task5.MainHandler;

/** Answers the submit of the cart's selection: on success the selected names are logged and the page closes. */
public class ResultSaver implements Callback {
    public final CartActivity activity;

    public ResultSaver(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, Object result) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.hideLoading();
                if (code == 1) {
                    CartActivity.logMessages(activity, "", activity.selectStrings);
                    activity.finish();
                }
            }
        });
    }
}
