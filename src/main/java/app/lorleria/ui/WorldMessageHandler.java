/*
 * Reloads the video world fragment's list in response to card events. Events are ignored once the
 * activity is gone. Event 36 reports analytics event 706 and reloads with a fixed argument; event
 * 35 reloads the current country unless the fragment is paused. Both skip while a load is already
 * running and show the refresh spinner before loading, and any other event type does nothing.
 */
package app.lorleria.ui;

import app.common.util.StringHelper;
import app.homecard.CardEventCallback;
import app.logging.LogHolder;
import app.util2.Analytics;

import com.hl.user.World.VideoWorldFra;

public class WorldMessageHandler implements CardEventCallback {

    public final VideoWorldFra fragment;

    public WorldMessageHandler(VideoWorldFra videoWorldFra) {
        this.fragment = videoWorldFra;
    }

    @Override
    public void onCardEvent(final byte eventType, final Object payload, final int arg2) {

        LogHolder.log(VideoWorldFra.logTag, StringHelper.convert("", "") + eventType + StringHelper.convert("", "") + Thread.currentThread().getName() + StringHelper.convert("", "") + fragment.loading + StringHelper.convert("", "") + fragment.isActivityAlive());
        // Checked first so that no fragment view is touched after its activity has gone.
        if (!fragment.isActivityAlive()) {
            return;
        }

         if (eventType == 36) {

             Analytics.reportEvent(706);

             if (fragment.loading) {
                 return;
             }

             if (fragment.swipeRefreshLayout != null) {
                 fragment.swipeRefreshLayout.setRefreshing(true);
             }

             fragment.loadVideoList(StringHelper.convert("", ""));

        } else if (eventType == 35) {

            if (fragment.paused) {
                return;
            }

            if (fragment.loading) {
                return;
            }
            if (fragment.swipeRefreshLayout != null) {
                fragment.swipeRefreshLayout.setRefreshing(true);
            }

            LogHolder.log(VideoWorldFra.logTag, StringHelper.convert("", "") + Thread.currentThread().getName());

            fragment.loadVideoList(fragment.countryCode);

        }


    }
}
