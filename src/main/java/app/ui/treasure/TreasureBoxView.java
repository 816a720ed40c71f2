/*
 * A treasure box frame that shows a countdown and plays a reveal sequence. setRevealed slides
 * slideView in from the left, and DelayedRevealListener posts a delayed task.
 * ContainerScaleListener swaps in the container and chains SlideInListener, which slides the icon
 * and amount up; both check that the box is still visible. Detaching clears the animations on the
 * three animated children, and taps go to a ClickDispatcher with code 8.
 */
package app.ui.treasure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.adapter.ClickDispatcher;

import app.util2.CountdownTimer;

import widget.IconView;
import app.widget5.LoadingImageView;

public class TreasureBoxView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public TextView amountText;
    public ViewGroup container;
    public IconView iconView;
    public TextView captionText;
    public LoadingImageView slideView;
    // The dot that marks a box not yet looked at (the pendant presenter shows or hides it).
    public View markView;
    /**
     * Set through setTreasureBoxListener; its interface declares no methods, so the listener is
     * only stored here.
     */
    public TreasureBoxListener listener;

    public TreasureBoxView(Context paramContext, @Nullable AttributeSet attributeSet) {
        super(paramContext, attributeSet);
        initViews(paramContext);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbccgg, this);
        this.amountText = (TextView)this.findViewById(R.id.aarraa);
        this.captionText = (TextView)this.findViewById(R.id.vvdd);
        this.slideView = (LoadingImageView)this.findViewById(R.id.eennii);
        this.iconView = (IconView)this.findViewById(R.id.eeoocc);
        this.container = (ViewGroup)this.findViewById(R.id.ggyyzz);
        this.markView = this.findViewById(R.id.treasure_box_mark);
        this.setOnClickListener(new ClickDispatcher(this, context, 8));
    }

    /**
     * Hiding, or revealing a box that is already visible, just sets the visibility with no
     * animation. Only a change from not visible to visible runs the slide-in: slideView moves from
     * 400 px to the left into place over 300 ms while the container stays hidden.
     */
    public void setRevealed(boolean revealed) {
        if(!revealed || getVisibility() == VISIBLE) {
            this.setVisibility(revealed ? VISIBLE : GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        if (this.getVisibility() == VISIBLE) {
            TranslateAnimation translate = new TranslateAnimation(-400.0F, 0.0F, 0.0F, 0.0F);
            translate.setDuration(300L);
            translate.setAnimationListener(new DelayedRevealListener(this));
            this.slideView.clearAnimation();
            this.slideView.setAnimation(translate);
            translate.startNow();
            this.container.setVisibility(GONE);
            this.slideView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (iconView != null) {
            iconView.clearAnimation();
        }
        if (container != null) {
            container.clearAnimation();
        }
        if (slideView != null) {
            slideView.clearAnimation();
        }
    }

    /**
     * Negative times are ignored, and the long is narrowed to int before formatting, so values
     * above Integer.MAX_VALUE wrap. For example, 90 is passed to formatSeconds as 90.
     */
    public void setText(long time) {
        if (this.amountText != null && time >= 0L) {
            this.amountText.setText(CountdownTimer.formatSeconds((int) time));
        }
    }

    public void setTreasureBoxListener(TreasureBoxListener listener) {
        this.listener = listener;
    }

    public interface TreasureBoxListener {}

    /**
     * Empty repeat and start callbacks, so each reveal listener only needs to implement
     * onAnimationEnd.
     */
    public abstract static class BaseAnimationListener2 implements Animation.AnimationListener {
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    public TreasureBoxView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews(paramContext);
    }
}
