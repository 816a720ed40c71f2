package event;

/** Posted on the event bus when a live room screen is destroyed. */
public class DestroyEvent {
}
