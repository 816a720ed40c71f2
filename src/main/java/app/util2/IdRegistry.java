/*
 * A lazily created singleton that stores objects under generated string keys. register tries "0",
 * "1", "2" and so on, and takes the first key not yet in the map. For example, with "0" and "2"
 * taken, the next call returns "1".
 */
package app.util2;

import java.util.HashMap;

public class IdRegistry {

    public HashMap<String, Object> items = new HashMap<String, Object>();

    public static IdRegistry instance = null;

    public static synchronized IdRegistry getInstance() {
        if (instance == null) {
            instance = new IdRegistry();
        }
        return instance;
    }

    public String register(Object item) {
        synchronized (this) {
            String key = null;
            int n = 0;
            do {
                key = Integer.toString(n);
                n++;
            } while (items.containsKey(key));
            items.put(key, item);
            return key;
        }
    }
}
