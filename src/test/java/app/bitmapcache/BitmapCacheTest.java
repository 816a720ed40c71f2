/*
 * Runs BitmapCache under Robolectric with a key policy that matches keys ignoring case and refuses
 * empty ones. The first test covers what put returns, replacing only when its last argument is
 * true, the stats counters, and refusing empty keys and recycled bitmaps. The second checks that
 * put drops recycled entries no more than once a second, timed by SystemClock.
 */
package app.bitmapcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    /** Keys match ignoring case; empty keys are not cached. */
    private static final BitmapKeyPolicy<String> POLICY = new BitmapKeyPolicy<String>() {
        @Override
        public boolean compare(String key, String other) {
            return key.equalsIgnoreCase(other);
        }

        @Override
        public boolean isCacheable(String key) {
            return key != null && !key.isEmpty();
        }
    };

    /**
     * ARGB_8888 takes 4 bytes a pixel, so side 2 is 16 bytes and side 4 is 64.
     */
    private static Bitmap bitmap(int side) {
        return Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void storesOneBitmapPerKeyAndReplacesOnlyWhenAsked() {
        BitmapCache<String> cache = new BitmapCache<>(false, POLICY);
        Bitmap small = bitmap(2);
        Bitmap big = bitmap(4);

        assertTrue(cache.put("a.png", small, false));
        // The upper-case key finds the same entry through POLICY.compare.
        assertSame(small, cache.get("A.PNG"));
        // Without the replace flag an existing key keeps its bitmap and put returns false.
        assertFalse(cache.put("a.png", big, false));
        assertSame(small, cache.get("a.png"));

        assertTrue(cache.put("a.png", big, true));
        assertSame(big, cache.get("a.png"));
        // After the replacement the stats hold one entry and only the new bitmap's bytes.
        assertEquals(1, cache.stats.count);
        assertEquals(big.getAllocationByteCount(), cache.stats.totalBytes);

        assertFalse(cache.put("", small, false));
        Bitmap recycled = bitmap(2);
        recycled.recycle();
        // A recycled bitmap is refused even under a fresh, cacheable key.
        assertFalse(cache.put("b.png", recycled, false));
    }

    @Test
    public void putDropsRecycledEntriesAtMostOnceASecond() {
        // Robolectric's clock moves only when the test sleeps
        BitmapCache<String> cache = new BitmapCache<>(false, POLICY);
        // Moving the clock past one second makes the next put due for a trim.
        SystemClock.sleep(1100);
        Bitmap a = bitmap(2);
        cache.put("a", a, false); // trims (nothing dead yet)
        a.recycle();
        // get does not hand back the recycled bitmap, yet the entry stays until a trim removes it.
        assertNull(cache.get("a"));

        SystemClock.sleep(500);
        cache.put("b", bitmap(2), false); // too soon: the dead entry stays
        // The dead entry for a and the new one for b.
        assertEquals(2, cache.stats.count);

        // 1100 ms have passed since the trim at the put of a, so this put trims: a is dropped and
        // c added, leaving b and c.
        SystemClock.sleep(600);
        cache.put("c", bitmap(2), false);
        assertEquals(2, cache.stats.count);
        assertTrue(cache.put("a", bitmap(2), false)); // the key is free again
    }
}
