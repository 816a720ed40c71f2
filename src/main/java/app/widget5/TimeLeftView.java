/*
 * Shows a minutes-and-seconds countdown as a row of rounded tiles, one per digit, with a separator
 * between the minute and second groups. setTimeLeft splits a count of seconds into digit strings,
 * onMeasure derives the width from how many digits there are, and onDraw walks the same layout
 * from left to right, calling drawSegment for each tile. Each tile is clipped to a rounded
 * rectangle, filled with a background color and a vertical gradient band, and then the digit is
 * centered on top.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.highlive.live.R;

import app.vcall.ninebeam.VcallUtils;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;

public class TimeLeftView extends View {

	public static final int[] segmentGradientColors = new int[]{0xFFFFFF,0xFFFAEFFF};

	public static final String separator = StringDecoder.decode("", "");

	public TextPaint digitPaint;
	public Paint backgroundPaint;
	public Paint gradientPaint;
	public TextPaint separatorPaint;
	public RectF segmentRect = new RectF();
	public Path segmentPath = new Path();

	public int gap;
	public int separatorMargin;
	public int segmentWidth;
	public int segmentHeight;
	public float cornerRadius;
	public float digitTextSize;

	public String[] minuteDigits;
	public String[] secondDigits;

	public TimeLeftView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimeLeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, 0);
		TypedArray ta = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.TimeLeftCardView, defStyleAttr, 0);
		// Styleable indices are 0 tile height, 1 gap, 2 corner radius, 3 text size, 4 tile width
		// and 5 separator margin; each has a dp or sp default.
		gap = ta.getDimensionPixelOffset(1, DisplayUtils.dpToPx(2f));
		separatorMargin = ta.getDimensionPixelOffset(5, DisplayUtils.dpToPx(3f));
		segmentWidth = ta.getDimensionPixelOffset(4, DisplayUtils.dpToPx(20f));
		segmentHeight = ta.getDimensionPixelOffset(0, DisplayUtils.dpToPx(28f));
		cornerRadius = ta.getDimension(2, DisplayUtils.dpToPx(6f));
		digitTextSize = ta.getDimension(3, DisplayUtils.spToPxScaled(16f));
		ta.recycle();

		digitPaint = new TextPaint();
		digitPaint.setTextSize(digitTextSize);
		digitPaint.setColor(0xFFA747DD);
		digitPaint.setFakeBoldText(true);
		digitPaint.setAntiAlias(true);
		Typeface typeface = ResourcesCompat.getFont(context, R.font.aa);
		digitPaint.setTypeface(typeface);

		separatorPaint = new TextPaint();
		separatorPaint.setTextSize(digitTextSize);
		separatorPaint.setColor(0xffffffff);
		separatorPaint.setFakeBoldText(true);
		separatorPaint.setAntiAlias(true);
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(0xffffffff);
		gradientPaint = new Paint();



	}

	public final void drawSegment(Canvas canvas, String digit, int startX) {
		int right = startX + segmentWidth;
		int bottom = segmentHeight;
		// Tiles always start at y 0 and use segmentHeight, whatever the measured height is.
		segmentRect.set(startX, 0, right, bottom);
		segmentPath.reset();
		segmentPath.addRoundRect(segmentRect, cornerRadius, cornerRadius, Path.Direction.CCW);

		// save and restore keep each tile's rounded clip from narrowing the drawing of the next
		// tile.
		canvas.save();
		canvas.clipPath(segmentPath);

		// Both rectangles have square corners; the clip path is what rounds them.
		canvas.drawRect(segmentRect, backgroundPaint);
		createGradient(segmentRect, gradientPaint);
		canvas.drawRect(segmentRect.left, segmentRect.top, segmentRect.right, VcallUtils.heightRatio(segmentRect, 2f, segmentRect.top), gradientPaint);

		RectF bounds = segmentRect;
		float[] widths = new float[1];
		digitPaint.getTextWidths(digit, widths);
		// Horizontal centering uses the width of the first character, which matches the
		// one-character strings that setTimeLeft produces.
		float x = bounds.left + (bounds.width() - widths[0]) / 2f;
		// Centers the font's top-to-bottom box in the tile, then subtracts top to reach the
		// baseline; with height 28, top -20 and bottom 6, y = 1 + 20 = 21.
		float y = bounds.top + (bounds.height() - (digitPaint.getFontMetrics().bottom - digitPaint.getFontMetrics().top)) / 2f - digitPaint.getFontMetrics().top;
		canvas.drawText(digit, x, y, digitPaint);

		canvas.restore();
	}

	private void createGradient(RectF bounds, Paint paint) {
		// Reset on each call so no shader from a previous tile remains; x is fixed, so the colors
		// change only downward from the tile's top.
		paint.reset();
		paint.setAntiAlias(true);
		if (segmentGradientColors.length > 1) {
			LinearGradient shader = new LinearGradient(
					bounds.left, bounds.top,
					bounds.left, VcallUtils.heightRatio(bounds, 2f, bounds.top),
					segmentGradientColors,
					null,
					Shader.TileMode.CLAMP);
			paint.setShader(shader);
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs only for views inflated from a layout, so a view built in code
		// skips this check.
		if (segmentWidth <= 0 || segmentHeight <= 0 || digitTextSize <= 0) {
			throw new IllegalStateException(StringDecoder.decode("", ""));
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ((minuteDigits == null || minuteDigits.length == 0) && (secondDigits == null || secondDigits.length == 0)) {
			return;
		}

		// calc x pos 
		int xPos = 0;
		if (minuteDigits != null && minuteDigits.length > 0) {
			for (int i = 0; i < minuteDigits.length; i++) {
				drawSegment(canvas, minuteDigits[i], xPos);
				xPos += segmentWidth + gap;
			}
		}

		// separator between minutes and seconds
		boolean hasBothSides = (minuteDigits != null && minuteDigits.length > 0 && secondDigits != null && secondDigits.length > 0);
		if (hasBothSides) {
			// Removes the gap left after the last minute tile, then adds the separator margin.
			if (xPos > 0) {
				xPos -= gap;
			}
			xPos += separatorMargin;
			float separatorX = xPos;
			// Uses the same vertical centering as drawSegment but with the measured height; the
			// separator is drawn with separatorPaint, while its width is taken from digitPaint, as
			// in onMeasure.
			float separatorY = (getMeasuredHeight() - (digitPaint.getFontMetrics().bottom - digitPaint.getFontMetrics().top)) / 2f - digitPaint.getFontMetrics().top;
			canvas.drawText(separator, separatorX, separatorY, separatorPaint);
			float[] widths = new float[1];
			digitPaint.getTextWidths(separator, widths);
			xPos += widths[0] + separatorMargin;
		}

		if (secondDigits != null && secondDigits.length > 0) {
			for (int j = 0; j < secondDigits.length; j++) {
				drawSegment(canvas, secondDigits[j], xPos);
				xPos += segmentWidth + gap;
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = 0;

		if ((minuteDigits == null || minuteDigits.length == 0) && (secondDigits == null || secondDigits.length == 0)) {
			// Measure specs are not consulted, and the view always reports segmentHeight as its
			// height.
			setMeasuredDimension(desiredWidth, segmentHeight);
			return;
		}

		int minuteCount = minuteDigits != null ? minuteDigits.length : 0;
		if (minuteCount > 0) {
			// Two minute digits with width 20 and gap 2 give 20 * 2 + 2 * 1 = 42.
			desiredWidth = segmentWidth * minuteCount + gap * (minuteCount - 1);
		}

		// separator width if both sides exist
		boolean hasBothSides = (minuteDigits != null && minuteDigits.length > 0 && secondDigits != null && secondDigits.length > 0);
		if (hasBothSides) {
			float[] widths = new float[1];
			digitPaint.getTextWidths(separator, widths);
			desiredWidth += (int) (widths[0] + separatorMargin * 2);
		}

		int secondCount = secondDigits != null ? secondDigits.length : 0;
		if (minuteCount > 0) {
			desiredWidth += segmentWidth * secondCount + gap * (secondCount - 1);
		}

		setMeasuredDimension(desiredWidth, segmentHeight);
	}

	public void setTimeLeft(long seconds) {
		// 605 seconds gives 10 minutes and 5 seconds, shown as the tiles "1", "0" and "5"; seconds
		// are not zero-padded.
		long mm = seconds / 60;
		long ss = seconds % 60;

		// build digits
		String mmStr = formatDigits(mm);
		String ssStr = formatDigits(ss);

		// An empty formatted string gives no tiles for that group, which also drops the separator.
		String[] newMinutes = TextUtils.isEmpty(mmStr) ? new String[0] : new String[mmStr.length()];
		for (int i = 0; i < newMinutes.length; i++) {
			newMinutes[i] = String.valueOf(mmStr.charAt(i));
		}
		String[] newSeconds = TextUtils.isEmpty(ssStr) ? new String[0] : new String[ssStr.length()];
		for (int i = 0; i < newSeconds.length; i++) {
			newSeconds[i] = String.valueOf(ssStr.charAt(i));
		}

		// The width depends only on the digit counts, so a relayout is requested only when a count
		// changes; otherwise a redraw is enough.
		boolean minutesChanged = minuteDigits == null || minuteDigits.length != newMinutes.length;
		boolean secondsChanged = secondDigits == null || secondDigits.length != newSeconds.length;

		minuteDigits = newMinutes;
		secondDigits = newSeconds;

		if (minutesChanged || secondsChanged) {
			requestLayout();
		} else {
			invalidate();
		}
	}

	public final String formatDigits(long value) {
		// Positive values become their decimal digits, while zero and negative values take the
		// StringDecoder result instead.
		if (value >= 10) {
			return String.valueOf(value);
		} else if (value > 0) {
			return "" + value;
		} else {
			return StringDecoder.decode("", "");
		}
	}
}
