package app.msg;

/** Posted on the event bus when a group is deleted: the id of the group. */
public class GroupDeleteEvent {
    public final String id;

    public GroupDeleteEvent(String id) {
        this.id = id;
    }
}
