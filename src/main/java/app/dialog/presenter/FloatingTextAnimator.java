/*
 * Adds a throwaway TextView at the centre of the container, then moves it up by half the
 * container's height while fading it out over one second. When the animation ends the view is
 * removed, so repeated scores do not leave old labels behind.
 */
package app.dialog.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The "+score" text that floats up over a side of the PK panel and fades out when that side scores. */
public final class FloatingTextAnimator {

    private FloatingTextAnimator() {
    }

    public static void showFloatingText(final ViewGroup container, int score, int color) {
        if (container == null) {
            return;
        }
        final TextView text = new TextView(container.getContext());
        text.setText("+" + score);
        text.setTextColor(color);
        text.setTextSize(14.0f);
        text.setGravity(Gravity.CENTER);
        container.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // For a container 200 px high the text rises 100 px; before layout the height is 0, so the
        // text only fades.
        text.animate()
                .translationY(-container.getHeight() / 2.0f)
                .alpha(0.0f)
                .setDuration(1000L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs from the end listener, after the fade has finished, so the label
                        // stays until it is fully transparent.
                        container.removeView(text);
                    }
                })
                .start();
    }
}
