/*
 * Click handler on the follow page that logs analytics event 11206 and then opens the
 * publish-dynamic screen from the fragment's host activity, passing 1 to its start method.
 */
package app.follow.listener2;

import android.view.View;

import app.publish.PublishDynamicActivity;
import app.util2.Analytics;

import com.hl.follow.fragment.FollowFragmentNew;

public class FollowClickListener2 implements View.OnClickListener {

    public final FollowFragmentNew followFragment;

    public FollowClickListener2(FollowFragmentNew ffn) {
        followFragment = ffn;
    }

    @Override
    public void onClick(View view) {
        Analytics.onEvent(11206);
        PublishDynamicActivity.start(followFragment.hostActivity, 1);
    }
}
