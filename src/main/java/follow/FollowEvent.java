package follow;

/** Posted on the event bus when the user followed or unfollowed someone: whom, and the new state. */
public class FollowEvent {
    public String uid;
    public boolean followed;

    public FollowEvent(String uid, boolean followed) {
        this.uid = uid;
        this.followed = followed;
    }
}
