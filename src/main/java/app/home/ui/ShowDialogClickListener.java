/*
 * Opens a bottom-sheet panel describing the fragment's current tab state when the view is clicked.
 * The panel is kept in fragment.pendingTab, which guards against opening a second panel and is
 * cleared on dismiss.
 */
package app.home.ui;

import android.content.DialogInterface;
import android.view.View;

import app.launch.DialogPanel;
import app.util8.DisplayUtils;
import app.home.HomeTabPagerFragment;
import app.common.util.StringHelper;
import app.util2.Analytics;
import app.util2.ChatUtils;

public class ShowDialogClickListener implements View.OnClickListener {
    public final HomeTabPagerFragment fragment;

    public ShowDialogClickListener(HomeTabPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing while the panel is showing or before tabState exists.
        if (fragment.pendingTab != null && fragment.pendingTab.isShowing()) {
            return;
        }
        if (fragment.tabState == null) {
            return;
        }
        Analytics.delay(1500);
        // An existing hidden panel is reused, and all its settings below are applied again.
        if (fragment.pendingTab == null) {
            fragment.pendingTab = new DialogPanel(null);
        }
        String suffix = "";
        // The extra suffix is added only when ChatUtils.initialized is set.
        if (ChatUtils.initialized) {
            String extra = StringHelper.convert("", "");
            suffix += extra;
        }
        // The message joins the tab title, the selected tab type and the optional suffix,
        // separated by fixed strings from StringHelper.convert.
        String msg = fragment.tabState.title +
                StringHelper.convert("", "") +
                fragment.tabSelectedType +
                StringHelper.convert("", "") + suffix;
        fragment.pendingTab.bottomSheet = true;
        fragment.pendingTab.setContent(msg);
        fragment.pendingTab.showTitle = true;
        DialogPanel.Config.Builder builder = new DialogPanel.Config.Builder();
        // Height is capped at 65% of the screen, so 1300 px on a 2000 px display.
        builder.maxHeight = (int) (DisplayUtils.metrics.heightPixels * 0.65);
        fragment.pendingTab.config = new DialogPanel.Config(builder);
        fragment.pendingTab.showCloseIcon = false;
        fragment.pendingTab.dimBackground = true;
        fragment.pendingTab.onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal clears pendingTab so the next click builds a new panel, then refreshes
                // the tab state.
                fragment.pendingTab = null;
                fragment.refreshTabState();
            }
        };
        fragment.pendingTab.show2(fragment.getChildFragmentManager(), "");
    }
}
