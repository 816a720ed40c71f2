/*
 * Acts both as a task success and failure listener that only writes to the file log, and as a
 * result callback that maps codes to actions on PhoneLoginActivity2.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.login7.PhoneLoginActivity2;

public class FirebaseLoginListener implements OnFailureListener, Callback, OnSuccessListener {
    public final PhoneLoginActivity2 activity;

    public FirebaseLoginListener(PhoneLoginActivity2 phoneActivity) {
        activity = phoneActivity;
    }

    @Override
    public void onResult(int code, Object result) {
        // Code 1 closes the screen, while 1001, 1002 and 1003 request data 102, 101 and 103 in
        // turn, each with false. Any other code is ignored.
        if (code == 1) {
            activity.finishWithTransition();
        } else if (code == 1001) {
            activity.requestData(102, false);
        } else if (code == 1002) {
            activity.requestData(101, false);
        } else if (code == 1003) {
            activity.requestData(103, false);
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The exception's string form is placed between two combined key parts in the logged
        // message.
        FileLogger.logMessage(KeyCombiner.combine("", ""),KeyCombiner.combine("", "") + e + KeyCombiner.combine("", ""));
    }

    @Override
    public void onSuccess(Object o) {
        // The cast requires the task result to be null or a Void, and any other type throws
        // ClassCastException.
        Void ignored = (Void) o;
        FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
    }
}
