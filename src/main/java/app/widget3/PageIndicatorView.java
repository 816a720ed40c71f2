/*
 * Draws a horizontal row of small round dots and highlights one of them. setData rebuilds the dots
 * from an item layout and records each dot view in dotViews, and setSelectedIndex recolours dots
 * by their place in that list, so it depends on setData having run first.
 */
package app.widget3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {

    public Context context;
    public List<BitmapSafeImageView> dotViews = new ArrayList<>();
    /**
     * -1 means no dot is highlighted.
     */
    public int selectedIndex = -1;

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setSelectedIndex(int index) {
        int current = this.selectedIndex;
        if (index != current) {
            // The old index is range-checked because setData may have rebuilt the row with fewer
            // dots since it was selected.
            if (current != -1 && current < this.dotViews.size()) {
                ((GradientDrawable) ((BitmapSafeImageView) this.dotViews.get(this.selectedIndex)).getBackground()).setColor(Color.parseColor(StringDecoder.decode("", "")));
            }
            // -1 as a colour int is opaque white; an out-of-range index is still stored but paints
            // nothing.
            if (index >= 0 && index < this.dotViews.size()) {
                ((GradientDrawable) ((BitmapSafeImageView) this.dotViews.get(index)).getBackground()).setColor(-1);
            }
            this.selectedIndex = index;
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setData(int count) {
        // A count of 0 or less leaves the existing dots untouched.
        if (count > 0) {
            this.removeAllViews();
            this.dotViews.clear();

            for(int i = 0; i < count; ++i) {
                View itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_page_indicator, this, false);
                BitmapSafeImageView dotView = (BitmapSafeImageView)itemView.findViewById(R.id.iv_indicator_dot);
                // The cast requires the dot's parent in the item layout to be a FrameLayout, and
                // the background casts below require a GradientDrawable.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)dotView.getLayoutParams();
                layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(4.0F);
                // A 2dp radius on a 4dp square makes a circle, and 3dp margins on each side space
                // neighbouring dots 6dp apart.
                int radius = DisplayUtils.dpToPx(2.0F);
                int margin = DisplayUtils.dpToPx(3.0F);
                layoutParams.setMargins(margin, 0, margin, 0);
                ((GradientDrawable)dotView.getBackground()).setCornerRadius((float)radius);
                ((GradientDrawable)dotView.getBackground()).setColor(Color.parseColor(StringDecoder.decode("", "")));
                this.dotViews.add(dotView);
                this.addView(itemView);
            }
        }

    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
    }
}
