/*
 * Tap handler for SocialActionCard's action view that navigates by the payload value. Value 3
 * opens HomeFeedActivity and reports click 4, value 2 launches HomePageActivity with argument 1
 * and reports click 6, and any other value does nothing. The context and payload are fixed when
 * bind creates the handler.
 */
package app.social3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.homepage.card.HomeFeedActivity;
import app.match.ValueHolder;
import app.util2.Analytics;

import homepage2.HomePageActivity;

public class SocialActionClick implements View.OnClickListener {

    public final Context context;

    public final ValueHolder item;

    public SocialActionClick(final SocialActionCard owner_, final ValueHolder item_, Context context_) {
        item = item_;
        context = context_;
    }

    @Override
    public void onClick(View v) {
        if (3 == item.value) {
            Intent intent = new Intent();
            intent.setClass(context, HomeFeedActivity.class);
            // Starting an activity from a non-activity context needs a new task
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            Analytics.reportClick(4);
        } else if (2 == item.value) {
            HomePageActivity.launch(context, 1);
            Analytics.reportClick(6);
        }
    }

}
