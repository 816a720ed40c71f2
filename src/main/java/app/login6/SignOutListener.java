/*
 * Listener added to the Google sign-out task; its constructor and completion callback do no work,
 * so nothing waits on the sign-out result.
 */
package app.login6;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignOutListener implements OnCompleteListener<Void> {
    public SignOutListener(GoogleSignInHelper helper) {
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
    }
}
