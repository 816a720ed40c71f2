/*
 * Draws a 19-segment progress bar from two bitmaps, with filled segments first and empty ones
 * after. setProgress converts a cur/total ratio into a count of filled segments and requests a
 * redraw. onDraw lays the segments out across the view width and draws nothing if either bitmap is
 * missing or recycled.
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

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SegmentedBar19 extends View {
    /**
     * Segments with an index below this count use the filled bitmap; before any setProgress call,
     * one segment is filled.
     */
    public int filledCount = 1;
    public Paint paint;
    public Bitmap emptyBitmap, filledBitmap;
    public int segmentWidth, startOffset;
    public int barHeight; // px
    public int gap = DisplayUtils.dpToPx(0.0F);

    public SegmentedBar19(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedBar19(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        startOffset = DisplayUtils.dpToPx(5.0F);
        barHeight = DisplayUtils.dpToPx(12.0F);
        emptyBitmap = LMBitmapHelper.z(R.drawable.ddmmii);
        filledBitmap = LMBitmapHelper.z(R.drawable.ddmmhh);
    }

    public void setProgress(int cur, int total) {
        // A zero total returns early, keeping the previous count, because BigDecimal division by
        // zero would throw ArithmeticException.
        if (total == 0) return;
        // Example: cur 7 and total 9 give 0.78 at two decimals, and 0.78 * 19 = 14.82, which
        // truncates to 14 filled segments. A cur above total yields more than 19, which fills
        // every segment, while a negative cur fills none.
        filledCount = (int) (new BigDecimal(cur).divide(new BigDecimal(total), 2, RoundingMode.HALF_DOWN).floatValue() * 19);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;
        if (null == emptyBitmap || emptyBitmap.isRecycled()) {
            return;
        }
        if (null == filledBitmap || filledBitmap.isRecycled()) {
            return;
        }
        // Example: width 400 and startOffset 15 give (400 - 7) / 19 = 20 px per segment, using
        // integer division throughout.
        segmentWidth = (getWidth() - startOffset / 2) / 19;
        canvas.translate(startOffset, 0);
        for (int i = 0; i < 19; i++) {
            RectF rectF = new RectF(i * segmentWidth + (i + 1) * gap - startOffset, 0, (segmentWidth + gap) * (i + 1), barHeight);
            if (i < filledCount) {
                canvas.drawBitmap(filledBitmap, null, rectF, paint);
            } else {
                canvas.drawBitmap(emptyBitmap, null, rectF, paint);
            }
        }
        canvas.save();
        canvas.restore();
    }

}
