/*
 * Paints a list of WrapBitmap stickers, each placed, scaled and rotated from its own fields. As a
 * StickerTouchListener.TouchCallback it receives add, remove and change events, updates the list
 * and redraws. Drawing follows list order, so later additions appear on top.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorvirio.recordlib.service.model.base.WrapBitmap;

import java.util.ArrayList;
import java.util.List;

public class WrapBitmapView extends View implements StickerTouchListener.TouchCallback {

    public Paint paint;
    public Matrix matrix;
    public List<WrapBitmap> bitmaps = new ArrayList<>();

    public WrapBitmapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    @Override
    public void onBitmapRemoved(WrapBitmap bitmap) {
        // A null or unknown bitmap is ignored, but the view is still redrawn.
        if (bitmap != null && bitmaps.contains(bitmap)) {
            bitmaps.remove(bitmap);
        }
        invalidate();
    }

    @Override
    public void onChanged() {
        invalidate();
    }

    @Override
    public void onBitmapAdded(WrapBitmap bitmap) {
        // contains compares with equals, so an item already in the list is not added again.
        if (!bitmaps.contains(bitmap)) {
            bitmaps.add(bitmap);
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (WrapBitmap wrapBitmap : bitmaps) {
            // setTranslate replaces the shared matrix's previous contents, so one sticker's
            // transform never carries over to the next.
            matrix.setTranslate(wrapBitmap.getLoc().left, wrapBitmap.getLoc().top);
            float px = wrapBitmap.getCenterX();
            float py = wrapBitmap.getCenterY();
            // The post-operations apply after the translation and pivot on (px, py). A scale of 1
            // or a rotation of 0 is skipped, since either would change nothing.
            if (wrapBitmap.getScale() != 1) {
                matrix.postScale(wrapBitmap.getScale(), wrapBitmap.getScale(),
                        px, py);
            }
            if (wrapBitmap.getRotate() != 0) {
                matrix.postRotate(wrapBitmap.getRotate(), px, py);
            }
            canvas.drawBitmap(wrapBitmap.getBitmap(), matrix, paint);
        }
    }

    public WrapBitmapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }
}
