/*
 * Fresco pool factory whose getBitmapPool returns a SimpleBitmapPool built from the same
 * PoolConfig that is given to the base factory.
 */
package app.core2;

import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;

public class BitmapPoolFactory extends PoolFactory {
    public BitmapPool backPool;
    public final PoolConfig config;

    public BitmapPoolFactory(PoolConfig config) {
        super(config);
        this.config = config;
    }

    @Override
    public BitmapPool getBitmapPool() {
        // The pool is created on the first call from the config's trimmable registry, pool params
        // and stats tracker, then reused, so every caller shares one pool.
        if (this.backPool == null) {
            PoolConfig poolConfig = this.config;
            SimpleBitmapPool simpleBitmapPool = new SimpleBitmapPool(poolConfig.getMemoryTrimmableRegistry(), poolConfig.getBitmapPoolParams(), poolConfig.getBitmapPoolStatsTracker(), true);
            this.backPool = simpleBitmapPool;
        }
        return this.backPool;
    }
}
