/*
 * Handles a back click in WebActivity. It hides the keyboard, then after 200 ms either steps the
 * web view back and schedules a ReloadIfPrefixRunnable 150 ms later, or finishes the activity when
 * there is no history.
 */
package app.listeners;

import android.view.View;

import app.launch.WebActivity;

import app.task5.MainHandler;

public class BackNavigationClickListener implements View.OnClickListener {
    public final WebActivity hostPage;

    public BackNavigationClickListener(WebActivity hostPage) {
        this.hostPage = hostPage;
    }

    @Override
    public void onClick(View view) {
        this.hostPage.hideKeyboard();
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                // The web view is checked for null inside the runnable, because the check runs 200
                // ms after the click.
                if (BackNavigationClickListener.this.hostPage.webView != null && BackNavigationClickListener.this.hostPage.webView.canGoBack()) {
                    BackNavigationClickListener.this.hostPage.webView.goBack();
                    BackNavigationClickListener.this.hostPage.mainHandler.postDelayed(new ReloadIfPrefixRunnable(BackNavigationClickListener.this.hostPage), 150L);
                } else if (!BackNavigationClickListener.this.hostPage.isFinishing()) {
                    BackNavigationClickListener.this.hostPage.finish();
                }

            }
        }, 200L);
    }
}
