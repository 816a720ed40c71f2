package tracking;

/**
 * The timings of a live start in the room (LiveRoomActivity.recordTiming): when it began, when each stage was
 * reached and when it ended, with the upload progress, status, detail and type reported with them, and the
 * nonce and mode of the live config it started with.
 */
public class EventTracker {
    public long startTime = System.currentTimeMillis();
    public long stage1Time;
    public long stage2Time;
    public long stage3Time;
    public long stage4Time;
    public long stage5Time;
    public long endTime;
    public int progress;
    public int status;
    public String detail;
    public int type;
    public String nonce;
    public int mode;
}
