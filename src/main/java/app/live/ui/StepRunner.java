/*
 * Runs numbered steps registered as Runnables in a SparseArray. runStartSteps always runs the
 * connect step and then the logged-in step if the user is logged in, while runResumeSteps runs
 * only the logged-in step. Both first log the login and authorization state.
 */
package app.live.ui;

import android.util.SparseArray;

import app.codec.TextHelper;
import app.logging.FileLogger;
import app.net3.UserManager;

public class StepRunner {
    public SparseArray<Runnable> actions = new SparseArray<>();
    public static final String LOG_TAG = TextHelper.combine("", "");
    public static int STEP_LOGGED_IN = 1;
    public static int STEP_CONNECT = 2;
    public static int STEP_RESUME = 3;
    public static int STEP_RELEASE = 4;
    public static int STEP_LAYOUT = 5;

    public void runStartSteps() {
        boolean loggedIn = isLoggedIn();
        boolean online = isOnline();
        String tag = LOG_TAG;
        String msg = TextHelper.combine("", "") + loggedIn +
                TextHelper.combine("", "") + online;
        FileLogger.logMessage(tag, msg);
        runStep(STEP_CONNECT);
        if (loggedIn) {
            runStep(STEP_LOGGED_IN);
        }
    }

    public final boolean isLoggedIn() {
        return UserManager.instance.isLoggedIn();
    }

    public final boolean isOnline() {
        // Online here means the user manager reports the account as authorized.
        return UserManager.instance.isAuthorized();
    }

    public void runResumeSteps() {
        boolean loggedIn = isLoggedIn();
        boolean online = isOnline();
        String tag = LOG_TAG;
        String msg = TextHelper.combine("", "") + loggedIn +
                TextHelper.combine("", "") + online;
        FileLogger.logMessage(tag, msg);
        if (loggedIn) {
            runStep(STEP_LOGGED_IN);
        }
    }

    public void runStep(int step) {
        // A step with no registered action is skipped, so actions must be put into the array
        // before the run methods do anything.
        Runnable action = actions.get(step);
        if (action != null) {
            action.run();
        }
    }
}
