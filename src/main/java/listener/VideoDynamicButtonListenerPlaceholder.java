package listener;

import android.content.Context;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.VideoDynamicFragment;

import app.callbacks.DataCallback;
import app.lifecycle2.ActionCallback;
import app.lifecycle2.DialogRegistry;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.util2.DialogLauncher;

/**
 * The feed item's user click in VideoDynamicFragment: opens the given room and reloads the list when the
 * registered callback fires (as VideoDynamicActionHandler does for VideoDynamicFragmentNew).
 */
public class VideoDynamicButtonListenerPlaceholder implements DataCallback {

    public final VideoDynamicFragment fragment;

    public VideoDynamicButtonListenerPlaceholder(VideoDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String roomId) {
        int requestCode = DialogRegistry.DialogRegistryHolder.instance.register(fragment, new ActionCallback() {
            @Override
            public void onAction() {
                if (fragment.adapter != null && fragment.adapter.getItemCount() > 0) {
                    fragment.recyclerView.scrollToPosition(0);
                }
                fragment.refreshing = true;
                fragment.recyclerView.setItemAnimator(null);
                fragment.nextCursor = "";
                fragment.loadData(fragment.nextCursor);
            }
        });
        DialogFactoryProvider provider = SessionHolder.getInstance().session;
        Context context = fragment.getContext();
        ((DialogLauncher) provider).enterLiveRoomAt(context, roomId, (live.room.GameItem) null, 0, true, -1, requestCode);
    }

    @Override
    public void onData(DynamicBean data) {
    }
}
