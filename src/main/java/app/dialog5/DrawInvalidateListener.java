package app.dialog5;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.frame.FrameScheduler;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class DrawInvalidateListener implements AnimatedDrawable2.DrawListener {
    public final LMTextView textView;

    public DrawInvalidateListener(ImageSpanHelper helper, LMTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onDraw(AnimatedDrawable2 aDrawable2, FrameScheduler frameScheduler, int frameNumber, boolean isRunning, boolean isPlaying, long startTimeMs, long endTimeMs, long currentTimeMs, long updateTimeMs, long operationStartTimeMs, long operationEndTimeMs, long operationTimeMs) {
        this.textView.invalidate();
    }
}
