/*
 * Image-load callback for one reward card, targeting that card holder's icon view rather than the
 * view the loader passes in. A loaded bitmap replaces the icon. A null bitmap or a failed load
 * restores the default gift drawable.
 */
package com.valnelor.video.chat.bonus.gold;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

import java.util.Objects;

import app.chat6.StateHolder;

import app.assets.ResourceHelper;

public class PagerImageCallback implements ImageUtils.ImageLoadListener {
    /**
     * Used only in the null checks before the fallback image. A null adapter throws there, while
     * the success path with a bitmap never touches it.
     */
    public final BoxRewardGoldDialog.MyPagerAdapter adapter;
    public final BoxRewardGoldDialog.MyPagerAdapter.ViewHolder holder;

    public PagerImageCallback(BoxRewardGoldDialog.MyPagerAdapter myPagerAdapter, BoxRewardGoldDialog.MyPagerAdapter.ViewHolder viewHolder) {
        this.adapter = myPagerAdapter;
        this.holder = viewHolder;
    }

    @Override // com.hl.live.utils.classload.ImageUtils.ImageLoadListener
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        AppCompatImageView appCompatImageView = this.holder.iconView;
        if (appCompatImageView != null) {
            // The background is cleared only when loading completes, whether or not a bitmap came
            // back. A failed load leaves the background as it was.
            appCompatImageView.setBackgroundResource(0);
            if (bitmap != null) {
                this.holder.iconView.setImageBitmap(bitmap);
            } else {
                BoxRewardGoldDialog.MyPagerAdapter myPagerAdapter = this.adapter;
                AppCompatImageView fallbackView = this.holder.iconView;
                Objects.requireNonNull(myPagerAdapter);
                fallbackView.setImageDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.ic_box_gift_default));
            }
        }
    }

    @Override // com.hl.live.utils.classload.ImageUtils.ImageLoadListener
    public void onLoadingFailed(String url, View view, StateHolder stateHolder) {
        AppCompatImageView appCompatImageView = this.holder.iconView;
        if (appCompatImageView != null) {
            BoxRewardGoldDialog.MyPagerAdapter myPagerAdapter = this.adapter;
            Objects.requireNonNull(myPagerAdapter);
            appCompatImageView.setImageDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.ic_box_gift_default));
        }
    }
}
