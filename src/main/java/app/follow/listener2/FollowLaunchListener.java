/*
 * Logs event 11207 and opens the dynamic notice screen when its button on a FollowFragmentNew is
 * clicked.
 */
package app.follow.listener2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hl.follow.fragment.FollowFragmentNew;

import app.follow.dynamic.DynamicNoticeActivity;
import app.util2.Analytics;

public class FollowLaunchListener implements View.OnClickListener {
    public final FollowFragmentNew fragment;

    public FollowLaunchListener(FollowFragmentNew ffn) {
        this.fragment = ffn;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(11207);
        Context context = this.fragment.hostActivity;
        // hostActivity can be null while the fragment is detached; the event is still logged then,
        // but no screen opens.
        if (context != null) {
            context.startActivity(new Intent(context, DynamicNoticeActivity.class));
        }
    }
}
