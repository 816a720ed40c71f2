package app.login5;

public class LoginState {

    public static final int INITIAL_STEP = 0;
    /** The login's state as the share page reads it (app.net6.ShareManager); nothing moves it past the start yet. */
    public static int currentState = INITIAL_STEP;
    public int step;
    public app.listener2.Callback callback;

    static {
        app.login3.TextResolver.resolve("", "");
    }

    public LoginState() {
        this.step = INITIAL_STEP;
        this.callback = null;
    }

    public interface Listener {
    }
}
