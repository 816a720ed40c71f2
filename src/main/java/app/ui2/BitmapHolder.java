/*
 * Holds the scratch, mask, blur and output bitmaps, together with a canvas, a paint and source and
 * destination rectangles, for image work at a fixed width and height. release frees all of them
 * together. It detaches the canvas before recycling and nulls every reference, so a second call
 * does nothing more, and finalize can safely call it again.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

// 位图缓存，持有 bitmap 引用，提供对外访问；release 时回收全部位图。
public final class BitmapHolder {
    public Bitmap scratchBitmap;
    public Canvas canvas;
    public Paint paint;
    public final int width;
    public final int height;
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    public Bitmap maskBitmap;
    public Bitmap blurBitmap;
    public Bitmap outputBitmap;

    public BitmapHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void release() {
        if (canvas != null) {
            // The canvas is detached before any bitmap is recycled so that it never points at a
            // recycled bitmap.
            canvas.setBitmap(null);
            canvas = null;
        }
        paint = null;
        if (scratchBitmap != null) {
            // This check prevents a second recycle when the same bitmap was already recycled
            // through another reference.
            if (!scratchBitmap.isRecycled()) {
                scratchBitmap.recycle();
            }
            scratchBitmap = null;
        }
        if (maskBitmap != null) {
            if (!maskBitmap.isRecycled()) {
                maskBitmap.recycle();
            }
            maskBitmap = null;
        }
        if (blurBitmap != null) {
            if (!blurBitmap.isRecycled()) {
                blurBitmap.recycle();
            }
            blurBitmap = null;
        }
        if (outputBitmap != null) {
            if (!outputBitmap.isRecycled()) {
                outputBitmap.recycle();
            }
            outputBitmap = null;
        }
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }
}
