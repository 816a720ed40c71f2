/*
 * Runnable that shows or hides the home activity's overlay view. When showing, it makes the view
 * visible, waits 3000 ms, plays an animation, and when the animation ends it hides the view and
 * stores the formatted current date under PrefsStore.KEY_LAST_DATE. When hiding, it clears any
 * running animation and sets the view gone at once.
 */
package app.live.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.highlive.live.R;

import java.util.Calendar;

import app.main.MainApplication;
import app.settings3.PrefsStore;
import app.vcall.ninebeam.VcallUtils;
import live.room.HomeActivity;

public class ViewFadeRunnable implements Runnable {
	public final HomeActivity activity;
	public final boolean visible;
    public ViewFadeRunnable(HomeActivity u, boolean tipVisible) {
        activity = u;
        visible = tipVisible;
    }

    @Override
    public void run() {
        // Nothing happens if either view is null or the activity is marked destroyed; this check
        // runs only when the runnable starts, not when the delayed step runs.
        if (activity.bottomBar != null && activity.overlayView != null && !activity.destroyed) {
            if (visible) {
                // Clearing first cancels any animation left running from an earlier call before
                // the view is shown again.
                activity.overlayView.clearAnimation();
                activity.overlayView.setVisibility(View.VISIBLE);
                activity.overlayView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.eebb);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The field is read again when the animation ends, so a view that
                                // is null by then is skipped.
                                if (activity.overlayView != null) {
                                	activity.overlayView.setVisibility(View.GONE);
                                }
                                // The date is stored only when the fade animation finishes, never
                                // in the hide branch.
                                Calendar c = Calendar.getInstance();
                                String date = VcallUtils.formatDate(c, 1, new StringBuilder(), "", 6);
                                PrefsStore.getInstance(MainApplication.instance).putString(PrefsStore.KEY_LAST_DATE, date);
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        activity.overlayView.startAnimation(anim);
                    }
                }, 3000L);
            } else {
            	activity.overlayView.clearAnimation();
            	activity.overlayView.setVisibility(View.GONE);
            }
        }
    }
}
