package app.live.ui;

import android.util.SparseArray;

import app.codec.TextHelper;
import app.logging.FileLogger;
import app.net3.UserManager;

public class StepRunner {
    public SparseArray<Runnable> actions = new SparseArray<>();
    /* the same table under the name the pages use */
    public SparseArray<Runnable> steps = actions;
    public static final String LOG_TAG = TextHelper.combine("", "");
    public static final String TAG = LOG_TAG;
    public static int STEP_LOGGED_IN = 1;
    public static int STEP_CONNECT = 2;
    public static int STEP_RESUME = 3;
    public static int STEP_RELEASE = 4;
    public static int STEP_LAYOUT = 5;
    public static int STEP_LOGIN = STEP_LOGGED_IN;
    public static int STEP_LAUNCH = STEP_CONNECT;
    /* a page's refresh runs with the logged-in step */
    public static int REFRESH_KEY = STEP_LOGGED_IN;

    public void start() {
        runStartSteps();
    }

    public void runSteps() {
        runStartSteps();
    }

    public void resume() {
        runResumeSteps();
    }

    public void run(int step) {
        runStep(step);
    }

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
        Runnable action = actions.get(step);
        if (action != null) {
            action.run();
        }
    }
}
