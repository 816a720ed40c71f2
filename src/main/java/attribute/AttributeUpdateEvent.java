package attribute;

/**
 * Posted on the event hub when the user's attributes changed; the attribute page redraws its list on it.
 */
public class AttributeUpdateEvent {
}
