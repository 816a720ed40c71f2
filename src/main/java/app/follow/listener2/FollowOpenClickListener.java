/*
 * Handles a tap on FollowFragment's open entry: it logs analytics event 11207, then starts
 * DynamicNoticeActivity from the fragment's host activity.
 */
package app.follow.listener2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.follow.dynamic.DynamicNoticeActivity;
import app.util2.Analytics;

import com.hl.follow.fragment.FollowFragment;

/**
 * Click listener for the open entry in FollowFragment.
 */
public class FollowOpenClickListener implements View.OnClickListener {

    public final FollowFragment fragment;

    public FollowOpenClickListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(11207);
        Context context = fragment.hostActivity;
        // When no host activity is attached, the event is still logged but nothing is launched.
        if (context != null) {
            context.startActivity(new Intent(context, DynamicNoticeActivity.class));
        }
    }
}
