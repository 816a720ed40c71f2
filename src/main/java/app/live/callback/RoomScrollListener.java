/*
 * Scroll listener that, once the list settles, picks the current game position from the visible
 * range of the owner's layout manager.
 */
package app.live.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ui3.LivePrepareFragment;
import util.strings.StringDecoder;

// 滚动停止后根据可见范围记录当前选中的游戏位置
public class RoomScrollListener extends RecyclerView.OnScrollListener {

	public final LivePrepareFragment owner;

	public RoomScrollListener(LivePrepareFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
		if (owner.gameLayoutManager == null) return;
		if (!owner.isActivityAlive()) return;
		if (owner.goldGameList.size() <= 0) return;

		int index0 = owner.gameLayoutManager.findFirstVisibleItemPosition();
		int index1 = owner.gameLayoutManager.findLastVisibleItemPosition();
		// The gap between the last and first visible items decides the pick. With first 3 and last
		// 6 the gap is 3, and position 5 is chosen, one before the last visible item.
		int size = index1 - index0;
		if (size >= 2) {
			owner.currentGamePosition = index1 - 1;
		} else if (size == 1) {
			if (index0 == 0) {
				owner.currentGamePosition = index0;
			} else if (index1 == owner.goldGameList.size() - 1) {
				owner.currentGamePosition = index1;
			}
		} else if (size == 0) {
			owner.currentGamePosition = index0;
		}

		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}

}
