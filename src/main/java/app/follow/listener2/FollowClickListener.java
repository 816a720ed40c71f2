/*
 * Logs event 11206 when the publish button of a FollowFragment is clicked, then opens the publish
 * screen from the host activity.
 */
package app.follow.listener2;

import android.view.View;

import com.hl.follow.fragment.FollowFragment;

import app.publish.PublishDynamicActivity;
import app.util2.Analytics;

public class FollowClickListener implements View.OnClickListener {
    public final FollowFragment fragment;

    public FollowClickListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(11206);
        // PublishDynamicActivity.start is given the host activity and the value 1.
        PublishDynamicActivity.start(this.fragment.hostActivity, 1);
    }
}
