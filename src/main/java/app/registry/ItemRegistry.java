/*
 * Collects BaseImageLoader instances in one shared list held by a singleton created through a
 * holder class.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import analytics.BaseImageLoader;
import app.text.TextDecoder;

public class ItemRegistry {

    public static final String PRIMARY_KEY = TextDecoder.decode("", "");

    public static final String SECONDARY_KEY;


    public List<BaseImageLoader> items = new ArrayList<>();

    static {
        TextDecoder.decode("", "");
        SECONDARY_KEY = TextDecoder.decode("", "");
    }

    private ItemRegistry() {
    }

    /**
     * The nested class is initialised by the JVM on first access, so the instance is built on the
     * first register call.
     */
    public static class SingletonHolder {

        public static final ItemRegistry INSTANCE = new ItemRegistry();
    }

    public static void register(BaseImageLoader item) {
        ItemRegistry instance = SingletonHolder.INSTANCE;
        // The ArrayList is not synchronized and keeps duplicates, so registering one item twice
        // adds it twice.
        instance.items.add(item);
    }
}
