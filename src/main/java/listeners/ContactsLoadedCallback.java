package listeners;

import android.view.View;

import app.listener2.Callback;
import app.live.RecContactActivity;

/**
 * Told when the contact page's first page of contacts is listed: the loading progress stops and its
 * layout goes, and the empty view shows when neither friends nor contacts were found.
 */
public class ContactsLoadedCallback implements Callback {
    public final RecContactActivity activity;

    public ContactsLoadedCallback(RecContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.stopProgress();
        if (activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
        if (activity.items.isEmpty()) {
            RecContactActivity.showEmptyView(activity);
        }
    }
}
