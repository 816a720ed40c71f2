package app.recording;

/**
 * One remote stream's figures for the video-call pull report ({@link TrackInfo#tracks}): whose stream it is,
 * the bitrate and kbps samples (first, highest and running totals), how the packet loss and frame rate fell
 * into their bands, and the figures the report sends for it. The live sessions (Zego, RTC) fill it from their
 * quality callbacks; app.config6.ReportSender reports it.
 */
public class ChannelStats {
    public String userId;
    public String streamId;
    public String streamUrl;
    public String name;
    public String codec;
    public String label;

    // only every sixth quality callback is counted
    public int skipCount;
    public int sampleCount;
    public int frames;
    public long firstSeenMs;

    // packet loss bands
    public int lossLowCount;
    public int lossMidCount;
    public int lossHighCount;
    public int lossSevereCount;

    // delay and frame-rate bands
    public int under83;
    public int under111;
    public int under333;
    public int over333;
    public int fpsLe3;
    public int fpsLe6;
    public int fpsLe9;
    public int fpsLe12;
    public int fpsOver12;

    // what the report sends for the stream
    public long startTime;
    public long endTime;
    public long openTime;
    public long bytes;
    public long minBitrate;
    public long maxBitrate;
    public long avgBitrate;
    public int keyFrames;
    public long packetsIn;
    public long packetsOut;
    public long packetsLost;
    public int decodeErrors;
    public int renderDrops;
    public int frameCount;
    public int frameWidth;
    public int frameHeight;
    public int fps;
    public double sumA;
    public double sumB;
    public double maxValue;
    public double minValue;
    public double avgValue;
    public String unit;

    /** The stream started playing at the given time (ms). */
    public void setStartTime(long timeMs) {
        startTime = timeMs;
    }

    public void recordTime(long timeMs) {
        setStartTime(timeMs);
    }
}
