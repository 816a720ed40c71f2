package floatvoice;

import android.app.Activity;

/**
 * The floating voice window: the activity that hosts it, the player that plays its sound, and whether it is on.
 * The home page turns it off and lets go of both when it goes away (CommonsSDK.voiceActive says one is running).
 */
public class FloatVoiceManager {

    /** What plays the floating window's sound; destroyed when the window goes away. */
    public interface Player {
        void destroy();
    }

    private static final FloatVoiceManager INSTANCE = new FloatVoiceManager();

    public Activity hostActivity;
    public Player player;
    public boolean enabled;

    public static FloatVoiceManager getInstance() {
        return INSTANCE;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
