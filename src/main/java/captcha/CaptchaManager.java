package captcha;

import android.content.Context;

import homeflow.SecurityCheckParams;

/**
 * The app's security (captcha) check, set up by the home page after sign-in: the app context, the check interval the
 * remote settings give (ms; the home page keeps the default when the setting is negative) and, from start(), the user
 * and scene the check is for. The captcha itself is shown by CaptchaLauncher when an answer asks for one.
 */
public class CaptchaManager {

    public static final class Holder {
        public static final CaptchaManager instance = new CaptchaManager();
    }

    public Context context;
    public int interval = 300000;
    public SecurityCheckParams params;
    public boolean started;

    /** Starts the check for the given user (and scene); a later start replaces the earlier one's user. */
    public synchronized void start(SecurityCheckParams params) {
        this.params = params;
        this.started = params != null;
    }
}
