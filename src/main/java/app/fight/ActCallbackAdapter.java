/*
 * Forwards web view bridge events from the act web page to the owning ActPresenter. Result actions
 * go to the presenter's game session callback, and resize heights go to its chat list view as the
 * display mode. Each event is dropped while its target on the presenter is null.
 */
package app.fight;

import com.valnelor.video.chat.presenter.act.ActPresenter;

import webview.bridge.WebViewHelper;

/**
 * function: act 活动web回调
 */

public class ActCallbackAdapter implements WebViewHelper.WebViewListener {

    public final ActPresenter parent;

    public ActCallbackAdapter(ActPresenter parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String action) {
        if (parent.gameSessionCallback != null) {
            parent.gameSessionCallback.onResult(action);
        }
    }

    @Override
    public void onResize(int height) {
        if (parent.chatListView != null) {
            parent.chatListView.setDisplayMode(height);
        }
    }
}
