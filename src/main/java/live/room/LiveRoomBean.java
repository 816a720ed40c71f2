package live.room;

/**
 * One room of the home feed in the form the home page's new-user banner reads it: its cover, its name, its video
 * and its host. HomePageDataMgr.getData(type, key, index) fills it from the feed's room (GameItem) at that index.
 */
public class LiveRoomBean {
    public String cover;
    public String name;
    public String videoId;
    public String userId;

    public LiveRoomBean() {
    }

    public LiveRoomBean(String cover, String name, String videoId, String userId) {
        this.cover = cover;
        this.name = name;
        this.videoId = videoId;
        this.userId = userId;
    }

    /**
     * The room of a feed item: its cover picture and shown name. GameItem holds no video or host id yet
     * (the feed's readers of GameItem.videoId / userId wait on it), so those stay null.
     */
    public static LiveRoomBean from(GameItem item) {
        if (item == null) {
            return null;
        }
        return new LiveRoomBean(item.coverUrl, item.displayName, null, null);
    }
}
