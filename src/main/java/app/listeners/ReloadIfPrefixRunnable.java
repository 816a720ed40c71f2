/*
 * Task that reloads the host WebActivity's WebView, but only when the current page address in
 * extraThree begins with LevelResources.PREFIX.
 */
package app.listeners;

import app.launch.WebActivity;
import app.level.LevelResources;

public class ReloadIfPrefixRunnable implements Runnable {
    public final WebActivity host;

    public ReloadIfPrefixRunnable(WebActivity target) {
        this.host = target;
    }

    @Override
    public void run() {
        WebActivity activity = this.host;
        // extraThree is set by WebChromeClientForActivity.onPageStarted and must be non-null here.
        if (activity.webView != null && activity.extraThree.startsWith(LevelResources.PREFIX)) {
            this.host.webView.reload();
        }
    }
}
