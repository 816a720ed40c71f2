package app.telnevel.data;

import java.util.ArrayList;

import live.room.GameItem;
import feed.FeedItem;

// A page of the live list that the list request reads: its paging and the rooms, also as feed items;
// in a room, the host's diamond counts that the room screens show.
public class TelneVelInfo {
    public int total;
    public int page;
    public int pageSize;
    public int offset;
    public int status;
    public int flags;
    public int version;
    public ArrayList<GameItem> games = new ArrayList<>();
    public ArrayList<FeedItem> feeds = new ArrayList<>();
    public String uid;
    public long totalDiamonds;
    public long diamondValue;
    public int diamondCount;
    public int goldCount;
    public int multiplier;
    public int counterX2;
    public int counterY2;
    public int ratio;
}
