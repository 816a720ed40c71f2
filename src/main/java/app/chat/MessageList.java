/*
 * Keeps a list of ItemInfo messages ordered by depth, highest first, and mirrors its first three
 * entries into a TabStrip panel. add filters and enriches each incoming item, places it with
 * findInsertIndex or at the tail, and keeps the list near 100 entries by evicting the last one.
 * removeById deletes by a probe item. Changes at an index below ITEM_COUNT call refreshTop, which
 * rebuilds the panel through updateDisplay.
 */
package app.chat;

import android.text.TextUtils;

import com.tallavik.immsgmodel.JoinChatroomMsgContent;

import app.debug.DebugLog;
import app.live.session.SessionHolder;
import app.tabs.RankPresenterImpl;
import app.tabs.TabStrip;

import live.feed.ItemInfo;

import java.util.LinkedList;
import java.util.List;

public class MessageList {

	public interface Observer2{
		
	}

	public interface ContentSource {}
	/**
	 * Only consulted by add when isPursueMessage is set; it must then be a SessionHolder or the
	 * cast throws ClassCastException.
	 */
	public ContentSource source;
	
	/**
	 * Ordered by depth, highest first, as findInsertIndex assumes; the head entries are the ones
	 * shown in the panel.
	 */
	public  LinkedList<ItemInfo> messages = new LinkedList<ItemInfo>();
	
	public TabStrip panel;
	
	public void add(ItemInfo item, boolean isPursueMessage) {
		DebugLog.d("", "");
		DebugLog.d("", "");

		final int SIZE_THRESHOLD = 100;
		final int count = messages.size();

		// Items with depth and height of at least 3 are taken even past the threshold; any other
		// item is ignored once the list holds more than 100 entries.
		if ((item.depth >= 3 && item.height >= 3) || count <= SIZE_THRESHOLD) {
			// up to 3 messages are displayed at the top
			int at = messages.indexOf(item);
			// An item already in the list is replaced in place rather than added a second time.
			if (at != -1) {
				messages.set(at, item);
				refreshTop(at);
				return;
			}

			if (null != source && isPursueMessage) {
				SessionHolder roomSource = (SessionHolder) source;
				JoinChatroomMsgContent content;
				int inVisible = 0;
				int headEffCount=0;
				String headEffTag ="";
				if (!TextUtils.isEmpty(item.key)
						&& (content = RankPresenterImpl.findJoinedUser(roomSource.session, item.key)) != null) {
					inVisible = content.getInVisible();
				}
				// A user whose joined-user record has a nonzero inVisible value is dropped
				// entirely.
				if (inVisible!=0) {
					return ;
				}

				if (!TextUtils.isEmpty(item.key)
						&& (content = RankPresenterImpl.findJoinedUser(roomSource.session, item.key)) != null) {
					headEffCount = content.getHeadEffect();
				}
				// The head-effect count and tag default to 0 and empty when no joined-user record
				// matches the key.
				item.count = headEffCount;

				if (!TextUtils.isEmpty(item.key)
						&& (content = RankPresenterImpl.findJoinedUser(roomSource.session, item.key)) != null) {
					headEffTag = content.getHeadEffectSrc();
				}
				item.tag = headEffTag;
			}

			// items with depth 0 can be added only if limit not reached yet
			if (item.depth == 0) {
				// For example, with 100 entries a depth-0 item passes the entry check (100 <= 100)
				// but stops here.
				if (count >= SIZE_THRESHOLD)
					return;

				// Items without a description, and described items while a deeper item still sits
				// last, go straight to the tail; otherwise they are placed within the depth-0 run.
				if (!item.hasDescription()) {
					messages.addLast(item);
				} else if (messages.size() > 0
						&& messages.getLast().depth > 0) {
					messages.addLast(item);
				} else {
					// find index where to insert item
					int to = findInsertIndex(item);
					messages.add(to, item);
				}

				// top of the queue changed?
				refreshIfTop(count);
			} else {
				int pos = findInsertIndex(item);
				DebugLog.d("", "");
				DebugLog.d("", "");
				// Below the cap the item is simply inserted. At or above it, the last entry is
				// evicted only if the new item lands before it: count 100 and pos 40 removes index
				// 99 and inserts at 40, while pos 100 discards the item.
				if (count < SIZE_THRESHOLD) {
					messages.add(pos, item);
					refreshIfTop(pos);
				} else if (pos < count) {
					messages.remove(count - 1);
					if (count - 1 < ITEM_COUNT) {
						refreshTop(count - 1);
					}
					messages.add(pos, item);
					refreshIfTop(pos);
				}

				// Runs whether or not the item was inserted, so the panel refreshes whenever pos
				// is within the top three.
				refreshTop(pos);
			}
		}
	}

