/*
 * Draws its text with an outline by first painting the same string with a stroke-style paint in
 * borderColor, then letting the normal text drawing fill over it. Border color and width come from
 * the StrokeTextView styleable. onMeasure widens the view so the stroke fits.
 */
package app.dialog5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.app.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class StrokeTextView extends LMTextView {
    public boolean drawOutline = true;
    public int     borderColor;
    public float   borderWidth;
    public TextPaint outlinePaint;

    public StrokeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray tyepArrary = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);



        int borderColor = tyepArrary.getColor(0, 0xFFFFFF);  //边框颜色，默认为 0xFFFFFF
        float borderWidth = tyepArrary.getDimension(1, 0);  //边框宽度，默认为0


        this.borderColor = borderColor;
        this.borderWidth = borderWidth;

        this.outlinePaint = new TextPaint();

        // Size, typeface, flags and alpha are copied once here, so later changes to the text paint
        // do not reach the outline.
        TextPaint paint = getPaint();
        outlinePaint.setTextSize(paint.getTextSize());
        outlinePaint.setTypeface(paint.getTypeface());
        this.outlinePaint.setFlags(paint.getFlags());
        this.outlinePaint.setAlpha(paint.getAlpha());
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(this.borderColor);
        this.outlinePaint.setStrokeWidth(this.borderWidth);

    }

    @Override
    public void onDraw(final Canvas canvas) {
        if(drawOutline && outlinePaint != null) {
            outlinePaint.setColor(borderColor);
            String str = getText().toString();
            int bAdd = getPaddingEnd() - getPaddingStart();
            // Centers one line horizontally and corrects for unequal padding. Example: width 200,
            // text 120, padding start 20 and end 10 give (200 - 120 + 10) / 2 = 45.
            float offX = (getWidth() - outlinePaint.measureText(str) - bAdd) / 2.0f;
            canvas.drawText(str, offX, getBaseline(), outlinePaint);
            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(this.outlinePaint != null) {
            float width = this.outlinePaint.measureText(getText().toString());
            width = width + (getPaddingLeft() + getPaddingRight());
            // Example: 100 px of text, 8 px padding on each side and a 3 px border give 122 px.
            // This width is used only if it is wider than the normal measure.
            width = width + borderWidth * 2;
            setMeasuredDimension(Math.max((int) width, getMeasuredWidth()), getMeasuredHeight());
        }
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }
}
