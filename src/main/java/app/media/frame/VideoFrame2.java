/*
 * Video-typed Frame holding size, pitch, height, key-frame state, timing, rotation and an index,
 * with one shared EMPTY instance. copyFrom calls c(other) and then copies every subclass field,
 * including extraData by reference. setSize derives the pitch, height and half-size fields from a
 * single value.
 */
package app.media.frame;

import com.lorvirio.recordlib.service.model.base.Frame;

public class VideoFrame2 extends Frame {
    /**
     * EMPTY is one static instance whose fields are public and mutable, and it is shared by every
     * user of the class.
     */
    public static final VideoFrame2 EMPTY = new VideoFrame2();
    public int flags;
    public int height;
    public int halfSize;
    public String extraData;
    public int index;
    public boolean keyFrame;
    public int pitch;
    public int rotation;
    public int size;
    public int timestamp;
    public int uvPitch;
    public int version;
    /** When the player handed the frame out (player.mixer.MediaPlayerWrapper). */
    public long captureTime;

    public void copyFrom(VideoFrame2 other) {
        c(other);
        this.size = other.size;
        this.flags = other.flags;
        this.keyFrame = other.keyFrame;
        this.timestamp = other.timestamp;
        this.version = other.version;
        this.rotation = other.rotation;
        this.pitch = other.pitch;
        this.halfSize = other.halfSize;
        this.uvPitch = other.uvPitch;
        this.height = other.height;
        this.extraData = other.extraData;
        this.index = other.index;
        this.captureTime = other.captureTime;
    }

    public void setSize(int size) {
        this.size = size;
        this.pitch = size;
        // Integer division rounds down: setSize(101) gives pitch and height 101, and halfSize and
        // uvPitch 50.
        this.halfSize = size / 2;
        this.uvPitch = this.halfSize;
        this.height = size;
    }

    public VideoFrame2() {
        super((byte[]) null, 0, StreamType.VIDEO);
        // index starts at -1 and version at 1; the other numeric fields start at zero and keyFrame
        // at false.
        this.index = -1;
        this.version = 1;
        this.size = 0;
        this.pitch = 0;
        this.halfSize = 0;
        this.uvPitch = 0;
        this.height = 0;
        this.flags = 0;
        this.keyFrame = false;
        this.timestamp = 0;
    }
}
