package app.rendabex.user;

/**
 * The event a guide message's click posts on the app's event bus (it carries nothing).
 */
public class UserEvent {
}
