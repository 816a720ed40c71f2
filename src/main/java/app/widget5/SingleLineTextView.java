/*
 * Draws one line of text with its own Paint, centred in both directions, instead of the base text
 * view's text. The constructor reads text, size, colour and shadow from styled attributes by index
 * and measures the text's width and height once. onMeasure uses those sizes for non-exact
 * dimensions, and onDraw lowers the text size until the text fits the view width.
 * setSingleTextColor changes only the colour and redraws.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.app.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class SingleLineTextView extends LMTextView {
	
    public Paint textPaint;
    
    public String text;
    
    public float textWidth;
    
    public float textHeight;

    public int textSize;

    public int textColor;
    
    public int shadowColor;
    
    public int shadowDx;
    
    public int shadowDy;
    
    public float shadowRadius;

    public SingleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        		
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleLineTextView, defStyle, 0);
        text = a.getString(5);
        textSize = a.getDimensionPixelSize(6, (int) twitter4j.c_2.a(TypedValue.COMPLEX_UNIT_SP, 16.0F));
        textColor = a.getColor(4, Color.BLACK);
        // With the default radius 0, setShadowLayer removes the shadow, so no shadow attributes
        // means no shadow.
        shadowColor = a.getColor(0, 0);
        shadowDx = a.getInteger(1, 0);
        shadowDy = a.getInteger(2, 0);
        shadowRadius = a.getFloat(3, 0f);
        a.recycle();
        
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        
        textWidth = textPaint.measureText(text);
        // ascent is negative, so descent - ascent is the full line height: ascent -30 and descent
        // 8 give 38.
        textHeight = textPaint.descent() - textPaint.ascent();
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                
        int width;
        int height;
        // Only EXACTLY takes the spec size; AT_MOST and UNSPECIFIED both use the padded text size,
        // even past an AT_MOST limit: textWidth 99.6 with 8 px padding on each side gives 8 + 100
        // + 8 = 116.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = getPaddingStart() + (int) (textWidth + 0.5) + getPaddingEnd();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getPaddingTop() + (int) (textHeight + 0.5) + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // Each pass applies the current size and then lowers the field by 1, so the reduced size
        // stays for later draws and is not raised again if the view gets wider.
        while (textWidth > getWidth()) {
            textPaint.setTextSize(textSize--);
            textWidth = textPaint.measureText(text);            
        }
        float textStart = (getWidth() - textWidth) / 2f;
        
        // descent + ascent is the negative of the glyph box's offset from its centre, so this
        // baseline centres the text vertically: height 60, ascent -30, descent 8 gives (60 + 22) /
        // 2 = 41.
        float fontMetrics = (textPaint.descent() + textPaint.ascent());
        float drawTextY = (getHeight() - fontMetrics) / 2f;
        canvas.drawText(text, textStart, drawTextY, textPaint);
    }
    
    /**
     * set single text color
     */
    public void setSingleTextColor(int color) {
        // A colour change leaves the size the same, so a redraw is enough and no new measure is
        // requested.
        textColor = color;
        textPaint.setColor(color);
        invalidate();
    }
}
