package app.group;

/** One programme of an official channel's schedule (GroupInfo.items), as the channel list shows it. */
public class ChannelItem {
    public String channelId;
    public String userId;
    public String title;
    public String name;
    public String status;
    public String avatarUrl;
    public long startTime;
    public long endTime;
    /** 1 when the user follows the channel's host. */
    public int followState;
    // set by net.request2.DetailRequest's parser
    public String url;
    public String desc;
    public String extra;
    public long createTime;
}
