package dialogevents;

/**
 * An event-bus event about the app's dialogs; the profile page (NewMyAttributeFragment) subscribes to it and
 * reads nothing from it.
 */
public class DialogEvent {
}
