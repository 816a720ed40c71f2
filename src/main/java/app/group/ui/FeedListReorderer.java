/*
 * Reorders a feed list so that game entries are gathered into one synthetic item of type 1086.
 * transformAll runs three passes over a working copy. The first pass lifts games out of the feed
 * and drops their rows. The second pass builds the synthetic item and inserts it near the top. The
 * third pass may shift the first type 1062 item by one slot, based on a weight counted over the
 * items before it. transform hands each single item back unchanged.
 */
package app.group.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.room.GameItem;

import feed.FeedItem;

import app.transform.Transformer2;

public class FeedListReorderer implements Transformer2<FeedItem> {

	@Override
	public List<FeedItem> transformAll(List<FeedItem> list) {
		// Holds every item that is not absorbed into the game group, in its original order; this
		// is the list returned.
		ArrayList<FeedItem> linesToAdd = new ArrayList<FeedItem>();
		// Running weight of the items before the first type 1062 item; only its parity matters at
		// the end.
		int minposition = 0;
		FeedItem gameItem = new FeedItem();
		gameItem.type = gameItem.itemType = 1086;
		// An item is absorbed only when its first game is non-null with typeCode 1. Its game moves
		// into gameItem and the item itself leaves the output; every other item is kept.
		for (int i = 0; i < list.size(); i++) {
			FeedItem item = list.get(i);
			if (item.games != null && item.games.size() > 0) {
				GameItem game = item.games.get(0);
				if (game != null) {
					if (game.typeCode == 1) {
						gameItem.games.add(game);
					} else {
						linesToAdd.add(item);
					}
				} else {
					linesToAdd.add(item);
				}

			} else {
				linesToAdd.add(item);

			}
		}
		/* 填充游戏数据 */
		if (gameItem.games.size() == 0) {
			Iterator<FeedItem> iterator = linesToAdd.iterator();
			while (iterator.hasNext()) {
				FeedItem feedItem = iterator.next();
				if (feedItem.itemType == 1) {
					if (feedItem.games != null && feedItem.games.size() > 0) {
						GameItem game = feedItem.games.get(0);
						if (game != null) {
							gameItem.games.add(game);
							iterator.remove();
							break;
						}
					}
				}
			}
		}
		if (gameItem.games.size() > 0) {
			ArrayList<GameItem> list2 = new ArrayList<GameItem>();
			// Takes up to two more type 1 items as extra games. The size check after each step
			// stops the loop once two are collected.
			Iterator<FeedItem> iterator = linesToAdd.iterator();
			while (iterator.hasNext()) {
				FeedItem feedItem = iterator.next();
				if (feedItem.itemType == 1) {
					if (feedItem.games != null && feedItem.games.size() > 0) {
						GameItem game = feedItem.games.get(0);
						if (game != null) {
							list2.add(game);
							iterator.remove();
						}
					}
				}
				if (list2.size() >= 2) {
					break;
				}
			}
			gameItem.extraGames = list2;
			boolean b = false;
			if (linesToAdd.size() > 0) {
				if (linesToAdd.get(0).itemType == 1020) {
					b = true;
				}
			}
			// When the list starts with a type 1020 item, that item stays first and the group goes
			// second; otherwise, including an empty list, the group goes first.
			if (b) {
				linesToAdd.add(1, gameItem);
			} else {
				linesToAdd.add(0, gameItem);
			}

		}

		// The first 1062 item moves one slot later when the weight before it is odd
		Iterator<FeedItem> iterator = linesToAdd.iterator();
		int index = 0;
		FeedItem moved = null;
		while (iterator.hasNext()) {
			FeedItem feedItem = iterator.next();
			if (feedItem.itemType == 1062) {
				if (minposition % 2 != 0) {
					iterator.remove();
					moved = feedItem;
				}
				break;
			}
			// Types 1, 1061, 1069 and 1077 weigh 1 and all others weigh 2; e.g. [1086, 1, 1062]
			// gives weight 3, which is odd.
			switch (feedItem.itemType) {
			case 1:
			case 1061:
			case 1069:
			case 1077:
				minposition++;
				break;
			default:
				minposition += 2;
				break;
			}
			index++;
		}
		// index counts the items before the removed one. If another item follows, it swaps one
		// slot later; if it was last, it goes before its predecessor. For example, [1086, 1, 1062]
		// becomes [1086, 1062, 1]. index is at least 1 here, because a weight of 0 is even.
		if (moved != null) {
			if (index < linesToAdd.size()) {
				linesToAdd.add(index + 1, moved);
			} else {
				linesToAdd.add(index - 1, moved);
			}
		}
		return linesToAdd;
	}

	@Override
	public FeedItem transform(FeedItem t) {
		return t;
	}
}
