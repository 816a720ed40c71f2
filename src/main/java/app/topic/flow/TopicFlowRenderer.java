/*
 * Builds a row of rounded topic chips into a container, one for each non-null list item. Each chip
 * shows a follow-state icon and the item's title. Clicks on either part report the item's index
 * back through flowView, using FlowTagClickListener and FlowTextClickListener.
 */
package app.topic.flow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.report.ReportUtil;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;

import callback2.TopicFlowViewBase;

import topicmodel.Item;

public class TopicFlowRenderer {
    public TopicFlowViewBase flowView;

    public void render(List<Item> list, ViewGroup viewGroup, Context context) {
        // Any null argument leaves the container unchanged rather than cleared.
        if(list == null || viewGroup == null || context == null) return;
        // Old chips are removed first, so repeated renders do not stack duplicates.
        viewGroup.removeAllViews();
        for(int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            // A null item is skipped, but i still counts it. Click positions therefore match
            // indices in the original list, not chip order.
            if(item == null) continue;
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(DisplayUtils.dpToPx(18f));
            int color = Color.parseColor(null);
            gd.setColor(color);
            // The view is inflated without a parent, so its layout params are set by hand just
            // below.
            View itemview = LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbyyoo, null);
            // Chips are 36dp tall and wrap their content in width, with an 18dp corner radius,
            // which rounds the ends fully.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(36f));
            itemview.setLayoutParams(lp);
            itemview.setBackground(gd);
            BitmapSafeImageView imgView = ((BitmapSafeImageView) (itemview.findViewById(R.id.iicczz)));
            imgView.setOnClickListener(new FlowTagClickListener(this, i));
            TextView tv = ((TextView) (LMTextView) itemview.findViewById(R.id.iiddbb));
            tv.setOnClickListener(new FlowTextClickListener(this, i));
            // Only followState 1 selects eezzrr. Any other value, including 0, shows ffaahh.
            if(item.followState == 1) {
                imgView.setImageDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.eezzrr));
            } else {
                imgView.setImageDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.ffaahh));
            }
            tv.setText(ReportUtil.withPrefix(item.title));
            viewGroup.addView(itemview);
        }

    }
}
