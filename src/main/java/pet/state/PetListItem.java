package pet.state;

/**
 * One row of the pet panel's lists: the base of its headers (StringHolder), detail (ObjectHolder) and record or
 * skill lists (PetListState, whose kind says which: 0 records, 1 skills), and the pet item a horizontal list shows
 * and its click hands on (name, state, icon, kind, rarity, level...).
 */
public class PetListItem {
    public int status;
    /** 0 or 1: which list or which kind of pet item (the adapters pick the picture and list by it). */
    public int kind;
    public String name;
    public int state;
    public String icon;
    public String iconUrl;
    public String description;
    public int rarity;
    public int level;
    public long timestamp;
    /** 1: the item shows its remaining time (durationMs), else its count. */
    public int displayType;
    public long durationMs;
    public int count;
    public int badgeFlag;
    public int selected;
}
