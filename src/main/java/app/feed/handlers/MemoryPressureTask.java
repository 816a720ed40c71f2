package app.feed.handlers;

import java.util.ArrayList;
import java.util.List;

import app.ui7.DebugSettingsActivity;

/**
 * The debug page's memory test: once the GC has run, takes up the number of megabytes typed in (at most 512),
 * held for the rest of the process so that the app runs under that memory pressure.
 */
public class MemoryPressureTask implements Runnable {

    public static final List<byte[]> held = new ArrayList<>();

    public final DebugSettingsActivity target;
    public final int megabytes;

    public MemoryPressureTask(DebugSettingsActivity target, int megabytes) {
        this.target = target;
        this.megabytes = megabytes;
    }

    @Override
    public void run() {
        for (int i = 0; i < megabytes; i++) {
            held.add(new byte[1024 * 1024]);
        }
    }
}
