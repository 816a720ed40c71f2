package listeners;

import app.live.RecContactActivity;
import app.pulltorefresh.PullToRefresh;

/**
 * Reads the next page of the phone's contacts once the list's last row comes into view
 * (loadContacts starts none while a page is loading).
 */
public class ContactLastItemListener implements PullToRefresh.OnLastItemVisibleListener {
    public final RecContactActivity activity;

    public ContactLastItemListener(RecContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadContacts(false, null);
    }
}
