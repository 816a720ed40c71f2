/*
 * Holds process-wide texture bookkeeping: a map from keys to GL texture ids, and a size-bounded
 * TextureLruCache that deletes textures as entries leave it. The map and the cache are static but
 * are created by the constructor, so every new instance replaces both. InstanceHolder supplies the
 * shared instance.
 */
package app.texture;

import android.util.LruCache;
import android.util.SparseIntArray;

import app.util4.Strings;

public class TextureManager {

    private static final String TAG = "";

    public static SparseIntArray textureIds;
    public static LruCache<Integer, Integer> cache;
    public static String tag = "";
    public long ownerThreadId;

    public TextureManager() {
        textureIds = new SparseIntArray();
        // 1024 * 70 * 1024 equals 73,400,320, counted in the units that sizeOf returns.
        cache = new TextureLruCache(this, 1024 * 70 * 1024);
    }

    public void clear() {
        Strings.resolve(TAG, "");
        Strings.resolve(TAG, "");
        Strings.resolve(TAG, "");

        cache.size();
        // evictAll calls entryRemoved for each entry, which deletes those GL textures when on the
        // owner thread and always deletes their mappings.
        cache.evictAll();

        int len = textureIds.size();
        // Keys are copied first because deleting while indexing with keyAt would shift later
        // entries and skip some. Entries still left at this point are dropped without their GL
        // textures being deleted.
        int[] ids = new int[len];
        try {
            for (int i = 0; i < len; i++) {
                ids[i] = textureIds.keyAt(i);
            }
            for (int id : ids) {
                textureIds.delete(id);
            }
            textureIds.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tag = "";
    }

    // Called when a new render thread takes the textures over: drops the old thread's textures.
    public void reset() {
        clear();
    }

    public final boolean isOwnerThread() {
        // Compares ownerThreadId with the calling thread's id, and the cache deletes GL textures
        // only when this returns true.
        return ownerThreadId == Thread.currentThread().getId();
    }

    public static class InstanceHolder {
        /**
         * The instance is created on first access to InstanceHolder through class initialization,
         * which the JVM performs only once.
         */
        public static final TextureManager INSTANCE = new TextureManager();

    }

    public static class Holder extends InstanceHolder {
    }
}
