/*
 * Result callback for an HTTP request that toggles the panel's gift view. onSuccess casts the
 * result to FeedEntry. When the entry's info is present, the view is hidden if its state is 1 and
 * shown otherwise. A null info or a failure leaves visibility unchanged.
 */
package ui.popup;

import android.view.View;

import app.dialog10.HttpRequester;
import app.dorlatra.ui.NineBeamGiftPanel;
import app.net3.FeedEntry;

public class VisibilityBinder implements HttpRequester.ResultCallback {
    public final NineBeamGiftPanel host;

    public VisibilityBinder(NineBeamGiftPanel host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object obj) {
        onResult(obj);
    }

    public void onResult(Object obj) {
        FeedEntry entry = (FeedEntry) obj;

        boolean hidden = false;
        if(entry.info != null) {
            if (entry.state == 1) hidden = true;

            if(hidden){
                host.giftView.setVisibility(View.GONE);
            }else {
                host.giftView.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onFailure() {

    }
}
