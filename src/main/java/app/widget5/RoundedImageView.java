/*
 * Holds the drawing settings for a rounded, circular, oval or bordered image in public fields. The
 * attribute constructor reads them from three styleable sets (common image, rounded image, emoji
 * text) and recycles them, then both constructors finish in init. init creates the paint, the
 * rectangles and an endlessly repeating rotate animation, and copies a non-zero uniform corner
 * radius onto the four corners. getText lazily falls back to a storage directory path when the
 * text is empty. No drawing happens in this class.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.device.DeviceHardware;

import com.app.live.R;

import logging.LogUtil;

public class RoundedImageView {
    static {
        LogUtil.log("", "");
    }

    public Context context;
    public RotateAnimation rotateAnimation;
    /**
     * Rotation settings read by init; field initializers run before either constructor body, so
     * these defaults are the ones the animation gets.
     */
    public float rotationDegrees = 720;
    public float pivotX = 0.5f, pivotY = 0.5f;
    public int animationDuration = 1200;
    public Paint paint;
    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomLeft;
    public float radiusBottomRight;
    public boolean isRounded;

    public boolean isOval;

    public RectF bounds;


    // 共用的成員變數
    public int alpha;
    public int disabledAlpha;
    public float scale;
    public float dimAmount;
    public boolean isCircle;
    public boolean isBlur;
    public boolean isSquare;
    public boolean isTinted;
    public float cornerRadius;
    public boolean isBordered;
    /**
     * Starts as the cache directory, but the attribute constructor replaces it with the text
     * attribute, which may be null or empty; getText then fills it again.
     */
    public String text = StoragePaths.getCacheDir();
    public String contentDescription;
    public boolean useBaseDir;
    public boolean isTranslucent;
    public boolean isOverlay;
    public int scaleType;
    // LabelImageView's other drawing modes: alpha layer by pressed state (alpha / disabledAlpha), bitmap slice,
    // no drawing; shown again on attach, animation cleared and label reset on detach. All off unless set.
    public boolean enabled;
    public boolean drawBitmapRect;
    public boolean skipDraw;
    public boolean showOnAttach;
    public boolean clearAnimationOnDetach;
    public boolean retryOnDetach;

    /**
     * Refills an empty text from the base directory when useBaseDir is set, otherwise from the
     * cache directory, and stores it so later calls skip the lookup.
     */
    public String getText() {
        if (TextUtils.isEmpty(text)) {
            if (useBaseDir) {
                text = StoragePaths.getBaseDir();
            } else {
                text = StoragePaths.getCacheDir();
            }
        }

        return text;
    }
    // 邊框寬度，預設為 0
    public int borderWidth = 0;

    // 邊框顏色，預設為 Color.TRANSPARENT
    public int borderColor = Color.TRANSPARENT;

    // 背景顏色，預設為 Color.TRANSPARENT
    public int backgroundColor = Color.TRANSPARENT;

    /**
     * Whatever the attributes give, init runs last and sets this to 11dp, so both constructors end
     * with the same padding.
     */
    public int textPadding;
    public Rect rect;


    public RoundedImageView(Context context) {
        init(context);
    }


    /**
     * Order matters: every attribute must be read before init, because init copies cornerRadius
     * onto the four corner radii.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LMCommonImageView);
        typedArray.getDrawable(10);
        typedArray.getDrawable(13);

        alpha = typedArray.getInteger(9, 255);
        disabledAlpha = typedArray.getInteger(12, 128);
        scale = typedArray.getFloat(21, 1.0f);
        dimAmount = typedArray.getFloat(23, 0.3f);
        isCircle = typedArray.getBoolean(3, false);
        isBlur = typedArray.getBoolean(22, false);
        isOval = typedArray.getBoolean(17, false);
        isSquare = typedArray.getBoolean(19, false);
        isTinted = typedArray.getBoolean(8, false);
        // A non-zero value overrides the per-corner radii in init; for example a cornerRadius of 8
        // with radiusTopLeft 4 leaves all four corners at 8.
        cornerRadius = typedArray.getDimension(18, 0f);

        radiusTopLeft = typedArray.getDimension(7, 0f);
        radiusTopRight = typedArray.getDimension(6, 0f);
        radiusBottomLeft = typedArray.getDimension(15, 0f);
        radiusBottomRight = typedArray.getDimension(14, 0f);
        isRounded = typedArray.getBoolean(0, false);
        
        scaleType = typedArray.getInt(16, 0);
        isBordered = typedArray.getBoolean(1, false);
        text = typedArray.getString(2);
        contentDescription = typedArray.getString(5);
        useBaseDir = typedArray.getBoolean(11, false);
        isTranslucent = typedArray.getBoolean(20, false);
        isOverlay = typedArray.getBoolean(4, false);


        TypedArray typedArray2 = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
        borderWidth = typedArray2.getDimensionPixelSize(2, 0);
        borderColor = typedArray2.getColor(1, Color.TRANSPARENT);
        backgroundColor = typedArray2.getColor(0, Color.TRANSPARENT);
            typedArray2.getColor(3, Color.TRANSPARENT);

        // 定義 TypedArray obtain 自訂屬性
        TypedArray typedArray3 = context.getTheme().obtainStyledAttributes(attrs,R.styleable.EmojiTextView, 0, 0);
        textPadding = typedArray3.getDimensionPixelSize(1, DeviceHardware.dpToPx(11.0f));
        typedArray3.getDimensionPixelSize(0,DeviceHardware.dpToPx(11.0f));
        // Each TypedArray is released once its values are copied into fields; none is read after
        // this point.
        typedArray3.recycle();
         typedArray2.recycle();
        typedArray.recycle();
        init(context);
    }

    /**
     * Shared final step of both constructors; in the Context-only constructor cornerRadius is
     * still 0, so the corner radii keep their 0 defaults.
     */
    public final void init(Context context) {
        this.context = context;
        this.bounds = new RectF();
        this.rect = new Rect();
        new Matrix();
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setAntiAlias(true);

        // 初始化 RotateAnimation
        rotateAnimation = new RotateAnimation(0, rotationDegrees, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(animationDuration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

            this.textPadding = DeviceHardware.dpToPx(11.0f);
            DeviceHardware.dpToPx(11.0f);
            // Only a non-zero radius takes over; with 0 the separately set corner radii are kept
            // as they are.
            if (cornerRadius != 0) {
                //與xml對応起来
                this.radiusTopLeft = cornerRadius;
                this.radiusTopRight = cornerRadius;
                this.radiusBottomLeft = cornerRadius;
                this.radiusBottomRight = cornerRadius;
            }
    }
}
