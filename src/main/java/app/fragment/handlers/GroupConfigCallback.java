package app.fragment.handlers;

import com.hl.user.fra.GroupFra;

import app.listener2.Callback;

/**
 * The answer to the request that the group page sends when the user confirms its limit dialog
 * (GroupDismissConfirm): the page showed its loading before sending, and hides it again on the main thread.
 */
public class GroupConfigCallback implements Callback {
    public final GroupFra fragment;

    public GroupConfigCallback(GroupFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, Object data) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isActivityFinishing()) {
                    return;
                }
                fragment.dismissLoading();
            }
        });
    }
}
