package app.manager;

public class ConfigItem {
    public String name;

    public String title = "";
    public int count = 0;
    public String url = "";
    public String message = "";
    public int status = 0;
}
