/*
 * Makes the Back key navigate back through the LoadingWebFragment's web view history, consuming
 * the key-down event only when a previous page exists.
 */
package app.common.callback;

import android.view.KeyEvent;
import android.view.View;

import app.follow.LoadingWebFragment;

public class DetailBackKeyListener implements View.OnKeyListener {
    public final LoadingWebFragment fragment;

    public DetailBackKeyListener(LoadingWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && fragment.webView != null) {
            if (fragment.webView.canGoBack()) {
                fragment.webView.goBack();
                return true;
            }
        }
        // Every other case returns false so the host view or activity handles the key as usual.
        return false;
    }
}
