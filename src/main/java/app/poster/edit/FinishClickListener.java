/*
 * Click handler that closes the editor after hiding the keyboard.
 */
package app.poster.edit;

import android.view.View;

import app.net3.UserManager;
import app.login7.LoginActivity2;
import poster.PosterEditActivity;

public class FinishClickListener implements View.OnClickListener {
    public final PosterEditActivity host;

    public FinishClickListener(final PosterEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(final View view) {
        // While canExit is false, clicks are ignored. PosterStepCallback clears the flag before
        // sending a request, and VideoInfoCallback.onError sets it again.
        if (!this.host.canExit) {
            return;
        }
        this.host.hideKeyboard();
        // In mode 1 the user state is reset and the login screen opens before this activity
        // finishes.
        if (this.host.mode == 1) {
            UserManager.instance.reset();
            LoginActivity2.launch(this.host, 0, 6);
        }
        this.host.finish();
    }
}
