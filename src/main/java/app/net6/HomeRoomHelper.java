/*
 * Helpers for home page live-room data: one picks a fallback room item, and the other requests a
 * recommended room for a chat message item.
 */
package app.net6;

import android.app.Activity;

import app.chat4.ChatMessage;
import app.lang.KeyCombiner;
import app.location.ExtendedParamsRequest;

import feed.FeedItem;

import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;

import live.room.GameItem;

public class HomeRoomHelper {
    /**
     * Returns the first GameItem of the first FeedItem in the live-room data, or null when the
     * list, the first feed item or its items are null or empty.
     */
    public static GameItem getHomeRoomItem() {
        int currentType = HomePageDataMgr.currentType;
        ArrayList<FeedItem> list = HomePageDataMgr.Companion.instance.getData(HomePageDataMgr.DataType.LIVE_ROOM, KeyCombiner.combine("", ""));
        if (list != null && list.size() > 0) {
            FeedItem feedItem = list.get(0);
            if (feedItem != null && feedItem.items != null && feedItem.items.size() > 0) {
                return feedItem.items.get(0);
            }
        }
        return null;
    }

    public static void loadRecommendRoom(Activity activity, int requestCode, Object item) {
        // item must be a ChatMessage.MessageItemHolder or the cast throws; its itemId goes into
        // the request, and the listener keeps the activity and request code for the answer.
        ChatMessage.MessageItemHolder messageItemHolder = (ChatMessage.MessageItemHolder) item;
        RecommendResultListener recommendResultListener = new RecommendResultListener(activity, requestCode);
        ExtendedParamsRequest extendedParamsRequest = new ExtendedParamsRequest(9056, 1, 1, messageItemHolder.itemId, recommendResultListener);
        HttpManager.getInstance().send(extendedParamsRequest);
    }
}
