/*
 * Forwards each refresh event directly to the host AnchorActivity's refreshData.
 */
package app.feed.handlers;

import app.chat6.ToggleCallback;
import app.ui7.AnchorActivity;

public class RefreshCallback implements ToggleCallback {
    public final AnchorActivity host;

    public RefreshCallback(AnchorActivity host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.refreshData();
    }
}
