/*
 * Opens the snapshot's name field as a link in WebActivity when the item is tapped.
 */
package app.homecard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.util2.Analytics;

import com.hl.homepage.view.card.FollowRecommendCard;

import app.country.data.CountrySnapshot;

import app.launch.WebActivity;

public class OpenLinkClickListener implements View.OnClickListener {

    public final CountrySnapshot snapshot;

    public final Context context;

    @Override
    public void onClick(View view) {
        // Event 705 is logged on every tap, even when there is no link to open.
        Analytics.onEvent(705);
        String link = this.snapshot.name;
        if (TextUtils.isEmpty(link)) {
            return;
        }
        WebActivity.startWithClose(this.context, link, true);
    }

    /**
     * The card argument is not kept.
     */
    public OpenLinkClickListener(FollowRecommendCard followRecommendCard, CountrySnapshot countrySnapshot, Context context) {
        this.snapshot = countrySnapshot;
        this.context = context;
    }
}
