/*
 * When run, stores the given key, path, etag and start time as a TaskStats.Record in
 * TaskStats.entries under key, so a later run with the same key replaces the earlier record.
 */
package app.download3;

import java.util.HashMap;

public class PutEntryTask implements Runnable {

    public final String key;
    public final String path;
    public final String etag;
    public final long timestamp;

    public PutEntryTask(String key, String path, String etag, long timestamp) {
        this.key = key;
        this.path = path;
        this.etag = etag;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        TaskStats.Record entry = new TaskStats.Record();
        entry.key = key;
        // The path goes into url and the etag into filePath.
        entry.url = path;
        entry.filePath = etag;
        entry.startMillis = timestamp;
        ((HashMap) TaskStats.entries).put(key, entry);
    }
}
