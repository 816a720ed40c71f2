/*
 * Replays clicks on the stored image view and view group of LoginActivity2 whenever a callback
 * result arrives, whatever code or result is passed.
 */
package app.listener;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.listener2.Callback;
import app.login7.LoginActivity2;

public class ClickViewsCallback implements Callback {
    public final LoginActivity2 host;

    public ClickViewsCallback(LoginActivity2 activity) {
        host = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        ImageView imageView = host.clickImage;
        // Either view may be unset, and each is clicked only if present, image first and then
        // group.
        if (imageView != null) {
            imageView.performClick();
        }
        ViewGroup viewGroup = host.clickGroup;
        if (viewGroup != null) {
            viewGroup.performClick();
        }
    }
}
