/*
 * Plays a drawn gift back point by point on the state's renderer, spacing the draws so that
 * together they take about the given duration. While it plays, the view's HandHelper has
 * processing set, so stroke input waits. The loop stops early once renderFlag is no longer 1.
 * Whatever happens, playback ends with input unlocked, the flag back at 0 and onEnd called.
 */
package app.gift2;

import app.sketch.Sketch;
import app.sketch.SketchRenderer;
import app.sketch.StrokePoint;

/**
 * Plays a drawn gift back: draws its points one after another on the state's renderer, spread over the given
 * duration, with the brush scaled to the given pen size; tells the callback and frees the state when done.
 */
public class RenderTask implements Runnable {
    public final RenderState state;
    public final RenderState.RenderCallback callback;
    public final StrokePoint[] points;
    public final int size;
    public final int duration;

    public RenderTask(RenderState state, RenderState.RenderCallback callback, StrokePoint[] points, int size, int duration) {
        this.state = state;
        this.callback = callback;
        this.points = points;
        this.size = size;
        this.duration = duration;
    }

    @Override
    public void run() {
        HandGiftView view = state.view;
        SketchRenderer renderer = state.renderer;
        Sketch sketch = state.sketch;
        HandHelper helper = view != null ? view.handHelper : null;
        if (helper != null) {
            helper.processing = true;
        }
        try {
            if (callback != null) {
                callback.onStart(state);
            }
            if (renderer != null) {
                renderer.clearCanvas();
                // The brush is scaled by the ratio of the requested pen size to the sketch's own:
                // size 12 over penSize 6 gives 2.0. A missing sketch or a penSize of 0 keeps 1.0.
                float scale = sketch != null && sketch.penSize > 0 ? size / (float) sketch.penSize : 1.0f;
                // Integer division: 1000 ms over 300 points waits 3 ms per point, while 100 ms
                // over 300 points gives 0 and no sleep. An empty array gives 0, and the loop never
                // runs.
                long delay = points.length > 0 ? duration / points.length : 0;
                // The flag is read again before each point, so setting it away from 1 elsewhere
                // stops playback after the point being drawn.
                for (int i = 0; i < points.length && state.renderFlag.get() == 1; i++) {
                    StrokePoint point = points[i];
                    renderer.drawBrushAt(point.position.x, point.position.y, scale);
                    if (view != null) {
                        // postInvalidate, unlike invalidate, may be called from any thread.
                        view.postInvalidate();
                    }
                    if (callback != null) {
                        callback.onProgress(state, i, points.length);
                    }
                    if (delay > 0) {
                        Thread.sleep(delay);
                    }
                }
            }
        } catch (InterruptedException e) {
            // Sleep clears the thread's interrupt status, so it is set again here for the thread's
            // owner to see.
            Thread.currentThread().interrupt();
        } finally {
            // This also runs when the renderer or callback throws, so input is never left locked.
            if (helper != null) {
                helper.processing = false;
            }
            state.renderFlag.set(0);
            if (callback != null) {
                callback.onEnd(state);
            }
        }
    }
}
