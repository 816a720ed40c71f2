/*
 * Shows or hides the host's gift view when run, using INVISIBLE rather than GONE so the view keeps
 * its layout space.
 */
package evrinix;

import android.view.View;
import android.view.ViewGroup;

public class VisibilityTask implements Runnable {
    public final ChargeLauncherListener host;
    public final boolean visible;

    public VisibilityTask(ChargeLauncherListener host, boolean visible) {
        this.host = host;
        this.visible = visible;
    }

    @Override
    public void run() {
        ViewGroup view = host.giftView;
        // giftView is read when the task runs, not when it is posted, so a view that is null by
        // then is skipped.
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
