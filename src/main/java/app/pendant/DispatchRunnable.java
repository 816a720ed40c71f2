package app.pendant;

import app.liveend.LiveEndCarousel;
import app.liveend.RadarChartView;

/**
 * Runs one of several deferred actions, chosen by kind, against owner. Kind 14: the radar's end-of-animation listener, called when
 * no item is selected (PulseAnimatorListener; with a selected item ScaleEndListener does it after the pulse);
 * kind 15: the live-end carousel back on its default page a second after the radar's animation ended.
 */
public class DispatchRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public DispatchRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                RadarChartView radar = (RadarChartView) owner;
                RadarChartView.OnRadarAnimationEndListener listener = radar.animationEndListener;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                break;
            }
            case 15:
                LiveEndCarousel.resetToDefault((LiveEndCarousel) owner);
                break;
        }
    }
}
