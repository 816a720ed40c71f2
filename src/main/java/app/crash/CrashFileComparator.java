package app.crash;

import java.io.File;
import java.util.Comparator;

/** Orders the crash files oldest first, so that CrashHandler2 deletes the oldest and keeps the latest five. */
public class CrashFileComparator implements Comparator<File> {

    public final CrashHandler2 handler;

    public CrashFileComparator(CrashHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
