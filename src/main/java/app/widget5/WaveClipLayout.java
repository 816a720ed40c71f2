/*
 * Clips its children to a shape with straight left, bottom and top edges and a right side formed
 * by two quadratic curves. The path is rebuilt on every draw from the current size and an inset
 * read from attributes.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.billingclient.api.c_2;
import com.app.live.R;

import app.util8.DisplayUtils;

public class WaveClipLayout extends FrameLayout {

    public Path clipPath = new Path();
    public int cornerInset;

    public WaveClipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveClipLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelWaveClipLayout, defStyle, 0);
        // Attribute index 0 sets the inset; without it the default is 20dp converted to pixels.
        cornerInset = ta.getDimensionPixelSize(0,
                DisplayUtils.dpToPx(20.0F));
        ta.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Reset first, or each frame would add another contour to the reused path.
        clipPath.reset();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(0, getHeight());
        clipPath.lineTo(getWidth() - cornerInset, getHeight());
        // Example with width 400, height 200 and inset 40, using integer division: the control
        // point is (370, 175) and the curve ends at (380, 100).
        clipPath.quadTo(getWidth() - cornerInset + cornerInset / 4, getHeight() - getHeight() / 8, getWidth() - cornerInset
                + cornerInset / 2, getHeight() / 2);
        clipPath.quadTo(c_2.C(cornerInset, 3, 4, getWidth() - cornerInset) ,
                getHeight() / 8, getWidth(), 0);
        clipPath.close();

        // Clipping happens before super.dispatchDraw, so children are cut while the background,
        // drawn earlier, is not.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

}
