package engine;

import app.callback2.Rule;

import model.ActionItem;
import model.ActionRecord;

/**
 * A processor of the rule engine: carries out the action items of its type ({@link #getType()})
 * and tells the chain through {@link ProcessorChain.ResultCallback} when it is done.
 */
public abstract class BaseProcessor {
    public final String type;

    public BaseProcessor(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract void execute(Rule rule, ActionRecord action, ActionItem item, ProcessorChain.ResultCallback callback);

    public abstract void shutdown(Rule rule, ActionRecord action, ActionItem item);
}
