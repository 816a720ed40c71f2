package videodata;

/**
 * The private paid live a watcher is in, as a gift sent to its host names it: the video, the host and where the gift is sent from.
 */
public class LiveVideoInfo {
    public String videoId;
    public String hostId;
    public String sendScene;
    public String sendSource;
}
