/*
 * Draws a four-segment bar from a filled and an empty bitmap. setData sets how many leading
 * segments use the filled bitmap and requests a redraw. Segment width is recomputed from the view
 * width on every draw, and nothing is drawn if either bitmap is missing or recycled.
 */
package app.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import app.util8.DisplayUtils;

public class SegmentedBar4 extends View {
    public int filledCount = 1;
    public Paint paint;
    public Bitmap emptyBitmap, filledBitmap;
    public int segmentWidth, totalGap;
    public int barHeight; // px
    public int gap = DisplayUtils.dpToPx(5.0F);

    public SegmentedBar4(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedBar4(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // Reserves five gaps in total: one before each of the four segments and one left over
        // after the last.
        totalGap = gap * 5;
        barHeight = DisplayUtils.dpToPx(3.0F);
        paint.setAntiAlias(true);
        emptyBitmap = LMBitmapHelper.z(R.drawable.ddmmff);
        filledBitmap = LMBitmapHelper.z(R.drawable.ddmmgg);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == emptyBitmap || emptyBitmap.isRecycled()) {
            return;
        }
        if (null == filledBitmap || filledBitmap.isRecycled()) {
            return;
        }
        // 四段进度，前 filledCount 段使用填充图
        segmentWidth = (getWidth() - totalGap) / 4;
        for (int i = 0; i < 4; i++) {
            // Example: width 400 and gap 10 give segmentWidth (400 - 50) / 4 = 87. Segment 0 spans
            // 10 to 97 and segment 1 spans 107 to 194. Each segment is inset 1 px from the top and
            // from barHeight.
            RectF rectF = new RectF(i * segmentWidth + (i + 1) * gap, 1, (segmentWidth + gap) * (i + 1), barHeight - 1);
            if (i < filledCount) {
                canvas.drawBitmap(filledBitmap, null, rectF, paint);
            } else {
                canvas.drawBitmap(emptyBitmap, null, rectF, paint);
            }
        }
    }

    public void setData(int index) {
        // No range check is made: values of 4 or more fill every segment, and 0 or less fills
        // none.
        this.filledCount = index;
        invalidate();
    }

}
