/*
 * Mirrors the recording progress animation onto the controller's progress bar. Once the animated
 * value reaches 30, it swaps the bar's drawable and hides the status text.
 */
package app.dialog5;

import android.animation.ValueAnimator;
import android.view.View;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import com.highlive.live.R;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener  {
    public final RecordController controller;

    public ProgressUpdateListener(RecordController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        // This branch runs on every frame at or past 30, not just once. The float is truncated for
        // setProgress, so 42.7 becomes 42.
        if (value >= 30.0f) {
            controller.progressBar.setProgressDrawable(
                ResourceHelper.getInstance().getDrawable(
                    R.drawable.eekkqq));
            controller.statusText.setVisibility(View.GONE);
        }
        controller.progressBar.setProgress((int) value);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
