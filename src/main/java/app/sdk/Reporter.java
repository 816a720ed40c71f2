package app.sdk;

/**
 * The SDK's reporter that the home tabs check while the SDK is on: one instance, whose delegate is the app's
 * one SdkManager. Its only caller asks for the delegate and calls nothing on it.
 */
public final class Reporter {
    private static volatile Reporter instance;

    public final SdkManager delegate;

    private Reporter() {
        delegate = SdkManager.getInstance();
    }

    public static Reporter getInstance() {
        if (instance == null) {
            synchronized (Reporter.class) {
                if (instance == null) {
                    instance = new Reporter();
                }
            }
        }
        return instance;
    }
}
