package app.manager;

// One entry of the home screen's icon rows (StatsManager.buildItemInfo): its type, art and texts.
public class ItemData {
    public int id;
    public int iconRes;
    public int backgroundRes;
    public String title;
    public String desc;
    public int textColorRes;
    // the title's colour as text ("#rrggbb"), when an entry brings its own
    public String titleColor;
    // the same id under the names the click listeners read
    public int index;
    public int iconId;

    public ItemData(int type, int iconRes, int bgRes, String text, String desc, int textColorRes) {
        this.id = type;
        this.index = type;
        this.iconId = type;
        this.iconRes = iconRes;
        this.backgroundRes = bgRes;
        this.title = text;
        this.desc = desc;
        this.textColorRes = textColorRes;
    }
}
