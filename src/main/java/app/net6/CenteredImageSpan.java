/*
 * Image span that draws its drawable centred vertically in the text line and adjusts the line's
 * font metrics so the image fits; getSize reserves the width and height, and draw places the
 * drawable into that space.
 */
package app.net6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Weak cache of the drawable used by getSize, so the drawable can be collected and is then
     * fetched again from getDrawable.
     */
    public WeakReference<Drawable> cachedDrawable;

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Offset example: top 0, bottom 60 and bounds.bottom 40 give (60 - 0 - 40) / 2 + 0 = 10,
        // leaving 10 pixels above and below the image.
        Rect bounds = drawable.getBounds();
        // centre the drawable vertically within the line
        canvas.translate(x, ((bottom - top) - bounds.bottom) / 2 + top);
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A recycled bitmap cannot be drawn on a Canvas, so the span skips drawing but still
            // restores the saved canvas state.
            if (bitmapDrawable.getBitmap() != null && bitmapDrawable.getBitmap().isRecycled()) {
                canvas.restore();
                return;
            }
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable;
        WeakReference<Drawable> weakReference = this.cachedDrawable;
        if (weakReference != null) {
            drawable = weakReference.get();
        } else {
            drawable = null;
        }
        if (drawable == null) {
            drawable = getDrawable();
            this.cachedDrawable = new WeakReference<>(drawable);
        }
        Rect bounds = drawable.getBounds();
        // fontMetricsInt is null when only the width is asked for. Otherwise ascent and descent
        // are set so the line is as tall as the drawable, shifted up by a quarter of the font
        // height. Example: a drawable 40 high and a font height of 20 give descent 20 - 5 = 15 and
        // ascent -(20 + 5) = -25.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int fontHeight = fontMetricsInt2.bottom - fontMetricsInt2.top;
            int halfHeight = (bounds.bottom - bounds.top) / 2;
            int descent = halfHeight - (fontHeight / 4);
            int ascent = -(halfHeight + (fontHeight / 4));
            fontMetricsInt.ascent = ascent;
            fontMetricsInt.top = ascent;
            fontMetricsInt.bottom = descent;
            fontMetricsInt.descent = descent;
        }
        // The span's width is bounds.right, which equals the drawable's width when its bounds
        // start at 0.
        return bounds.right;
    }

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public CenteredImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public CenteredImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }
}
