/*
 * Lays out a single-line text child followed by a star image, and animates two effects on them: a
 * bitmap sweep slid across the text and a pulsing, spinning star. setFlashConfig is the entry
 * point. It picks the sweep bitmap from a resource or URL, reusing the static soft-reference cache
 * or handing decoding to DecodeResourceTask or ImageLoadCallback, and sets font and colors. It
 * then starts an endlessly repeating ValueAnimator whose updates drive the inner view's progress
 * and the star's alpha, scale and rotation. The inner view paints a multi-color gradient and the
 * sweep onto its own text pixels, sharing its monitor with the background loaders. Detaching
 * cancels the animation, and attaching re-applies the stored config.
 */
package app.flash;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.codec.TextHelper;
import app.util8.DisplayUtils;
import app.lifecycle.FlashStyle;
import app.util2.RtlUtils;
import app.task5.ThreadPools;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LoadingImageView;

import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicInteger;

public class FlashView extends ViewGroup {
    public static final String TAG_TEXT = TextHelper.combine("", "");
    public static final String TAG_IMAGE = TextHelper.combine("", "");

    /**
     * Shared by every instance. Values are soft references keyed by the hash of the sweep source,
     * so the garbage collector may still free a cached bitmap, which getCachedBitmap then treats
     * as a miss.
     */
    public static final LruCache<Integer, SoftReference<Bitmap>> bitmapCache = new LruCache<>(5 * 1024 * 1024);
    public int defaultTextSize;
    public int defaultImageWidth;
    public int defaultImageHeight;
    public int defaultMarginX;
    public int defaultMarginY;
    public float textSize;
    public int imageWidth;
    public int imageHeight;
    public int marginX;//-15
    public int marginY;//-15
    /**
     * (1 << 30) - 1 is the largest size a MeasureSpec can carry, so this limit restricts nothing
     * until setTextMaxWidth is called.
     */
    public int textMaxWidth = 1073741823;

    public FlashInnerTextView innerText;
    public LoadingImageView flashImage;
    public FlashStyle flashConfig;

    public ValueAnimator animator;
    /**
     * Caps the whole width available to the text, paddings and star width included, and is read
     * from the styled attributes in the constructor.
     */
    public int maxInnerWidth = 1073741823;

