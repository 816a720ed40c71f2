/*
 * A HandlerThread subclass whose constructors pass the name, and optionally an android.os.Process
 * priority, straight to HandlerThread; the extra StringCodec calls discard their results.
 */
package app.util8;

import android.os.HandlerThread;

import app.util6.StringCodec;

public class PriorityHandlerThread extends HandlerThread {
    static {
        StringCodec.encode("", "");
    }

    public PriorityHandlerThread(final String name) {
        super(name);
        StringCodec.encode("", "");
        StringCodec.encode("", "");
    }

    public PriorityHandlerThread(final String name,
                                 final int priority) {
        super(name, priority);
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
    }
}
