/*
 * Gives the frame tick task the HeartLoadingView it drives and the cycle length in milliseconds
 * that run() reads.
 */
package bottomnav;

public class ViewTickTask extends HeartLoadingView.FrameTickTask {

    public final HeartLoadingView view;
    public final long durationMillis;

    public ViewTickTask(HeartLoadingView view, int gmPerSec, long durationMillis) {
        super(gmPerSec);
        this.view = view;
        this.durationMillis = durationMillis;
    }
}
