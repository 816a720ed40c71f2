/*
 * Draws its text with a horizontal linear gradient spanning the view's measured width, using two
 * or three color stops taken from styled attributes or setGradientColors.
 */
package app.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.app.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

public class GradientTextView extends LMAppCompatTextView {
    public int[] gradientColors;
    public int lastWidth = -1;

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        if (null != a) {
            // Attribute indices 2, 1 and 0 supply start, middle and end. The middle default is
            // opaque white, 0xFFFFFFFF, which equals -1, so unless another middle color is given
            // the gradient has only start and end stops.
            int startColor = a.getColor(2, 0xFF00D7FE);
            int middleColor = a.getColor(1, 0xFFFFFFFF);
            int endColor = a.getColor(0, 0xFFFE00FF);

            if (-1 == middleColor) {
                gradientColors = new int[]{startColor, endColor};
            } else {
                gradientColors = new int[]{startColor, middleColor, endColor};
            }

            a.recycle();
        }
    }

    public void setGradientColors(int start, int middle, int end) {
        if (-1 == middle) {
            gradientColors = new int[]{start, end};
        } else {
            gradientColors = new int[]{start, middle, end};
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int currWidth = this.getMeasuredWidth();

        // lastWidth starts at -1, so the first draw always builds the shader, which is then
        // rebuilt only when the measured width changes.
        if (lastWidth != currWidth) {
            lastWidth = currWidth;
            LinearGradient mLinearGradient = new LinearGradient(0, 0, getMeasuredWidth(),
                    0, gradientColors, null, Shader.TileMode.REPEAT);
            getPaint().setShader(mLinearGradient);
        }
        super.onDraw(canvas);
    }
}
