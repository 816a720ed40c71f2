/*
 * Reacts to the end of the radar's main animation. It pins areaProgress at 1 and redraws, then
 * branches on selectedIndex. When selectedIndex is -1 it posts a DispatchRunnable with code 14.
 * Otherwise it plays a scale pulse of five animators from createAnimator, in sequence, and leaves
 * their end to ScaleEndListener.
 */
package app.liveend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import app.pendant.DispatchRunnable;

/**
 * 动画结束后：没有选中项时投递后续任务，否则播放选中项的缩放脉冲动画
 */
public class PulseAnimatorListener extends AnimatorListenerAdapter {
    public final RadarChartView radar;

    public PulseAnimatorListener(RadarChartView hostRadar) {
        this.radar = hostRadar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        radar.areaProgress = 1;
        radar.invalidate();
        if (radar.selectedIndex == -1) {
            radar.post(new DispatchRunnable(radar, 14));
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Each step starts where the previous one stopped, going 1 to 1.2 to 0.8 to 1.2 to 0.8 to
        // 1, so the pulse ends back at normal scale.
        Animator ani1 = radar.createAnimator(1f, 1.2f);
        Animator ani2 = radar.createAnimator(1.2f, 0.8f);
        Animator ani3 = radar.createAnimator(0.8f, 1.2f);
        Animator ani4 = radar.createAnimator(1.2f, 0.8f);
        Animator ani5 = radar.createAnimator(0.8f, 1f);
        animatorSet.playSequentially(ani1, ani2, ani3, ani4, ani5);
        animatorSet.addListener(new ScaleEndListener(radar));
        animatorSet.start();
        // The flag is set right after start, so the highlight stays on for the whole pulse.
        radar.highlightSelected = true;
    }
}
