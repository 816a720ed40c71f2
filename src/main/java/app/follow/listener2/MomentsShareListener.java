/*
 * Handles two card actions in a MomentsFragment feed. One opens the report dialog for a feed
 * entry. The other enters a live room through the session's DialogLauncher, with a request code
 * from DialogRegistry whose callback calls the fragment's refreshData.
 */
package app.follow.listener2;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.MomentsFragment;

import app.callbacks.DataCallback;
import app.lifecycle2.ActionCallback;
import app.lifecycle2.DialogRegistry;
import app.util2.DialogLauncher;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

public class MomentsShareListener implements DataCallback {
    public final MomentsFragment fragment;

    public MomentsShareListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(DynamicBean bean) {
        // The work is done by the fragment's static showReportDialog, which is given the fragment
        // explicitly.
        MomentsFragment.showReportDialog(this.fragment, bean);
    }

    @Override
    public void onResult(String str) {
        // Registration has to come first, because the returned request code is passed to
        // enterLiveRoomAt below and ties the room's result back to the refresh.
        int requestCode = DialogRegistry.DialogRegistryHolder.instance.register(this.fragment, new ActionCallback() {
            @Override
            public void onAction() {
                MomentsShareListener.this.fragment.refreshData();
            }
        });
        // The session must implement DialogLauncher for the cast below to succeed; str is the room
        // argument handed on unchanged.
        DialogFactoryProvider session = SessionHolder.getInstance().session;
        ((DialogLauncher) session).enterLiveRoomAt(this.fragment.getContext(), str, null, 0, true, -1, requestCode);
    }
}
