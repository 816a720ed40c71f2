/*
 * Bridges two data callbacks from the moments page. A string result registers a refresh action
 * with the dialog registry, then enters a live room through the session's launcher, passing the
 * returned id. A dynamic item opens the fragment's report dialog.
 */
package app.follow.listener2;

import app.callbacks.DataCallback;
import app.lifecycle2.ActionCallback;
import app.lifecycle2.DialogRegistry;
import app.net.json.SessionHolder;
import app.util2.DialogLauncher;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.MomentsFragmentNew;

public class MomentsActionListener2 implements DataCallback {

    public final MomentsFragmentNew fragment;

    public MomentsActionListener2(MomentsFragmentNew mfn) {
        fragment = mfn;
    }

    @Override
    public void onResult(String value) {
        // Registration must come first because the id it returns is the last argument to
        // enterLiveRoomAt, which ties the later action back to fragment.refresh().
        int reqId = DialogRegistry.DialogRegistryHolder.instance.register(fragment,
                new ActionCallback() {
            @Override
            public void onAction() {
                fragment.refresh();
            }
        });
        ((DialogLauncher) SessionHolder.getInstance().session).enterLiveRoomAt(
                fragment.getContext(), value, null, 0, true,
                -1, reqId);
    }

    @Override
    public void onData(DynamicBean bean) {
        MomentsFragmentNew.showReportDialog(fragment, bean);
    }
}
