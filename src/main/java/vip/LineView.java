package vip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin line across the view, in the colour the VIP card gives (a colour string such as "#RRGGBB").
 */
public class LineView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLineColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            paint.setColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            return;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
