package app.follow2;

import app.follow.dynamic.DynamicDetailActivity2;
import app.listener2.Callback;

/**
 * Told first of the answer to a post's delete request (app.follow3.DeleteCallback hands it on, on the main
 * thread): the video detail page showed its loading before sending the request, and hides it here.
 */
public class LogArchiver implements Callback {
    public final DynamicDetailActivity2 activity;

    public LogArchiver(DynamicDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        activity.dismissLoading();
    }
}
