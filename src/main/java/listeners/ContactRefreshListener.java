package listeners;

import android.widget.ListView;

import app.live.RecContactActivity;
import app.pulltorefresh.PullToRefresh;

/**
 * A pull up at the end of the contact list reads the next page of the phone's contacts.
 */
public class ContactRefreshListener implements PullToRefresh.OnRefreshListener<ListView> {
    public final RecContactActivity activity;

    public ContactRefreshListener(RecContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> refreshView) {
        activity.loadContacts(false, null);
    }
}
