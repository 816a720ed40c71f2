/*
 * Fresco bucketed bitmap pool that passes every constructor argument straight to BucketsBitmapPool
 * and changes only the free hook; BitmapPoolFactory passes true as the flag.
 */
package app.core2;

import android.graphics.Bitmap;

import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.BucketsBitmapPool;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

public class SimpleBitmapPool extends BucketsBitmapPool {
    public SimpleBitmapPool(MemoryTrimmableRegistry memoryTrimmableRegistry, PoolParams poolParams, PoolStatsTracker poolStatsTracker, boolean allowSharedBucket) {
        super(memoryTrimmableRegistry, poolParams, poolStatsTracker, allowSharedBucket);
    }

    // Freed bitmaps are not recycled.
    @Override
    public void free(Bitmap value) {
    }
}
