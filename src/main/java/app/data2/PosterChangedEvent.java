package app.data2;

/** Posted on the EventHub by PosterEditActivity once a poster edit is saved (its new charm level is set). */
public class PosterChangedEvent {
}
