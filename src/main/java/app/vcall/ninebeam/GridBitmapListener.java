/*
 * Reacts to a grid item's image finishing loading by opening the live player for that item and
 * then reporting the click. The loaded bitmap goes to the player launch together with the
 * activity's data loader and page id. The tracker's flag for the item then feeds the analytics
 * report, whose tag is built from the page id and the item's position.
 */
package app.vcall.ninebeam;

import android.graphics.Bitmap;

import app.homepage.card.HomeFeedActivity;
import app.text.StringCipher;
import app.util2.Analytics;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import live.room2.LiveRoomFragment;

import live.room.GameItem;

public class GridBitmapListener implements AbsRecyclerViewAdapter.OnImageLoadListener {
    public final HomeFeedActivity activity;

    public GridBitmapListener(HomeFeedActivity homeFeedActivity) {
        this.activity = homeFeedActivity;
    }

    @Override
    public void onImageReady(GameItem item, Bitmap bitmap, int position) {
        LiveRoomFragment.startLivePlayerWithLaunchType(this.activity, item, this.activity.dataLoader, bitmap, this.activity.pageId, -1, 101, 101);
        byte sourceFlag = this.activity.tracker.queryFlag(item, (byte) 0);
        this.activity.tracker.report(StringCipher.decode("", ""), 101, item.gameKey, item.appId, Analytics.buildTag("" + this.activity.pageId, position), (byte) 2, Analytics.getSourceType(item), Analytics.getTargetType(item), sourceFlag, item.kind, (byte) 2);
    }
}
