package app.callback2;

import app.condition.ConditionState;
import app.condition.ItemKey;

/** One subscription of the hub: a rule's condition state watching an item key. */
public class SubscriptionEntry {
    public String id;
    public Rule rule;
    public ItemKey key;
    public ConditionState state;
}
