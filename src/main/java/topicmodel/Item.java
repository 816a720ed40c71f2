package topicmodel;

import java.util.ArrayList;
import java.util.List;

import feed.FeedItem;

/**
 * A topic as the topic lists, the search results and the topic page show it.
 */
public class Item {
    public String id;
    public String topicId;
    public String name;
    public String title;
    public String description;
    public String coverUrl;
    public String shareUrl;
    public int count;
    public int favoriteState;
    public int followState;
    public List<String> avatarUrls;
    public ArrayList<FeedItem> videos;
}
