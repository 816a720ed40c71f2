/*
 * An LRU map from texture keys to sizes. Whenever an entry leaves the map, the matching GL texture
 * recorded in TextureManager.textureIds is freed.
 */
package app.texture;

import android.opengl.GLES20;
import android.util.LruCache;

public class TextureLruCache extends LruCache<Integer, Integer> {

    public final TextureManager owner;

    public TextureLruCache(TextureManager manager, int i) {
        super(i);
        owner = manager;
    }

    @Override
    public int sizeOf(Integer key, Integer value) {
        // Each entry weighs its own value, so the capacity is a sum of values. With
        // TextureManager's limit of 73,400,320, seventeen entries of 4,194,304 fit, and an
        // eighteenth evicts the oldest.
        int resultSize = value;
        return resultSize;
    }

    @Override
    public void entryRemoved(boolean evicted, Integer key, Integer oldValue, Integer newValue) {
        // This fires on eviction or explicit removal, but not when put replaces an entry with a
        // new value. A replaced key therefore keeps its GL texture and its id mapping.
        if (evicted || newValue == null) {
            int id = TextureManager.textureIds.get(key, -1);
            // The GL texture is deleted only when running on the owner thread
            if (id != -1) {
                if (owner.isOwnerThread()) {
                    int[] ids = new int[]{id};
                    GLES20.glDeleteTextures(1, ids, 0);
                }
            }
            // The id mapping is dropped regardless of thread, so a texture skipped above can no
            // longer be reached through textureIds.
            TextureManager.textureIds.delete(key);
        }
    }
}
