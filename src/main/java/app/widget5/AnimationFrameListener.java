/*
 * Relays lifecycle events from a Fresco animated drawable to the callback on the owner's outer
 * view, doing nothing for each event while that callback is null. Start maps to onAnimationStart.
 * Both a stop and the drawing of frame lastFrameIndex - 1 map to onAnimationEnd. Repeat and reset
 * events are ignored.
 */
package app.widget5;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;

public class AnimationFrameListener implements AnimationListener {
    public final int lastFrameIndex;
    public final AnimatedImageView.FrameOwner owner;

    public AnimationFrameListener(AnimatedImageView.FrameOwner frameOwner, int lastFrameIndex) {
        this.owner=frameOwner;
        this.lastFrameIndex=lastFrameIndex;
    }
    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
        if (owner.getOuter().callback!=null){
            owner.getOuter().callback.onAnimationStart();
        }
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
        if(owner.getOuter().callback!=null){
            owner.getOuter().callback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        // The end is signalled one frame before lastFrameIndex: with lastFrameIndex 10, the
        // callback runs when frame 9 is drawn.
        if (frameNumber == lastFrameIndex -1) {
            if(owner.getOuter().callback!=null){
                owner.getOuter().callback.onAnimationEnd();
            }
        }
    }

    @Override
    public void onAnimationRepeat(AnimatedDrawable2 drawable) {

    }

    @Override
    public void onAnimationReset(AnimatedDrawable2 drawable) {

    }
}
