/*
 * Keeps named boolean flags in one static concurrent map, which rejects null keys and values.
 */
package app.util8;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    public static Map<String, Boolean> booleanMap = new ConcurrentHashMap<>();
}
