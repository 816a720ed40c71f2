/*
 * Handles page and chrome events for a WebActivity's WebView. Progress reaching 100 hides
 * shareGroup. A full-screen custom view replaces the WebView and header and forces landscape until
 * it is hidden. Each page start records the url in extraThree and clears cachedData and the close
 * button. Each finish in a page with back history updates the right button by hideMore, and a
 * close request from the page finishes the activity.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.launch.WebActivity;
import app.storage.PageEventListener;
import app.task5.MainHandler;

public class WebChromeClientForActivity extends PageEventListener {
    public final WebActivity owner;

    public WebChromeClientForActivity(WebActivity target) {
        this.owner = target;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100 && this.owner.shareGroup != null) {
            this.owner.shareGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        WebActivity activity = this.owner;
        // Only one custom view is kept at a time; a second request is refused at once through its
        // own callback.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.webContainer.addView(view);
        this.owner.customViewCallback = callback;
        this.owner.webView.setVisibility(View.GONE);
        this.owner.headerLayout.setVisibility(View.GONE);
        // 0 is SCREEN_ORIENTATION_LANDSCAPE; onHideCustomView later restores 1, portrait.
        this.owner.setRequestedOrientation(0);
    }

    @Override
    public void onHideCustomView() {
        // The WebView and header are restored even when no custom view is recorded.
        this.owner.webView.setVisibility(View.VISIBLE);
        this.owner.headerLayout.setVisibility(View.VISIBLE);
        if (this.owner.customView == null) {
            return;
        }
        this.owner.customView.setVisibility(View.GONE);
        WebActivity activity = this.owner;
        activity.webContainer.removeView(activity.customView);
        // The stored callback is told the view is gone before the field is cleared and portrait is
        // restored.
        this.owner.customViewCallback.onCustomViewHidden();
        WebActivity activity2 = this.owner;
        activity2.customView = null;
        activity2.setRequestedOrientation(1);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap cover) {
        super.onPageStarted(webView, s, cover);
        // ReloadIfPrefixRunnable reads extraThree to decide whether to reload.
        this.owner.extraThree = s;
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                WebActivity activity = WebChromeClientForActivity.this.owner;
                // Clearing cachedData drops the previous page's payload, so ActionClickListener
                // cannot replay it on the new page.
                activity.cachedData = null;
                // INVISIBLE keeps the button's space; showShareMenu2 may make it visible again for
                // this page.
                if (activity.closeButton != null && WebChromeClientForActivity.this.owner.closeButton.getVisibility() == View.VISIBLE) {
                    WebChromeClientForActivity.this.owner.closeButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The right button changes only when the view can go back and the header is shown;
        // otherwise it keeps its current state.
        if (!(view == null || !view.canGoBack() || this.owner.hideHeader)) {
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    if (WebChromeClientForActivity.this.owner.rightButton != null) {
                        WebChromeClientForActivity.this.owner.rightButton.setVisibility(WebChromeClientForActivity.this.owner.hideMore ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            });
        }
        // The base class gets the event after the button task is posted.
        super.onPageFinished(view, url);
    }

    @Override
    public void onClose() {
        this.owner.finish();
    }
}
