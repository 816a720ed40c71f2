/*
 * Handles a dialog button click by closing the owner's alert dialog, showing its loading indicator
 * and queueing a ConfigRequest on the shared HttpManager, with a RecommendResultListener built on
 * the same owner receiving the response.
 */
package app.chat4;

import android.content.DialogInterface;

import app.dispatch.RecommendResultListener;
import app.request2.ConfigRequest;

import com.hl.common.http.HttpManager;

public class DismissAndRequestListener implements DialogInterface.OnClickListener {
    public final FamilyListActivity.PopupHolder dialogHost;

    public DismissAndRequestListener(FamilyListActivity.PopupHolder dialogHolder) {
        dialogHost = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHost.owner.alertDialog.dismiss();
        // Cleared after dismissing so the owner no longer holds the closed dialog; the button
        // index is ignored.
        dialogHost.owner.alertDialog = null;
        dialogHost.owner.showLoading();
        RecommendResultListener recommendResultListener = new RecommendResultListener(dialogHost.owner);
        ConfigRequest request = new ConfigRequest(recommendResultListener);
        HttpManager.getInstance().enqueue(request);
    }
}
