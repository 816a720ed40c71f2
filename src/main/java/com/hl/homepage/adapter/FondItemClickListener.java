/*
 * Toggles a broadcast item's selection when its row is clicked and keeps the adapter's shared
 * selectedCount in step with each toggle. The listener holds the adapter, the item and its view
 * holder, so one click updates the item's status, the counter and the select button's image
 * together. After a successful selection it plays a short fly-icon animation through the adapter's
 * flyListener; a deselection or a rejected selection plays nothing.
 */
package com.hl.homepage.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import fond.FondBroadcastPanel;
import app.home.cache.FlyListener;
import app.ui.HideOnAnimationEnd;
import app.util8.ToastCompat;
import widget.IconView;

import com.highlive.live.R;
import com.hl.homepage.bo.FondBroadcastBo;

public class FondItemClickListener implements View.OnClickListener {
	public final FondListAdapter adapter;
	public final FondBroadcastBo broadcast;
	public final FondListAdapter.BroadcastViewHolder holder;

    public FondItemClickListener(FondListAdapter fondListAdapter, FondBroadcastBo val, FondListAdapter.BroadcastViewHolder holder2) {
		this.adapter = fondListAdapter;
        this.broadcast = val;
        this.holder = holder2;
	}

	@Override
    public void onClick(View view) {
        // A result of 1 from access_select_status(0, 1) is treated as selected. The deselect
        // branch then writes with (0, 2) and the select branch with (1, 2).
        if (this.broadcast.access_select_status(0, 1) == 1) {
            --this.adapter.selectedCount;
            this.broadcast.access_select_status(0, 2);
            this.holder.selectButton.setImageResource(R.drawable.bbiill);
        } else {
            final FondListAdapter fondListAdapter = this.adapter;
            // at most 7 broadcasts may be selected at once
            boolean b;
            // The counter is raised before the check. With seven items already selected, an eighth
            // click makes it 8, which fails the limit. The toast is shown and the count goes back
            // to 7.
            if (++fondListAdapter.selectedCount > 7) {
                b = true;
            } else {
                b = false;
            }
            if (b) {
                ToastCompat.showResToast(fondListAdapter.context, R.string.ccaall, 0);
                --this.adapter.selectedCount;
                // Returning here keeps the item's status and image unchanged and skips the
                // animation.
                return;
            }
            this.broadcast.access_select_status(1, 2);
            this.holder.selectButton.setImageResource(R.drawable.bbiinn);
        }
        FlyListener flyTags = this.adapter.flyListener;
        if (flyTags != null) {
            FondBroadcastBo bo = this.broadcast;
            // The cast assumes every non-null flyListener is a FondBroadcastPanel.FlyCallback; any
            // other type throws ClassCastException.
            FondBroadcastPanel.FlyCallback callback = (FondBroadcastPanel.FlyCallback) flyTags;
            // Status is read after the toggle, so only a click that ends selected starts the icon.
            if (bo != null && bo.access_select_status(0, 1) == 1) {
                IconView imageView = callback.outer.flyIconView;
                if (imageView != null) {
                    // pop in, bounce, then fade out
                    imageView.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(false);
                    // Pivot type 1 with 0.5 scales about the view's own centre.
                    ScaleAnimation scaleAnim1 = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, 1, 0.5f, 1, 0.5f);
                    scaleAnim1.setDuration(200);
                    AlphaAnimation alphaAnin = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnin.setDuration(200);
                    ScaleAnimation scaleAnim2 = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnim2.setDuration(100);
                    scaleAnim2.setStartOffset(200);
                    ScaleAnimation scaleAnim3 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnim3.setDuration(100);
                    scaleAnim3.setStartOffset(300);
                    ScaleAnimation scaleAnim4 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnim4.setDuration(100);
                    scaleAnim4.setStartOffset(400);
                    AlphaAnimation alphaAnim2 = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnim2.setDuration(400);
                    alphaAnim2.setStartOffset(500);
                    animationSet.addAnimation(scaleAnim1);
                    animationSet.addAnimation(alphaAnin);
                    animationSet.addAnimation(scaleAnim2);
                    animationSet.addAnimation(scaleAnim3);
                    animationSet.addAnimation(scaleAnim4);
                    animationSet.addAnimation(alphaAnim2);
                    imageView.startAnimation(animationSet);
                    // HideOnAnimationEnd is given the icon view when the roughly 900 ms sequence
                    // ends, after the last fade from 500 to 900 ms.
                    animationSet.setAnimationListener(new HideOnAnimationEnd(imageView));
                }
            }
        }
    }
}
