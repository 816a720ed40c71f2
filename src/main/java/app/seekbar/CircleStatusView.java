/*
 * Draws a round status button as an outer ring around a filled inner disc, with an icon on top in
 * status 2. The integer status 0, 1 or 2 picks the ring sizes and colour pair in refreshStyle,
 * which also stores those sizes as the base radii. onDraw paints whatever innerRadius and
 * outerRadius currently hold. setStatus drives every change: it cancels any running animators and
 * animates the radii and alpha from the base values of the current status. When the animation ends
 * it stores the new status and calls refreshStyle again, so the sizes snap to the new status's
 * values.
 */
package app.seekbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import app.widget5.BitmapSafeImageView;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

public class CircleStatusView extends BitmapSafeImageView {
    /**
     * statusAnimator runs the one-shot transition in setStatus, and ringAnimator is the endless
     * pulse started after reaching status 1. Both are cancelled and nulled at the start of each
     * setStatus call.
     */
    public ValueAnimator ringAnimator, statusAnimator;
    public Context context;

    public CircleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        refreshStyle();
    }

    public CircleStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        refreshStyle();
    }

    public int status = 0;
    /**
     * Radii in pixels as currently drawn. The animators overwrite them on each frame, and
     * refreshStyle resets them.
     */
    public float innerRadius;
    public float outerRadius;

    public int activeOuterColor, activeInnerColor;
    public int idleOuterColor, idleInnerColor;
    /**
     * Radii as set by refreshStyle for the current status. Animation frames scale these, so a
     * frame never builds on the previous frame's value.
     */
    public float baseInnerRadius, baseOuterRadius;

    /**
     * Called from both constructors and after each status change. It also resets alpha to fully
     * opaque, which undoes the fading done by the setStatus animations. A status outside 0 to 2
     * leaves the radii as they were.
     */
    public final void refreshStyle() {
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setAlpha(1.0f);
        // The ring thickness is outer minus inner: 8 dp in status 0 and 1, and 4 dp in status 2.
        if (status == 1) {
            innerRadius = DisplayUtils.dpToPx(36f);
            outerRadius = DisplayUtils.dpToPx(44f);
        } else if (status == 0) {
            innerRadius = DisplayUtils.dpToPx(28f);
            outerRadius = DisplayUtils.dpToPx(36f);
        } else if (status == 2) {
            innerRadius = DisplayUtils.dpToPx(32f);
            outerRadius = DisplayUtils.dpToPx(36f);
        }
        baseInnerRadius = innerRadius;
        baseOuterRadius = outerRadius;
        activeOuterColor = ResourceHelper.getInstance().getColor(R.color.xxee);
        activeInnerColor = ResourceHelper.getInstance().getColor(R.color.xxgg);
        idleOuterColor = ResourceHelper.getInstance().getColor(R.color.xxff);
        idleInnerColor = ResourceHelper.getInstance().getColor(R.color.xxhh);
    }

    public Paint paint;
    public Bitmap icon;

    /**
     * Loads the icon once and builds a translation that centres it in the view. The matrix is
     * computed only on the first call, from the view size at that moment, so a later size change
     * keeps the old offset. If the icon could not be loaded, the matrix stays null and is tried
     * again on the next call.
     */
    public final void prepareIcon() {
        if (icon == null) {
            icon = LMBitmapHelper.z(R.drawable.ddaayy);
        }
        if (bitmapMatrix == null) {
            if (icon != null) {

                int width = getWidth();
                int height = getHeight();

                int picWidth = icon.getWidth();
                int picHeight = icon.getHeight();

                // For example, a 200 px view and a 64 px icon give an offset of 68 px on that
                // axis, and an icon larger than the view gives a negative offset.
                int startX = (width - picWidth) / 2;
                int startY = (height - picHeight) / 2;

                bitmapMatrix = new Matrix();
                bitmapMatrix.setTranslate(startX, startY);
            }
        }
    }

    public Matrix bitmapMatrix;

    /**
     * Paints the ring first, then the disc on top, then the icon in status 2. Both circles are
     * centred at half the width on both axes, so the view must be square for them to be centred
     * vertically.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
        }

        if (status == 0 || status == 2) {
            paint.setColor(activeOuterColor);
        } else if (status == 1) {
            paint.setColor(activeInnerColor);
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The ring is a stroke centred halfway between the radii. With inner 28 dp and outer 36
        // dp, the stroke is 8 dp wide at radius 32 dp, so it covers exactly 28 to 36 dp.
        float outerStroke = outerRadius - innerRadius;
        int width = this.getWidth();
        // This is integer division: a 101 px width gives a centre of 50, not 50.5.
        float axisX = width / 2;
        float outerRingRadius = innerRadius + outerStroke / 2;
        float axisY = axisX;
        paint.setStrokeWidth(outerStroke);
        canvas.drawCircle(axisX, axisY, outerRingRadius, paint);
        // Reset returns the style to fill, so the second circle is a solid disc of innerRadius
        // rather than another ring.
        paint.reset();
        if (status == 0 || status == 2) {
            paint.setColor(idleOuterColor);
        } else if (status == 1) {
            paint.setColor(idleInnerColor);
        }
        paint.setAntiAlias(true);
        canvas.drawCircle(axisX, axisY, innerRadius, paint);

        if (status == 2) {
            prepareIcon();
            canvas.drawBitmap(icon, bitmapMatrix, null);
        }
    }

    /**
     * Only 0, 1 and 2 are handled, and any other value just stops both animators. During the 150
     * ms transitions the view is unclickable, and it becomes clickable again when they end or are
     * cancelled.
     */
    public void setStatus(final int newStatus) {

        if (ringAnimator != null) {
            ringAnimator.cancel();
            ringAnimator = null;
        }

        if (statusAnimator != null) {
            statusAnimator.cancel();
            statusAnimator = null;
        }

        if (newStatus == 1) {
            // Grows the disc from 1.0 to 1.5 times the base inner radius of the status being left,
            // while the outer radius stays where it is.
            statusAnimator = ValueAnimator.ofFloat(1.0f, 1.5f);
            statusAnimator.setRepeatCount(0);
            statusAnimator.setDuration(150);

            statusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float temp = (float) animation.getAnimatedValue();
                    CircleStatusView.this.innerRadius = temp * baseInnerRadius;
                    // Alpha is 1 / (2 × scale): 0.5 on the first frame, falling to about 0.33 at
                    // scale 1.5.
                    CircleStatusView.this.setAlpha(1.0f / (2.0f * temp));
                    invalidate();
                }
            });

            statusAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    CircleStatusView.this.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    CircleStatusView.this.setClickable(true);
                    // The status is stored before refreshStyle runs so that refreshStyle picks the
                    // radii of status 1, which are 36 and 44 dp.
                    CircleStatusView.this.status = newStatus;
                    refreshStyle();
                    // The disc then pulses endlessly between 0.9 and 1.05 times the new 36 dp
                    // base, about 32.4 to 37.8 dp, reversing every 500 ms. It runs until the next
                    // setStatus call cancels it.
                    ringAnimator = ValueAnimator.ofFloat(0.9f, 1.05f);
                    ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    ringAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    ringAnimator.setDuration(500);
                    ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Frames take effect only while the status is still 1.
                            if (CircleStatusView.this.status == 1) {
                                float temp = (float) animation.getAnimatedValue();
                                CircleStatusView.this.innerRadius = temp * baseInnerRadius;
                                invalidate();
                            }
                        }
                    });
                    ringAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    CircleStatusView.this.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            statusAnimator.start();
        } else if (newStatus == 0) {
            // Scales both radii and the alpha from full down to zero over 150 ms, using the bases
            // of the status being left. The button shrinks and fades away before reappearing at
            // the status 0 sizes.
            statusAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            statusAnimator.setRepeatCount(0);
            statusAnimator.setDuration(150);
            statusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float temp = (float) animation.getAnimatedValue();
                    CircleStatusView.this.innerRadius = temp * baseInnerRadius;
                    CircleStatusView.this.outerRadius = temp * baseOuterRadius;
                    CircleStatusView.this.setAlpha(temp);
                    invalidate();
                }
            });
            statusAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    CircleStatusView.this.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    CircleStatusView.this.setClickable(true);
                    CircleStatusView.this.status = newStatus;
                    // refreshStyle restores the 28 and 36 dp radii and full alpha before the
                    // redraw.
                    refreshStyle();
                    invalidate();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    CircleStatusView.this.setClickable(true);
                }
            });
            statusAnimator.start();
        } else if (newStatus == 2) {
            // 直接进行更改，不再进行动画处理
            prepareIcon();
            // Switches immediately without animation, and the icon and its centring matrix are
            // prepared before the first draw in status 2.
            status = newStatus;
            refreshStyle();
            invalidate();
        }
    }


}
