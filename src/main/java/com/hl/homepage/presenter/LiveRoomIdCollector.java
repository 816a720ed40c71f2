/*
 * Builds one joined string of live room ids, starting with the given room. The host is cast to a
 * room bridge to reach its fragment and, through the fragment's activity, a list id. That list id
 * selects the live-room list held by the shared home page data manager. The code then finds the
 * given room in that list and walks forward from it, collecting the first game key of each type-1
 * entry until five distinct ids are held. The ids are joined with a decoded separator.
 */
package com.hl.homepage.presenter;

import android.app.Activity;
import android.text.TextUtils;

import feed.FeedItem;

import com.hl.user.fra.BaseFra;

import java.util.ArrayList;

import live.room.GameItem;

import util.strings.StringDecoder;

import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

/**
 * 直播列表中本地收集 roomid 的模块
 */
public class LiveRoomIdCollector {

    /**
     * At call time this must be a LiveRoomFragment.RoomBridge, because collectLiveRoomIds casts it
     * without a check. A null host makes the method return its input unchanged.
     */
    public LiveRoomIdCollector.Host host;

    public LiveRoomIdCollector(LiveRoomIdCollector.Host host) {
        this.host = host;
    }

    public interface Host {

    }

    /**
     * 从传入 roomId 在直播列表中的位置起收集最多 5 个 roomid，找不到对应位置时直接返回传入的 roomId
     *
     * @return 拼接后的多个 roomid；列表为空时返回""
     */
    public String collectLiveRoomIds(String roomId) {

        // A null host or an empty id returns the input as it is, so null stays null.
        if (host == null || TextUtils.isEmpty(roomId)) {
            return roomId;
        }

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        int maxCount = 5;
        BaseFra fragment = ((LiveRoomFragment.RoomBridge) host).fragment;
        String extraBag = LiveRoomFragment.EXTRA_BAG;
        Activity hostActivity = fragment.hostActivity;
        String listId;
        // Only a LiveRoomActivity supplies a list id. Any other activity falls back to an empty
        // list id for the data lookups below.
        if (hostActivity instanceof LiveRoomActivity) {
            listId = ((LiveRoomActivity) hostActivity).listId;
        } else {
            listId = "";
        }

        HomePageDataMgr inst = HomePageDataMgr.InstanceHolder.instance;
        ArrayList<FeedItem> feedItems = inst.getItems(HomePageDataMgr.DataType.LIVE_ROOM, listId);

        if (feedItems == null || feedItems.isEmpty()) {
            return "";
        }
        ArrayList<String> roomIds = new ArrayList<>();
        roomIds.add(roomId);
        // The passed roomId is seeded first, so it leads the result and counts toward the five.
        // The index comes from the manager rather than from feedItems, which is why it is
        // bounds-checked against feedItems below.
        int index = inst.findItemIndex(HomePageDataMgr.DataType.LIVE_ROOM, listId, roomId);

        // 没找到时直接返回传入的 roomId
        if (index < 0 || index >= feedItems.size()) {
            return roomId;
        }

        // 从该下标起最多收集 5 个
        for (int i = index; i < feedItems.size() && roomIds.size() < maxCount; i++) {
            FeedItem item = feedItems.get(i);
            // Entries that are not type 1, or that have no non-empty first game key, are passed
            // over and do not use up one of the five slots.
            if (item != null && item.type == 1) {
                ArrayList<GameItem> games = item.games;
                if (games != null && games.size() > 0) {
                    GameItem bag = item.games.get(0);
                    if (bag != null && !TextUtils.isEmpty(bag.gameKey)) {
                        // 去重
                        if (!roomIds.contains(bag.gameKey)) {
                            roomIds.add(bag.gameKey);
                        }
                    }
                }
            }
        }

        if (roomIds.isEmpty()) {
            roomId = "";
        } else {
            // A single id is returned on its own, with no separator.
            roomId = TextUtils.join(StringDecoder.decode("", ""), roomIds);
        }
        return roomId;
    }

}
