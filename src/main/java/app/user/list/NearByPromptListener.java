/*
 * Handles a confirm dialog's buttons: confirm opens PosterEditActivity from the adapter's activity
 * with code 18 and logs analytics event 15212; close does nothing.
 */
package app.user.list;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ConfirmDialog;
import app.net.json.SessionHolder;
import app.util2.Analytics;
import app.util2.DialogLauncher;

import com.hl.user.adapter.NearByUserListAdapter;

import java.util.Objects;

import poster.PosterEditActivity;

public class NearByPromptListener implements ConfirmDialog.Listener {
    public final NearByUserListAdapter adapter;

    public NearByPromptListener(NearByUserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        FragmentActivity activity = adapter.activity;
        // Throws if the session holder has no session or holds something other than a
        // DialogLauncher, before anything is started.
        Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
        PosterEditActivity.start(activity, 18);
        Analytics.logEventId(15212);
    }

    @Override
    public void onClose() {

    }
}
