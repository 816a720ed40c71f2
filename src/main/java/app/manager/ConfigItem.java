package app.manager;

public class ConfigItem {
    public String name;

    public String title = "";
    public int count = 0;
    public String url = "";
    public String message = "";
    public int status = 0;

    // a splash ad entry (AdBannerController reads them from the remote config)
    public String imageUrl;
    public String adCode;
    public String timeRange;
    public int countdown;
    public int itemId;
    public String videoUrl;
}
