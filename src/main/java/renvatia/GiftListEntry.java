package renvatia;

/**
 * One row of the custom-gift ranking list: filled from the list request's JSON, shown by the rank fragment.
 */
public class GiftListEntry {
    public int rank;
    public int count;
    public String url;
    public int state;
    public int type;
    public String subtitle;
    public String title;
    public String name;
    public String icon;

    public String uid;
    public String nickname;
    public String avatarUrl;
    public int coins;
    public String customText;
    public String headKey = "";
    public int firstLevel;
    public int secondLevel;
    public int thirdLevel;
}
