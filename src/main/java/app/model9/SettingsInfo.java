package app.model9;

public class SettingsInfo {
    public String key, value, description, extra;
    public String title;
    public int type;
    public boolean checked;
}
