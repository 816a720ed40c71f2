/*
 * Drives the fragment's animation view from an animator's callbacks. Each repeat decrements
 * retryCount and may swap in one of three drawables. The end callback hides the view and reports a
 * count event. Start and cancel do nothing themselves.
 */
package app.live.room;

import android.animation.Animator;
import android.view.View;

import com.highlive.live.R;

import util.strings.StringDecoder;
import app.AppRuntime;
import app.util2.EventCounter;

public class ProgressAnimatorListener implements Animator.AnimatorListener {
        public final LiveRoomFragment4 fragment;

        public ProgressAnimatorListener(LiveRoomFragment4 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // GONE takes the view out of layout as well as hiding it.
            fragment.animationView.setVisibility(View.GONE);
            EventCounter.getInstance(AppRuntime.application.getApplicationContext()).reportAtCount(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), 1L);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            LiveRoomFragment4 fragment = this.fragment;
            // The counter is decremented before the checks. A value of 4 on entry becomes 3 and
            // shows ccrrjj, then 2 shows ccrrii and 1 shows ccrrhh. Any other value keeps the
            // current image.
            int retry = fragment.retryCount = fragment.retryCount - 1;
            if (retry != 1) {
                if (retry != 2) {
                    if (retry == 3) {
                        fragment.animationView.setImageResource(R.drawable.ccrrjj);
                    }
                } else {
                    fragment.animationView.setImageResource(R.drawable.ccrrii);
                }
            } else {
                fragment.animationView.setImageResource(R.drawable.ccrrhh);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    }
