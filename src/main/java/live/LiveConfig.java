package live;

/** The live SDK's settings: the app sign ZegoLive hands to the SDK when it logs in. */
public class LiveConfig {

    public static LiveConfig instance;

    public static byte[] appSign;

    public static synchronized LiveConfig getInstance() {
        if (instance == null) {
            instance = new LiveConfig();
        }
        return instance;
    }
}
