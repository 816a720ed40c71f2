package bannerdata;

/**
 * One page of a banner: the picture it shows (its url, or a moving picture), the text, the kind of page it
 * is (the view the banner makes for it) and the object behind it (a game, a label, an event).
 */
public interface BannerItem {
    String getUrl();

    String getDynamicImg();

    String getContent();

    int getCustomType();

    Object getObject();
}
