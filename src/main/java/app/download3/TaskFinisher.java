/*
 * Completes the TaskStats entry for key when a download ends and, when TaskStats.listener is
 * non-null, reports it as a stats event with the key, url, file path, size and timings.
 */
package app.download3;

import app.text.TextDecoder;
import app.format.TextHelper;
import app.numfmt.ViewHelper;

import analytics.StatsReporter;

public class TaskFinisher implements Runnable {

    public final String key;
    public final long finishTime;
    public final boolean succeeded;
    public final long bytes;

    public TaskFinisher(String key, long finishTime, boolean succeeded, long bytes) {
        this.key = key;
        this.finishTime = finishTime;
        this.succeeded = succeeded;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        // Removing rather than reading makes a second finisher for the same key return early, so
        // each record is reported once.
        TaskStats.Record r = TaskStats.entries.remove(key);
        if (r == null) return;
        r.endMillis = finishTime;
        // Status 1 means success and 2 means failure; size is in whole kilobytes, so 5000 bytes
        // gives 4.
        r.statusCode = succeeded ? 1 : 2;
        r.sizeBytes = bytes / 1024;
        if (TaskStats.listener != null) {
            StatsReporter event = StatsReporter.create(TextDecoder.decode("", ""));
            event.put(TextDecoder.decode("", ""), r.key == null ? "" : r.key);
            event.put(TextDecoder.decode("", ""), r.url == null ? "" : r.url);
            event.put(TextDecoder.decode("", ""), r.filePath == null ? "" : r.filePath);
            event.put(TextDecoder.decode("", ""), "");

            // 每次写入后返回下一个字段名
            String name = TextDecoder.decode("", "");
            name = ViewHelper.putLongAndGetString(r.sizeBytes, event.params, name, "", "");
            name = ViewHelper.putLongAndGetString(r.connectMillis, event.params, name, "", "");
            name = ViewHelper.putLongAndGetString(r.endMillis, event.params, name, "", "");
            // With start 1000, connect 1300 and end 4300, the three durations are 300 to connect,
            // 3000 after connecting and 3300 in total.
            name = ViewHelper.putLongAndGetString(r.connectMillis - r.startMillis, event.params, name, "", "");
            name = ViewHelper.putLongAndGetString(r.endMillis - r.connectMillis, event.params, name, "", "");
            name = ViewHelper.putLongAndGetString(r.endMillis - r.startMillis, event.params, name, "", "");
            TextHelper.putIntAndRun(r.statusCode, event.params, name, event);
        }
    }

}
