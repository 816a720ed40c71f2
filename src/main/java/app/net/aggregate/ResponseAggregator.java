/*
 * Joins two results into one reply. AggregateState starts with two expected keys, and each
 * addField call stores a value and crosses its key off. Once no keys remain, it wraps the gathered
 * data together with the number 200 and hands the result to the callback as a JSON string.
 */
package app.net.aggregate;

import util.strings.StringDecoder;
import app.listener2.Callback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseAggregator {
    public AggregateState aggregator;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static class AggregateState {
        public Callback callback;
        /**
         * Holds the keys still awaited. remove drops only the first match, and a key that is not
         * in the list is still stored in data without changing the count.
         */
        public List<String> pendingKeys = new ArrayList<>();
        public JSONObject data;

        public AggregateState(Callback callback) {
            this.callback = callback;
            this.data = new JSONObject();
            pendingKeys.add(StringDecoder.decode("", ""));
            pendingKeys.add(StringDecoder.decode("", ""));
        }

        public void addField(String key, Object fieldData) {
            pendingKeys.remove(key);

            try {
                data.put(key, fieldData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Once every expected key has arrived, report the combined result
            if (pendingKeys.size() == 0) {
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put(StringDecoder.decode("", ""), 200)
                            .put(StringDecoder.decode("", ""), data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With a null callback, the combined object is still built but never delivered.
                if (callback != null) {
                    callback.onResult(1, resultObj.toString());
                }
            }
        }
    }

    public ResponseAggregator(Callback callback) {
        aggregator = new AggregateState(callback);
    }
}
