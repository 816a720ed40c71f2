package app.selvitec.params;

/**
 * The event the private-pay live lists post on the app's event bus after a row's invite or call state changes,
 * so that pages showing those lists refresh (it carries nothing).
 */
public class RefreshEvent {
}
