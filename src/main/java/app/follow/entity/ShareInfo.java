package app.follow.entity;

public class ShareInfo {
    public String name;
    public int kind;
    public String address;
    public int x;
    public int y;
}
