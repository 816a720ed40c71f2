/*
 * Handles title bar clicks for UserListActivity: only the component at position 2 sets result -1,
 * which equals Activity.RESULT_OK, and finishes; other positions are ignored.
 */
package app.handlers;

import android.view.View;

import app.invite.UserListActivity;
import app.login2.TitleBarView;

public class ResultClickListener implements TitleBarView.ComponentClickListener {
    public final UserListActivity host;

    public ResultClickListener(UserListActivity host) {
        this.host = host;
    }

    @Override
    public void onComponentClick(View component, byte position) {
        if (position == 2) {
            host.setResult(-1);
            host.finish();
        }
    }
}
