/*
 * Draws the icon view as usual, then strokes the canvas's current clip rectangle in light gray.
 */
package app.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import widget.IconView;

public class ClipOutlineView extends IconView {

	public final Rect clipBounds = new Rect();
    public final Paint strokePaint = new Paint();
	
	public ClipOutlineView(Context context, AttributeSet attrs) {
		super(context, attrs);

        strokePaint.setColor(0xFFDCDCDC);
        strokePaint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The clip rectangle is written into a reused field, so no Rect is allocated per draw.
		canvas.getClipBounds(clipBounds);
		canvas.drawRect(clipBounds, strokePaint);
	}
	
}
