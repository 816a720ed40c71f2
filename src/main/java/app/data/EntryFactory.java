package app.data;

import java.util.AbstractMap;
import java.util.Map;

/** Makes the key/value entries that LevelLoader.updateEntry puts into its loaded package's values. */
public class EntryFactory {

    public static Map.Entry<String, String> create(String key, String value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }
}
