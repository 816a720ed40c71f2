/*
 * Paints a moving band of a bitmap over a text view's own text. setFlashImageUrl loads an image,
 * and setBitmapShader turns it into the shader of shaderPaint. setTransX sets where the band sits,
 * and onDraw draws a rectangle shimmerWidth pixels wide with SRC_ATOP, so the bitmap shows only on
 * pixels the text already covered. The band is drawn only while translateX is above 0. setTransX
 * does not redraw, so the caller drives the motion by setting it and invalidating.
 */
package app.widget5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.chat6.StateHolder;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;

import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

@SuppressLint("AppCompatCustomView")
public class ShimmerTextView extends LMTextView {
  /**
   * -1, like any value of 0 or less, keeps the band hidden.
   */
  public float translateX = -1;
  public final int shimmerWidth = DisplayUtils.dpToPx(150f);

  public static final int INITIAL_VALUE;// 初始值
  public Paint shaderPaint;
  public Rect clipRect;

  static {
    INITIAL_VALUE = 0;
    StringDecoder.decode("", "");
  }

  public ShimmerTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    DisplayUtils.dpToPx(20.0F);
    initPaint();
  }

  public ShimmerTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    DisplayUtils.dpToPx(20.0F);
    initPaint();
  }

  public final void initPaint() {
    shaderPaint = new Paint();
    shaderPaint.setAntiAlias(true);
    // SRC_ATOP keeps the destination's alpha, so the bitmap appears only where text pixels are
    // already drawn.
    shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    clipRect = new Rect();
    // hardware layer
    setLayerType(2, null);
  }

  public final void setBitmapShader(Bitmap bitmap) {
    if (shaderPaint != null && bitmap != null && !bitmap.isRecycled()) {
      // CLAMP repeats the edge pixels outside the bitmap; since onDraw translates the canvas, the
      // bitmap's origin moves with the band.
      BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      shaderPaint.setShader(bitmapShader);
      postInvalidate();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float transX = translateX;
    if (transX > 0f) {
      int saveCount = canvas.save();
      try {
        // The band's left edge runs from -shimmerWidth as transX nears 0 to the right edge of the
        // canvas at 1: with width 300 and shimmerWidth 450, transX 0.5 puts it at 300 - 0.5 * 750
        // = -75.
        float tempCanvas = canvas.getWidth() - (1.0F - transX) * (canvas.getWidth() + shimmerWidth);
        canvas.translate(tempCanvas, 0);
        clipRect.set(0, 0, shimmerWidth, canvas.getHeight());
        canvas.drawRect(clipRect, shaderPaint);
      } finally {
        // Restoring in finally undoes the translate even if drawing throws, so later drawing is
        // not shifted.
        canvas.restoreToCount(saveCount);
      }
    }
  }

  public void setFlashImageUrl(String imageUrl) {
    CommonsSDK.loadImage(imageUrl, new ImageUtils.ImageLoadListener() {
      @Override
      public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
        // setBitmapShader uses postInvalidate, so the redraw is also valid from a non-UI callback
        // thread; on failure the previous shader, if any, stays in place.
        setBitmapShader(loadedImage);
      }

      @Override
      public void onLoadingFailed(String imageUrl, View view, StateHolder holder) {
        
      }
    });
  }

  public void setTransX(float transX) {
    translateX = transX;
  }
}
