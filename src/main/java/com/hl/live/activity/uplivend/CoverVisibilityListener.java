/*
 * Once the static cover image has loaded, shows the holder's static cover view and hides the
 * animated one, so the swap waits until the new image is ready; null views are skipped.
 */
package com.hl.live.activity.uplivend;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;

public class CoverVisibilityListener extends BaseControllerListener {

    private final NewUpLiveEndAdpater.CoverViewHolder holder;

    public CoverVisibilityListener(NewUpLiveEndAdpater.CoverViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        if (holder.staticCover != null) {
            holder.staticCover.setVisibility(View.VISIBLE);
        }
        if (holder.animatedCover != null) {
            holder.animatedCover.setVisibility(View.GONE);
        }
    }

}
