/*
 * Opens the live player from the interest video list once an item's cover image has loaded,
 * passing the activity's loader, the bitmap, its source type and the fixed launch codes 52 and 19.
 * On page type 1 it also reports the item's gameKey and appId, but only when the item is non-null
 * and both values are non-empty.
 */
package ui2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.livelist.InterestVideoListActivity;

import app.preview.gl.AppHelper;

import util.strings.StringDecoder;

import live.room.GameItem;

import live.room2.LiveRoomFragment;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

public class CoverImageLoadCallback implements AbsRecyclerViewAdapter.OnImageLoadListener {
    public final InterestVideoListActivity activity;

    public CoverImageLoadCallback(InterestVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageReady(GameItem gameItem, Bitmap bitmap, int position) {
        LiveRoomFragment.startLivePlayerWithLaunchType(activity, gameItem, activity.dataLoader, bitmap, 52, -1, activity.sourceType, 19);
        if (activity.pageType == 1 && gameItem != null && !TextUtils.isEmpty(gameItem.gameKey) && !TextUtils.isEmpty(gameItem.appId)) {
            AppHelper.reportBasicThreeFields(2, StringDecoder.decode("", ""), gameItem.gameKey, gameItem.appId);
        }
    }
}
