/*
 * Lazily created singleton holding a linked list of strings with a size limit of 24; the class
 * itself only initializes these fields.
 */
package app.storage;

import java.util.LinkedList;

import app.util6.StringCodec;

public class CacheQueue {
    public static final String TAG = CacheQueue.class.getSimpleName();
    public static final String LOG_PREFIX = StringCodec.encode("", "");
    public LinkedList<String> items;
    public int maxSize;

    /**
     * The JVM creates INSTANCE once, on first access to InstanceHolder.
     */
    public static class InstanceHolder {//懒汉模式延迟加载(加静态内部类)
        public static final CacheQueue INSTANCE = new CacheQueue();
    }

    public CacheQueue() {
        items = new LinkedList<>();
        maxSize = 24;
    }
}
