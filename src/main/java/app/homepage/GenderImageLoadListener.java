/*
 * Runs once a list item's cover image is ready. It opens the live player for that item using the
 * activity's loader, category and source settings. It then reports the open to analytics and, for
 * page type 1, also tracks a video event.
 */
package app.homepage;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.videolist.GenderVideoListActivity;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.util2.Analytics;

import live.room.GameItem;

import live.room2.LiveRoomFragment;

import util.strings.StringDecoder;

import app.preview.gl.AppHelper;

public class GenderImageLoadListener implements AbsRecyclerViewAdapter.OnImageLoadListener {

    public final GenderVideoListActivity activity;

    public GenderImageLoadListener(GenderVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageReady(final GameItem item, final Bitmap icon, final int index) {
        LiveRoomFragment.startLivePlayerWithLaunchType(activity, item, activity.dataLoader, icon, activity.categoryId, -1, activity.sourceType, activity.detailSource);
        // The player is started before this check, so for a null item only the reporting is
        // skipped.
        if (item != null) {
            // Category 25 maps to target page 5 and all others map to 6, the same split used for
            // banner clicks.
            final int targetPage;
            if (activity.categoryId == 25) {
                targetPage = 5;
            } else {
                targetPage = 6;
            }
            byte hasRealtime = activity.pendingData.realtimeFlag(item, (byte) 0);
            activity.pendingData.report(StringDecoder.decode("", ""), targetPage, item.gameKey, item.appId,
                    Analytics.positionOf(activity.categoryId + "", index),
                    (byte) 2, Analytics.typeOf(item), Analytics.tagOf(item), hasRealtime, item.kind, (byte) 2);
            // Video tracking needs both the game key and the app id to be non-empty.
            if (activity.pageType == 1
                    && !TextUtils.isEmpty(item.gameKey) && !TextUtils.isEmpty(item.appId)) {
                AppHelper.trackVideo(2, StringDecoder.decode("", ""), item.gameKey, item.appId);
            }
        }

    }
}
