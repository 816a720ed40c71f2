/*
 * Frame that carries an integer flag mask and a MediaFormat. The predicates each test one bit of
 * the mask (2 or 4), and setEndOfStream goes through setFlag to set or clear bit 4, while b()
 * calls c(this) on a new instance and copies the mask and format reference.
 */
package app.media.frame;

import android.media.MediaFormat;

import com.lorvirio.recordlib.service.model.base.Frame;

public class CodecFrame extends Frame {
    public int flags;
    public MediaFormat format;

    public void setFormat(MediaFormat format) {
        this.format = format;
    }

    public boolean isSyncFrame() {
        return (this.flags & 2) != 0;
    }

    /** A codec-config frame (flag 2, as the recorder marks its config frame). */
    public boolean isCodecConfig() {
        return (this.flags & 2) != 0;
    }

    public void setEndOfStream(boolean end) {
        setFlag(4, end);
    }

    public boolean isEndOfStream() {
        return (this.flags & 4) != 0;
    }

    public final void setFlag(int flag, boolean value) {
        if (value) {
            this.flags |= flag;
        } else {
            // Clearing ANDs with the complement, so other bits survive: flags 6 with flag 4
            // cleared gives 2.
            this.flags = (~flag) & this.flags;
        }
    }

    @Override
    public Frame b() {
        CodecFrame copy = new CodecFrame();
        copy.c(this);
        copy.flags = this.flags;
        copy.format = this.format;
        return copy;
    }
}
