/*
 * Text view whose background is a rounded GradientDrawable built from XML attributes. The fill
 * colour, optional border and corner radius are read once in the constructor.
 */
package app.dialog3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.app.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

public class RoundTextView extends LMAppCompatTextView {

    public RoundTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Attributes are read by their index in the RoundTextView styleable: 0 is the fill colour,
        // defaulting to white (-1); 1 is the stroke colour, defaulting to opaque black
        // (-16777216); 2 is the stroke width, defaulting to 0; 3 is the corner radius, defaulting
        // to 0.
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.RoundTextView, i, 0);
        if (typedArrayObtainStyledAttributes != null) {
            int strokeWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(2, 0);
            int strokeColor = typedArrayObtainStyledAttributes.getColor(1, -16777216);
            float cornerRadius = typedArrayObtainStyledAttributes.getDimension(3, 0.0f);
            int color = typedArrayObtainStyledAttributes.getColor(0, -1);
            // The array is recycled once all four values are copied out, because reads after
            // recycling are not allowed.
            typedArrayObtainStyledAttributes.recycle();

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(cornerRadius);
            // A zero width, which is the default, leaves the background without a border.
            if (strokeWidth > 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor);
            }
            setBackground(gradientDrawable);
        }

    }
}
