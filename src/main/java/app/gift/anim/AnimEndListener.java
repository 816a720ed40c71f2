/*
 * Runs when a danmaku view's animation ends. It frees the slot the view occupied, but only if the
 * slot still holds the same content, and then posts messages 2 and 3 to DanmakuManager's handler.
 */
package app.gift.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class AnimEndListener implements Animator.AnimatorListener {

    public final DanmakuManager controller;

    public AnimEndListener(DanmakuManager controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The cast requires every animator this listener is attached to to be an ObjectAnimator.
        // Its target is the animated view, and that view's tag carries the ViewTag.
        View view = (View) ((ObjectAnimator) animator).getTarget();
        if (view == null) {
            return;
        }
        DanmakuManager.ViewTag viewTag = (DanmakuManager.ViewTag) view.getTag();
        if (viewTag == null) {
            return;
        }

        if (viewTag.content.equals(viewTag.slot.content)) { // content at slot not changed
            // Content and busy are reset together under controller.lock. If the slot already holds
            // newer content, it is left untouched and message 2 is not sent.
            synchronized (controller.lock) {
                viewTag.slot.content = null;
                viewTag.slot.busy = false;
            }
            Handler handler = controller.handler;
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
        // This runs whether or not the slot was freed above, and it passes the ended view as the
        // message object; a null handler skips the send.
        if (viewTag.slot.view != null) {
            Handler handler = controller.handler;
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, 3, view));
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
