/*
 * Turns an authentication exception into the recovery step the user must take, and is meant to run
 * on the UI thread. A Play services availability error shows the platform error dialog under
 * request code 1001. A user-recoverable auth error launches its own resolution intent under
 * request code 1002. GoogleSignInManager.onActivityResult picks up both codes, and any other
 * exception type is ignored.
 */
package account.google;

import android.content.Intent;

import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class AuthErrorHandler implements Runnable {

    public final Exception error;

    public final GoogleSignInManager owner;

    public AuthErrorHandler(GoogleSignInManager owner, Exception e) {
        this.owner = owner;
        error = e;
    }

    @Override
    public void run() {
        int code;
        Intent intent;

        if (error instanceof GooglePlayServicesAvailabilityException) {
            code = ((GooglePlayServicesAvailabilityException) error).getConnectionStatusCode();
            GooglePlayServicesUtil.getErrorDialog(code, owner.activity, 1001).show();
        } else if (error instanceof UserRecoverableAuthException) {
            intent = ((UserRecoverableAuthException) error).getIntent();
            owner.activity.startActivityForResult(intent, 1002);
        }
    }
}
