package app.svga;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the vector animation's drawable (see ImageLoader2; a renderer, not rebuilt): it holds the
 * animation and its text layers and draws nothing.
 */
public class ImageDrawable extends Drawable {

    public final ImageResult result;
    public final SvgaTextBuilder texts;

    public ImageDrawable(ImageResult result) {
        this(result, new SvgaTextBuilder());
    }

    public ImageDrawable(ImageResult result, SvgaTextBuilder texts) {
        this.result = result;
        this.texts = texts;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
