/*
 * Click handler that picks a help page address by the user's region, tracks event 1548 and opens
 * the page in a web screen.
 */
package app.poster.edit;

import android.text.TextUtils;
import android.view.View;

import app.core2.CountryResolver;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.util2.Analytics;
import app.launch.WebActivity;
import poster.PosterEditActivity;

public class TipClickListener implements View.OnClickListener {
    public final PosterEditActivity host;

    public TipClickListener(final PosterEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(final View view) {
        String s2;
        // Regions are checked in order: isInRegionCodes first, then isRegionGroupP, and otherwise
        // a third case; each branch builds its address with ViewHelper.buildInfoString.
        if (CountryResolver.isInRegionCodes(UserManager.instance.getUser().city)) {
            s2 = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        }
        else if (CountryResolver.isRegionGroupP(UserManager.instance.getUser().city)) {
            s2 = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        }
        else {
            s2 = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        }
        // The event is tracked on every click, even when no page opens.
        Analytics.track(1548);
        // An empty address opens nothing.
        if (!TextUtils.isEmpty((CharSequence)s2)) {
            WebActivity.startWithHeader(this.host, s2, false);
        }
    }
}
