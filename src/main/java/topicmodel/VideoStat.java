package topicmodel;

/**
 * How often a video of a topic's list was shown, kept by list position for the exposure report.
 */
public class VideoStat {
    public String videoId;
    public String reportTag;
    public int count;
}
