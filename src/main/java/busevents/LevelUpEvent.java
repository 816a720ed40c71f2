package busevents;

/**
 * Posted when the user's level went up: isHigh for the high levels, level the new level when known.
 */
public class LevelUpEvent {
    public final boolean isHigh;
    public int level;

    public LevelUpEvent(boolean isHigh) {
        this.isHigh = isHigh;
    }
}
