/*
 * Draws a pill shape: a rounded rectangle whose corner radius is half its larger side. It is
 * filled with one solid colour or with a horizontal gradient across the given colours. The colour
 * list is copied into an int array once, and the shader is rebuilt whenever setBounds changes the
 * rectangle, so the gradient always spans the current bounds.
 */
package app.drawable2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

//渐变圆角drawable
public class GradientPillDrawable extends Drawable {
    public Paint paint = new Paint();
    public int[] colors;
    public RectF bounds = new RectF();

    public GradientPillDrawable(List<Integer> colorList, int width, int height) {
        // A null list leaves colors null; updateShader then changes nothing, and the Paint keeps
        // its default black.
        if (colorList != null) {
            colors = new int[colorList.size()];
            for (int i = 0; i < colorList.size(); i++) {
                colors[i] = colorList.get(i);
            }
        }
        paint.setAntiAlias(true);
        bounds.set(0, 0, width, height);
        updateShader(bounds);
    }

    public final void updateShader(RectF bounds) {
        // With no colours the paint is left unchanged. A single colour becomes a solid fill,
        // because LinearGradient needs at least two colours.
        if (colors == null || colors.length == 0) {
            return;
        }
        if (colors.length == 1) {
            paint.setColor(colors[0]);
        } else {
            // Horizontal gradient from left to right
            LinearGradient gradient = new LinearGradient(
                    bounds.left, bounds.top + bounds.width() / 2,
                    bounds.right, bounds.top + bounds.width() / 2,
                    colors, null, Shader.TileMode.REPEAT);
            paint.setShader(gradient);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Example: bounds of 200 by 60 give a radius of max(100, 30) = 100.
        float radius = Math.max(bounds.width() / 2, bounds.height() / 2);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Not implemented
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        // The local rectangle mirrors the Drawable bounds, so draw and the shader use the same
        // area.
        this.bounds.set(bounds);
        updateShader(this.bounds);
    }
}
