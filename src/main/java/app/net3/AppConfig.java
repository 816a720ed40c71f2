package app.net3;

/** The signed-in user's session values: the user's id and the legion that LegionManager.setLegion last made current. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public String legionIcon;
    public String legionId;
    public String legionAccount;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static String getUserId() {
        return UserManager.instance.getUserId();
    }
}
