package app.dialog5;

import app.widget5.SafeLinkTextView;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

/**
 * Posted by {@link ImageSpanHelper#appendImageSpan} once the animated image span is set: each frame of the drawable
 * redraws the text view, and the animation runs while the view is attached.
 */
public class AnimatedSpanRunnable implements Runnable {
    public final ImageSpanHelper helper;
    public final SafeLinkTextView textView;
    public final AnimatedDrawable2 drawable;

    public AnimatedSpanRunnable(ImageSpanHelper helper, SafeLinkTextView textView, AnimatedDrawable2 drawable) {
        this.helper = helper;
        this.textView = textView;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.setDrawListener(new DrawInvalidateListener(helper, textView));
        textView.addOnAttachStateChangeListener(new AnimationAttachListener(helper, drawable, textView));
        drawable.start();
    }
}
