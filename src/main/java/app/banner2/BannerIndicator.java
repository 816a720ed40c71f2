/*
 * Draws one small rounded dot per banner page in a horizontal row and widens the dot of the
 * selected page. BannerView hands itself in through setBannerView, which registers an adapter
 * observer built with this view and rebuilds the row. Attaching to a window rebuilds the row again
 * and detaching drops every dot. The row reads the page count and the selected index from
 * BannerView, and BannerView's syncIndicator pushes each page change into setPosition, which
 * shrinks the previous dot and widens the new one. Size, spacing, radius and color apply only when
 * the row is next rebuilt.
 */
package app.banner2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;

import app.adapter3.AdapterChangeObserver;

import app.util8.DisplayUtils;

import app.format.TextHelper;

public class BannerIndicator extends LinearLayout {

    /**
     * One entry per page, in page order, matching the dot views added as children; index i is the
     * dot for page i.
     */
    public List<BitmapSafeImageView> indicators;

    public Context context;

    /**
     * Index of the dot drawn widened; setPosition reads it as the dot to shrink back before
     * widening another.
     */
    public int currentPosition ;
    public int dotColor ;
    /**
     * Dot dimensions in pixels: dotSize is both height and unselected width, dotSpace the margin
     * on each side, dotRadius the corner radius.
     */
    public float dotSize ;
    public float dotSpace ;
    public float dotRadius ;

    /**
     * Width multiplier for the selected dot in refreshIndicators; with dotSize 12 px the selected
     * dot is 30 px wide and still 12 px tall.
     */
    public float selectedScale;

    public BannerView bannerView;

    public BannerIndicator(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }


    /**
     * Defaults are 4 dp dots with 3 dp side margins, a radius of half the size so an unselected
     * dot is a circle, white color, and a selected dot 2.5 times as wide.
     */
    public void init(){
        indicators = new ArrayList<>();
        setOrientation(LinearLayout.HORIZONTAL);
        dotSize = DisplayUtils.dpToPx(4.0F);
        dotSpace= DisplayUtils.dpToPx(3.0F);
        dotRadius = dotSize/2;
        dotColor = Color.WHITE;
        selectedScale=2.5f;
        setUpCircleColors(Color.WHITE);
    }


    /**
     * Rebuilds the row from scratch. It returns without changes when no banner is set or the
     * banner has no items, and removes all dots for a single item. Otherwise it inflates one dot
     * per item and then widens the one at the banner's current position.
     */
    public void refreshIndicators() {
        if (bannerView == null) return;
        int count = bannerView.getItemCount();

        if (bannerView == null || count <= 0) return;

        // A single page gets no dots at all.
        if (count == 1) {
            if(null != indicators && indicators.size() >0){
                indicators.clear();
                removeAllViews();
            }
            return;
        }
        indicators.clear();
        removeAllViews();

        int i = 0;
        while (i < count) {

            // Inflated against this row for its layout params but not attached, so addView below
            // attaches the whole item; the dot inside must sit in a FrameLayout and have a
            // GradientDrawable background, or the casts below throw.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.yyhh, this, false);
            BitmapSafeImageView indicator= (BitmapSafeImageView) item.findViewById(R.id.bbdddd);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();

            // Square dot of dotSize pixels with dotSpace on the left and right, so neighbouring
            // dots are 2 × dotSpace apart.
            params.width = params.height = (int) dotSize;
            params.setMargins((int) dotSpace, 0, (int) dotSpace, 0);

            ((GradientDrawable) indicator.getBackground()).setCornerRadius(dotRadius);
            ((GradientDrawable) indicator.getBackground()).setColor(dotColor);

            indicators.add(indicator);

            addView(item);
            i++;
        }

        if (bannerView != null && bannerView.getItemCount() > 0 && indicators != null && indicators.size() > 0) {
            //恢复上一个Item大小
            if (currentPosition < indicators.size()) {
                View indicator = indicators.get(currentPosition);
                if (indicator != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                    params.width =  (int) dotSize;
                    indicator.setLayoutParams(params);
                }
            }

            // Takes the banner's current page and clamps it to the last dot, so an index past the
            // end still selects a dot instead of throwing.
            currentPosition = bannerView.getCurrentPosition();
            if (currentPosition >= indicators.size()) {
                currentPosition = indicators.size() - 1;
            }
            //选中Item变大
            View indicator = indicators.get(currentPosition);
            if (indicator != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                // Only the width grows, turning the selected dot into a pill; the cast to int
                // truncates, so 4.5 × 2.5 = 11.25 becomes 11.
                params.width = (int) (dotSize*selectedScale);
                indicator.setLayoutParams(params);
            }
        }

    }


    /**
     * Changes only the width, keeping the height, and reapplies the params so the view is laid out
     * again.
     */
    public final void setItemWidth(BitmapSafeImageView view, int w) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = w;
        view.setLayoutParams(params);
    }


    /**
     * Recolors every existing dot's background, which must be a GradientDrawable.
     */
    private void setUpCircleColors(int color) {
        if (indicators != null) {
            for (BitmapSafeImageView iv : indicators) {
                ((GradientDrawable) iv.getBackground()).setColor(color);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dots are dropped on detach, so they are rebuilt each time the row returns to a window.
        refreshIndicators();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(null!=indicators){
            indicators.clear();
            removeAllViews();
        }
    }

    public void setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
        if (bannerView != null) {
            // The adapter must already be set on the banner's RecyclerView, since getAdapter() is
            // dereferenced here; each call registers another observer.
            bannerView.getRecyclerView().getAdapter().registerAdapterDataObserver(new AdapterChangeObserver(this));
        }
        refreshIndicators();
    }

    /**
     * setRadius, setSpace and setColor only store values; existing dots keep their look until
     * refreshIndicators rebuilds them.
     */
    public void setRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }

    public void setSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    public void setColor(int dotColor) {
        this.dotColor = dotColor;
    }

    /**
     * Moves the widened state to dot position. Out-of-range or negative values are ignored. A
     * changed index shrinks the old dot back to dotSize before currentPosition is updated, and the
     * selected dot is then resized with TextHelper.scaleOffset.
     */
    public void setPosition(int position) {

        if(null== indicators || indicators.size()<=0){
            return;
        }

        // If the requested page lies past the dots while the banner holds more items than dots,
        // the row is rebuilt first and the banner's currentPosition is used instead; syncIndicator
        // updates that value only after this call returns, so it is the page shown before the
        // switch.
        if(position>= indicators.size() && bannerView.getItemCount()>indicators.size()){
            refreshIndicators();
            position=bannerView.getCurrentPosition();
            this.currentPosition = position;
        }

        if(position>= indicators.size() || position<0 || currentPosition<0){
            return;
        }

        // Forward move, e.g. 1 to 3: dot 1 shrinks and currentPosition becomes 3, so the next
        // check sees no difference.
        if(position!=currentPosition && currentPosition<position){
            //恢复上一个Item大小
            setItemWidth(indicators.get(currentPosition),(int)(dotSize));
            this.currentPosition = position;
        }
        // Backward move, e.g. 3 to 1: the first check fails because 3 is not below 1, so this one
        // shrinks dot 3 and selects 1.
        if(Math.abs(currentPosition-position)>=1){
            //恢复上一个Item大小
            setItemWidth(indicators.get(currentPosition),(int)(dotSize));
            this.currentPosition = position;
        }

        setItemWidth(indicators.get(currentPosition),(int)(TextHelper.scaleOffset(selectedScale,1.0F,dotSize,dotSize ))); //放大选中Item
    }
}
