/*
 * Ties an animated drawable's playback to a text view's window attachment. Attaching starts the
 * animation. Detaching stops it and unregisters this listener from the stored text view, so one
 * detach ends the pairing.
 */
package app.dialog5;

import android.view.View;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class AnimationAttachListener implements View.OnAttachStateChangeListener {
    public final AnimatedDrawable2 drawable;
    public final LMTextView textView;

    /**
     * The ImageSpanHelper argument is accepted but not kept.
     */
    public AnimationAttachListener(ImageSpanHelper hostView,
                            AnimatedDrawable2 drawable,
                            LMTextView targetView) {
        this.drawable = drawable;
        this.textView = targetView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        drawable.start();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        textView.removeOnAttachStateChangeListener(this);
        drawable.stop();
    }
}
