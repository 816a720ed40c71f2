/*
 * Reacts to orientation reports from LayoutUtils, treating value 2 as landscape. Landscape centers
 * the action layout, blocks banner auto-play and hides the banner. Any other value restores
 * vertical centering and shows the banner. Both cases then re-apply the owner's current mode with
 * the landscape flag.
 */
package app.fragment;

import android.view.Gravity;
import android.widget.LinearLayout;

import app.chat.send.ErrorHandler;
import app.gift3.LayoutUtils;
import app.welretra.ZensaVanPresenter;

public class GravityModeListener implements LayoutUtils.OrientationCallback {
    public final ErrorHandler owner;

    @Override
    public void onOrientation(int orientation) {
        if (orientation == 2) {
            LinearLayout layout = this.owner.actionLayout;
            if (layout != null) {
                layout.setGravity(Gravity.CENTER);
            }
        } else {
            LinearLayout layout = this.owner.actionLayout;
            if (layout != null) {
                layout.setGravity(Gravity.CENTER_VERTICAL);
            }
        }

        ErrorHandler host = this.owner;
        boolean landscape = false;
        if (orientation == 2) {
            boolean flag;
            flag = true;
            landscape = flag;
        }

        ZensaVanPresenter presenter = host.bannerPresenter;
        if (presenter != null) {
            // autoPlayBlocked and the visibility argument are always opposites, so the banner
            // shows exactly when the layout is not landscape.
            presenter.autoPlayBlocked = landscape;
            presenter.updateVisibility(!landscape);
        }

        host.applyMode(host.currentMode(), landscape);
    }

    public GravityModeListener(ErrorHandler owner) {
        this.owner = owner;
    }
}
