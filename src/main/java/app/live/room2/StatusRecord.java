/*
 * Plain mutable record of status, counters, times and ids with no logic; unset numbers are 0 and
 * tag is null.
 */
package app.live.room2;

public class StatusRecord {

    public int status = 0;
    public int attempts = 0;
    public int count = 0;
    public int code = 0;
    public long startTime;
    public long endTime;
    public String tag;
    public int type;
    public int total;
    public int selectedId;
    public int value;
}
