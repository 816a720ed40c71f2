/*
 * Text view that paints a moving shine beneath its text. Each draw, while flashing is on and the
 * window is visible, saves a layer and draws the mask bitmap. It then draws the shine bitmap with
 * SRC_ATOP so the shine appears only over opaque mask pixels. It then advances the shine matrix
 * and schedules the next frame 20 ms later, after which the text is drawn on top. The Paint is
 * static and shared by every instance. The mask is rescaled to the view size on size changes and
 * in setMask.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ShimmerTextView extends LMTextView {
    /**
     * Shared by every instance, so each constructor reapplies the same settings.
     */
    public static Paint paint;
    public boolean flashing = true;
    public Matrix shaderMatrix;
    public Bitmap shineBitmap;
    public Bitmap maskBitmap;
    public int scrollOffset;
    public boolean visible;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        shaderMatrix = new Matrix();
        // The shine starts 250 px left of the view's left edge.
        shaderMatrix.postTranslate((float) -250, 0.0f);

        shineBitmap = ((BitmapDrawable) ResourceHelper.getInstance().getDrawable(R.drawable.ffddvv)).getBitmap();

        maskBitmap = ((BitmapDrawable) ResourceHelper.getInstance().getDrawable(R.drawable.ffddww)).getBitmap();
    }

    /**
     * Builds a scale matrix from the bitmap's size to the target size, then passes the source
     * bitmap, its size and the matrix to the helper. A bitmap with zero width or height is
     * returned unchanged. The float division before that check gives infinity rather than
     * throwing.
     */
    public final Bitmap scaleBitmap(Bitmap bf, int toWidth, int toHeight) {
        int bmWidth = bf.getWidth();
        int bmHeight = bf.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) toWidth) / ((float) bmWidth), ((float) toHeight) / ((float) bmHeight));
        if (bmWidth > 0 && bmHeight > 0) {
            return LMBitmapHelper.m(bf, bmWidth, bmHeight, matrix, true);
        }
        return bf;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.flashing && this.visible) {
            // Flag 31 is ALL_SAVE_FLAG. Blending happens in this offscreen layer, which
            // restoreToCount below composites back.
            int count = canvas.saveLayer(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), paint, 31);
            Xfermode old = paint.getXfermode();
            // The shine moves 6 px per frame for 60 frames, from -250 to +110, then jumps back 360
            // px to -250. That makes a 61-frame cycle.
            if (this.scrollOffset < 60) {
                this.shaderMatrix.postTranslate(6.0f, 0.0f);
                this.scrollOffset++;
            } else {
                this.scrollOffset = 0;
                this.shaderMatrix.postTranslate(-360.0f, 0.0f);
            }
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(this.shineBitmap, this.shaderMatrix, paint);
            // The old transfer mode is restored because the shared static paint is used by every
            // instance.
            paint.setXfermode(old);
            canvas.restoreToCount(count);
            // Schedules its own next frame. The loop stops when flashing is off or the window is
            // hidden, because this branch then posts nothing.
            postInvalidateDelayed(20);
        }
        // The text is drawn after the shine, so it stays on top of it.
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, so the mask keeps its previous size until there is a real size.
        if (!(w == 0 || h == 0)) {
            this.maskBitmap = scaleBitmap(this.maskBitmap, w, h);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        boolean isVisible;
        // 0 is View.VISIBLE. Any other value stops the shine loop in onDraw.
        if (visibility == 0) {
            isVisible = true;
        } else {
            isVisible = false;
        }
        this.visible = isVisible;
        super.onWindowVisibilityChanged(visibility);
    }

    public void setFlashed(boolean flashed) {
        this.flashing = flashed;
    }

    public void setMask(Bitmap bmp) {
        // Before measurement the bitmap is stored as given, and onSizeChanged rescales it once the
        // view has a size.
        if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            this.maskBitmap = bmp;
        } else {
            this.maskBitmap = scaleBitmap(bmp, getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
