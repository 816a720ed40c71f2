package eventmodel;

/** Posted on the event bus when the level setting changed: the new level. */
public class LevelChangedEvent {
    public int level;

    public LevelChangedEvent(int level) {
        this.level = level;
    }
}