    public FlashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Skipped in the layout editor, where these defaults stay 0.
        if (!isInEditMode()) {
            defaultTextSize = DisplayUtils.spToPxScaledWithContext(context, 16f);
            defaultImageWidth = DisplayUtils.dpToPxWithContext(context, 30f);
            defaultImageHeight = DisplayUtils.dpToPxWithContext(context, 30f);
            defaultMarginX = DisplayUtils.dpToPxWithContext(context, -15f);
            defaultMarginY = DisplayUtils.dpToPxWithContext(context, -15f);
        }
        // Each dimension falls back to the matching default above, and maxInnerWidth falls back to
        // the same no-limit value as its field.
        TypedArray a = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.FlashTextView2, defStyleAttr, 0);
        textSize = a.getDimension(6, defaultTextSize);
        imageWidth = a.getDimensionPixelOffset(3, defaultImageWidth);
        imageHeight = a.getDimensionPixelOffset(0, defaultImageHeight);
        marginX = a.getDimensionPixelOffset(1, defaultMarginX);
        marginY = a.getDimensionPixelOffset(2, defaultMarginY);
        String text = a.getString(5);
        maxInnerWidth = a.getDimensionPixelOffset(4, 1073741823);
        a.recycle();

        // The inner text is built without the attrs and gets fixed styling: black, single line,
        // end ellipsis, and a size in px taken from textSize.
        innerText = new FlashInnerTextView(context, null, defStyleAttr);
        if (!TextUtils.isEmpty(text))
            innerText.setAppText(text);
        innerText.setTextColor(Color.BLACK);
        innerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        innerText.setSingleLine();
        innerText.setEllipsize(TextUtils.TruncateAt.END);
        innerText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // onMeasure and onLayout pick out the two children by these tags; any other child is
        // neither measured nor laid out by them.
        innerText.setTag(TAG_TEXT);
        addView(innerText);

        flashImage = new LoadingImageView(context, null, defStyleAttr);
        flashImage.setTag(TAG_IMAGE);
        // INVISIBLE rather than GONE, so the star still reserves its width in onMeasure before any
        // config shows it.
        flashImage.setVisibility(INVISIBLE);
        addView(flashImage);

        setBackgroundColor(Color.TRANSPARENT);

        // The star is placed with margins that default to negative values and is not counted in
        // the measured height. With clipping off, its parts outside this view's bounds still draw.
        setClipChildren(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != flashConfig) {
            setFlashConfig(flashConfig);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    /**
     * Cancels and drops the animator, then clears the inner view's key, progress and rebuild flag.
     * With the key at 0, onDraw stops drawing the sweep until a new config sets one.
     */
    public void cancelAnimation() {
        if (null != animator) {
            if (animator.isRunning())
                animator.cancel();
            animator = null;
        }
        innerText.reset();
    }

    /**
     * Uses the first config when it is non-null, otherwise the second, which may itself be null
     * and then clears all effects.
     */
    public void applyFlashConfig(FlashStyle flashConfig, FlashStyle curFlashConfig) {
        if (null != flashConfig) {
            setFlashConfig(flashConfig);
        } else {
            setFlashConfig(curFlashConfig);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        if (RtlUtils.isRtlLayout()) {
            // Walks leftwards from the right edge. The star's start is shifted by its own width
            // plus marginX, so with a negative marginX it overlaps the text's left part. For
            // example, marginX -45 and a 90px star put half of the star over the text.
            int start = getMeasuredWidth() - getPaddingStart();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE
                        && (TAG_TEXT.equals(child.getTag()) || TAG_IMAGE.equals(child.getTag()))) {
                    if (TAG_TEXT.equals(child.getTag())) {
                        start = start - child.getMeasuredWidth();
                        final int top = (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
                        androidx.appcompat.widget.c_2.y(child, top, start, top, start + child.getMeasuredWidth());
                    } else if (TAG_IMAGE.equals(child.getTag())) {
                        start = start - child.getMeasuredWidth() - marginX;
                        final int top = getPaddingTop() + marginY;
                        androidx.appcompat.widget.c_2.y(child, top, start, top, start + child.getMeasuredWidth());
                    }
                }
            }
        } else {
            // Example: paddingStart 10, text 120 wide, marginX -45. The text spans 10 to 130 and
            // the star starts at 85, overlapping the text's last 45px. The star's top is
            // paddingTop plus marginY, so a negative marginY lifts it above the view.
            int start = getPaddingStart();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE
                        && (TAG_TEXT.equals(child.getTag()) || TAG_IMAGE.equals(child.getTag()))) {
                    if (TAG_TEXT.equals(child.getTag())) {
                        final int top = (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
                        child.layout(start, top, start + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                        start = start + child.getMeasuredWidth();
                    } else if (TAG_IMAGE.equals(child.getTag())) {
                        start = start + marginX;
                        final int top = getPaddingTop() + marginY;
                        child.layout(start, top, start + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                        start = start + child.getMeasuredWidth();
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the paddings plus the text width plus the star width plus marginX, the last
        // pair only when their sum is positive. Height is the paddings plus the text height alone.
        final int childCount = getChildCount();
        int maxHeight = 0;
        int start = getPaddingStart() + getPaddingEnd();
        int top = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE
                    && (TAG_TEXT.equals(child.getTag()) || TAG_IMAGE.equals(child.getTag()))) {
                if (TAG_TEXT.equals(child.getTag())) {
                    int decorationWidth = 0;
                    // A GONE star frees its width for the text, and a star whose width plus
                    // marginX is negative takes none.
                    if (flashImage != null && flashImage.getVisibility() != GONE) {
                        decorationWidth = marginX + imageWidth;
                        if (decorationWidth <= 0) {
                            decorationWidth = 0;
                        }
                    }
                    // 总可用宽度
                    final int spaceWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
                    // 文本理论最大可用宽度
                    final int totalTextMaxWidth = spaceWidth - decorationWidth;
                    // 限制一下真实文本的最大可用宽度
                    final int availableWidth = Math.min(totalTextMaxWidth,
                            maxInnerWidth - getPaddingStart() - getPaddingEnd() - decorationWidth);
                    // Example: spec size 300, paddings 10 each, a 90px star with marginX -45.
                    // decorationWidth is 45 and spaceWidth is 280, so the text gets at most 235
                    // unless maxInnerWidth or textMaxWidth is smaller.
                    child.measure(MeasureSpec.makeMeasureSpec(Math.min(availableWidth, textMaxWidth), MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(1073741823, MeasureSpec.AT_MOST));
                    start = start + child.getMeasuredWidth();
                    // Height comes only from the text. The star branch below never changes top,
                    // whatever imageHeight is.
                    maxHeight = child.getMeasuredHeight();
                    top = Math.max(top, getPaddingTop() + maxHeight + getPaddingBottom());
                } else if (TAG_IMAGE.equals(child.getTag())) {
                    child.measure(MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY));
                    start = start + (child.getMeasuredWidth() + marginX > 0 ? (child.getMeasuredWidth() + marginX) : 0);
                }
            }
        }
        // The specs only bound the text width; this sum is reported as is, without being
        // reconciled against them.
        setMeasuredDimension(start, top);
    }

    /**
     * Replaces all effects at once. cancelAnimation first clears the inner view's key and
     * progress, so the previous config's sweep stops drawing before the new source is chosen.
     */
    public void setFlashConfig(FlashStyle flashStyle) {
        this.flashConfig = flashStyle;
        cancelAnimation();

        innerText.flashConfig = flashStyle;

        // The key and bitmap are chosen under the inner view's monitor, which onDraw and the
        // loaders also take. A new key is therefore not observed half-set against the bitmap.
        synchronized (innerText) {
            if (null != flashStyle && (flashStyle.normalRes != 0 || !TextUtils.isEmpty(flashStyle.lightUrl))) {
                // A resource id wins over a URL when both are set. Either way the key is the hash
                // code of a prefix plus the source, and a cache hit is drawn at once.
                if (flashStyle.normalRes != 0) {
                    String pre = TextHelper.combine("", "") + flashStyle.normalRes;
                    int currentKey = pre.hashCode();
                    innerText.cacheKey.set(currentKey);
                    Bitmap cachedBitmap = innerText.getCachedBitmap(currentKey);
                    if (cachedBitmap != null) {
                        innerText.bitmap = cachedBitmap;
                        innerText.invalidate();
                    } else {
                        // On a cache miss, decoding runs on a pool thread, which stores the
                        // bitmap, caches it and posts a redraw.
                        ThreadPools.postToPool(new DecodeResourceTask(innerText,
                                innerText.flashConfig.normalRes));
                    }
                } else if (!TextUtils.isEmpty(flashStyle.lightUrl)) {
                    String pre = TextHelper.combine("", "") + flashStyle.lightUrl;
                    int currentKey = pre.hashCode();
                    innerText.cacheKey.set(currentKey);
                    Bitmap cachedBitmap = innerText.getCachedBitmap(currentKey);
                    if (cachedBitmap != null) {
                        innerText.bitmap = cachedBitmap;
                        innerText.invalidate();
                    } else {
                        // The URL loader's callback does the same. Until it fires, the key is
                        // already non-zero, so any previous bitmap keeps being swept.
                        CommonsSDK.loadBitmap(innerText.flashConfig.lightUrl,
                                new ImageLoadCallback(innerText));
                    }
                }
            } else {
                // Key 0 makes onDraw skip the sweep even though the last bitmap is still
                // referenced.
                innerText.cacheKey.set(0);
            }
        }

        if (null == flashStyle) {
            innerText.invalidate();
        } else {
            if (flashStyle.animated) {
                // Animated styles use the font resource ee in bold, and others use ff at normal
                // weight.
                innerText.setTypeface(ResourcesCompat.getFont(innerText.getContext(), R.font.ee), Typeface.BOLD);
            } else {
                innerText.setTypeface(ResourcesCompat.getFont(innerText.getContext(), R.font.ff), Typeface.NORMAL);
            }

            // A single color becomes the plain text color. Two or more are drawn as a gradient by
            // onDraw, and needsRebuild forces that gradient to be recreated for the new colors.
            if (flashStyle.colors != null && flashStyle.colors.length == 1) {
                innerText.setTextColor(flashStyle.colors[0]);
            }
            innerText.needsRebuild = true;

            innerText.invalidate();
        }

        // The star starts transparent at normal scale and rotation, so it does not appear at full
        // size before the first animation frame sets these.
        if (null != flashStyle && (flashStyle.lightRes != 0 || !TextUtils.isEmpty(flashStyle.starUrl))) {
            flashImage.setVisibility(VISIBLE);
            flashImage.setAlpha(0f);
            flashImage.setScaleX(1f);
            flashImage.setScaleY(1f);
            flashImage.setRotation(0f);
        } else {
            flashImage.setVisibility(INVISIBLE);
        }


        if (null != animator) {
            if (animator.isRunning())
                animator.cancel();
            animator = null;
        }

        int mode = 0;// 0: 无动画，1：流光动画，2：星光闪动画，3：流光+星光闪动画
        if (null != flashStyle) {
            if ((flashStyle.normalRes != 0 || !TextUtils.isEmpty(flashStyle.lightUrl)) &&
                    (flashStyle.lightRes != 0 || !TextUtils.isEmpty(flashStyle.starUrl))) {
                mode = 3;
            } else if ((flashStyle.normalRes != 0 || !TextUtils.isEmpty(flashStyle.lightUrl))) {
                mode = 1;
            } else if ((flashStyle.lightRes != 0 || !TextUtils.isEmpty(flashStyle.starUrl))) {
                mode = 2;
            }
        }

        long flashingDuration = 0;
        // Each cycle lasts 2500 ms when a star is involved and 2000 ms for the sweep alone. Mode 0
        // starts no animator.
        if (mode == 3 || mode == 2) {
            flashingDuration = 2500;
        } else if (mode == 1) {
            flashingDuration = 2000;
        }
        if (flashingDuration > 0) {
            long finalFlashingDuration = flashingDuration;
            int finalMode = mode;
            animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                if (finalMode == 3) {
                    // With the 2500 ms cycle this ratio is 1, so the sweep spans the whole cycle
                    // and progress equals value.
                    float TIME_RATIO = (float) (2500.0 / finalFlashingDuration); // fraction for flash slide
                    if (value >= TIME_RATIO) {
                        innerText.progress = 1.0f;
                        innerText.invalidate();
                    } else {
                        innerText.progress = value / TIME_RATIO;
                        innerText.invalidate();
                    }

                    // This ratio is 0.2, so the star stays hidden for the first 500 ms and then
                    // plays over the remaining 2000 ms. For example, value 0.6 gives star progress
                    // (0.6 - 0.2) / 0.8 = 0.5.
                    float TIME_RATIO2 = (float) (500.0 / finalFlashingDuration); // fraction for star animating
                    if (value >= TIME_RATIO2) {
                        setFlashStarAnimProgress((value - TIME_RATIO2) / (1 - TIME_RATIO2));
                    } else {
                        setFlashStarAnimProgress(0);
                    }

                    invalidate();
                } else if (finalMode == 1) {
                    // pure flash slide
                    innerText.progress = value;
                    innerText.invalidate();
                    invalidate();
                } else if (finalMode == 2) {
                    // pure star anim
                    setFlashStarAnimProgress(value);

                    invalidate();
                }
            });
            animator.setDuration(finalFlashingDuration);
            // Repeats until cancelAnimation, a new config or detaching stops it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }

        if (null != flashStyle && (flashStyle.lightRes != 0 || !TextUtils.isEmpty(flashStyle.starUrl))) {
            if (flashStyle.lightRes != 0) {
                // A resource id wins over the star URL, as it does for the sweep.
                flashImage.setImageResource(flashStyle.lightRes);
            } else if (!TextUtils.isEmpty(flashStyle.starUrl)) {
                flashImage.loadWithCallback(flashStyle.starUrl, 0, null);
            }
        } else {
            flashImage.setImageDrawable(null);
        }

        // The new font and text color settings can change the text's measured width, so layout
        // runs again.
        requestLayout();
    }

    private void setFlashStarAnimProgress(float value) {
        // Does nothing while the star is hidden, so mode 3 frames leave an invisible star alone.
        if (null == flashImage || flashImage.getVisibility() != VISIBLE)
            return;
        // Alpha rises linearly to 1 at progress 0.7 and falls back to 0 at 1. Scale is twice
        // alpha, and rotation makes one full negative turn per cycle. For example, value 0.35
        // gives alpha 0.5, scale 1 and rotation -126 degrees.
        float alpha = value <= 0.7f ? (value / 0.7f) : (1 - value) / 0.3f;
        flashImage.setAlpha(alpha);
        flashImage.setScaleX(alpha * 2f);
        flashImage.setScaleY(alpha * 2f);
        flashImage.setRotation(-360f * value);
    }

    public static class FlashInnerTextView extends LMAppCompatTextView {
        public static final int zeroValue;
        public FlashStyle flashConfig;
        public Bitmap bitmap;
        public Paint bitmapPaint;
        public boolean needsRebuild;
        /**
         * Identifies the current sweep source, and 0 means none, which disables the sweep in
         * onDraw. It is set from setFlashConfig and read by the background loaders when they
         * cache.
         */
        public AtomicInteger cacheKey = new AtomicInteger(0);
        /**
         * Sweep position from 0 to 1, written by the animator and read by onDraw.
         */
        public float progress;

        static {
            zeroValue = 0;
        }

        public FlashInnerTextView(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, null, defStyleAttr);
            // The view gets its own hardware layer so the SRC_ATOP paints blend only with this
            // view's text pixels. The gradient and sweep then show just where glyphs were drawn.
            setLayerType(LAYER_TYPE_HARDWARE, null);
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        }

        public Paint gradientPaint;
        public RectF gradientRect;

        public synchronized Bitmap getCachedBitmap(int key) {
            SoftReference<Bitmap> reference = bitmapCache.get(key);
            if (null != reference) {
                Bitmap bitmap = reference.get();
                // A cleared soft reference or a recycled bitmap counts as a miss, so the caller
                // decodes again.
                if (null != bitmap && !bitmap.isRecycled()) {
                    return bitmap;
                }
            }
            return null;
        }

        public synchronized void cacheBitmap(int key, Bitmap bitmap) {
            bitmapCache.put(key, new SoftReference<>(bitmap));
        }

        /**
         * Called on cancel and detach. Clearing the key stops the sweep from drawing until a new
         * config sets one.
         */
        public synchronized void reset() {
            needsRebuild = false;
            cacheKey.set(0);
            progress = 0f;
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            reset();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Fewer than two colors or an unmeasured view drops the gradient. In the single-color
            // case setFlashConfig already applied the color to the text.
            if (null == flashConfig
                    || null == flashConfig.colors || flashConfig.colors.length < 2
                    || getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
                gradientPaint = null;
            } else if (null == gradientRect
                    || gradientRect.width() != getMeasuredWidth()
                    || gradientRect.height() != getMeasuredHeight()
                    || needsRebuild) {
                // Rebuilt only when the size changes or a new config set needsRebuild. Otherwise
                // the previous paint is reused on every frame.
                needsRebuild = false;
                if (null == gradientRect) {
                    gradientRect = new RectF();
                }
                gradientRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

                final int realColorLength = flashConfig.colors.length;
                gradientPaint = new Paint();
                gradientPaint.setAntiAlias(true);
                gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                int[] finalColors = new int[flashConfig.colors.length];
                for (int i = 0; i < realColorLength; i++) {
                    finalColors[i] = flashConfig.colors[i];
                }
                // Start and end share the same y, so colors change from left to right, evenly
                // spaced because positions are null.
                final Shader shader = new LinearGradient(gradientRect.left, VcallUtils.heightRatio(gradientRect, 2, gradientRect.top),
                        gradientRect.right, VcallUtils.heightRatio(gradientRect, 2, gradientRect.top),
                        finalColors, null, Shader.TileMode.CLAMP);
                gradientPaint.setShader(shader);
            }

            if (null != gradientPaint && null != gradientRect) {
                // Drawn after the text, and with SRC_ATOP the gradient covers only the glyphs.
                canvas.drawRect(gradientRect, gradientPaint);
            }

            // flash
            synchronized (this) {
                if (0 != cacheKey.get() && null != bitmap) {
                    canvas.save();

                    // The bitmap is scaled to the view's height. Example: height 40, a 40x20
                    // bitmap gives a ratio of 2 and destWidth 80. With width 200 and progress 0.5
                    // in LTR, the offset is -80 + 280 * 0.5 = 60.
                    float scaleRatio = ((float) getMeasuredHeight()) / bitmap.getHeight();
                    int destWidth = (int) (bitmap.getWidth() * scaleRatio);

                    // RTL mirrors the motion: progress 0 starts at the right edge and 1 ends fully
                    // past the left. LTR starts fully left of the view and ends at its right edge.
                    if (RtlUtils.isRtlLayout()) {
                        canvas.translate(getMeasuredWidth() - (getMeasuredWidth() + destWidth) * progress, 0f);
                    } else {
                        canvas.translate((-destWidth + (getMeasuredWidth() + destWidth) * progress), 0f);
                    }

                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleRatio, scaleRatio);

                    canvas.drawBitmap(bitmap, matrix, bitmapPaint);

                    canvas.restore();
                }
            }
        }
    }

    public void setText(CharSequence text) {
        innerText.setText(text);
    }

    /**
     * A null value is ignored, keeping the current movement method.
     */
    public final void setMovementMethod(MovementMethod movementMethod) {
        if (null != movementMethod) {
            innerText.setMovementMethod(movementMethod);
        }
    }

    public void setText(@StringRes int textRes) {
        innerText.setAppText(textRes);
    }

    public void setText(String text) {
        innerText.setAppText(text);
    }

    public void setTextMaxWidth(int maxWidth) {
        // onMeasure reads textMaxWidth, so layout runs again to apply it.
        this.textMaxWidth = maxWidth;
        requestLayout();
    }

    public void setTextSize(float size) {
        // Takes sp, unlike the constructor, which sets the size in px.
        innerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
