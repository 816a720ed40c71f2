/*
 * Runs when an item's cover image is ready and opens the live player for that item. It passes the
 * fixed values 27 and 15 where the gender list passes its category and detail source. For a
 * non-null item it then reports the open to analytics with target page 12.
 */
package app.homepage;

import android.graphics.Bitmap;

import app.videolist.TalentVideoListActivity;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.util2.Analytics;

import live.room.GameItem;

import live.room2.LiveRoomFragment;

import util.strings.StringDecoder;

public class TalentImageLoadListener implements AbsRecyclerViewAdapter.OnImageLoadListener {

    public final TalentVideoListActivity activity;

    public TalentImageLoadListener(TalentVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageReady(final GameItem item, final Bitmap icon, final int index) {
        LiveRoomFragment.startLivePlayerWithLaunchType(activity, item, activity.dataLoader, icon, 27, -1, activity.sourceType, 15);
        if (item != null) {
            // Realtime flag computed from the item and sent with the report.
            byte hasRealtime = activity.pendingData.realtimeFlag(item, (byte) 0);
            activity.pendingData.report(StringDecoder.decode("", ""), 12, item.gameKey, item.appId,
                    Analytics.positionOf(StringDecoder.decode("", ""), index),
                    (byte) 2, Analytics.typeOf(item), Analytics.tagOf(item), hasRealtime, item.kind, (byte) 2);
        }

    }
}
