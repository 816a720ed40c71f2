package app.recording;

/**
 * The video-call push report (LivePusherBase.vcallReportPushData): the beam it is for, what the live sessions
 * (Zego, RTC) count about their own published stream (packet loss and frame-rate bands, audio and video bitrate
 * samples, the mix and encode sizes), and the transfer figures that app.config6.ReportSender sends with it.
 */
public class TransferStats {
    // packet loss bands
    public int lossLowCount;
    public int lossMidCount;
    public int lossHighCount;
    public int lossOverCount;

    // frame-rate bands
    public int fpsLowCount;
    public int fpsMidLowCount;
    public int fpsMidHighCount;
    public int fpsHighCount;
    public int fpsTopCount;

    // bitrate samples
    public long maxVideoBitrate;
    public long minVideoBitrate;
    public long maxAudioBitrate;
    public long minAudioBitrate;
    public long sumVideoBitrate;
    public long sumAudioBitrate;
    public int sampleCount;
    public long mixBitrate;
    public int minBitrateOverride;
    public int trafficMinBitrate;
    public int pvtFlag;
    public String mixResolution;
    public String encodeResolution;

    // the beam the report is for (set by LivePusherBase.startBeamForReport) and its frame rate
    public String beamId;
    public String beamStreamId;
    public int isHost;
    public int sdkType;
    public String vid;
    public int pvt;
    public int roomType;
    public int frameRate;

    // the transfer figures of the report
    public int type;
    public int status;
    public int internalStatus;
    public long startTime;
    public long endTime;
    public String url;
    public String host;
    public String protocol;
    public String contentType;
    public String serverName;
    public int retries;
    public int timeouts;
    public int errors;
    public int successes;
    public int failures;
    public int chunks;
    public int streams;
    public int pending;
    public int queued;
    public int dropped;
    public int sent;
    public int chunkCount;
    public long totalDuration;
    public long totalSize;
    public long totalBytes;
    public long bytesIn;
    public long bytesOut;
    public long firstByteMs;
    public long lastByteMs;
    public int priority;
}
