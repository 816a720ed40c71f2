package com.lanvitor.rtc;

import com.lanvitor.rtc.internal.src.Logging;

/** The rtc engine's settings, as the engine and its callers name them. */
public final class LVConstants {

    private LVConstants() {
    }

    /** Echo and noise suppression: in software or by the device. */
    public enum Audio3AMode {
        SOFTWARE,
        HARDWARE
    }

    /** Which sound a recording takes. */
    public enum AudioRecordType {
        NONE,
        LOCAL,
        REMOTE,
        MIX
    }

    public enum LVAudioEncoderMode {
        DEFAULT
    }

    /** Where mixed-in music goes: sent only, sent and played here, or sent in place of the microphone. */
    public enum LVAudioMixingMode {
        SEND_ONLY(0),
        SEND_AND_PLAYOUT(1),
        REPLACE_MIC(2);

        private final int value;

        LVAudioMixingMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** The camera in use; the values are the lens facings that the camera controllers use. */
    public enum LVRTCCameraPosition {
        FRONT(0),
        BACK(1),
        EXTERNAL(2);

        private final int value;

        LVRTCCameraPosition(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** The engine takes a recording mode by its ordinal. */
    public enum LVRecordType {
    }

    public enum LVVideoRotation {
        ROTATION_0(0),
        ROTATION_90(90),
        ROTATION_180(180),
        ROTATION_270(270);

        private final int rotation;

        LVVideoRotation(int rotation) {
            this.rotation = rotation;
        }

        public int rotation() {
            return rotation;
        }
    }

    public enum LVViewContentMode {
        SCALE_ASPECT_FILL
    }

    /** The engine's log levels are the severities of its log, by index. */
    public static final class LogLevel {
        private LogLevel() {
        }

        public static boolean isRightLevel(int level) {
            return level >= 0 && level < Logging.Severity.values().length;
        }
    }

    /** A frame handed to the engine as bytes: as captured (0) or upside down (1). */
    public enum VideoFrameType {
        NORMAL(0),
        TOP_BOTTOM(1);

        private final int value;

        VideoFrameType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static boolean isRightFrameType(int frameType) {
            for (VideoFrameType type : values()) {
                if (type.value == frameType) {
                    return true;
                }
            }
            return false;
        }
    }
}
