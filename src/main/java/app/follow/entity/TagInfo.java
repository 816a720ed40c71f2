package app.follow.entity;

public class TagInfo {
    public int type;
    public String label;
}
