package events;

/**
 * Posted on the event bus when a room manager's super-manager state changed: the request's result and
 * code, the user it concerns, whether they are a super manager now, and their index in the list (-1 none).
 */
public class ChangeSuperManager {
    public final int result;
    public final int code;
    public final String userId;
    public final boolean isSuper;
    public final int index;

    public ChangeSuperManager(int result, int code, String userId, boolean isSuper, int index) {
        this.result = result;
        this.code = code;
        this.userId = userId;
        this.isSuper = isSuper;
        this.index = index;
    }
}
