package event;

/** Posted on the event bus when one item of a list was updated: the list's tag and the new item. */
public class ItemUpdateEvent {
    public final String tag;
    public final Object item;

    public ItemUpdateEvent(String tag, Object item) {
        this.tag = tag;
        this.item = item;
    }
}
