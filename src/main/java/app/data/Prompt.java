/*
 * Resolves a cached resource key into a prompt record that carries the key, a slot read from the
 * first subscriber's hint and a list position, and sends view, click and dismiss events for that
 * record to Analytics. find returns null whenever a step misses, and each report method ignores a
 * null record, so callers can pass find's result straight through.
 */
package app.data;

import androidx.core.util.Pair;

import app.callback2.SubscriptionHub;
import app.condition.ConditionState;
import app.condition.ItemKey;
import app.strings.StringLookup;
import app.util2.Analytics;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Prompt {
    public String resourceKey;  // Resource key
    public int slot; // Slot index
    public int position;  // position in list

    static {
        StringLookup.lookup("", "");
    }

    /**
     * Null comes back when the cache holds no String for key, when key fails the suffix checks,
     * when there are no subscribers, or when the slot can't be read.
     */
    public static Prompt find(String key, int position) {
        Prompt prompt;
        SubscriptionHub hub = ((SubscriptionHub.Holder) null).INSTANCE;
        Object meta = ((Map) hub.cache.map).get(key);
        if (meta != null && (meta instanceof String)) {
            String resourceKeyValue = (String) meta;

            String subscriptionKey = key;
            if (key.endsWith(StringLookup.lookup("", ""))) {
                int index = key.indexOf(StringLookup.lookup("", ""));
                // The marker must occur in key; if indexOf returns -1, substring throws, and that
                // exception is not caught here.
                subscriptionKey = key.substring(0, index) + StringLookup.lookup("", "");
            } else if (!key.endsWith(StringLookup.lookup("", ""))) {
                subscriptionKey = null;
            }

            if (subscriptionKey == null) {
                prompt = null;
            } else {
                List<Pair<ItemKey, ConditionState>> subscriptions = hub.findSubscribers(subscriptionKey);
                int targetIndex = -1;
                if (subscriptions != null && subscriptions.size() > 0) {
                    // Only the first subscriber's hint is used.
                    ConditionState state = subscriptions.get(0).second;
                    String extra = state.hint;
                    try {
                        JSONObject slotObject = new JSONObject(extra);
                        String slotStr = slotObject.getString(StringLookup.lookup("", ""));

                        // The hint is JSON whose field holds a second JSON document as text, so it
                        // is parsed twice before the int is read.
                        JSONObject innerSlotObject = new JSONObject(slotStr);
                        targetIndex = innerSlotObject.getInt(StringLookup.lookup("", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        targetIndex = -1;
                    }
                }

                // -1 doubles as the failure mark, so a stored slot of -1 also yields null.
                if (targetIndex == -1) {
                    prompt = null;
                } else {
                    Prompt output = new Prompt();
                    output.resourceKey = resourceKeyValue;
                    output.slot = targetIndex;
                    output.position = position;
                    prompt = output;
                }
            }
        } else {
            prompt = null;
        }
        return prompt;
    }

    public static void reportView(Prompt prompt) {
        if (prompt != null) {
            Analytics.report(prompt.resourceKey, prompt.slot, prompt.position, 2, 1);
        }
    }

    public static void reportClick(Prompt prompt) {
        if (prompt != null) {
            Analytics.report(prompt.resourceKey, prompt.slot, prompt.position, 2, 2);
        }
    }

    public static void reportDismiss(Prompt prompt) {
        if (prompt != null) {
            Analytics.report(prompt.resourceKey, prompt.slot, prompt.position, 1, 0);
        }
    }
}
