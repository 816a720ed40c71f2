/*
 * Measures its first child either at the positive width and height from its layout params or with
 * exact specs built from this view's own specs, then lays out every child that is not GONE
 * centered in this view's bounds. Each layout pass also records this view's size, exposed through
 * the two getters.
 */
package app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util4.Strings;

public class CenteredViewGroup extends ViewGroup
{
	public CenteredViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Places every visible child in the center of this view.
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				int cw = child.getMeasuredWidth();
				int ch = child.getMeasuredHeight();
				getWidth();
				getHeight();
				// Integer division centers the child: with a 1080-wide view and a 400-wide child,
				// left is (1080-400)/2 = 340 and right is (1080+400)/2 = 740; when the difference
				// is odd, the half pixel is dropped.
				int cl = (getWidth() - cw) / 2;
				int ct = (getHeight() - ch) / 2;
				int cr = (getWidth() + cw) / 2;
				int cb = (getHeight() + ch) / 2;
				child.layout(cl, ct, cr, cb);
				Strings.resolve("", "");
				Strings.resolve("", "");
				Strings.resolve("", "");
				Strings.resolve("", "");
				Strings.resolve("", "");
				Strings.resolve("", "");
			}
		}
		// Width is captured only while the stored value is still zero, so the first non-zero width
		// sticks across later passes.
		if (fixWidth == 0) {
			fixWidth = getWidth();
		}
		// Height, unlike width, is overwritten on every layout pass.
		if (fixHeight == 0 || fixHeight != getHeight()) {
			fixHeight = getHeight();
		}
	}

	public int fixWidth = 0;

	public int getFixWidth() {
		return fixWidth;
	}
	public int fixHeight = 0;

	public int getFixHeight() {
		return fixHeight;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		MeasureSpec.getMode(widthMeasureSpec);
		MeasureSpec.getSize(widthMeasureSpec);
		// Only the first child is measured here; any later children keep whatever measured size
		// they already had when they are centered.
		if (getChildCount() > 0) {
			final View child = getChildAt(0);
			ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
			if (layoutParams.width > 0 && layoutParams.height > 0) {
				int computeWidth = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
				int computeHeight = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
				child.measure(computeWidth, computeHeight);
			} else {
				child.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
			}
		}
	}

}
