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
        dialogHost.outer.secureStore.dismiss();
        dialogHost.outer.secureStore = null;
        dialogHost.outer.showLoading();
        RecommendResultListener recommendResultListener = new RecommendResultListener(dialogHost.outer);
        ConfigRequest request = new ConfigRequest(recommendResultListener);
        HttpManager.getInstance().enqueue(request);
    }
}
