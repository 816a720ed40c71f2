package settings;

/** App settings: the value RoomTabsFragment reads when it builds its tabs. */
public class AppSettings {
    public static String value;
}
