package app.callback2;

import androidx.core.util.Pair;

import app.condition.ConditionState;
import app.condition.ItemKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The hub's subscriptions: the entries, the condition states watching each key, and the action items
 * (with their records) of each rule that wait for the rule's condition to hold.
 */
public class SubscriptionRegistry {
    public final List<SubscriptionEntry> items = new ArrayList<>();
    /** key -> the item keys and condition states that watch it. */
    public final Map<String, List<Pair<ItemKey, ConditionState>>> keyMap = new HashMap<>();
    /** rule -> its (action record, action item) pairs still to run. */
    public final Map<Rule, List<Pair<Object, Object>>> valueMap = new HashMap<>();

    public synchronized List<Pair<ItemKey, ConditionState>> find(String key) {
        List<Pair<ItemKey, ConditionState>> list = keyMap.get(key);
        return list == null ? null : new ArrayList<>(list);
    }

    /** The rule's (action record, action item) pairs still to run. */
    @SuppressWarnings("unchecked")
    public synchronized <R, I> List<Pair<R, I>> findPending(Rule rule) {
        LinkedList<Pair<R, I>> pending = new LinkedList<>();
        List<Pair<Object, Object>> list = valueMap.get(rule);
        if (list != null) {
            for (Pair<Object, Object> pair : list) {
                pending.add((Pair<R, I>) (Pair<?, ?>) pair);
            }
        }
        return pending;
    }

    public synchronized SubscriptionEntry remove(String id) {
        for (int i = 0; i < items.size(); i++) {
            SubscriptionEntry entry = items.get(i);
            if (entry.id != null && entry.id.equals(id)) {
                items.remove(i);
                if (entry.key != null) {
                    List<Pair<ItemKey, ConditionState>> watchers = keyMap.get(entry.key.key);
                    if (watchers != null) {
                        for (int j = watchers.size() - 1; j >= 0; j--) {
                            if (watchers.get(j).second == entry.state) {
                                watchers.remove(j);
                            }
                        }
                    }
                }
                return entry;
            }
        }
        return null;
    }
}
