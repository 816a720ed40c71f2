/*
 * Draws a horizontal pill-shaped bar. The background is two half-circles joined by a rectangle.
 * When progress is above zero, a white pill of the same height is drawn on top, and its right end
 * moves with progress. setProgress stores the value and calls postInvalidate, so it can be called
 * off the UI thread.
 */
package sticker3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.highlive.live.R;

import app.assets.ResourceHelper;

/**
 * 自定义进度条 （填充）
 */
public class CircularProgressView extends View
{
	
	/**
	 * Reused by every onDraw call, so drawing allocates nothing.
	 */
	public Paint paint = null;
	public RectF rect = null;
	
	public final int backgroundColor = ResourceHelper.getInstance().getColor(R.color.bbff);
	public final int progressColor = Color.WHITE;
	
	/**
	 * Expected from 0 to 1; at 1 the white fill ends exactly where the background does.
	 */
	public float progress;
	
	public CircularProgressView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setStyle(Paint.Style.FILL);
		
		this.rect = new RectF();
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		int startX = 0;
		final int width = getWidth();
		final int height = getHeight();
		// Half the height: the radius of both end caps and the left edge of the middle rectangle.
		int startY = height / 2;
		// 底层背景
		this.paint.setColor(backgroundColor);
		// 画左半圆
		this.rect.set(0, startX, height, height);
		// Sweeping 180 degrees from 90 gives the left half of the circle in a height-by-height
		// square. The right cap sweeps from 270 instead.
		canvas.drawArc(this.rect, 90, 180, false, this.paint);
		// 画右半圆
		this.rect.set(width - height, 0, width, height);
		canvas.drawArc(this.rect, 270, 180, false, this.paint);
		// 画中间矩形
		this.rect.set(startY, 0, width - startY, height);
		canvas.drawRect(this.rect, this.paint);
		
		// 顶层进度
		if (Float.compare(this.progress, 0.0f) > 0)
		{
			// Left edge of the moving right cap. Example: width 100, height 20, progress 0.5 gives
			// 40, so the cap spans 40 to 60 and the middle fill spans 10 to 50.
			int listX = (int) (this.progress * (width-height));
			this.paint.setColor(progressColor);
			// 画左半圆
			this.rect.set(0, startX, height, height);
			canvas.drawArc(this.rect, 90, 180, false, this.paint);
			// 画右半圆
			this.rect.set(listX, startX, listX + height, height);
			canvas.drawArc(this.rect, 270, 180, false, this.paint);
			// 画中间矩形
			this.rect.set(startY, 0, listX + startY, height);
			canvas.drawRect(this.rect, this.paint);
		}
	}
	
	public void setProgress(float value)
	{
		this.progress = value;
		this.postInvalidate();
	}
}
