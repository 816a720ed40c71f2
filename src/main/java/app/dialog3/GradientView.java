/*
 * Draws a rounded rectangle filled with a horizontal linear gradient, with an inner rounded area
 * cut out of the fill. onLayout records the measured size in width and height. onDraw builds both
 * rectangles from those fields on every pass, so nothing is drawn to size before the first layout.
 */
package app.dialog3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.util8.DisplayUtils;

public class GradientView extends View {

    public Context context;

    public Paint paint;
    /**
     * Zero until onLayout runs; onDraw relies on these fields rather than on getWidth and
     * getHeight.
     */
    public int width = 0;
    public int height = 0;

    public Path path;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.RIGHT);

        path = new Path();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);
        // Saving here lets the restore at the end drop the clip, so it does not affect anything
        // drawn on this canvas afterwards.
        canvas.save();

        RectF rect = new RectF(0, 0, width, height);
        RectF rect2 = new RectF(
                DisplayUtils.dpToPxWithContext(context, 0),
                DisplayUtils.dpToPxWithContext(context, 0),
                width - DisplayUtils.dpToPxWithContext(context, 0),
                height - DisplayUtils.dpToPxWithContext(context, 0)
        );

        path.addRoundRect(
                rect2,
                DisplayUtils.dpToPxWithContext(context, 0),
                DisplayUtils.dpToPxWithContext(context, 0),
                Path.Direction.CW
        );
        // clipOutPath exists only from API 26; older versions get the same exclusion through
        // clipPath with Region.Op.XOR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.XOR);
        }


        // The gradient runs along the bottom edge from left to right, so colours vary horizontally
        // and stay constant vertically. CLAMP repeats the end colours beyond that span.
        LinearGradient linearGradient = new LinearGradient(
                rect.left,
                rect.bottom,
                rect.right,
                rect.bottom,
                (int[]) null,
                (float[]) null,
                Shader.TileMode.CLAMP
        );
        paint.setShader(linearGradient);
        canvas.drawRoundRect(
                rect,
                DisplayUtils.dpToPxWithContext(context, 0),
                DisplayUtils.dpToPxWithContext(context, 0),
                paint
        );
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
