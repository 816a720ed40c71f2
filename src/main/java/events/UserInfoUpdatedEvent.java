package events;

/** Posted on the event bus when the signed-in user's profile was updated. */
public class UserInfoUpdatedEvent {
}
