/*
 * Supplies Fresco MemoryCacheParams: a heap-derived cache size, at most 80 entries, a 10 MiB
 * eviction queue of at most 60 entries and no per-entry size limit, all recomputed on each get
 * call.
 */
package app.core2;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

import util.strings.StringDecoder;
import app.format2.UiHelper;

public class MemoryCacheSupplier implements Supplier {
    public final ActivityManager activityManager;

    public MemoryCacheSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    // A fifth of the heap, with fixed sizes for small heaps.
    public final int computeMaxCacheSize() {
        int min = Math.min((int) Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // When the runtime reports no heap limit, the large memory class in megabytes is turned
        // into bytes, for example 256 gives 268435456.
        if (min == 0) {
            min = Math.min(this.activityManager.getLargeMemoryClass() * 1048576, Integer.MAX_VALUE);
        }
        UiHelper.decodeAll("", "", "", "", "", "");
        this.activityManager.getLargeMemoryClass();
        if (min < 33554432) {
            return 4194304;
        }
        // For example, a 48 MiB heap (50331648 bytes) gets 6 MiB, a 256 MiB heap gets 53687091
        // bytes, and any heap under 32 MiB gets 4 MiB.
        return min < 67108864 ? 6291456 : min / 5;
    }

    @Override // com.facebook.common.internal.Supplier
    public Object get() {
        return new MemoryCacheParams(computeMaxCacheSize(), 80, 10485760, 60, Integer.MAX_VALUE);
    }
}
