/*
 * Switches a DynamicFeedAdapter2 row into its hint state: it hides the hint view but keeps its
 * space, shows the divider, and sets the tag image and marquee text. A delayed post on the divider
 * then hides the hot comment container 3000 ms later.
 */
package app.dynamic.listener;

import android.view.View;

import com.highlive.live.R;

public class ShowTipRunnable implements Runnable
{
  public final DynamicFeedAdapter2.ViewHolder holder;
  public ShowTipRunnable(DynamicFeedAdapter2 adapter, DynamicFeedAdapter2.ViewHolder holder)
  {
    this.holder = holder;
  }
  @Override
  public void run() {
    holder.hintView.setVisibility(View.INVISIBLE);
    holder.divider.setVisibility(View.VISIBLE);
    holder.tagView.setImageResource(R.drawable.aattff);
    holder.marqueeTextView.setAppText(R.string.bbhhqq);
    holder.divider.postDelayed(new Runnable(){public void run(){
        holder.hotCommentContainer.setVisibility(View.GONE);
      }}
      , 3000L);
  }
}
