package app.download3;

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
        TaskStats.Record r = TaskStats.entries.remove(key);
        if (r == null) return;
        r.endMillis = finishTime;
        r.statusCode = succeeded ? 1 : 2;
        r.sizeBytes = bytes / 1024;
        if (TaskStats.listener != null) {
            StatsReporter event = StatsReporter.create(le.c_2.a("", ""));
            event.put(le.c_2.a("", ""), r.key == null ? "" : r.key);
            event.put(le.c_2.a("", ""), r.url == null ? "" : r.url);
            event.put(le.c_2.a("", ""), r.filePath == null ? "" : r.filePath);
            event.put(le.c_2.a("", ""), "");

            // 每次写入后返回下一个字段名
            String name = le.c_2.a("", "");
            name = ViewHelper.putLong(r.sizeBytes, event.params, name, "", "");
            name = ViewHelper.putLong(r.connectMillis, event.params, name, "", "");
            name = ViewHelper.putLong(r.endMillis, event.params, name, "", "");
            name = ViewHelper.putLong(r.connectMillis - r.startMillis, event.params, name, "", "");
            name = ViewHelper.putLong(r.endMillis - r.connectMillis, event.params, name, "", "");
            name = ViewHelper.putLong(r.endMillis - r.startMillis, event.params, name, "", "");
            TextHelper.putIntAndSend(r.statusCode, event.params, name, event);
        }
    }

}
