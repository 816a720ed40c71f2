package app.sdk;

/**
 * The one SDK manager of the app: AppSdkProvider creates it once the Facebook SDK is initialised. Its only caller
 * asks for the instance and calls nothing on it.
 */
public final class SdkManager {
    private static volatile SdkManager instance;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }
}
