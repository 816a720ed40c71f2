/*
 * Title bar listener that treats component action code 2 as a back tap and forwards it to the host
 * NotificationActivity's onBackPressed. Any other code is ignored.
 */
package app.listeners;

import android.view.View;

import app.launch.NotificationActivity;
import app.login2.TitleBarView;

public class BackPressOnEventListener implements TitleBarView.ComponentClickListener {
    public final NotificationActivity host;

    public BackPressOnEventListener(NotificationActivity target) {
        this.host = target;
    }

    @Override
    public void onComponentClick(View view, byte action) {
        if (action == 2) {
            this.host.onBackPressed();
        }
    }
}
