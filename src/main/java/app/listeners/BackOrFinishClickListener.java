/*
 * On click, hides the keyboard and then, after a 200 ms delay, steps the web view back one page,
 * or closes the activity when there is no page to go back to.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;

import app.launch.WebActivity;
import app.task5.MainHandler;

public class BackOrFinishClickListener implements View.OnClickListener {
    public final WebActivity activity;
    public BackOrFinishClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideKeyboard();
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                WebView webView = activity.webView;
                if (webView != null &&
                        webView.canGoBack()) {
                    activity.webView.goBack();
                    // After going back, a reload check runs 150 ms later, so about 350 ms after
                    // the click.
                    activity.mainHandler.postDelayed(new ReloadIfPrefixRunnable(activity), 150L);
                } else if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }, 200L);
    }
}
