package app.drarelia;

public class DrareLiaItem {
    public String avatarUrl;
    public String desc;
    public int level;
    public String name;
}
