package app.rendabex.user;

/**
 * The event the PK panel hears on the app's event bus (PkPanelController.onEventMainThread) to tell the user by a
 * toast (it carries nothing).
 */
public class RefreshEvent {
}
