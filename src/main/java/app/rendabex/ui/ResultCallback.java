/*
 * Listener for four outcomes: dismissal, a failure with code, message and URL, a result, or an
 * item.
 */
package app.rendabex.ui;

import app.rendabex.user.PkResult;
import live.feed.ItemInfo;

public interface ResultCallback {
    void onDismiss();

    void onFailure(String errno, String errmsg, String url);

    void onData(PkResult result);

    void onItem(ItemInfo item);
}
