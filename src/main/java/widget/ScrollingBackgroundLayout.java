/*
 * A ConstraintLayout that paints a flash highlight sweeping across its own background.
 * onSizeChanged renders the background resource into a bitmap the size of the view and stretches
 * the flash image to the view's height. onDraw then draws that background in a separate layer,
 * paints the flash on top with SRC_ATOP so it shows only over the background's pixels, moves the
 * flash 6 px, and schedules the next frame 5 ms later. The sweep runs only while a background
 * bitmap exists, flashing is on, and the window is visible.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import app.assets.ResourceHelper;

import app.util2.LocaleHelper;

public class ScrollingBackgroundLayout extends ConstraintLayout {

    /**
     * 控件的背景图片，可以是纯色图片，也可以是任意图片
     */
    public Bitmap drawnBitmap;

    public Paint paint;
    public Context context;

    /**
     * Set from window visibility. While it is false, onDraw schedules no frames; the loop resumes
     * on the next redraw after it turns true.
     */
    public boolean visible;

    /**
     * 动画的样式载体图片，可以是渐变图
     */
    public Bitmap bitmap;

    /**
     * 背景资源对应的 resourceId
     */
    public int backgroundId = -1;

    /**
     * 是否播放闪光动画
     */
    public boolean flashed = true;

    public ScrollingBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public ScrollingBackgroundLayout(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        this.context = context;
        initPaint();
    }

    /**
     * Translation of the flash image. It starts 90 px to the left and shifts on each frame.
     */
    public Matrix matrix;

    public final void initPaint() {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        matrix = new Matrix();
        matrix.postTranslate(-5 * 18, 0);

        ResourceHelper rh = ResourceHelper.getInstance();
        Drawable openingBgPng = rh.getDrawable(R.drawable.flash_light);
        // The cast needs the flash resource to be a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        bitmap = ((BitmapDrawable) openingBgPng).getBitmap();
    }

    /**
     * View width from the last non-zero size change. It sets the sweep length in onDraw.
     */
    public int width;

    /**
     * Frames moved since the last wrap-around.
     */
    public int step;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawnBitmap != null && bitmap != null && flashed && visible) {
            // The layer confines SRC_ATOP to what this draw puts in it. restoreToCount below
            // composites the layer back.
            int sc = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint, Canvas.ALL_SAVE_FLAG);
            Xfermode xfermode = paint.getXfermode();

            // The sweep length is the width plus 120 px. For example, width 300 gives total 420
            // and limit 70: after 70 steps of 6 px the flash has moved 420 px, and the else branch
            // moves it back by 420 to its starting offset.
            int total = width + 30 * 4;

            //循环次数
            int limit = total / 6;

            if (step < limit) {
                matrix.postTranslate(6, 0);
                step++;
            } else {
                step = 0;
                matrix.postTranslate(-total, 0);
            }

            canvas.drawBitmap(drawnBitmap, 0, 0, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(bitmap, matrix, paint);

            // restore the previous xfermode after drawing
            paint.setXfermode(xfermode);
            canvas.restoreToCount(sc);

            // Schedules the next frame about 5 ms later. The animation continues only through this
            // call.
            postInvalidateDelayed(5L);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        this.width = w;

        Drawable backgroundDrawable = null;

        // Without a background id no background bitmap is made, so onDraw never animates.
        if (backgroundId != -1) {
            backgroundDrawable = ResourceHelper.getInstance().getDrawable(backgroundId);
        } else {
            LocaleHelper.isRtlLayout();
        }
        // Translucent backgrounds get ARGB_8888 to keep alpha; opaque ones use the smaller
        // RGB_565.
        if (backgroundDrawable != null) {
            // bitmap 宽高和控件相同
            Bitmap bitmap = LMBitmapHelper.createBitmap(backgroundDrawable.getOpacity() != PixelFormat.OPAQUE ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565, w, h);
            Canvas canvas = new Canvas(bitmap);
            backgroundDrawable.setBounds(0, 0, w, h);
            backgroundDrawable.draw(canvas);
            drawnBitmap = bitmap;
        }

        if (bitmap != null && bitmap.getWidth() > 0) {

            Bitmap b = bitmap;

            int bw = b.getWidth();
            int bh = b.getHeight();

            //高度缩放至与控件高相同，宽度不变
            float scaleWidth = (float) bw / bw;
            // For example, a 40x100 flash in a view 50 tall gets scaleHeight 0.5 and stays 40
            // wide.
            float scaleHeight = (float) h / bh;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            if (bw <= 0 || bh <= 0)
                return;
            // The scaled result replaces the field. The next size change scales from this resized
            // image, again to the new height.
            Bitmap bitmap = LMBitmapHelper.scaleBitmap(b, bw, bh, matrix, true);

            this.bitmap = bitmap;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        this.visible = visibility == VISIBLE;

        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Setting the id does not rebuild the background bitmap; that waits for the next
     * onSizeChanged. setBackgroundResource also gives the view a background, which lets this
     * ViewGroup's onDraw run.
     */
    public void setBackgroundId(int resourceId) {
        backgroundId = resourceId;
        setBackgroundResource(resourceId);
    }

    /**
     * Turning flashing off stops frame scheduling at the next draw. Turning it on takes effect on
     * the next redraw.
     */
    public void setFlashed(boolean flashed) {
        this.flashed = flashed;
    }


}
