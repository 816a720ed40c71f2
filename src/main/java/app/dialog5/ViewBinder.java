/*
 * Fills the RecordController's view fields once the dialog's layout exists. It stores the progress
 * bar, container, icon and three text views, moves the detail text's end margin, resets the views,
 * and attaches the touch and retry listeners. It then builds the progress and pulse animators
 * without starting them.
 */
package app.dialog5;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util8.DisplayUtils;

import com.android.billingclient.api.c_2;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;

public class ViewBinder implements BaseDialog.ViewCallback {
    public final RecordController owner;

    public ViewBinder(RecordController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewCreated(final BaseDialog dialog, View controlView) {
        RecordController owner = this.owner;
        owner.progressBar =
                (ProgressBar) controlView.findViewById(R.id.ggppxx);
        owner.container =
                controlView.findViewById(R.id.ggrrqq);
        owner.iconView =
                controlView.findViewById(R.id.ggrrpp);
        owner.statusText =
                (TextView) controlView.findViewById(R.id.aaaagg);
        owner.hintText =
                (TextView) controlView.findViewById(R.id.ggrrrr);
        owner.detailText =
                (TextView) controlView.findViewById(R.id.ggttll);

        // The cast needs margin layout params from the parent layout. The end margin is half the
        // screen width plus 52dp, so a 1080px screen at density 3 gives 540 + 126 + 30 = 696px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) owner.detailText.getLayoutParams();
        int center = DisplayUtils.getScreenWidth() / 2;
        params.setMarginEnd(center + DisplayUtils.dpToPx(42f) + DisplayUtils.dpToPx(10f));

        owner.resetViews();

        owner.iconView.setOnTouchListener(new TouchStateListener(owner));

        owner.statusText.setOnClickListener(new RetryClickListener(owner));

        // Runs for owner.timeoutDelay milliseconds with 100 as its single, end value, and each
        // update goes to ProgressUpdateListener.
        owner.progressAnimator = new ValueAnimator();
        owner.progressAnimator.setDuration(owner.timeoutDelay);
        owner.progressAnimator.setFloatValues(100f);
        c_2.w(owner.progressAnimator);
        owner.progressAnimator.addUpdateListener(new ProgressUpdateListener(owner));

        // The null check over this one-element array guards only the container; if the layout
        // lacks it, pulseAnimator is left unset.
        Object[] views = new Object[]{owner.container};
        boolean isNull = false;
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                isNull = true;
                break;
            }
        }
        if (isNull == false) {
            // Fades the container's alpha from 1 to 0 and back within each second, then restarts
            // from 1 with no repeat limit, so it runs until it is cancelled.
            owner.pulseAnimator = ObjectAnimator.ofFloat(owner.container, View.ALPHA,
                    1.0f, 0.0f, 1.0f);
            owner.pulseAnimator.setDuration(1000);

            owner.pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            owner.pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
    }
}
