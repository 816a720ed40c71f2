/*
 * A smooth scroller for ItemSnapHelper. Once the target view is laid out, it scrolls by
 * PageGridLayoutManager.getSnapOffset for that view's adapter position, at a speed taken from
 * TimingConfig.frameRate per screen dpi.
 */
package live.room;

import app.text.TextDecoder;
import app.live.ui.TimingConfig;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 对齐优化
 */
public class SnapScroller extends LinearSmoothScroller {
	public RecyclerView recyclerView;

	public SnapScroller(@NonNull RecyclerView recyclerView) {
		super(recyclerView.getContext());
		this.recyclerView = recyclerView;
	}

	@Override
	public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		// LinearSmoothScroller multiplies this per-pixel time by the distance to get the duration,
		// and dividing by densityDpi shortens it on denser screens.
		return TimingConfig.frameRate / displayMetrics.densityDpi;
	}

	@Override
	public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
		RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
		if (lm == null) {
			return;
		}
		if (lm instanceof PageGridLayoutManager) {
			int position = recyclerView.getChildAdapterPosition(targetView);
			int[] distances = ((PageGridLayoutManager) lm).getSnapOffset(position);
			int dx = distances[0];
			int dy = distances[1];
			TextDecoder.decode("", "");
			int threshold = TimingConfig.delayMs;
			TextDecoder.decode("", "");
			int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
			if (time > 0) {
				action.update(dx, dy, time, mDecelerateInterpolator);
			}
		}
	}
}
