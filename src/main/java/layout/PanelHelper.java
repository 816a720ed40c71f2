/*
 * Lazily caches a 140dp base offset in a shared static field, adds it to a width-derived height to
 * size a panel, and starts a loaded tween animation on a view after making it visible.
 */
package layout;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import app.AppRuntime;
import app.util8.DisplayUtils;

/**
 * 面板辅助
 */
public class PanelHelper {

    public static int baseOffset;

    /** 基础位置偏移（dp→px） */
    public static int getBaseOffset() {
        // Zero marks the offset as not yet computed, so the dp conversion runs on first use.
        if (baseOffset == 0) {
            baseOffset = DisplayUtils.dpToPx(140.0F);
        }
        return baseOffset;
    }

    /** 计算面板高度：基准偏移 + 半屏宽按 4:3 + 81dp */
    public static int getPanelHeight() {
        int base = getBaseOffset();
        AppRuntime.getContext();
        int w = DisplayUtils.metrics.widthPixels;
        // Half the screen width, then times 4/3 in int math: width 1080 gives 540, then 720.
        int h = (w / 2) * 4 / 3;
        return base + h + DisplayUtils.dpToPx(81.0F);
    }

    /**
     * 播放补间动画
     */
    public static void playAnimation(android.view.View panel, int animRes, Animation.AnimationListener listener) {
        panel.setVisibility(android.view.View.VISIBLE);
        // The cast needs animRes to load as an AnimationSet; any other root animation type throws
        // ClassCastException.
        AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(AppRuntime.getContext(), animRes);
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        panel.startAnimation(anim);
    }
}
