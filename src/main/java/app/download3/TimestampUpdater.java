/*
 * Stores time as the connect time of the TaskStats entry for key, and does nothing when no entry
 * exists, such as after TaskFinisher has removed it.
 */
package app.download3;

public class TimestampUpdater implements Runnable {

    public final String key;
    public final long time;

    public TimestampUpdater(String key, long time) {
        this.key = key;
        this.time = time;
    }

    @Override
    public void run() {
        TaskStats.Record r = TaskStats.entries.get(key);
        if (r == null) {
            return;
        }
        r.connectMillis = time;
    }

}
