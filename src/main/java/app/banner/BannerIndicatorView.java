/*
 * Draws one small rounded dot per banner item in a horizontal row and marks the current item with
 * selectColor and a width scaled by scaleFactor. setBannerView links a BannerView, registers a
 * data observer on its RecyclerView adapter and calls rebuildCircles. rebuildCircles inflates a
 * fresh dot per item, styles its GradientDrawable background, then highlights the dot at the
 * banner's current position. setPosition moves the highlight as pages change, first putting the
 * old dot back to circleSize and normalColor. Attaching to a window rebuilds the dots and
 * detaching drops them, so circleViews and the child views stay in step.
 */
package app.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;

import listeners.ReasonAdapter;

import app.util8.DisplayUtils;

import app.format.TextHelper;

public class BannerIndicatorView  extends LinearLayout {
    public Context context;
    /**
     * Index into circleViews of the highlighted dot, starting at 0; rebuildCircles and setPosition
     * move it and check it against the list size before using it.
     */
    public int currentIndex;
    /**
     * Dot width and height in pixels, set from 4 dp in init; no setter changes it.
     */
    public float circleSize;
    public float circleSpacing;
    public float cornerRadius;
    public int selectColor;
    public int normalColor;
    /**
     * Dots in the same order as the child views added by rebuildCircles, so index i is the i-th
     * child; every place that clears this list also calls removeAllViews.
     */
    public List<BitmapSafeImageView> circleViews;
    /**
     * Width multiplier for the highlighted dot; at 1 the selected dot is as wide as the others and
     * differs only in color.
     */
    public float scaleFactor;
    public BannerView bannerAdapter;
    public BannerIndicatorView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Recolors every dot in the list; the cast requires each dot's background to be a
     * GradientDrawable.
     */
    private void setUpCircleColors(int i) {
        if (this.circleViews != null) {
            for (BitmapSafeImageView next : this.circleViews) {
                ((GradientDrawable) next.getBackground()).setColor(i);
            }
        }
    }

    public void init(){
        this.circleViews = new ArrayList();
        setOrientation(LinearLayout.HORIZONTAL);
        circleSize = DisplayUtils.dpToPx(4);;
        circleSpacing = DisplayUtils.dpToPx(3);;
        // Half the dot size turns the square dot into a circle, e.g. a 4 px dot gets a 2 px corner
        // radius.
        cornerRadius = circleSize / 2;
        this.normalColor = 1728053247;
        this.selectColor = 16777215;
        this.scaleFactor = 1f;
        setUpCircleColors(1728053247);
    }

    /**
     * Uses the bbaahh background only when the banner has more than one item and clears it for
     * zero or one; with no banner linked nothing changes.
     */
    public void updateBackground() {
        BannerView bannerView = this.bannerAdapter;
        if (bannerView != null) {
            if (bannerView.getItemCount() > 1) {
                setBackgroundResource(R.drawable.bbaahh);
            } else {
                setBackground(null);
            }
        }
    }

