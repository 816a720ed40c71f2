/*
 * Draws a horizontal progress bar made of three parts: a rounded background strip centred
 * vertically, a gradient fill whose right end is cut on a slant, and a thumb image near the end of
 * the fill. The constructors set the defaults first and then apply the XML attributes.
 * onSizeChanged lays out the strip and calls getProgressConfig, which computes the fill geometry
 * and gradient into shared fields. It then rebuilds the thumb bitmap to fit the view height.
 * onDraw only reads those fields, so the geometry is computed at layout time rather than on each
 * frame.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import app.util8.DisplayUtils;
import util.strings.StringDecoder;

public class GradientProgressView extends View {

    public int bgColor;
    public int gradientStartColor;
    public int gradientEndColor;
    public int progress;
    public int maxProgress;
    public double angle;
    public float barHeight;
    public Paint bgPaint;
    public Paint progressPaint;
    public RectF bgRect;
    public RectF progressRect;
    public Path progressPath;
    public LinearGradient gradient;
    /**
     * The x of the fill's bottom-right corner. When the end is slanted it sits left of
     * progressWidth, which is where the top edge ends.
     */
    public float progressRight;
    public int progressWidth;
    public float barTop;
    public float barBottom;
    /**
     * Eight values in x/y pairs for the top-left, top-right, bottom-right and bottom-left corners,
     * in the order Path.addRoundRect reads them. The left corners are rounded and the right
     * corners are square.
     */
    public float[] cornerRadii;
    public float cornerRadius;
    public Bitmap thumbBitmap;
    /**
     * A horizontal shift added to the thumb's x, so the thumb's right edge reaches this far past
     * progressRight.
     */
    public int thumbOffset;

    public GradientProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // initPaints has to run first, because readAttributes sets the colour on bgPaint, which
        // would otherwise still be null.
        initPaints(context);
        readAttributes(context, attrs);
    }

    /**
     * Derives progressWidth, progressRight, barTop, barBottom and the gradient from the progress
     * and the measured size. With progress 0, or before the view is measured, nothing is updated
     * and the earlier values stay. Example: width 300 at progress 50 of 100 gives progressWidth
     * 150.
     */
    private void getProgressConfig() {
        if (progress > 0 && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            progressWidth = getMeasuredWidth() * progress / maxProgress;
            // Full progress fills the whole width with no slant.
            if (progress == maxProgress) {
                progressRight = getMeasuredWidth();
            } else {
                // Progress of 1 or 2 skips the slant, so the fill ends square at progressWidth.
                if (progress <= 2) {
                    progressRight = progressWidth;
                } else {
                    // The slant offset is the distance from the view's top to the bar's bottom,
                    // times tan(angle). With height 60, barHeight 40 and angle 6: (60 - 10) *
                    // 0.105 ≈ 5.3, so progressWidth 150 gives progressRight ≈ 144.7.
                    double a = Math.toRadians(angle);
                    float tanA = (float) Math.tan(a);
                    float t = (getMeasuredHeight() - (getMeasuredHeight() - barHeight) / 2f) * tanA;
                    progressRight = progressWidth - t;
                }
            }

            barBottom = (getMeasuredHeight() - barHeight) / 2f + barHeight;
            barTop = (getMeasuredHeight() - barHeight) / 2f;

            // The gradient runs diagonally from the bar's top-left to the fill end at
            // progressWidth. CLAMP repeats the edge colours beyond those points.
            gradient = new LinearGradient(0, barTop, progressWidth, barBottom, gradientStartColor,
                    gradientEndColor, Shader.TileMode.CLAMP);
        }
    }

    public final void initPaints(Context context) {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //设置默认值
        bgColor = Color.parseColor(StringDecoder.a("", ""));
        gradientStartColor = Color.parseColor(StringDecoder.a("", ""));
        gradientEndColor = Color.parseColor(StringDecoder.a("", ""));
        // onDraw's literal ranges 3..99 and 5..99 line up with this value.
        maxProgress = 100;
        // The slant angle in degrees; getProgressConfig converts it with Math.toRadians.
        angle = 6f;
        cornerRadius = DisplayUtils.dpToPxWithContext(context, 3f);
        cornerRadii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
        barHeight = DisplayUtils.dpToPxWithContext(context, 14f);
        thumbOffset = DisplayUtils.dpToPxWithContext(context, 12f);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Styleable indices read below: 0 is the background, 3 the gradient start, 2 the gradient
        // end and 1 the initial progress. The colours parsed from StringDecoder strings are used
        // only when an attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.GradientProgressView);
        bgColor = a.getColor(0, Color.parseColor(StringDecoder.a("", "")));
        gradientStartColor = a.getColor(3,
                Color.parseColor(StringDecoder.a("", "")));
        gradientEndColor = a.getColor(2,
                Color.parseColor(StringDecoder.a("", "")));
        progress = a.getInteger(1, 0);

        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);

        progressPaint.setStyle(Paint.Style.FILL);

        bgRect = new RectF();
        progressRect = new RectF();
        progressPath = new Path();

        // Returns the TypedArray to the system; it must not be read after this call.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // bgRect is filled in onSizeChanged and stays empty before that.
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint);

        // The fill rectangle ends at progressRight, and the triangle added below carries its top
        // edge out to progressWidth.
        progressRect.set(0, barTop, progressRight, barBottom);
        progressPath.reset();

        // A full bar rounds all four corners. Otherwise cornerRadii leaves the right end square.
        if (progress == maxProgress) {
            progressPath.addRoundRect(progressRect, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {
            progressPath.addRoundRect(progressRect, cornerRadii, Path.Direction.CCW);
        }


        // Adds a wedge from the bottom at progressRight up to progressWidth at the top, which
        // forms the slanted end. With maxProgress 100 this range matches the branch in
        // getProgressConfig that subtracts the offset.
        if (progress >= 3 && progress <= 99) {
            progressPath.moveTo(progressRight, barBottom);
            progressPath.lineTo(progressWidth, barTop);
            progressPath.lineTo(progressRight, barTop);
            progressPath.close();
        }


        // If getProgressConfig never ran with progress above 0, gradient is null, and
        // setShader(null) leaves the paint's plain colour.
        progressPaint.setShader(gradient);
        canvas.drawPath(progressPath, progressPaint);

        canvas.save();
        // The thumb appears only from 5 to 99. It is centred vertically using integer division,
        // and its right edge sits thumbOffset past progressRight.
        if (progress >= 5 && progress <= 99) {
            if (thumbBitmap != null) {
                canvas.drawBitmap(thumbBitmap, progressRight - thumbBitmap.getWidth() + thumbOffset,
                        (getMeasuredHeight() - thumbBitmap.getHeight()) / 2, null);
            }
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The strip spans the full width and is centred vertically: with h 60 and barHeight 40 it
        // covers y 10 to 50.
        bgRect.set(0, (h - barHeight) / 2f, w, (h - barHeight) / 2f + barHeight);
        // Runs here because the measured width and height are valid by now.
        getProgressConfig();

        // Rebuilds the thumb when there is none or when its size differs from the view's,
        // recycling the old bitmap first.
        if (thumbBitmap == null || thumbBitmap.getWidth() != w || thumbBitmap.getHeight() != h) {
            if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
                thumbBitmap.recycle();
            }
            Context context = getContext();

            // 按 248:180 的宽高比计算目标宽度
            int targetW = h * 248 / 180;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            int outH = options.outHeight;
            int outW = options.outWidth;
            // A power of two taken from half the bounds. Example: h 90 gives targetW 90*248/180 =
            // 124. With bounds 992x720 the loop goes 1, 2, 4 and stops because 360/4 = 90 is not
            // above 90. The step below then halves the result back to 2.
            int inSampleSize = 1;

            if (outW > targetW && outH > h) {
                int hr = outH / 2;
                int wr = outW / 2;

                while ((hr / inSampleSize) > h && (wr / inSampleSize) > targetW) {
                    inSampleSize *= 2;
                }

                if (inSampleSize != 1) {
                    inSampleSize /= 2;
                }
            }

            // The second pass decodes the pixels using the chosen sample size.
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            thumbBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.cciihh, options);
            if (thumbBitmap != null) {
                int width = thumbBitmap.getWidth();
                int height = thumbBitmap.getHeight();

                // 原图尺寸和目标尺寸不同的时候，等比例缩放
                if (width != targetW || height != h) {

                    float sw = targetW * 1.0f / width;
                    float sh = h * 1.0f / height;
                    // Taking the larger ratio makes both sides reach at least the target,
                    // overshooting one of them. For example, 100x100 aimed at 124x90 uses 1.24 and
                    // gives 124x124.
                    float s = Math.max(sw, sh);
                    Matrix matrix = new Matrix();
                    matrix.setScale(s, s);

                    Bitmap bi = LMBitmapHelper.createBitmap(thumbBitmap, width, height, matrix, true);

                    // The source is recycled only when the helper returned a different object, so
                    // a bitmap that is still referenced stays intact.
                    if (bi != thumbBitmap) {
                        thumbBitmap.recycle();
                    }
                    thumbBitmap = bi;
                }

            }
        }
    }

    public void setProgress(int progress) {
        // Only the upper bound is clamped here. invalidate() schedules onDraw.
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    public GradientProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);
        readAttributes(context, attrs);
    }
}
