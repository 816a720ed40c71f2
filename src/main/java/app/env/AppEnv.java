package app.env;

/**
 * The app's environment; its callers read {@link #TAG} as they open a list.
 */
public class AppEnv {
    public static final String TAG = "AppEnv";
}
