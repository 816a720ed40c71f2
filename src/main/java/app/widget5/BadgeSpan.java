/*
 * Draws a span of text as a badge: a filled rounded rectangle with the text painted over it in its
 * own color. getSize measures the text and stores the width that draw then uses for the rectangle,
 * so draw relies on getSize having run for the same text first.
 */
package app.widget5;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.view.ViewCompat;

public class BadgeSpan extends ReplacementSpan {
    public int backgroundColor = ViewCompat.MEASURED_STATE_MASK;
    public int badgeWidth;
    public int cornerRadius = 0;
    public int textColor;

    public BadgeSpan(int backgroundColor2, int textColor2, int cornerRadius2) {
        this.backgroundColor = backgroundColor2;
        if (backgroundColor2 < 0) {
            this.backgroundColor = ViewCompat.MEASURED_STATE_MASK;
        }
        this.textColor = textColor2;
        if (textColor2 < 0) {
            this.textColor = -1;
        }
        this.cornerRadius = cornerRadius2;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the text width plus half the corner radius, so 60 px of text with radius 20
        // gives 70. fm is left untouched, so the line height does not change.
        this.badgeWidth = (int) (((double) paint.measureText(text, start, end)) + (((double) this.cornerRadius) * 0.5d));
        return this.badgeWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        paint.setColor(this.backgroundColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(x, ((float) y) + paint.ascent(), ((float) this.badgeWidth) + x, ((float) y) + paint.descent()), (float) this.cornerRadius, (float) this.cornerRadius, paint);
        paint.setColor(this.textColor);
        // The text starts 0.35 of the radius in from the left edge, 7 px for radius 20.
        canvas.drawText(text, start, end, x + (((float) this.cornerRadius) * 0.35f), (float) y, paint);
        paint.setColor(oldColor);
    }
}
