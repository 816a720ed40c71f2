/*
 * Shape that fills a rounded rectangle and, when strokeWidth is positive, outlines it with the
 * same corners. The Paint passed to draw is not used.
 */
package app.widget5;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class RoundRectDrawable extends Shape {
    public int cornerRadius;
    public int fillColor;
    public Paint paint;
    public int strokeColor;
    public int strokeWidth;

    public RoundRectDrawable(int strokeWidth, int strokeColor, int fillColor, int cornerRadius) {
        // Flag 1 is ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas, Paint nothing) {
        float width = (float) getWidth();
        float height = (float) getHeight();
        canvas.drawARGB(0, 0, 0, 0);
        // A shape narrower or shorter than the stroke is not drawn at all.
        if (width >= ((float) this.strokeWidth) && height >= ((float) this.strokeWidth)) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(this.fillColor);
            // Insetting by half the stroke keeps the centered stroke inside the bounds: a stroke
            // of 4 on 100 by 40 gives the rectangle 2,2 to 98,38.
            float inset = (1.0f * ((float) this.strokeWidth)) / 2.0f;
            RectF background = new RectF(inset, inset, width - inset, height - inset);
            canvas.drawRoundRect(background, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            if (this.strokeWidth > 0) {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setColor(this.strokeColor);
                this.paint.setStrokeWidth((float) this.strokeWidth);
                canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            }
        }
    }
}
