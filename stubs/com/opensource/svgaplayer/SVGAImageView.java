/*
 * Stand-in for the animation player's view: a plain ImageView. It shows the drawable it is given;
 * d() (or startAnimation(), start()) starts the drawable where it is Animatable, e(clear) stops it and, when
 * asked, clears it. It keeps the loop count and the callback; it plays no animation of its own.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    /** What the view shows once the animation ends. */
    public enum FillMode {
        Backward,
        Forward,
        Clear
    }

    private int loops;
    /** The app's callback object (of the app's own type); kept, never called. */
    private Object callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** How many times the animation plays (0: without end). */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    /** Starts the animation. */
    public void d() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /** Starts the animation. */
    public void startAnimation() {
        d();
    }

    /** Starts the animation. */
    public void start() {
        d();
    }

    /** Stops the animation; with clear, the view shows nothing afterwards. */
    public void e(boolean clear) {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        if (clear) {
            setImageDrawable(null);
        }
    }
}
