/*
 * Draws nine pie wedges fanned across the upper half of its bounds. All of them are filled with
 * one radial gradient that fades from radialColor at the center to transparent at a radius of half
 * the view height. The paint and its gradient are built on the first draw and reused on every
 * later draw.
 */
package com.hl.game.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RadialView extends View {

    public static final int[] colors = new int[]{0xFFFFFFFF, 0xFFFFF07F};

    public Paint paint;

    public int radialColor = colors[0];

    public RadialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadialColor(int color) {
        radialColor = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The paint is built only once. setRadialColor must therefore be called before the first
        // draw, and the gradient keeps the center and size the view had at that time.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(radialColor);
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // There are four stops, evenly spaced because positions is null. Each AND mask keeps
            // the color and lowers the alpha: 0xFFFFF07F becomes 0x75FFF07F, then 0x0AFFF07F, then
            // fully transparent.
            paint.setShader(new RadialGradient(getWidth() / 2, getHeight() / 2, getHeight() / 2, new int[]{
                    radialColor, radialColor & 0x75FFFFFF, radialColor & 0x0AFFFFFF, 0x00000000
            }, null, Shader.TileMode.CLAMP));
        }
        RectF oval = new RectF(canvas.getClipBounds());
        for (int i = 0; i < 9; i++) {
            // Wedge starts are 22.5° apart and each wedge sweeps 13.5°. For example, i = 0 spans
            // 174.375° to 187.875° and i = 8 spans 354.375° to 367.875°, leaving 9° gaps across
            // the top half.
            canvas.drawArc(oval, (i * 360 / 16F) + 174.375F, 13.500001F, true, paint);
        }
    }
}
