/*
 * Runs when a PK video item's image is ready. It registers a kind 0 DeferredActionListener with
 * the fragment, then opens the live player activity with the bitmap, the item position and the
 * request code from that registration. Finally it reports the click.
 */
package social.listeners;

import android.graphics.Bitmap;

import app.common.util.StringHelper;
import app.lifecycle2.ListenerRegistry;
import app.util2.Analytics;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.social.fragment.PKVideoListFra;

import live.room.GameItem;
import live.room2.LiveRoomFragment;

public class PKVideoItemClickListener implements AbsRecyclerViewAdapter.OnImageLoadListener {
    public final PKVideoListFra fragment;

    public PKVideoItemClickListener(PKVideoListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageReady(GameItem item, Bitmap b, int position) {
        // Kind 0 makes the deferred listener cast this object back to PKVideoItemClickListener and
        // update this fragment's channel data when a result arrives.
        int reqCode = ListenerRegistry.Holder.instance.register(fragment, new DeferredActionListener(this, 0));

        LiveRoomFragment.startLivePlayerActivity(fragment.getActivity(), item, fragment.dataLoader, b, fragment.channelId, -1, "", 0, position, "", 105, 105, 0, null, null, reqCode);

        byte n = fragment.pageTracker.resolveFlag(item, (byte) 0);

        // 记录容易丢失的参数
        fragment.pageTracker.reportClick(StringHelper.convert("", ""), 105, item.gameKey, item.appId, Analytics.buildExtra("" + fragment.channelId, position), (byte) 1, Analytics.packageIdOf(item), Analytics.versionOf(item), n, item.kind, (byte) 2);
    }

}
