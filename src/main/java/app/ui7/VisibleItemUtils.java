/*
 * Three helpers that find the adapter positions the RecyclerView's layout manager reports as
 * visible. Each collects the list entries at those positions whose item view exists and is
 * VISIBLE. getVisibleVideos also expands each such feed card into GameItems, based on the card
 * type and a mode. Every method returns null for a null view or a null or empty list, and an empty
 * list when nothing qualifies.
 */
package app.ui7;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import java.util.ArrayList;
import java.util.List;

import feed.FeedItem;
import app.homepage.model.ActiveUser;
import live.room.GameItem;

public class VisibleItemUtils {

	/**
	 * Returns the FeedItems at visible positions, in position order.
	 */
	public static List<FeedItem> getVisibleCards(final RecyclerView recyclerView, final List<FeedItem> list) {
		if (recyclerView != null && list != null && !list.isEmpty()) {
			final ArrayList<FeedItem> list2 = new ArrayList<FeedItem>();
			final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			int firstPosition = 0;
			int lastPosition;
			// A LinearLayoutManager reports the range directly. For a StaggeredGridLayoutManager,
			// the smaller of the two span values is taken at each end, so first [4, 5] and last
			// [9, 10] give positions 4 to 9. Any other layout manager checks only position 0.
			if (layoutManager instanceof LinearLayoutManager) {
				firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
				lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
			} else if (layoutManager instanceof StaggeredGridLayoutManager) {
				final int[] array = new int[2];
				final int[] array2 = new int[2];
				((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(array);
				((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(array2);
				firstPosition = Math.min(array[0], array[1]);
				lastPosition = Math.min(array2[0], array2[1]);
			} else {
				lastPosition = 0;
			}
			recyclerView.getGlobalVisibleRect(new Rect());
			// An empty list makes the linear manager report -1 (NO_POSITION), which this check
			// turns into an empty result.
			if (firstPosition >= 0 && lastPosition >= firstPosition) {
				for (int position = firstPosition; position <= lastPosition; position++) {
					// Positions past the end of the list are skipped, so the list and the adapter
					// may differ in size.
					if (position < list.size()) {
						final View viewByPosition = layoutManager.findViewByPosition(position);
						if (viewByPosition != null && viewByPosition.getVisibility() == View.VISIBLE) {
							list2.add(list.get(position));
						}
					}
				}
			}
			return list2;
		}
		return null;
	}


	/**
	 * Collects GameItems from the visible FeedItems. Mode 1 takes items only from card types 1086,
	 * 1, and 1066. Mode 2 also takes the task banner of type 1061 and the items of type 1065. Any
	 * other mode, or any other card type, adds nothing. Null items are skipped, and nothing is
	 * deduplicated.
	 */
	public static List getVisibleVideos(final RecyclerView recyclerView, final List list, final int mode) {
		if (recyclerView != null && list != null && !list.isEmpty()) {
			final ArrayList list2 = new ArrayList();
			final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			int firstPosition;
			int lastPosition;
			if (layoutManager instanceof LinearLayoutManager) {
				firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
				lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
			} else if (layoutManager instanceof StaggeredGridLayoutManager) {
				final int[] array = new int[2];
				final int[] array2 = new int[2];
				((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(array);
				((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(array2);
				firstPosition = Math.min(array[0], array[1]);
				lastPosition = Math.min(array2[0], array2[1]);
			} else {
				lastPosition = 0;
				firstPosition = 0;
			}
			recyclerView.getGlobalVisibleRect(new Rect());
			if (firstPosition >= 0 && lastPosition >= firstPosition) {
				// The loop stops at the first position past the end of the list, because positions
				// only increase.
				for (int position = firstPosition; position <= lastPosition && position < list.size(); position++) {
					final View viewByPosition = layoutManager.findViewByPosition(position);
					if (viewByPosition != null && viewByPosition.getVisibility() == View.VISIBLE) {
						final FeedItem feedItem = (FeedItem) list.get(position);
						// Type 1086 adds its items list and then any GameItems in an extra List,
						// so an item found in both lists is added twice.
						if (feedItem.type == 1086 && feedItem.items.size() > 0) {
							final int size = feedItem.items.size();
							for (int i = 0; i < size; ++i) {
								final GameItem gameItem = feedItem.items.get(i);
								if (gameItem != null && (mode == 1 || mode == 2)) {
									list2.add(gameItem);
								}
							}
							final Object extra = feedItem.extra;
							if (extra instanceof List) {
								for (final Object o : (List) extra) {
									if (o instanceof GameItem && (mode == 1 || mode == 2)) {
										list2.add((GameItem) o);
									}
								}
							}
						} else if ((feedItem.type == 1 || feedItem.type == 1066) && feedItem.items.size() > 0) {
							final int size = feedItem.items.size();
							for (int i = 0; i < size; ++i) {
								final GameItem gameItem = feedItem.items.get(i);
								if (gameItem != null && (mode == 1 || mode == 2)) {
									list2.add(gameItem);
								}
							}
						} else if (feedItem.type == 1061) {
							final Object extra = feedItem.extra;
							if (extra != null && extra instanceof TaskSystemBannerItemData) {
								final GameItem gameItem = TaskSystemBannerItemData.castToVideoDataInfo((TaskSystemBannerItemData) extra);
								if (mode == 2 && gameItem != null) {
									list2.add(gameItem);
								}
							}
						} else if (feedItem.type == 1065) {
							// Unlike the other types, there is no size check here, so an empty
							// items list simply adds nothing.
							final ArrayList<GameItem> items = feedItem.items;
							for (int j = 0; j < items.size(); ++j) {
								final GameItem gameItem = items.get(j);
								if (mode == 2 && gameItem != null) {
									list2.add(gameItem);
								}
							}
						}
					}
				}
			}
			return list2;
		}
		return null;
	}

	/**
	 * Works like getVisibleCards, but returns the ActiveUser entries at visible positions whose
	 * views exist and are VISIBLE.
	 */
	public static List<ActiveUser> getVisibleEntries(final RecyclerView recyclerView, final List<ActiveUser> list) {
		if (recyclerView != null && list != null && !list.isEmpty()) {
			final ArrayList<ActiveUser> list2 = new ArrayList<>();
			final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			int firstPosition = 0;
			int lastPosition;
			if (layoutManager instanceof LinearLayoutManager) {
				firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
				lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
			} else if (layoutManager instanceof StaggeredGridLayoutManager) {
				final int[] array = new int[2];
				final int[] array2 = new int[2];
				((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(array);
				((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(array2);
				firstPosition = Math.min(array[0], array[1]);
				lastPosition = Math.min(array2[0], array2[1]);
			} else {
				lastPosition = 0;
			}
			recyclerView.getGlobalVisibleRect(new Rect());
			if (firstPosition >= 0 && lastPosition >= firstPosition) {
				for (int position = firstPosition; position <= lastPosition; position++) {
					if (position < list.size()) {
						final View viewByPosition = layoutManager.findViewByPosition(position);
						if (viewByPosition != null && viewByPosition.getVisibility() == View.VISIBLE) {
							list2.add(list.get(position));
						}
					}
				}
			}
			return list2;
		}
		return null;
	}
}
