/*
 * Plain holder for a parsed timestamp and its int offset.
 */
package app.data;

public class TimeInfo {
    public long timestamp;
    public int offset;
}
