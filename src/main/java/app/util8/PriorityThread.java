/*
 * A Thread that sets an android.os.Process priority on itself when run begins, before the wrapped
 * task or subclass body executes. Each usable constructor requires a non-empty name and sets the
 * priority to THREAD_PRIORITY_BACKGROUND; withPriority may change it before the thread runs.
 */
package app.util8;

import android.os.Process;
import android.text.TextUtils;

import app.util6.StringCodec;

public class PriorityThread extends Thread {

    public int priority;

    static {
        StringCodec.encode("", "");
    }

    /**
     * Always throws, so an unnamed PriorityThread cannot be created.
     */
    public PriorityThread() {
        throw new RuntimeException(StringCodec.encode("", ""));
    }

    /**
     * Only 0 (THREAD_PRIORITY_DEFAULT) and 10 (THREAD_PRIORITY_BACKGROUND) are accepted. Any other
     * value returns null and keeps the current priority. The change only matters if it happens
     * before run reads the field.
     */
    public Thread withPriority(final int priority) {
        if ((priority != 0) && (priority != 10)) {
            return null;
        }
        this.priority = priority;
        return this;
    }

    /**
     * The name is checked after the superclass constructor has run, and an empty name throws
     * RuntimeException.
     */
    public PriorityThread(final String name) {
        super(name);
        this.priority = Process.THREAD_PRIORITY_BACKGROUND;
        if (TextUtils.isEmpty(name)) {
            throw new RuntimeException(StringCodec.encode("", ""));
        }
    }

    public PriorityThread(final Runnable task,
                          final String name) {
        super(task, name);
        this.priority = Process.THREAD_PRIORITY_BACKGROUND;
        if (TextUtils.isEmpty(name)) {
            throw new RuntimeException(StringCodec.encode("", ""));
        }
    }

    public PriorityThread(final ThreadGroup group,
                          final Runnable task,
                          final String name,
                          final long stackSize) {
        super(group, task, name, stackSize);
        this.priority = Process.THREAD_PRIORITY_BACKGROUND;
        if (TextUtils.isEmpty(name)) {
            throw new RuntimeException(StringCodec.encode("", ""));
        }
    }

    @Override
    public void run() {
        StringCodec.encode("", "");
        this.getName();
        StringCodec.encode("", "");
        // Priority 0 skips the call and keeps the priority the thread already has. Otherwise
        // setThreadPriority applies to the running thread itself, since run executes on it.
        if (this.priority != 0) {
            Process.setThreadPriority(this.priority);
        }
        super.run();
    }
}
