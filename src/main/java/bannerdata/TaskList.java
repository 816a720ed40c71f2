package bannerdata;

import java.util.List;

/** The tasks the message page's banner is built from (MsgFragment.buildMsgList). */
public class TaskList {
    public List<TaskItem> tasks;
}
