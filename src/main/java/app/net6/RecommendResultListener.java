/*
 * Receives the answer to the recommended-room request, turns it into a GameItem, and posts a
 * RecommendShowTask to the main thread while the activity is still alive.
 */
package app.net6;

import android.app.Activity;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.task5.MainHandler;

import live.room.GameItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendResultListener implements Callback {
    public final Activity activity;
    public final int requestCode;

    public RecommendResultListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(int code, Object result) {
        GameItem gameItem;
        JSONArray optJSONArray;
        // Only a code of 1 with a JSONObject result is parsed; any other result, or a response
        // that yields no item, falls back to the first home live-room item.
        if (code == 1 && result != null && result instanceof JSONObject) {
            JSONObject optJSONObject = ((JSONObject) result).optJSONObject(KeyCombiner.combine("", ""));
            gameItem = null;
            if (optJSONObject != null && (optJSONArray = optJSONObject.optJSONArray(KeyCombiner.combine("", ""))) != null && optJSONArray.length() > 0) {
                int length = optJSONArray.length();
                // only the first entry is parsed
                for (int i2 = 0; i2 < (length <= 1 ? optJSONArray.length() : 1); i2++) {
                    gameItem = GameItem.fromJson(optJSONArray.optJSONObject(i2));
                }
            }
            if (gameItem == null) {
                gameItem = HomeRoomHelper.getHomeRoomItem();
            }
        } else {
            gameItem = HomeRoomHelper.getHomeRoomItem();
        }
        if (gameItem == null) {
            return;
        }
        Activity activity = this.activity;
        // No task is posted when no item was found or when the activity is null, finishing or
        // destroyed.
        if (activity == null || activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        MainHandler.post2(new RecommendShowTask(this, gameItem));
    }
}
