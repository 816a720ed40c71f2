package loginguide;

/**
 * The action to take once the user has signed in from the login guide (null: none).
 */
public class LoginGuide {
    public static final LoginGuide instance = new LoginGuide();

    public Runnable pendingAction;
    public int step;

    public void reset() {
        pendingAction = null;
        step = 0;
    }
}
