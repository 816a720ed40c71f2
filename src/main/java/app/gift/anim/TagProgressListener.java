/*
 * On each animation frame, frees the view's danmaku slot once the animated fraction reaches the
 * tag's offset and the slot is still busy with this content, then sends message 2 to the manager's
 * handler.
 */
package app.gift.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

public class TagProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final DanmakuManager host;

    public TagProgressListener(DanmakuManager h2o) {
        host = h2o;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        View target = (View)((ObjectAnimator) animation).getTarget();
        if (target == null) {
            return;
        }

        DanmakuManager.ViewTag tag = (DanmakuManager.ViewTag) target.getTag();
        float fraction = animation.getAnimatedFraction();
        // With offset 0.5 the first frame at or past halfway frees the slot; later frames find it
        // free and skip.
        if (tag != null && tag.content.equals(tag.slot.content) &&
                tag.slot.busy && fraction >= tag.offset) { // 达到区间，相同key则取消
            synchronized (host.lock) {
                tag.slot.busy = false;
            }

            Handler handler = host.handler;
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
    }
}
