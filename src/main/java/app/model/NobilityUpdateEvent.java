package app.model;

/** Posted on the event bus when the user's nobility has changed. */
public class NobilityUpdateEvent {
}
