package app.drarelia;

public class DrareLiaItem {
    public String avatarUrl;
    public String desc;
    public int level;
    public String name;
    // What the contribution list reads: the contributor's id (the card it opens) and amount (shown as price).
    // The request fills them from name and level.
    public String id;
    public int price;
}
