package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import com.highlive.live.R;

/**
 * CenterGallery is a vertical wheel gallery whose selected item sits in the center slot. A click sound is played
 * when a selection settles.
 */
public class CenterGallery extends WheelGallery {
    public Rect clipRect = new Rect(); // Clip rectangle.

    public final static int[] GRADIENT_COLORS = { 0xFF111111, 0xAAAAAA, 0xAAAAAA }; // Gradient colors.


    /**
     * Create a new CenterGallery instance.
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public CenterGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Create a new CenterGallery instance.
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyle default style
     */
    public CenterGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public final void init()
    {
		setVerticalScrollBarEnabled(false);
		setSlotInCenter(true);

		// Set the orientation (2 = vertical).
		setOrientation(2);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// Keep unselected items fully opaque.
		setUnselectedAlpha(1.0f);
		// Setting WillNotDraw to false lets this view draw itself.
		this.setWillNotDraw(false);

		ResourceHelper.getInstance().getDrawable(R.drawable.fffftt);
		new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
		new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);
		setSoundEffectsEnabled(true);
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup#dispatchDraw(android.graphics.Canvas)
     */
    @Override
    public void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onSelectionSettled()
    {
        super.onSelectionSettled();
        playSoundEffect(SoundEffectConstants.CLICK);
    }

    /* (non-Javadoc)
     * @see android.view.View#onLayout(boolean, int, int, int, int)
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        int centerY = getCenterOfGallery() - (getChildAt(0) != null ? getChildAt(0).getMeasuredHeight() / 2 : 50 / 2);
        this.clipRect.set(getPaddingStart(), centerY, getWidth() - getPaddingEnd(), centerY
                + (getChildAt(0) != null ? getChildAt(0).getMeasuredHeight() : 50 /* default height */));
    }

    /**
     * Rejects the horizontal orientation (1); any other orientation is passed on.
     *
     * @param orientation
     *            The horizontal or vertical orientation.
     */
    @Override
    public void setOrientation(int orientation)
    {
        if (1 == orientation) {
           throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        super.setOrientation(orientation);
    }

}
