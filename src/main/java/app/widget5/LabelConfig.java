package app.widget5;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * How a {@link LabelImageView} draws itself: its shape mode (circle, per-corner rounding, square with rounded
 * corners, bitmap rectangle, pressed alpha), ring colours and width, the label's size, the image it loads on
 * creation, and what it does when it is attached, detached or hidden. Holds the values and the drawing
 * objects that the view reuses; every mode is off until set.
 */
public class LabelConfig {

    // the text key that is joined with imageUrl to load the label image
    public String text = "";
    public String imageUrl = "";

    public boolean showOnAttach;
    public boolean clearAnimationOnDetach;
    public boolean retryOnDetach;

    public boolean drawBitmapRect;
    public boolean pressAlphaEnabled;
    public boolean circleMode;
    public boolean roundedMode;
    public boolean squareMode;
    public boolean skipDraw;

    // alpha of the layer (0..255): normal and pressed
    public int alpha = 255;
    public int disabledAlpha = 255;

    public int backgroundColor;
    public int borderColor;
    public int borderWidth;
    // size of the label drawn at the lower right of the circle
    public int textPadding;

    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomLeft;
    public float radiusBottomRight;
    public float cornerRadius;

    // 2: the image is mirrored in right-to-left layouts
    public int scaleType;
    // view alpha when selected and when not
    public float scale = 1.0f;
    public float dimAmount = 1.0f;

    public final Rect rect = new Rect();
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Animation rotateAnimation;

    public LabelConfig(Context context, AttributeSet attrs) {
        RotateAnimation rotation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000L);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotateAnimation = rotation;
    }

    public String getText() {
        return text;
    }
}
