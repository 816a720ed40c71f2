/*
 * Draws a pie-shaped progress overlay on top of an icon view, sweeping counterclockwise from the
 * top as progress falls short of its maximum. setMax and setProgress turn a value into a
 * percentage of remaining progress and trigger a redraw. onSizeChanged builds the arc and layer
 * rectangles that onDraw needs, so drawing relies on a size pass having run first. The fill color
 * is looked up once in the constructor through DialogUtils and ResourceHelper.
 */
package app.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import app.assets.ResourceHelper;
import app.boot.KeyResolver;
import chatutil.DialogUtils;
import widget.IconView;

public class CircleProgressView extends IconView {

	/**
	 * Remaining share in percent (0–100) after scaling, not the raw value passed to setProgress.
	 */
	public float progress;
	public float startAngle;
	/**
	 * Factor from the caller's range to percent, 100 / max; it stays 1 while max is the default
	 * 100.
	 */
	public float progressScale = 1;
	public Paint fillPaint;
	public Paint layerPaint;
	public RectF arcBounds;
	public RectF layerBounds;
	public float max = 100;
	public Xfermode xfermode;
	
	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
		
		// 270 degrees is twelve o'clock, since Android angles run clockwise from three o'clock.
		startAngle = 270;
		fillPaint = new Paint();
		int s = DialogUtils.getResourceId(getContext(), KeyResolver.resolveKey("",""), KeyResolver.resolveKey("",""));
		int c = ResourceHelper.getInstance().getColor(s);
		fillPaint.setColor(c);
	}
	
	public float getProgress() {
		return progress;
	}
	
	public float getStartAngle() {
		return startAngle;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The arc is drawn into an offscreen layer so it only covers what the view already painted
		int sc = canvas.saveLayer(layerBounds, layerPaint, Canvas.MATRIX_SAVE_FLAG |
		        Canvas.CLIP_SAVE_FLAG |
		        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
		        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
		        Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		layerPaint.setXfermode(xfermode);
		// A negative sweep runs counterclockwise, and useCenter makes a filled wedge; progress 25
		// gives a sweep of −90 degrees.
		canvas.drawArc(arcBounds, startAngle, -progress * 3.6f, true, fillPaint);
		layerPaint.setXfermode( null);
		canvas.restoreToCount(sc);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float totalPaddingHorizontal = getPaddingLeft() + getPaddingRight();
		float totalPaddingVertical = getPaddingBottom() + getPaddingTop();
		int x =  (int) ( (w + totalPaddingHorizontal) / 2f);
		int y =  (int) ( (h + totalPaddingVertical) / 2f);
		// The oval reaches a full width and height from the point (x, y), so the wedge spills past
		// the visible area; with w = h = 100 and 10 px padding on all sides this is (−40, −40,
		// 160, 160).
		arcBounds = new RectF(x - w, y - h, x + w, y + h);
		// The layer covers only the padded content area, (10, 10, 90, 90) in the same example.
		layerBounds = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + (w - totalPaddingHorizontal), getPaddingTop() + (h - totalPaddingVertical));
		
	}
	
	public void setMax(int max) {
		if(max < 0) {
			return;
		}
		progressScale = 100f / max;
		this.max = max;
	}
	
	public void setProgress(float progress) {
		if(progress < 0) {
			progress = 0;
		}
		if(progress > this.max) {
			progress = max;
		}
		// The drawn arc shows the remaining part, in percent
		float val = max - progress;
		// With max 200 and progress 50: 150 × 0.5 = 75 percent remains.
		this.progress = val * progressScale;
		postInvalidate();
	}
	
	public void setStartAngle(float startAngle) {
		// The angle is an offset from the top, so 90 starts the wedge at three o'clock.
		this.startAngle = 270 + startAngle;
		postInvalidate();
	}
	
	
}
