/*
 * Swaps a moment item's guide for a like tip. It hides the guide target, shows the placeholder,
 * sets the tip icon and text, and then hides the whole guide layout 3000 ms later.
 */
package app.dynamic.listener;

import android.view.View;

import com.highlive.live.R;

public class ShowLikeTipRunnable implements Runnable {
    public final MomentAdapter.ViewHolder holder;

    public ShowLikeTipRunnable(MomentAdapter adapter, MomentAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // INVISIBLE rather than GONE keeps the guide target's space, so the layout does not shift.
        holder.guideTarget.setVisibility(View.INVISIBLE);
        holder.placeholderView.setVisibility(View.VISIBLE);
        holder.extraView.setImageResource(R.drawable.aattff);
        holder.contentText.setAppText(R.string.bbhhqq);
        // The delay is posted on the placeholder view, so the hide runs on the main thread once
        // 3000 ms have passed.
        holder.placeholderView.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.guideLayout.setVisibility(View.GONE);
            }
        }, 3000);
    }
}
