package events;

/** Posted on the event bus when a setting changed: which one and its new value. */
public class SettingChangedEvent {
    public final String key;
    public final String value;

    public SettingChangedEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
