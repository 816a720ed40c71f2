/*
 * Callback types used by PanelManager: an empty listener marker and a result callback.
 */
package app.dialog11;

import java.util.List;

public interface PanelCallbacks {
    interface PanelListener {
    }

    interface ResultCallback {
        void onResult2(boolean success, List<LayoutCell> summary);
    }
}
