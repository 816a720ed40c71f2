/*
 * Handles a JSON reply that lists game items. On success it parses each entry into a GameItem and
 * stores the list as tab data under key "84". Then, on the main thread, it dismisses the
 * activity's loading indicator and starts the live player for the first parsed item. onJsonResult
 * only dismisses the loading indicator.
 */
package app.util2;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.JsonCallback;
import app.task5.MainHandler;
import live.room.GameItem;
import base.BaseActivity;
import live.room2.LiveRoomFragment;

public class BagListCallback implements JsonCallback {
    public final BaseActivity view;
    public BagListCallback(BaseActivity v) {
        view = v;
    }

    @Override
    public void onResult(int resCode, Object jsonResp) {
        GameItem firstBag = null;
        // The do/while(false) lets each failed check break straight to the main-thread step. So
        // loading is dismissed even when resCode is not 1 or the reply is not a JSONObject.
        do {
            if (resCode != 1) {
                break;
            }
            if (!(jsonResp instanceof JSONObject)) {
                break;
            }
            try {
                final ArrayList<GameItem> arrayList = new ArrayList<GameItem>();
                JSONObject jsonObject = (JSONObject) jsonResp;
                jsonObject = (JSONObject) jsonObject.get( util.strings.StringDecoder.decode("", ""));
                JSONArray jsonArray = jsonObject.getJSONArray ( util.strings.StringDecoder.decode("", ""));
                for (int i = 0; i < jsonArray.length(); i++) {
                    final GameItem bp = GameItem.fromJson(jsonArray.getJSONObject(i));
                    if (bp != null) {
                        arrayList.add(bp);
                        // Keeps the first item in list order that fromJson did not return as null;
                        // null items are skipped entirely.
                        if (firstBag == null)
                            firstBag = bp;
                    }
                }
                HomePageDataMgr.Holder.instance.putTabData(String.valueOf(84), arrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } while (false);
        // Copied into a final local so the anonymous Runnable can capture it.
        final GameItem firstBag2 = firstBag;
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                view.dismissLoading();
                if (firstBag2 != null) {
                    LiveRoomFragment.startLivePlayer(view, firstBag2, null, null, 84);
                }

            }
        });
    }

    @Override
    public void onJsonResult(JSONObject jsonObject) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                view.dismissLoading();
            }
        });
    }
}
