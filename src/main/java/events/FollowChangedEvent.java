package events;

/** Posted on the event bus when the user followed or unfollowed someone; follow lists fetch again. */
public class FollowChangedEvent {
}
