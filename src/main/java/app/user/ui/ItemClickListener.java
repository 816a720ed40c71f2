/*
 * Image-ready listener that logs an event for a game item in the home feed. When a non-null item's
 * image is ready, it resolves a state flag through the page tracker. It then records the event
 * with the item's keys, a label built from the position, and analytics status and priority values.
 * When the source type is 1 and both the game key and app id are non-empty, it also reports those
 * two fields.
 */
package app.user.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.feed2.HomeFeedFragment;

import app.preview.gl.AppHelper;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.util2.Analytics;

import app.text.TextDecoder;

import live.room.GameItem;

public class ItemClickListener implements AbsRecyclerViewAdapter.OnImageLoadListener {
    public final HomeFeedFragment activity;

    public ItemClickListener(HomeFeedFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onImageReady(GameItem item, Bitmap bitmap, int position) {
        if (item != null) {
            byte state = activity.pageTracker.resolveFlag(item, (byte) 0);
            activity.pageTracker.record(TextDecoder.decode("", ""), 9, item.gameKey, item.appId, Analytics.getLabel(TextDecoder.decode("", ""), position), (byte) 3, Analytics.getStatusCode(item), Analytics.getPriority(item), state, item.kind, (byte) 2);
            if (activity.sourceType == 1 && !TextUtils.isEmpty(item.gameKey) && !TextUtils.isEmpty(item.appId)) {
                AppHelper.reportBasicThreeFields(2, TextDecoder.decode("", ""), item.gameKey, item.appId);
            }
        }
    }
}
