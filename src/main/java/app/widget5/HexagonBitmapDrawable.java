/*
 * Draws a bitmap clipped to a regular hexagon with pointed left and right ends and flat top and
 * bottom, optionally outlined by a stroked hexagon. The bitmap reaches the screen only through a
 * clamped BitmapShader set on the fill paint, so the path decides which pixels show. Both paths
 * depend on the bounds: setBounds stores the rectangle and rebuilds them, while the constructors
 * first build them from the still-empty bounds. The border paint and border path are created only
 * when borderWidth is above zero when initPaints runs.
 */
package app.widget5;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.util8.DisplayUtils;

public class HexagonBitmapDrawable extends Drawable
{


    /**
     * A private copy of the bounds that buildPaths reads. It starts empty, so the paths built in
     * the constructors are degenerate until setBounds is called.
     */
    public Rect bounds = new Rect();
    public Bitmap bitmap;

    public Paint fillPaint;
    public Path fillPath;


    /**
     * 边框宽度
     */
    public int borderWidth = DisplayUtils.dpToPx(0.0F);
    /**
     * 边框颜色
     */
    public int borderColor = 0;

    public Paint borderPaint;
    public Path borderPath;

    public HexagonBitmapDrawable(Bitmap bitmap)
    {
        // With the default borderWidth of 0, no border paint or path is created, and draw paints
        // only the fill.
        this.initPaints();

        this.setBitmap(bitmap);
    }

    public HexagonBitmapDrawable(Bitmap bitmap, int borderWidth, int borderColor) {
        // The border fields are set before initPaints because initPaints and buildPaths check
        // borderWidth to decide whether to allocate the border paint and path.
        this.borderWidth=borderWidth;
        this.borderColor=borderColor;
        this.initPaints();

        this.setBitmap(bitmap);
    }

    public final void initPaints()
    {
        if( this.fillPaint == null )
        {
            this.fillPaint = new Paint();
        }

        if( this.borderPaint == null && this.borderWidth > 0 )
        {
            this.borderPaint = new Paint();
        }

        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Stroke width has no effect on a FILL paint. Once setBitmap installs a shader, the shader
        // supplies the colours, so this red shows only when no bitmap was given.
        this.fillPaint.setStrokeWidth(3.0f);
        this.fillPaint.setColor(0xFFFF0000);

        if (this.borderWidth>0){
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(borderColor);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(borderWidth);
        }

        this.buildPaths();
    }

