/*
 * Web view listener for LiveRoomFragment3. Resize events set the wish-list panel width, and a JSON
 * result whose field matches an expected value opens the user list dialog of type 12. That dialog
 * gets another field of the result plus the params map given at construction.
 */
package app.live.room;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import webview.bridge.WebViewHelper;

public class JsonCallback implements WebViewHelper.WebViewListener {

    public final LiveRoomFragment3 fragment;
    public final HashMap params;

    public JsonCallback(LiveRoomFragment3 liveRoomFragment3, HashMap map) {
        this.fragment = liveRoomFragment3;
        this.params = map;
    }

    @Override
    public void onResize(int height) {
        if (fragment.wishListPresenter != null) {
            int dp = DisplayUtils.dpToPx(83.0f);
            // height acts as a mode flag here: 1 selects 118 dp, any other value keeps 83 dp.
            if (height == 1) {
                dp = DisplayUtils.dpToPx(118.0f);
            }
            fragment.wishListPresenter.setPanelWidth(dp);
        }
    }

    @Override
    public void onResult(String jsonStr) {
        try {
            // jsonStr must be non-null, since isEmpty is called on it directly; an empty string is
            // ignored.
            if (jsonStr.isEmpty()) {
                return;
            }
            JSONObject json = new JSONObject(jsonStr);
            if (TextUtils.equals(json.optString(StringDecoder.decode("", "")), StringDecoder.decode("", ""))) {
                String string = json.optString(StringDecoder.decode("", ""));
                fragment.showUserListDialog(12, string, this.params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
