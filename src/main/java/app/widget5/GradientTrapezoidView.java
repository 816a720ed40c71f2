/*
 * Fills the view with a left-to-right LinearGradient and cuts it to a trapezoid with one slanted
 * vertical edge, inclineOffset pixels wide, and a single rounded corner. getTrapezoidPath and
 * updateRadii both branch on mirrored and LocaleHelper.isRtlLayout(), and in every one of the four
 * cases the rounded corner sits on the straight vertical edge opposite the slant. onDraw combines
 * the two shapes as their intersection: by clipping on API 28 and up, and by an SRC_IN off-screen
 * layer below that. width and height come from onMeasure, onSizeChanged or setmWidth.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util2.LocaleHelper;
import app.util8.DisplayUtils;

/**
 * 渐变梯形 View，背景色使用 LinearGradient，支持从左到右的渐变。梯形一侧为斜边，mirrored
 * 属性支持左右互换，并随 RTL 布局调整。其中一个角支持圆角，圆角大小可设置。
 */
public class GradientTrapezoidView extends View {
    /**
     * ARGB stops spread evenly across the width; setShaderColor refuses arrays shorter than two.
     */
    public int[] gradientColors = { 0xFFFF42A7, 0xFFFFAC49 }; // 渐变色
	public float inclineDp = 3; // 斜边宽度（dp）
	/**
	 * Pixel inset of the slanted edge at its short end, taken from inclineDp in init and replaced
	 * by setIncline.
	 */
	public float inclineOffset; // 倾斜偏移
	public float radiusDp = 6; // 圆角半径（dp）
	public float radius; // 圆角半径
	/**
	 * Eight values as x/y pairs for top-left, top-right, bottom-right and bottom-left, the order
	 * Path.addRoundRect reads; updateRadii fills exactly one pair with radius.
	 */
	public float[] radii; // 各角圆角半径
	public PorterDuffXfermode srcInXfermode; // 混合模式
	public Paint fillPaint; // 画笔
	public int width, height; // 宽高
	/**
	 * getTrapezoidPath reads this on every draw, but radii follow it only when updateRadii runs
	 * again.
	 */
	public boolean mirrored = false; // 是否左右互换

	public GradientTrapezoidView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GradientTrapezoidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/** 圆角 */
	private Path getRoundRectPath() {
		Path path = new Path();
		path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
		return path;
	}

	/** 梯形 */
	private Path getTrapezoidPath() {
		Path path = new Path();
		// Example, LTR, not mirrored, width 100, height 40, inset 9: the top edge spans 0 to 100
		// and the bottom edge 0 to 91, so the right side slants inward.
		if (mirrored) {
			if (LocaleHelper.isRtlLayout()) {
				path.moveTo(width - inclineOffset, 0);
				path.lineTo(0, 0);
				path.lineTo(0, height);
				path.lineTo(width, height);
			} else {
				path.moveTo(width, 0);
				path.lineTo(inclineOffset, 0);
				path.lineTo(0, height);
				path.lineTo(width, height);
			}
		} else {
			if (LocaleHelper.isRtlLayout()) {
				path.moveTo(width, 0);
				path.lineTo(0, 0);
				path.lineTo(inclineOffset, height);
				path.lineTo(width, height);
			} else {
				path.moveTo(width, 0);
				path.lineTo(0, 0);
				path.lineTo(0, height);
				path.lineTo(width - inclineOffset, height);
			}
		}

		path.close();
		return path;
	}

	public void init() {
		inclineOffset = DisplayUtils.dpToPx(inclineDp);
		radius = DisplayUtils.dpToPx(radiusDp);


		// 画笔
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// Must follow the radius assignment above, because the radii array copies radius at the
		// time it is built.
		updateRadii();
		srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	}

	public final void updateRadii() {
		if (mirrored) {
			if (LocaleHelper.isRtlLayout()) {
				radii = new float[] { 0, 0, 0, 0, 0, 0, radius, radius };
			} else {
				radii = new float[] { 0, 0, 0, 0, radius, radius, 0, 0 };
			}
		} else {
			if (LocaleHelper.isRtlLayout()) {
				radii = new float[] { 0, 0, radius, radius, 0, 0, 0, 0 };
			} else {
				radii = new float[] { radius, radius, 0, 0, 0, 0, 0, 0 };
			}
		}

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both branches draw only where the round rect and the trapezoid overlap; the gradient is
		// rebuilt each frame so it always spans the current width.
		if (Build.VERSION.SDK_INT >= 28) {
			LinearGradient linearGradient = new LinearGradient(0f, 0f, width, 0f, gradientColors,null, Shader.TileMode.CLAMP);
			fillPaint.setShader(linearGradient);
			canvas.drawColor(Color.TRANSPARENT);

			// 裁切圆角
			canvas.clipPath(getRoundRectPath());
			// 画梯形
			canvas.drawPath(getTrapezoidPath(), fillPaint);

		} else {
			LinearGradient linearGradient = new LinearGradient(0f, 0f, width, 0f, gradientColors,null, Shader.TileMode.CLAMP);
			fillPaint.setShader(linearGradient);
			// 先清空画布
			canvas.drawColor(Color.TRANSPARENT);
			// 保存图层，使用离屏缓冲技术
			int count = canvas.saveLayer(0, 0, width, height, fillPaint, Canvas.ALL_SAVE_FLAG);
			// 画圆角
			canvas.drawPath(getRoundRectPath(), fillPaint);
			// 对画笔进行混合模式设置
			fillPaint.setXfermode(srcInXfermode);
			// 画梯形
			canvas.drawPath(getTrapezoidPath(), fillPaint);
			// 清除混合模式
			fillPaint.setXfermode(null);
			// 恢复画布
			canvas.restoreToCount(count);
		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	}



	/** 设置斜边宽度（dp） */
	public void setIncline(int incline) {
		// Takes dp like inclineDp, and the new path shows on the next draw.
		inclineOffset = DisplayUtils.dpToPx(incline);
		invalidate();
	}

	/** 设置圆角 */
	public void setRadii(float[] radius) {
		this.radii = radius;
		updateRadii();
		invalidate();
	}

	/** 设置圆角 */
	public void setRadius(float radius) {
		// Unlike radiusDp, this value is used as pixels without conversion.
		this.radius = radius;
		updateRadii();
		invalidate();
	}

	/** 设置梯形背景颜色渐变色，至少需要两个颜色 */
	public void setShaderColor(int[] colors) {
		if (colors.length < 2)
			return;

		gradientColors = colors;
		// onDraw rebuilds the shader anyway, so this one matters only until the next frame.
		LinearGradient linearGradient = new LinearGradient(0f, 0f, width, 0f, gradientColors,null, Shader.TileMode.CLAMP);

		if (fillPaint != null) {
			fillPaint.setShader(linearGradient);
		}

		invalidate();
	}

	/** 设置宽 */
	public void setmWidth(int mWidth) {
		// Holds only until the next onMeasure or onSizeChanged overwrites width.
		this.width = mWidth;
		invalidate();
	}
}
