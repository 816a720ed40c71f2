package app.manager;

// Holds the current extra config entry (ExtraConfig.Entry) that JsBridge.getExtraString hands to web pages.
public class ExtraManager {
    public static ExtraManager instance;

    public ExtraConfig.Entry current;

    public static ExtraManager getInstance() {
        if (instance == null) {
            synchronized (ExtraManager.class) {
                if (instance == null) {
                    instance = new ExtraManager();
                }
            }
        }
        return instance;
    }
}
