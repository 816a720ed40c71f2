package model.gift;

/** One face of a {@link GiftList}: its avatar's address, and whether it is drawn with the hive frame. */
public class GiftTag {
    public String name;
    public boolean selected;
}
