/*
 * Connects DataCallback actions from MomentsFragment items to the room launcher and the report
 * dialog. onResult registers a callback with DialogRegistry, then enters the given room with the
 * request code that registration returned; when the registry fires that callback, the fragment
 * reloads through refreshData. onData opens the report dialog for the given bean.
 */
package app.follow.listener2;

import android.content.Context;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.MomentsFragment;

import app.callbacks.DataCallback;
import app.lifecycle2.ActionCallback;
import app.lifecycle2.DialogRegistry;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.util2.DialogLauncher;

/**
 * Action callback for dynamic items in MomentsFragment.
 * onResult opens the given room and refreshes the list when the registered callback fires.
 */
public class MomentsActionHandler implements DataCallback {

    public final MomentsFragment fragment;

    public MomentsActionHandler(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String roomId) {
        // Registration has to come first, because its return value is the request code passed to
        // enterLiveRoomAt.
        int requestCode = DialogRegistry.DialogRegistryHolder.instance.register(fragment, new ActionCallback() {
            @Override
            public void onAction() {
                fragment.refreshData();
            }
        });
        DialogFactoryProvider provider = SessionHolder.getInstance().session;
        Context context = fragment.getContext();
        ((DialogLauncher) provider).enterLiveRoomAt(context, roomId, (live.room.GameItem) null, 0, true, -1, requestCode);
    }

    @Override
    public void onData(DynamicBean data) {
        MomentsFragment.showReportDialog(fragment, data);
    }

}
