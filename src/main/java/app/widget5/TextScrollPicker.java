/*
 * Draws each CharSequence item of a ScrollPicker as a wrapped StaticLayout. Text size slides
 * between minTextSize and maxTextSize with the item's selectedFactor, and the layout box is
 * centered in the item cell and shifted by the scroll offset along the picker's axis. Sizes, line
 * width and alignment come from the StringScrollPicker attributes, and a line width left unset is
 * filled from the item width in onSizeChanged.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import app.util8.DisplayUtils;
import com.app.live.R;

import java.util.List;

public class TextScrollPicker extends ScrollPicker<CharSequence> {
    /**
     * Defaults are 14 sp and 20 sp as scaled pixels.
     */
    public int minTextSize = DisplayUtils.spToPxScaled(14);
    public int maxTextSize = DisplayUtils.spToPxScaled(20);
    /**
     * -1 means unset; drawItem passes this to StaticLayout as its width, so it must be set before
     * the first draw.
     */
    public int maxLineWidth = -1;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public TextPaint textPaint;

    public TextScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.BLACK);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StringScrollPicker);
            this.minTextSize = ta.getDimensionPixelSize(4, this.minTextSize);
            this.maxTextSize = ta.getDimensionPixelSize(3, this.maxTextSize);
            this.maxLineWidth = ta.getDimensionPixelSize(2, this.maxLineWidth);
            // 2 maps to ALIGN_NORMAL, 3 to ALIGN_OPPOSITE, and 1, the default, or any other value
            // to ALIGN_CENTER.
            int align = ta.getInt(0, 1);
            if (align == 2) {
                this.alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (align == 3) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else {
                this.alignment = Layout.Alignment.ALIGN_CENTER;
            }

            ta.recycle();
        }

    }

    public int getMinTextSize() {
        return this.minTextSize;
    }

    public int getMaxTextSize() {
        return this.maxTextSize;
    }

    public int getMaxLineWidth() {
        return this.maxLineWidth;
    }

    public Layout.Alignment getAlignment() {
        return this.alignment;
    }

    public void setMaxLineWidth(int maxLineWidth) {
        this.maxLineWidth = maxLineWidth;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public void drawItem(Canvas canvas, List<CharSequence> data, int position, int viewPosition, float selectedFactor, float offset) {
        CharSequence text = data.get(position);
        int unitLength = this.getItemSize();
        // Text size grows from minTextSize to maxTextSize as the item approaches the selected slot.
        if (viewPosition == -1) {
            // Example, min 42, max 60, unitLength 100: viewPosition -1 with factor 50 gives 18 *
            // 50 / 100 + 42 = 51, viewPosition 0 with factor 25 gives 75 * 18 / 100 + 42 = 55.5,
            // and viewPosition 1 mirrors -1 for negative factors; positions other than -1, 0 and 1
            // always get min.
            if (selectedFactor < 0.0F) {
                this.textPaint.setTextSize(this.minTextSize);
            } else {
                this.textPaint.setTextSize((this.maxTextSize - this.minTextSize) * selectedFactor / unitLength + this.minTextSize);
            }
        } else if (viewPosition == 0) {
            this.textPaint.setTextSize((unitLength - Math.abs(selectedFactor)) * (this.maxTextSize - this.minTextSize) / (float) unitLength + this.minTextSize);
        } else if (viewPosition == 1) {
            if (selectedFactor > 0.0F) {
                this.textPaint.setTextSize(this.minTextSize);
            } else {
                this.textPaint.setTextSize((this.maxTextSize - this.minTextSize) * -selectedFactor / unitLength + this.minTextSize);
            }
        } else {
            this.textPaint.setTextSize(this.minTextSize);
        }

        // Wraps at maxLineWidth with normal line spacing, extra font padding and no ellipsizing.
        StaticLayout staticLayout = new StaticLayout(text, 0, text.length(), this.textPaint, this.maxLineWidth, this.alignment, 1.0F, 0.0F, true, null, 0);
        // This is the layout box width, maxLineWidth, not the text's own width, so alignment
        // places the text inside a box that is itself centered.
        float tx = staticLayout.getWidth();
        float da;
        float ty;
        // The scroll offset moves x for a horizontal picker and y for a vertical one.
        if (this.horizontal) {
            da = (this.getItemWidth() - tx) / 2.0F + offset;
            ty = (this.getItemHeight() - staticLayout.getHeight()) / 2;
        } else {
            da = (this.getItemWidth() - tx) / 2.0F;
            ty = offset + (this.getItemHeight() - staticLayout.getHeight()) / 2;
        }


        // The layout keeps this paint, so white applies to the draw below and always replaces the
        // constructor's black.
        this.textPaint.setColor(0xFFFFFFFF);
        canvas.save();
        canvas.translate(da, ty);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.getMeasuredWidth();
        this.getMeasuredHeight();
        // Only a still-negative width is filled, so a value from attributes or setMaxLineWidth is
        // kept.
        if (this.maxLineWidth < 0) {
            this.maxLineWidth = this.getItemWidth();
        }

    }
}
