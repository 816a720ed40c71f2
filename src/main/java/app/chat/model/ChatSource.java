package app.chat.model;

/**
 * Where a gift-grid entry comes from (the grid item's kind), as the gift3 room data request parses it: the sending user or
 * message (type, name, key, id, title, state) or, for entries of kind 18, the badge (avatar, extra text, target count).
 */
public class ChatSource {
    public int sourceType;
    public String sourceName;
    public String sourceKey;
    public int sourceId;
    public String sourceTitle;
    public int sourceState;
    public String sourceAvatar;
    public String sourceExtra;
    public int sourceCount;
}
