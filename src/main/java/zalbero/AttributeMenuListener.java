/*
 * Handles a choice from the fragment's more dialog by type: 0 launches the scanner and opens a QR
 * card, 1 starts TabPagerActivity with 1, and 2 calls openBlacklist. Every path, unknown types
 * included, then dismisses the dialog.
 */
package zalbero;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.AppRuntime;
import app.bridge.AppNavigator;
import app.dialog.fragment.TabPagerActivity;
import app.live.ui3.BaseQrCardFragment;
import app.live.ui3.QrCardFragment;
import app.listener2.Callback;
import app.navigation.Navigator;
import app.scan.ScanPagerActivity;
import app.util2.Analytics;
import app.util2.DefaultTracker;
import com.hl.live.Fragment.MyAttributeFragmentNew;
import app.net.json.SessionHolder;

import java.util.Objects;

public class AttributeMenuListener implements Callback {
    public final MyAttributeFragmentNew fragment;

    public AttributeMenuListener(MyAttributeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int type, Object data) {
        if (type == 0) {
            // Event 1505 is tracked before the activity check, so it is counted even when nothing
            // is opened.
            Analytics.trackEvent(1505);
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                FragmentActivity activity = fragment.getActivity();
                // These requireNonNull calls only fail fast when the tracker or the session config
                // is null or of another type; their values are not used afterwards.
                Objects.requireNonNull((DefaultTracker) tracker);
                ScanPagerActivity.launchScanner(activity);
                Object navigator = SessionHolder.getInstance().config;
                QrCardFragment.FromType fromType = QrCardFragment.FromType.FROM_QR;
                Objects.requireNonNull((AppNavigator) navigator);
                BaseQrCardFragment.open(fromType, 1, 0, 0);
            }
        } else {
            if (type == 1) {
                if (fragment.getContext() != null) {
                    AppRuntime.Tracker tracker = AppRuntime.tracker;
                    Context context = fragment.getContext();
                    Objects.requireNonNull((DefaultTracker) tracker);
                    TabPagerActivity.start(context, 1);
                    // Unlike type 0, event 2037 is tracked only after the pager is started and
                    // only when a context exists.
                    Analytics.trackEvent(2037);
                }
            } else if (type == 2) {
                fragment.openBlacklist();
            }
        }

        // Dismissal runs for every type, so moreDialog must not be null when this callback fires.
        fragment.moreDialog.dismiss();
    }

}
