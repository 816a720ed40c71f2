package app.userlist2;

/**
 * Plain counters and a label with no logic, where pending starts at 0.
 */
public class Metrics {

    public int pending = 0;
    public int failed;
    public int retries;

    public String label;
    public int limit;
    public int total;
    public int received;
    public int sent;
}
