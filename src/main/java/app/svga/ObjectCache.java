/*
 * One shared instance and one static, insertion-ordered map from Integer keys to objects.
 */
package app.svga;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ObjectCache {
    public static final ObjectCache INSTANCE = new ObjectCache();

    public static final Map<Integer, Object> cache = new LinkedHashMap<>();

}
