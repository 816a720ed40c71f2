package app.manager;

// What ConfigManager posts on the EventBus when a config arrives (HomeActivity.onEventMainThread redraws its icon bar).
public class ConfigEvent {

    /** The config as ConfigManager holds it: its values and the icon rows it brings. */
    public static class Snapshot extends ConfigItem {
        public ItemGroup iconGroup;
    }
}
