package app.recorder;

/**
 * The capture and encoding settings of a recording or live session: the size, the camera, the video and audio
 * encoder's rates. The callers fill a Builder (or its Options/Config forms, under their own field names) and make
 * the settings from it; the previews, the recording session and the live session read them.
 */
public class CameraParams {
    public int encodeMode;
    public int format;
    public int width;
    public int height;
    public int facing;
    public int frameRate;
    public int keyFrameInterval;
    public int videoBitrate;
    public int audioBitrate;
    public int audioSampleRate;
    public int audioChannels;
    public boolean hardwareEncode;
    public boolean enableAudio;
    public boolean mirror;
    public boolean openSL;
    public boolean optional;
    public long maxFileSize;
    public long cacheSize;
    public int intervalMinutes;
    public int configValue;
    /** The video bitrate the live room asks for while it streams (starts as videoBitrate). */
    public int bitrate;
    /** The room's stream config and stream ids. */
    public String configId;
    public String streamId;

    public CameraParams(Builder b) {
        encodeMode = first(b.encodeMode, b.mode, b.cameraType, b.encoderMode);
        format = first(b.previewFormat, b.videoType);
        width = first(b.videoWidth, b.previewSize, b.outputWidth);
        height = first(b.videoHeight, b.videoSize, b.outputHeight);
        facing = b.cameraFacing;
        frameRate = first(b.frameRate, b.videoFps, b.intervalMinutes, b.interval);
        keyFrameInterval = b.keyFrameInterval;
        videoBitrate = first(b.videoBitrate, b.videoProfile, b.profile, b.resolution);
        audioBitrate = b.audioBitrate;
        audioSampleRate = b.audioSampleRate;
        audioChannels = first(b.audioChannels, b.channels);
        hardwareEncode = b.hardwareEncode || b.hardwareAccel || b.enableHardware;
        enableAudio = b.enableAudio || b.enabled || b.forceAudio;
        mirror = b.mirror || b.mirrored || b.enableMirror;
        openSL = b.openSL;
        optional = b.optional;
        maxFileSize = b.maxFileSize;
        cacheSize = b.cacheSize;
        intervalMinutes = b.intervalMinutes != 0 ? b.intervalMinutes : b.interval;
        configValue = first(b.configValue, b.configOne);
        bitrate = videoBitrate;
    }

    // the first of the callers' names for one setting that was set
    private static int first(int... values) {
        for (int v : values) {
            if (v != 0) {
                return v;
            }
        }
        return 0;
    }

    /** The settings as the callers fill them; each caller uses its own names for them. */
    public static class Builder {
        public int mode;
        public int encodeMode;
        public int encoderMode;
        public int cameraType;
        public int previewFormat;
        public int videoType;
        public int videoProfile;
        public int profile;
        public int resolution;
        public int videoBitrate;
        public int previewSize;
        public int videoSize;
        public int outputWidth;
        public int outputHeight;
        public int videoWidth;
        public int videoHeight;
        public int frameRate;
        public int videoFps;
        public int keyFrameInterval;
        public int audioBitrate;
        public int audioSampleRate;
        public int audioChannels;
        public int channels;
        public int cameraFacing;
        public long maxFileSize;
        public long cacheSize;
        public int intervalMinutes;
        public int interval;
        public int configOne;
        public int configValue;
        public boolean enableAudio;
        public boolean enabled;
        public boolean forceAudio;
        public boolean enableHardware;
        public boolean hardwareEncode;
        public boolean hardwareAccel;
        public boolean mirror;
        public boolean mirrored;
        public boolean enableMirror;
        public boolean openSL;
        public boolean optional;
    }

    /** The splicer's name for the builder. */
    public static class Options extends Builder {
    }

    /** The live room's name for the builder. */
    public static class Config extends Builder {
    }
}
