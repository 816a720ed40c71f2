/*
 * Changes the toolbar background as the app bar collapses, acting only when the offset differs
 * from the last one seen. The collapsing toolbar's height is read once and kept in the shared
 * one-element array.
 */
package discovery;

import com.google.android.material.appbar.AppBarLayout;

import com.highlive.live.R;

import live.discover.DiscoverActivity;

public final class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final DiscoverActivity host;
    public final int[] heightCache;

    public OffsetListener(DiscoverActivity host, int[] heightCache) {
        this.host = host;
        this.heightCache = heightCache;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        DiscoverActivity activity = host;
        int[] cache = heightCache;
        
        if (activity.lastOffset != offset) {
            activity.lastOffset = offset;
            if (cache[0] == 0) {
                cache[0] = activity.collapsingToolbar.getHeight();
            }
            // With height 400 and offset -100, percentage is 0.75, which is below 0.8, so the
            // second colour is set. Nonzero offsets that keep percentage at or above 0.8 leave the
            // background unchanged.
            float percentage = 1.0F - ((float) Math.abs(offset) / (float) cache[0]);
            
            if (offset == 0) {
                activity.toolbar.setBackgroundResource(R.color.yyww);
            } else if (percentage < 0.8) {
                activity.toolbar.setBackgroundResource(R.color.aaaatt);
            }
        }
    }
}
