package app.callback2;

import app.condition.ConditionNode;

import java.util.List;

/**
 * A rule of the cloud-configured tasks: the condition tree that must hold and the action items that run
 * when it does.
 */
public class Rule {
    public String id;
    public String name;
    /** The key of the resource (slot) that the rule's prompts report under. */
    public String resourceKey;
    public int priority;
    /** The root of the rule's condition tree. */
    public ConditionNode condition;
    /** The rule's action items. */
    public List items;

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
