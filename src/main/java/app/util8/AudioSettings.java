package app.util8;

/** Whether the live room's audio is on; the room keeps the old value and turns it off while the screen is recorded (LiveRoomActivity). */
public class AudioSettings {
    private static final AudioSettings INSTANCE = new AudioSettings();

    public boolean enabled;

    public static AudioSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
