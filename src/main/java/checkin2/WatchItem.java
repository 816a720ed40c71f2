package checkin2;

/**
 * One row of the task list: a task, a watch-time reward or a header row. {@code type} picks the row
 * kind (99 header, 2 watch-reward group, 8 stars row, others tasks); {@code state} is the task's
 * progress (0 not started, 1 running, 2 claimable, 3 claimed).
 */
public class WatchItem {
    public int type;
    public int state;
    public int currentCount;
    public int totalCount;
    public int taskId;
    public int value;
    public int extra;
    public long timestamp;
    public String name;
    public int minutes;
    public long watched;

    public WatchItem(int type, int state, int currentCount, int totalCount, int taskId) {
        this.type = type;
        this.state = state;
        this.currentCount = currentCount;
        this.totalCount = totalCount;
        this.taskId = taskId;
    }
}
