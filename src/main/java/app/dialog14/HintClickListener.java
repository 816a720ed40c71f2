/*
 * Click handler for a RequestDialog button. It logs analytics event 130804 and clears the dialog's
 * requesting flag so a later RequestEvent can start a new request. Unless the loading view is
 * visible, it opens RequestDialog.url in WebActivity with a resource string as the title.
 */
package app.dialog14;

import android.view.View;

import com.highlive.live.R;

import app.launch.WebActivity;
import app.assets.ResourceHelper;
import app.util2.Analytics;

public class HintClickListener implements View.OnClickListener {
    public HintClickListener(RequestDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackEvent(130804);
        this.owner.requesting = false;
        if (this.owner.loadingView.getVisibility() != View.VISIBLE) {
            WebActivity.startWithTitle(this.owner.context, RequestDialog.url,
                    ResourceHelper.getInstance().getString(R.string.ffoonn));
        }
    }

    public final RequestDialog owner;
}
