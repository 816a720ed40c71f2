/*
 * Swaps a feed item's hint for a follow tip. It hides the hint divider, shows the divider, sets
 * the tip icon and text, and then hides the whole hint layout 3000 ms later.
 */
package app.dynamic.listener;

import android.view.View;

import com.highlive.live.R;

public class ShowFollowTipRunnable implements Runnable {
    public final DynamicFeedAdapter.ViewHolder holder;

    public ShowFollowTipRunnable(DynamicFeedAdapter adapter, DynamicFeedAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // INVISIBLE rather than GONE keeps the hint divider's space, so the layout does not shift.
        holder.hintDivider.setVisibility(View.INVISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
        holder.extraView.setImageResource(R.drawable.aattff);
        holder.descView.setAppText(R.string.bbhhqq);
        // The delay is posted on the divider, so the hide runs on the main thread once 3000 ms
        // have passed.
        holder.divider.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.hintLayout.setVisibility(View.GONE);
            }
        }, 3000);
    }
}
