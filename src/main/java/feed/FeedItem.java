package feed;

import java.util.ArrayList;

import live.room.GameItem;

/**
 * One card of the home feed: its kind and layout, the rooms or games it shows and the object it carries.
 * The fields are the names under which the feed's adapters, cards and loaders read and write a card.
 */
public class FeedItem {

    // kind of card (1020 is the empty card) and how it is laid out
    public int type;
    public int itemType;
    public int cardType;
    public int layoutType;
    public int viewType;
    public int displayType;
    public int cardStyle;
    public int subType;
    public int status;
    public int cardData;
    public int tag;
    // where the card came from (FollowDataManager's cached home list marks its cards 1)
    public int sourceType;
    // the card's place in the list, as the cards hand it on with their events
    public int position;
    public int index;
    public int id;

    // the card closes a page of the list
    public boolean isLast;
    public boolean last;
    public boolean isLastCard;
    public boolean lastCard;
    public boolean isVideoLast;
    public boolean isStatusItem;
    public boolean pinned;
    public boolean checkFastClick;

    // what the card carries (a banner, a topic page, a social list...)
    public Object payload;
    public Object data;
    public Object extra;
    public Object content;
    public Object extendInfo;
    public Object extraData;

    public String order;
    public String text;

    // the rooms, games and videos that the card shows: one list under each name its writers and readers use
    // (as HomePageDataMgr.newCard builds it), so a card made with new FeedItem() reads back what was added
    public ArrayList<GameItem> items = new ArrayList<>();
    public ArrayList<GameItem> games = items;
    public ArrayList<GameItem> gameItems = items;
    public ArrayList<GameItem> rooms = items;
    public ArrayList<GameItem> videos = items;
    public ArrayList<GameItem> bags = items;
    public ArrayList<GameItem> dataList = items;
    public ArrayList<GameItem> videoList = items;
    public ArrayList<GameItem> extraGames = new ArrayList<>();
    public ArrayList<GameItem> contents = items;
}
