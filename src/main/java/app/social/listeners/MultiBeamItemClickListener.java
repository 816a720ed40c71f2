/*
 * Runs when a beam item's image is ready. It registers a result callback with the fragment, then
 * opens the live player with the loaded bitmap and the request code from that registration.
 * Finally it reports the click with the fragment's channel and the item's position.
 */
package social.listeners;

import android.graphics.Bitmap;

import app.common.util.StringHelper;
import app.lifecycle2.ListenerRegistry;
import app.util2.Analytics;

import app.search.listeners.ResultCallback;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.social.fragment.MultiBeamListFra;

import live.room.GameItem;
import live.room2.LiveRoomFragment;

public class MultiBeamItemClickListener implements AbsRecyclerViewAdapter.OnImageLoadListener {
    public final MultiBeamListFra fragment;

    public MultiBeamItemClickListener(MultiBeamListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageReady(GameItem item, Bitmap b, int position) {
        // Registration has to come first because the code it returns is passed as the last
        // argument when the player starts.
        int reqCode = ListenerRegistry.Holder.instance.register(fragment, new ResultCallback(this, 1));
        LiveRoomFragment.startLivePlayerWithTraffic(fragment.getActivity(), item, fragment.dataLoader, b, fragment.channelId, -1, 102, 102, -1, reqCode);

        byte n = fragment.pageTracker.resolveFlag(item, (byte) 0);

        // 记录容易丢失的参数
        fragment.pageTracker.reportClick(StringHelper.convert("", ""), 102, item.gameKey, item.appId, Analytics.buildExtra("" + fragment.channelId, position), (byte) 2, Analytics.packageIdOf(item), Analytics.versionOf(item), n, item.kind, (byte) 2);
    }

}
