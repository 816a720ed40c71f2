package app.callback2;

import android.util.Log;

import androidx.core.util.Pair;

import app.chat6.StateHolder;
import app.condition.ConditionState;
import app.condition.ItemKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hub of the cloud-configured task rules: the subscriptions of the rules' conditions to item keys, the
 * values cached for the rules' requests and prompts, and the dispatch of a rule's action items once its
 * condition holds.
 */
public class SubscriptionHub {
    public static final String TAG = "SubscriptionHub";

    public static class Holder {
        public static final SubscriptionHub INSTANCE = new SubscriptionHub();
        public static final SubscriptionHub instance = INSTANCE;
    }

    /** Told when a rule's state changed. */
    public interface Callback {
        void onRuleChanged(Rule rule);
    }

    /** Runs a rule's action item; the handlers decide by the item which of them runs it. */
    public interface ActionHandler {
        void execute(Rule rule, Object record, Object item, Object callback);
    }

    public static class Dispatcher {
        public final List<ActionHandler> handlers = new ArrayList<>();

        public void dispatch(Rule rule, Object record, Object item, Object callback) {
            for (ActionHandler handler : new ArrayList<>(handlers)) {
                handler.execute(rule, record, item, callback);
            }
        }
    }

    /** Values kept for the rules' requests and prompts, by key. */
    public final Map<String, Object> values = new ConcurrentHashMap<>();
    public final StateHolder cache = new StateHolder(values);
    public final SubscriptionRegistry registry = new SubscriptionRegistry();
    public final Dispatcher dispatcher = new Dispatcher();
    public final List<Callback> observers = new ArrayList<>();
    /** Whether the hub's log lines are written. */
    public boolean enabled;

    /** The item keys and condition states that watch the key. */
    public List<Pair<ItemKey, ConditionState>> findSubscribers(String key) {
        return registry.find(key);
    }

    public synchronized void unsubscribe(String id) {
        registry.remove(id);
    }

    /** Evaluates the rule's condition again; true when it holds. */
    public boolean updateState(Rule rule) {
        if (rule == null || rule.condition == null) {
            return false;
        }
        rule.condition.evaluate();
        return rule.condition.isSatisfied();
    }

    public void notifyObservers(Rule rule) {
        List<Callback> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (Callback callback : copy) {
            callback.onRuleChanged(rule);
        }
    }

    public void log(String format, String tag, Throwable error, LogArgument... args) {
        StringBuilder line = new StringBuilder(format == null ? "" : format);
        if (args != null) {
            for (LogArgument arg : args) {
                line.append(' ').append(arg);
            }
        }
        Log.i(tag == null ? TAG : tag, line.toString(), error);
    }
}