    public void rebuildCircles() {
        int dpToPx3;
        if(bannerAdapter == null){
            return;
        }
        int itemCount = bannerAdapter.getItemCount();
        // With zero items nothing is rebuilt and any old dots stay; only updateBackground runs.
        if (this.bannerAdapter != null && itemCount > 0) {
            // A single item gets no dots, and this path returns before updateBackground is
            // reached.
            if (itemCount == 1) {
                List<BitmapSafeImageView> list = this.circleViews;
                if (list != null && list.size() > 0) {
                    this.circleViews.clear();
                    removeAllViews();
                }
                return;
            }
            // Old dots are thrown away and built again from scratch, so repeated calls never pile
            // up children.
            this.circleViews.clear();
            removeAllViews();
            for (int i = 0; i < itemCount; i++) {
                // attachToRoot is false because the view is added by addView below, after its dot
                // has been sized and colored.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.yyhh, this, false);
                ImageView imageView = (BitmapSafeImageView) inflate.findViewById(R.id.bbdddd);
                // The cast requires the dot's parent inside the inflated layout to be a
                // FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = (int) circleSize;
                layoutParams.height = (int) circleSize;
                // Outer ends get the full circleSpacing and inner sides half of it, so neighbours
                // sit one circleSpacing apart. With circleSpacing 6 px the first dot's margins are
                // 6,6,3,6, a middle dot's 3,6,3,6 and the last dot's 3,6,6,6.
                if (i == 0) {
                    dpToPx3 = (int) circleSpacing;
                    layoutParams.setMargins(dpToPx3, dpToPx3, (int) (dpToPx3 / 2.0f), dpToPx3);
                } else if (i == itemCount - 1) {
                    dpToPx3 = (int) circleSpacing;
                    layoutParams.setMargins((int) (dpToPx3 / 2.0f), dpToPx3, dpToPx3, dpToPx3);
                } else {
                    dpToPx3 = ((int) circleSpacing) / 2;
                    layoutParams.setMargins(dpToPx3, (int) circleSpacing, dpToPx3, (int) circleSpacing);
                }

                ((GradientDrawable) imageView.getBackground()).setCornerRadius(cornerRadius);
                ((GradientDrawable) imageView.getBackground()).setColor(normalColor);
                this.circleViews.add((BitmapSafeImageView) imageView);
                addView(inflate);
            }
            List<BitmapSafeImageView> list2 = this.circleViews;
            if (list2 != null && !list2.isEmpty()) {
                BannerView bannerView = this.bannerAdapter;
                if (bannerView != null && bannerView.getItemCount() > 0) {
                    // Sets the dot at the old index back to circleSize before the index moves;
                    // freshly built dots already have that width.
                    if (this.currentIndex < this.circleViews.size() && this.currentIndex >= 0) {
                        View view = this.circleViews.get(this.currentIndex);
                        if (view != null) {
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view.getLayoutParams();
                            layoutParams2.width = (int) circleSize;
                            view.setLayoutParams(layoutParams2);
                        }
                    }
                    // Takes the banner's position and clamps it to the last dot, e.g. position 7
                    // with 5 dots highlights index 4; a negative position leaves no dot
                    // highlighted.
                    this.currentIndex = this.bannerAdapter.getCurrentPosition();
                    if (this.currentIndex >= this.circleViews.size()) {
                        this.currentIndex = this.circleViews.size() - 1;
                    }
                    if (this.currentIndex >= 0 && this.currentIndex < this.circleViews.size()) {
                        View dotViews =  this.circleViews.get(this.currentIndex);
                        if (dotViews != null) {
                            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) dotViews.getLayoutParams();
                            layoutParams3.width = (int) (circleSize * scaleFactor);
                            dotViews.setLayoutParams(layoutParams3);
                            updateCircleState((BitmapSafeImageView) dotViews, true);
                        }
                    }
                }
            }
        }
        updateBackground();
    }
    /**
     * Changes only the color; the width is set separately through setCircleWidth or the layout
     * params.
     */
    public final void updateCircleState(BitmapSafeImageView imageView, boolean z) {
        if (!z) {
            ((GradientDrawable) imageView.getBackground()).setColor(this.normalColor);
        } else {
            ((GradientDrawable) imageView.getBackground()).setColor(this.selectColor);
        }
    }

    public final void setCircleWidth(BitmapSafeImageView view, int i) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = i;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds on attach because onDetachedFromWindow empties both the list and the children.
        rebuildCircles();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(circleViews != null){
            circleViews.clear();
            removeAllViews();
        }
    }

    /**
     * The RecyclerView's adapter must already be set, since getAdapter() is dereferenced directly;
     * with a null view only rebuildCircles runs and it returns at once.
     */
    public void setBannerView(BannerView bannerView){
        this.bannerAdapter = bannerView;
        if(bannerView != null) {
            RecyclerView.AdapterDataObserver adapterDataObserver = new ReasonAdapter(this);
            bannerView.getRecyclerView().getAdapter().registerAdapterDataObserver(adapterDataObserver);
        }
        rebuildCircles();
    }

    /**
     * Color, radius and spacing setters only store the value; existing dots keep their look until
     * rebuildCircles or setPosition restyles them.
     */
    public void setColor(int i) {
        this.normalColor = i;
    }
    public void setSelectColor(int i) {
        this.selectColor = i;
    }
    public void setRadius(int i) {
        this.cornerRadius = (float) i;
    }
    public void setSpace(int i) {
        this.circleSpacing = (float) i;
    }

    /**
     * Rebuilds first when i is past the last dot but the banner has more items than dots. Moving
     * forward (old index in 0..i-1) is handled by the first block and moving backward by the
     * second; each puts the old dot back to normal and sets currentIndex to i, and the last block
     * highlights it. E.g. from 3 to 1 the first block is skipped and the second resets dot 3. A
     * negative i resets the old dot and leaves currentIndex negative, so nothing is highlighted.
     */
    public void setPosition(int i) {
        if (this.circleViews != null && this.circleViews.size() > 0) {
            if (i >= this.circleViews.size() && bannerAdapter.getItemCount() > this.circleViews.size()) {
                rebuildCircles();
                this.currentIndex = bannerAdapter.getCurrentPosition();
            }

            if (i < this.circleViews.size()) {
                if (!(i == this.currentIndex || this.currentIndex >= i || this.currentIndex < 0)) {
                    setCircleWidth(this.circleViews.get(this.currentIndex), (int) circleSize);
                    updateCircleState(this.circleViews.get(this.currentIndex), false);
                    this.currentIndex = i;
                }

                if (this.currentIndex >= 0 && this.currentIndex < this.circleViews.size() && Math.abs(this.currentIndex - i) >= 1) {
                    setCircleWidth(this.circleViews.get(this.currentIndex), (int) circleSize);
                    updateCircleState(this.circleViews.get(this.currentIndex), false);
                    this.currentIndex = i;
                }

                if (this.currentIndex >= 0 && this.currentIndex < this.circleViews.size()) {
                    BitmapSafeImageView circleView = this.circleViews.get(this.currentIndex);
                    // The highlighted width comes from TextHelper.scaleOffset applied to
                    // scaleFactor and circleSize.
                    setCircleWidth(circleView, (int) TextHelper.scaleOffset(scaleFactor, 1.0f, this.circleSize, this.circleSize));
                    updateCircleState(circleView, true);
                }

            }
        }
    }
    /**
     * Both inflation constructors run init, so views from XML and from code start with the same
     * sizes and colors.
     */
    public BannerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BannerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
}
