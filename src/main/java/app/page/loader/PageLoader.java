/*
 * Coordinates two page loads, first and second, for one listener: callbacks parse or forward
 * results and post them to handler, and PageResultTask sets the matching loaded flag. isAllLoaded
 * reports when both have arrived, and parsePage turns a JSON page into FeedItems that each wrap
 * one GameItem.
 */
package app.page.loader;

import android.os.Handler;

import feed.FeedItem;

import app.pages.PageListener;

import app.vcall.ninebeam.VcallUtils;

import live.room.GameItem;

import util.strings.StringDecoder;

import pagedata.PageResult;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageLoader {
    public PageListener listener;
    /**
     * Index 0 tracks the first page and index 1 the second; both start false.
     */
    public boolean[] loaded = new boolean[2];
    public Handler handler;

    public PageLoader(Handler handler, PageListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public final boolean isAllLoaded() {
        boolean flag;
        // Returns false at the first unset flag, so only true, true gives true; a log call runs
        // for each index checked.
        for (int i = 0; i < loaded.length; i++) {
            VcallUtils.logThreeKeys("", "",
                    "", "",
                    "", "");
            flag = loaded[i];
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    public static PageResult parsePage(PageLoader loader, JSONObject jsonObject, String str) {
        Objects.requireNonNull(loader);
        JSONArray optJSONArray;
        // A missing object or array still returns this PageResult, with items and count not
        // assigned here.
        PageResult pageResult = new PageResult(6);
        if (jsonObject != null) {
            optJSONArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            int optInt = jsonObject.optInt(StringDecoder.decode("", ""));
            if (optJSONArray != null) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    FeedItem feedItem = new FeedItem();
                    // Each game row is wrapped in its own FeedItem of type 1 and every GameItem
                    // gets the same remark, e.g. three rows give three FeedItems.
                    feedItem.type =1;
                    GameItem fromJson = GameItem.fromJson(optJSONArray.optJSONObject(i));
                    fromJson.remark = str;
                    feedItem.games.add(fromJson);
                    arrayList.add(feedItem);
                }
                pageResult.items = arrayList;
                // count comes from a separate decoded field and is 0 when absent; it is not the
                // array length.
                pageResult.count = optInt;
            }
        }
        return pageResult;
    }
}
