/*
 * Drives a displayed countdown from a ValueAnimator's integer values. Each new value is written to
 * the record fragment's count text, which is made visible and given a freshly loaded animation.
 */
package app.live.callback;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.highlive.live.R;

import app.live.ui3.RecordFragment;

public class CountAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final RecordFragment host;
    public CountAnimListener(RecordFragment f){this.host=f;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        // Zero and null are never shown, so the text keeps its last nonzero number when the
        // animator reaches zero.
        if (value == null || value == 0) { return; }
        String valueStr = value.toString();
        // Only animate when the shown number changes
        if (TextUtils.equals(host.countText.getText().toString(), valueStr)) { return; }
        // A new Animation is loaded for each change, so every new number starts its own animation.
        Animation animation2 = AnimationUtils.loadAnimation(host.hostActivity, R.anim.ddkk);
        host.countText.setAppText(valueStr);
        host.countText.setVisibility(android.view.View.VISIBLE);
        host.countText.startAnimation(animation2);
    }
}