    public final void buildPaths()
    {
        if( this.fillPath == null )
        {
            this.fillPath = new Path();
        }

        if( this.borderPath == null && this.borderWidth > 0 )
        {
            this.borderPath = new Path();
        }

        this.fillPath.reset();
        // Worked example for bounds 200x100: size 100, halfSize 50, xOffset 50, yOffset 0. The
        // hexagon is fitted into the centred 100x100 square.
        final int w = this.bounds.width();
        final int h = this.bounds.height();
        final float size = Math.min(w, h);
        final float halfSize = size / 2.0f;
        final float xOffset = (w - size) / 2.0f;
        final float yOffset = (h - size) / 2.0f;
        final double angle = Math.PI / 3;

        // For halfSize 50: xDiff = 50·cos60° = 25 and yDiff = 50·sin60° ≈ 43.3, so the hexagon is
        // about 86.6 tall inside the 100 square.
        final float xDiff = (float)(halfSize * Math.cos(angle));
        final float yDiff = (float)(halfSize * Math.sin(angle));

        // The vertices for the 200x100 example are (75, 6.7), (125, 6.7), (150, 50), (125, 93.3),
        // (75, 93.3) and (50, 50).
        this.fillPath.moveTo(halfSize - xDiff + xOffset, halfSize - yDiff + yOffset); // top-left
        this.fillPath.lineTo(halfSize + xDiff + xOffset, halfSize - yDiff + yOffset); // top-right
        this.fillPath.lineTo(halfSize * 2.0f + xOffset, halfSize + yOffset); // center-right
        this.fillPath.lineTo(halfSize + xDiff + xOffset, halfSize + yDiff + yOffset); // bottom-right
        this.fillPath.lineTo(halfSize - xDiff + xOffset, halfSize + yDiff + yOffset); // bottom-left
        this.fillPath.lineTo(xOffset, halfSize + yOffset); // center-left
        this.fillPath.close();


        if( this.borderWidth > 0 )
        {
            if( this.borderPath == null )
            {
                return;
            }

            this.borderPath.reset();


            // Integer halving: a borderWidth of 5 gives 2. A stroke is centred on its path, so
            // half of it falls inside the shape.
            final int border = this.borderWidth / 2;


            // the border hexagon reuses the fill hexagon's corner offsets
            final float size2 = size - border;
            // With border 2 in the 200x100 example: size2 98, halfSize2 49, xOffset2 51, yOffset2
            // 1. The sums halfSize2 + xOffset2 and halfSize2 + yOffset2 still equal w/2 and h/2.
            final float halfSize2 = size2 / 2.0f;
            final float xOffset2 = (w - size2) / 2.0f;
            final float yOffset2 = (h - size2) / 2.0f;

            // Because xDiff and yDiff are unchanged and the centre is the same, the four top and
            // bottom vertices match the fill path. Only the left and right points move inward, to
            // x 51 and 149 in the example.
            this.borderPath.moveTo(halfSize2 - xDiff + xOffset2, halfSize2 - yDiff + yOffset2);
            this.borderPath.lineTo(halfSize2 + xDiff + xOffset2, halfSize2 - yDiff + yOffset2);
            this.borderPath.lineTo(halfSize2 * 2.0f + xOffset2, halfSize2 + yOffset2);
            this.borderPath.lineTo(halfSize2 + xDiff + xOffset2, halfSize2 + yDiff + yOffset2);
            this.borderPath.lineTo(halfSize2 - xDiff + xOffset2, halfSize2 + yDiff + yOffset2);
            this.borderPath.lineTo(xOffset2, halfSize2 + yOffset2);
            this.borderPath.close();
        }
    }

    /**
     * A null bitmap clears the field used for the intrinsic size but leaves any earlier shader on
     * fillPaint.
     */
    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        

        if( bitmap != null )
        {
            // No matrix is set, so the bitmap is drawn at its native size with its origin at the
            // drawable's origin. CLAMP repeats the edge pixels wherever the hexagon extends past
            // the bitmap.
            final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            this.fillPaint.setShader(shader);
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        
        if( this.fillPath != null && this.fillPaint != null )
        {
            canvas.drawPath(this.fillPath, this.fillPaint);
        }

        // The border is drawn after the fill so that the stroke lies on top of the bitmap edge.
        if( this.borderPath != null && this.borderPaint != null )
        {
            canvas.drawPath(this.borderPath, this.borderPaint);
        }
    }

    @Override
    public int getIntrinsicHeight()
    {
        // Without a bitmap this falls back to Drawable's default of -1, meaning there is no
        // intrinsic size.
        if( this.bitmap != null )
        {
            return this.bitmap.getHeight();
        }

        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth()
    {
        if( this.bitmap != null )
        {
            return this.bitmap.getWidth();
        }

        return super.getIntrinsicWidth();
    }

    @Override
    public int getOpacity()
    {
        // UNKNOWN is returned because the hexagon leaves the corners of the bounds transparent.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha)
    {
        // Alpha and, below, the colour filter are applied to the fill only; the border paint keeps
        // its own colour.
        if( this.fillPaint != null )
        {
            this.fillPaint.setAlpha(alpha);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom)
    {
        // The base class is updated first so that getBounds stays consistent. The local copy is
        // then refreshed, and the paths are rebuilt to the new size.
        super.setBounds(left, top, right, bottom);
        this.bounds.set(left, top, right, bottom);
        this.buildPaths();
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
        if( this.fillPaint != null )
        {
            this.fillPaint.setColorFilter(cf);
        }
    }
}
