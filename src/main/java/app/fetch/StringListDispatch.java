/*
 * Parses a JSON-array response into a list of strings on the Handler's thread and delivers it to
 * the listener, tagged 3.
 */
package app.fetch;

import org.json.JSONArray;

import java.util.ArrayList;

import loader.LoadResultHandler;

public class StringListDispatch implements Runnable {
    public final StringListCallback owner;
    public final int code;
    public final Object data;

    public StringListDispatch(StringListCallback owner, int code, Object data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // Code 1 with null data delivers nothing, and any other code delivers an empty list.
        if (code == 1) {
            if (data != null) {
                // The result is a JSON array of strings
                ArrayList<String> list = new ArrayList<>();
                try {
                    // For example, data whose text is ["a","b"] yields [a, b]. Text that is not a
                    // JSON array throws before the loop, the error is only logged, and an empty
                    // list is still delivered.
                    JSONArray array = new JSONArray(data.toString());
                    for (int i = 0; i < array.length(); i++) {
                        // optString stores non-string elements in their text form.
                        list.add(array.optString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (owner.listener != null) {
                    ((LoadResultHandler) owner.listener).deliver(owner.refresh, list, 3, false);
                }
            }
        } else {
            if (owner.listener != null) {
                ((LoadResultHandler) owner.listener).deliver(owner.refresh, new ArrayList<String>(), 3, false);
            }
        }
    }
}
