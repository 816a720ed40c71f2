package bannerdata;

/** One task of a TaskList: its icon and the link it opens. */
public class TaskItem {
    public String iconUrl;
    public String jumpUrl;
}
