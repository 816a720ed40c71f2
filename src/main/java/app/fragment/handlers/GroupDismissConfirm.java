/*
 * On the confirming button of the securityHelper dialog, this closes the dialog and clears the
 * fragment's field that held it. It then shows the fragment's loading state and queues a
 * ConfigRequest whose result goes to a GroupEventHandler bound to the same fragment.
 */
package app.fragment.handlers;

import android.content.DialogInterface;

import com.hl.common.http.HttpManager;
import com.hl.user.fra.GroupFra;

import app.request2.ConfigRequest;

public class GroupDismissConfirm implements DialogInterface.OnClickListener {
    public final GroupFra fragment;

    public GroupDismissConfirm(GroupFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.securityHelper.dismiss();
        this.fragment.securityHelper = null;
        // The loading indicator is shown before the request is queued, so it covers the whole
        // wait.
        this.fragment.showLoading();
        final GroupEventHandler callback = new GroupEventHandler(this.fragment);
        final ConfigRequest request = new ConfigRequest(callback);
        HttpManager.getInstance().enqueue(request);
    }

}
