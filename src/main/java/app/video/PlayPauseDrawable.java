/*
 * Draws a white icon from two four-point paths whose shape follows progress as it runs between 0
 * and 1. draw rebuilds both paths each frame from interpolated bar width and gap, rotates the
 * canvas about the bounds' centre and centres the paths. startAnimation runs an ObjectAnimator on
 * the PROGRESS property for 250 ms, and each step stores progress and invalidates.
 * AnimationEndListener flips toPause when an animation ends, which sets the direction of the next
 * run. setPaused(false) jumps straight to progress 1 without animating.
 */
package app.video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import app.assets.ResourceHelper;
import app.boot.KeyResolver;
import app.math.MathHelper;

public class PlayPauseDrawable extends Drawable {
    public final Path leftPath = new Path(); // 左侧多边形路径（即播放按钮的倒三角）
    public final Path rightPath = new Path(); // 右侧多边形路径
    public final Paint paint = new Paint(); // 绘笔

    /**
     * Bar width, bar height and gap are 3, 14 and 4 dp converted to pixels with the display
     * metrics, fixed once in the constructor.
     */
    public final float barWidth; // 两条线的线宽
    public final float barHeight; // 两条线的矩形高
    public final float gap; // 两条线之间的空隙

    /**
     * Width and height come from onBoundsChange and stay 0 until non-empty bounds arrive; draw
     * rotates and centres around them.
     */
    public float width; // 宽度
    public float height; // 高度

    public float progress; // 动画补间当前进度

    /**
     * Flipped by AnimationEndListener whenever an animation ends. It picks the start and end
     * values of the next animation, the rotation base and the small path offsets in draw.
     */
    public boolean toPause; // 是否要暂停播放

    /**
     * Toggled on each startAnimation call and forced true by setPaused(false); setPaused(true)
     * only starts an animation while it is false.
     */
    public boolean animating; // 是否正在触发动画

    public Animator animator; // 动画属性操作器

    /**
     * Lets ObjectAnimator write progress; the setter also invalidates, so every animation frame
     * triggers a redraw.
     */
    public static final Property<PlayPauseDrawable, Float> PROGRESS = new Property(Float.class,KeyResolver.resolveKey("", "")) {
        @Override
        public Object get(@NonNull Object object) {
            return ((PlayPauseDrawable)object).progress;
        }

        @Override
        public void set(@NonNull Object object, Object value) {
            PlayPauseDrawable drawable = (PlayPauseDrawable)object;
            drawable.progress = (Float)value;
            drawable.invalidateSelf();
        }
    };

    public PlayPauseDrawable() {
        ResourceHelper resourceHelper = ResourceHelper.getInstance();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setStyle(Paint.Style.FILL); // 绘制模式
        paint.setColor(Color.WHITE); // 绘制颜色

        barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3F, resourceHelper.getDisplayMetrics2());
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14F, resourceHelper.getDisplayMetrics2());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resourceHelper.getDisplayMetrics2());
    }

    /**
     * With true, an animation starts only if animating is false. With false, the state snaps to
     * toPause true and progress 1 and redraws. That branch also leaves animating true, so a
     * following setPaused(true) starts nothing until startAnimation toggles it back.
     */
    public void setPaused(boolean paused) {
        if (paused) {
            if (!animating)
                startAnimation();
        } else {
            animating = true;
            toPause = true;
            progress = 1;
            invalidateSelf();
        }
    }

    public void startAnimation() {
        // Cancelling the old animator also fires its onAnimationEnd, so AnimationEndListener flips
        // toPause before the new start and end values are read below.
        if (animator != null) {
            animator.cancel();
        }
        animating = !animating;
        // Runs from 1 to 0 when toPause is set, otherwise from 0 to 1.
        animator = ObjectAnimator.ofFloat(this, PROGRESS, toPause ? 1 : 0, toPause ? 0 : 1);
        animator.addListener(new AnimationEndListener(this));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(250);
        animator.start();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Both paths are rebuilt on every draw; rewind empties them while keeping their storage.
        leftPath.rewind();
        rightPath.rewind();

        float gapLeft = interpolate(gap, 0, progress); // 暂停/播放按钮图标的中间矩形空隙宽度
        float lineLeft = interpolate(barWidth, barHeight / 1.75f, progress); // 暂停/播放按钮图标两个线条的宽度
        // At the end value of 1 the bar width is rounded to whole pixels.
        if (progress == 1) {
            lineLeft = Math.round(lineLeft);
        }

        // 左侧三角形的四个维度
        float leftTop = 0;
        float leftRight = interpolate(leftTop, lineLeft, progress);
        // The icon spans two bars plus the gap. For example, bars of 9 px and a gap of 12 px give
        // 30 px, the x where the right path ends.
        float leftBottom = 2 * lineLeft + gapLeft;
        float rightLeft = interpolate(leftBottom, gapLeft + lineLeft, progress);
        // 左侧三角形路径的四个坐标点
        leftPath.moveTo(0, 0);
        leftPath.lineTo(leftRight, -barHeight);
        leftPath.lineTo(lineLeft, -barHeight);
        // With toPause set, the left path's bottom-right point moves 2 px right, and below, the
        // right path's bottom-left point moves 1 px left.
        if (toPause) {
            leftPath.lineTo(lineLeft + 2, 0);
        } else {
            leftPath.lineTo(lineLeft, 0);
        }
        leftPath.close();
        // 右侧多边形的四个坐标点
        float gapBottom = toPause ? -1 : 0;
        rightPath.moveTo(gapLeft + lineLeft + gapBottom, 0);
        rightPath.lineTo(gapLeft + lineLeft, -barHeight);
        rightPath.lineTo(rightLeft, -barHeight);
        rightPath.lineTo(leftBottom, 0);
        rightPath.close();

        // The save and restoreToCount pair keeps the translate and rotate calls from affecting
        // anything else drawn on this canvas.
        int saved = canvas.save();
        canvas.translate(interpolate(0, barHeight / 8F, progress), 0);
        // The rotation runs from the base angle to the base plus 90 degrees, with the base at 90
        // and the progress reversed when toPause is set; it turns about the centre of the bounds.
        float rotationProgress = toPause ? 1 - progress : progress;
        float initialRotation = toPause ? 90 : 0;
        float finalRotation = interpolate(initialRotation, initialRotation + 90, rotationProgress);
        canvas.rotate(finalRotation, width / 2, height / 2);
        // Centres the icon in the bounds. For example, width 90 and height 90 with bars of 9 px, a
        // gap of 12 px and a bar height of 42 px give x = 45 - 30/2 = 30 and y = 45 + 21 = 66.
        canvas.translate(Math.round(width / 2 - (gapLeft + 2 * lineLeft) / 2), Math.round(height / 2 + barHeight / 2));
        canvas.drawPath(leftPath, paint);
        canvas.drawPath(rightPath, paint);
        canvas.restoreToCount(saved);
    }

    @Override
    public void onBoundsChange(@NonNull Rect rect) {
        super.onBoundsChange(rect);

        // 记录绘制区域的宽、高
        if (rect.width() > 0 && rect.height() > 0) {
            width = rect.width();
            height = rect.height();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT because the paint is anti-aliased and setAlpha can make it partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public static float interpolate(float start, float end, float factor) {
        return MathHelper.blend(end, start, factor, start);
    }
}
