package events;

/** Posted on the event bus when the data behind a list changed; subscribers reload what they show. */
public class DataEvent {
}
