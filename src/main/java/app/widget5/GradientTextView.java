/*
 * Paints a rounded-rectangle background behind the text, with per-corner radii read from
 * attributes and a fill that is either one solid color or, for two or more colors, a left-to-right
 * linear gradient. onDraw asks updateShader to refresh the shared Paint and bounds, which is
 * rebuilt only when the size changes or setGradientColors forces it. The path is drawn before
 * super.onDraw so the text sits on top of it.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.app.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

public class GradientTextView extends LMTextView {

    /**
     * Starts as a single color, so a new view paints a solid background until setGradientColors is
     * called.
     */
    public int[] gradientColors = new int[]{0x33000000};
    public Paint paint;
    public Path clipPath;
    public float[] cornerRadii;
    public RectF bounds = new RectF();

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices map as 0 bottom-left, 1 top-left, 2 bottom-right and 3 top-right; each
        // radius defaults to 0, which gives square corners.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView2, defStyleAttr, 0);
        float topLeft = ta.getDimension(1, 0f);
        float topRight = ta.getDimension(3, 0f);
        float bottomLeft = ta.getDimension(0, 0f);
        float bottomRight = ta.getDimension(2, 0f);
        ta.recycle();
        // Path.addRoundRect reads x/y pairs clockwise from top-left, so each radius is repeated to
        // make circular corners.
        cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};

        clipPath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateShader(getWidth(), getHeight(), false);
        // bounds stays zero-sized while the view has no width or height, so nothing is painted
        // until a real size arrives.
        if (bounds.width() != 0 && bounds.height() != 0) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CCW);
            canvas.drawPath(clipPath, paint);
        }
        super.onDraw(canvas);
    }

    public void setGradientColors(int ... colors) {
        // Null or empty input falls back to the single default color, and passing force rebuilds
        // the paint even when the size is unchanged.
        if (colors == null || colors.length == 0) {
            colors = new int[]{0x33000000};
        }
        gradientColors = colors;
        updateShader(getWidth(), getHeight(), true);
        invalidate();
    }

    public final void updateShader(int width, int height, boolean force) {
        if (gradientColors == null || gradientColors.length == 0) {
            paint.reset();
            return;
        }
        if (width == 0 || height == 0) {
            bounds.set(0, 0, width, height);
            return;
        }
        // Returning here keeps onDraw from building a new shader on every frame; a 200x40 view
        // keeps the same Paint until it is resized.
        if (bounds.width() == width && bounds.height() == height && !force) {
            return;
        }
        bounds.set(0, 0, width, height);
        paint.reset();
        int len = gradientColors.length;
        if (len == 1) {
            paint.setColor(gradientColors[0]);
        } else {
            int[] copy = new int[len];
            for (int i = 0; i < len; i++) {
                copy[i] = gradientColors[i];
            }
            // Both y values are the same, so the colors change only along x, spreading from the
            // left edge to the right edge.
            LinearGradient shader = new LinearGradient(bounds.left, VcallUtils.heightRatio(bounds,2f,bounds.top), bounds.right, VcallUtils.heightRatio(bounds,2f,bounds.top), copy, null, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }
}
