/*
 * Posts a TaskRunnable built with this listener and code 14 to the radar view's queue, so the
 * follow-up runs on a later main-thread pass rather than inside the animation callback.
 */
package app.liveend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.dispatch5.TaskRunnable;

/**
 * 缩放脉冲动画结束后，向雷达图投递后续任务
 */
public class ScaleEndListener extends AnimatorListenerAdapter {
    public final RadarChartView radar;

    public ScaleEndListener(RadarChartView hostRadar) {
        this.radar = hostRadar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        radar.post(new TaskRunnable(this, 14));
    }
}
