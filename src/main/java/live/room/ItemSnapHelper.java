/*
 * Snaps a RecyclerView one page at a time when its layout manager is a PageGridLayoutManager. A
 * fling faster than TimingConfig.delayMs on either axis goes to onFling, which asks
 * findTargetSnapPosition for the next or previous page position and starts a SnapScroller toward
 * it. When scrolling settles, SnapHelper calls findSnapView to pick the view to align and
 * calculateDistanceToFinalSnap to get its offset from getSnapOffset. The recyclerView field is
 * filled by attachToRecyclerView and is read by onFling and createSnapScroller. With any other
 * layout manager nothing snaps: the view is null, the offset is {0, 0} and the target is
 * NO_POSITION.
 */
package live.room;

import app.text.TextDecoder;
import app.live.ui.TimingConfig;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class ItemSnapHelper extends SnapHelper {

	public RecyclerView recyclerView;

	/**
	 * Stores the view so onFling can read its layout manager and adapter, and so
	 * createSnapScroller can pass it to SnapScroller. A null argument stores null.
	 */
	@Override
	public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
		super.attachToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}

	@Nullable
	@Override
	public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
		int position = layoutManager.getPosition(targetView);
		String p = TextDecoder.decode("", "");
		int threshold = TimingConfig.delayMs;
		int[] out = new int[2];
		if (layoutManager instanceof PageGridLayoutManager) {
			return ((PageGridLayoutManager) layoutManager).getSnapOffset(position);
		}
		return out;
	}

	@Override
	public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
		if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
			return null;
		}
		return new SnapScroller(recyclerView);
	}

	@Nullable
	@Override
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		if (layoutManager instanceof PageGridLayoutManager) {
			PageGridLayoutManager doveLayoutManager = ((PageGridLayoutManager) layoutManager);
			if (doveLayoutManager.getFocusedChild() != null) {
				return doveLayoutManager.getFocusedChild();
			} else if (doveLayoutManager.getChildCount() > 0) {
				// 当前页第一项的位置
				int singePostion = doveLayoutManager.getCurrentPage() * doveLayoutManager.pageSize;
				for (int i = 0; i < doveLayoutManager.getChildCount(); i++) {
					int p = doveLayoutManager.getPosition(doveLayoutManager.getChildAt(i));
					if (p == singePostion) {
						return doveLayoutManager.getChildAt(i);
					}
				}

				// Falls back to the first attached child when the current page's first item is not
				// laid out.
				return doveLayoutManager.getChildAt(0);
			}
		}
		return null;
	}

	@Override
	public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
		String p = TextDecoder.decode("", "");
		String q = TextDecoder.decode("", "");
		int result = RecyclerView.NO_POSITION;
		int threshold = TimingConfig.delayMs;
		if (layoutManager == null || !(layoutManager instanceof PageGridLayoutManager)) {
			return RecyclerView.NO_POSITION;
		}
		PageGridLayoutManager layout = (PageGridLayoutManager) layoutManager;
		if (layout.canScrollHorizontally()) {
			if (velocityX > threshold) {
				result = layout.getNextPagePosition();
			} else if (velocityX < -threshold) {
				result = layout.getPreviousPagePosition();
			}
		} else if (layout.canScrollVertically()) {
			if (velocityY > threshold) {
				result = layout.getNextPagePosition();
			} else if (velocityY < -threshold) {
				result = layout.getPreviousPagePosition();
			}
		}
		p = TextDecoder.decode("", "");
		return result;
	}

	@Override
	public boolean onFling(int velocityX, int velocityY) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager == null) {
			return false;
		}
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter == null) {
			return false;
		}
		int threshold = TimingConfig.delayMs;
		String p = TextDecoder.decode("", "");
		boolean flingSnap = false;
		int escape = TimingConfig.delayMs;
		if (Math.abs(velocityY) > threshold || Math.abs(velocityX) > threshold) {
			RecyclerView.SmoothScroller smoothScroller = createSnapScroller(layoutManager);
			// Repeats the ScrollVectorProvider check because createSnapScroller may return null.
			if (smoothScroller != null && layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
				int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
				if (targetPosition != RecyclerView.NO_POSITION) {
					smoothScroller.setTargetPosition(targetPosition);
					layoutManager.startSmoothScroll(smoothScroller);
					flingSnap = true;
				}
			}

		}
		return flingSnap;
	}
}
