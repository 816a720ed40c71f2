/*
 * Tilts each pager page by 6 degrees per page of offset from the centre, so position -1 gives -6
 * degrees and the centred page 0.
 */
package app.live.nft;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import nft.ui.NftDetailActivity;

public final class RotatePageTransformer implements ViewPager2.PageTransformer {

    public static final RotatePageTransformer INSTANCE = new RotatePageTransformer();

    @Override
    public final void transformPage(View view, float position) {
        String TAG = NftDetailActivity.KEY_PREFIX;
        view.setRotation(position * 6);
    }
}
