package engine;

import app.callback2.Rule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ActionItem;
import model.ActionRecord;

/**
 * Hands each action item of a rule to the processor registered for its key, one after the other,
 * and reports when all are done (false as soon as one fails or has no processor).
 */
public class ProcessorChain {

    /** Told when a processor (or the whole chain) has finished. */
    public interface ResultCallback {
        void finish(boolean success);
    }

    public final Map<String, BaseProcessor> processors = new HashMap<>();

    public void register(BaseProcessor processor) {
        processors.put(processor.getType(), processor);
    }

    public void run(Rule rule, ActionRecord action, List<ActionItem> items, ResultCallback callback) {
        next(rule, action, items, 0, callback);
    }

    public void next(final Rule rule, final ActionRecord action, final List<ActionItem> items, final int index,
                     final ResultCallback callback) {
        if (items == null || index >= items.size()) {
            if (callback != null) {
                callback.finish(true);
            }
            return;
        }
        ActionItem item = items.get(index);
        BaseProcessor processor = processors.get(item.key);
        if (processor == null) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        processor.execute(rule, action, item, new ResultCallback() {
            @Override
            public void finish(boolean success) {
                if (success) {
                    next(rule, action, items, index + 1, callback);
                } else if (callback != null) {
                    callback.finish(false);
                }
            }
        });
    }

    public void shutdown(Rule rule, ActionRecord action, List<ActionItem> items) {
        if (items == null) {
            return;
        }
        for (ActionItem item : items) {
            BaseProcessor processor = processors.get(item.key);
            if (processor != null) {
                processor.shutdown(rule, action, item);
            }
        }
    }
}
