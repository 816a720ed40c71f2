/*
 * Wraps the video settings that ConfigManager selects for a stream type in a VideoInfo copy,
 * through one lazily created instance.
 */
package app.util8;

/**
 * 功能：开播视频档位，取自 ConfigManager 下发的码率配置
 */
public class VideoProfileManager {

    public static class VideoInfo {
        public int profile;
        public int width;
        public int height;
        public int bitrate;
        public int frameRate;

        /**
         * A null source leaves every field at 0.
         */
        public VideoInfo(ConfigManager.VideoInfo2 info) {
            if (info != null) {
                profile = info.profile;
                width = info.width;
                height = info.height;
                bitrate = info.bitrate;
                frameRate = info.frameRate;
            }
        }
    }

    public static volatile VideoProfileManager instance;

    /**
     * Double-checked creation: the volatile field lets other threads see only a fully built
     * instance.
     */
    public static VideoProfileManager getInstance() {
        if (instance == null) {
            synchronized (VideoProfileManager.class) {
                if (instance == null) {
                    instance = new VideoProfileManager();
                }
            }
        }
        return instance;
    }

    // 没有该类型的配置时各项为 0
    public VideoInfo select(int type, boolean isOnline, boolean useBackup) {
        // Passes the three arguments to ConfigManager unchanged and returns a new VideoInfo on
        // every call.
        return new VideoInfo(ConfigManager.getInstance().select(type, isOnline, useBackup));
    }
}
