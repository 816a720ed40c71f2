package recording;

public class RecordOptions {
    public boolean enabled;

    public String path = "";

    public int width;

    public int height;

    public int bitrate;

    public float speed;

    public int fps;

    public long startTime;

    public long endTime;

    /** a music track laid under the video (VideoSpliceTask), not a recorded segment */
    public boolean isMusic;

    public long duration;
}
