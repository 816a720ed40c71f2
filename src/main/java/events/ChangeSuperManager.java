package events;

import app.viewspec.ViewSpec;

/**
 * Posted on the event bus when a room manager's super-manager state changed: the request's result and code, the user
 * it concerns, whether they are a super manager now, and their index in the list (-1 none). It is the ViewSpec that
 * LiveHostFragment takes (result as width, code as height, isSuper as enabled, index as level), as ManagerMsgEvent
 * posts it.
 */
public class ChangeSuperManager extends ViewSpec {

    public ChangeSuperManager(int result, int code, String userId, boolean isSuper, int index) {
        super(result, code, userId, isSuper, index);
    }
}