	/**
	 * Only positions inside the displayed head matter; changes further down leave the panel
	 * untouched.
	 */
	public final void refreshTop(int at) {
		if (at < ITEM_COUNT)
			updateDisplay();
	}

	public final void refreshIfTop(int count) {
		if (count < ITEM_COUNT)
			refreshTop(count);
	}

	public void updateDisplay() {
		if (panel != null) {
			List<ItemInfo> items = messages;
			panel.items.clear();
			int shownCount = Math.min(ITEM_COUNT, items != null ? items.size() : 0);
			for (int i = 0; i < shownCount; i++) {
				ItemInfo item = items.get(i);
				panel.items.add(item);
			}
			// one visible slot per shown item, the rest hidden
			int size = panel.items.size();
			if (size == 1) {
				panel.bindItem(panel.firstItem, 0, true);
				panel.bindItem(panel.secondItem, 1, false);
				panel.bindItem(panel.thirdItem, 2, false);
			} else if (size == 2) {
				panel.bindItem(panel.firstItem, 0, true);
				panel.bindItem(panel.secondItem, 1, true);
				panel.bindItem(panel.thirdItem, 2, false);
			} else if (size == 3) {
				panel.bindItem(panel.firstItem, 0, true);
				panel.bindItem(panel.secondItem, 1, true);
				panel.bindItem(panel.thirdItem, 2, true);
			} else {
				panel.bindItem(panel.firstItem, 0, false);
				panel.bindItem(panel.secondItem, 1, false);
				panel.bindItem(panel.thirdItem, 2, false);
			}
		}
	}


	public void removeById(String key) {
		// The probe carries only the key; which entry matches depends on how ItemInfo defines
		// equality.
		ItemInfo item = new ItemInfo(key, null, null, null, 2, 0);
		int at = messages.indexOf(item);
		boolean result = messages.remove(item);
		if (at != -1 && result && at < ITEM_COUNT) {
			refreshTop(at);
		}
	}

	/**
	 * Binary search over the depth-descending list: deeper items go before shallower ones, and
	 * equal nonzero depths go after existing ones. Depth-0 items seek the left end of their run,
	 * but move right past described entries when they have no description themselves. Example:
	 * depths [5,3,0,0] and item depth 3: mid 1 is equal and nonzero, so start=2; mid 2 has depth
	 * 0, so end=1; the method returns 2.
	 */
	public final int findInsertIndex(ItemInfo item){
		if (messages == null || messages.isEmpty()) {
			return 0 ;
		}
		ItemInfo first = messages.getFirst();
		if (item.depth >= first.depth) {
			return 0 ;
		}
		ItemInfo last = messages.getLast();
		if (item.depth < last.depth) {
			return messages.size();
		}
		int startIndex = 0 ;
		int endIndex = messages.size() - 1 ;
		while(startIndex<=endIndex){
			int index = startIndex+(endIndex-startIndex)/2 ;
			if (item.depth > messages.get(index).depth ) {
				endIndex = index -1 ;
				continue;
			}else if (
					item.depth < messages.get(index).depth
						|| item.depth != 0
						|| (messages.get(index).hasDescription()
							&& !item.hasDescription())
						){
				startIndex = index + 1 ;
				continue;
			}
			// try to find left bound
			if (index == 0) {
				return index ;
			}
			if (index > 0 && messages.get(index-1).depth != item.depth) {
				return index ;
			}
			endIndex = index - 1 ;
		}
		return startIndex ;
	}
	
	
	/**
	 * Number of panel slots that updateDisplay fills.
	 */
	private static final int ITEM_COUNT = 3;
}
