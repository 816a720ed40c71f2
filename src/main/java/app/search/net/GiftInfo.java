package app.search.net;

/**
 * A live room's bulletin item (what the bulletin request parses and the presenter saves): its kind, title,
 * description and link; the bulletin pager shows it by its picture and name.
 */
public class GiftInfo {

    public int type;
    public String title;
    public String desc;
    public String link;
    public String name;
    public String imageUrl;

    public GiftInfo() {
    }

    public GiftInfo(int type, String title, String desc, String link) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.link = link;
    }
}
