package app.gift2;

import app.sketch.Sketch;
import app.sketch.SketchRenderer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The playback of a drawn gift on a {@link HandGiftView}: the sketch played, the view and renderer it plays on, and
 * {@link #renderFlag}: 0 while nothing plays (the editor takes input), 1 while a {@link RenderTask} plays it.
 */
public class RenderState {
    public Sketch sketch;
    public HandGiftView view;
    public SketchRenderer renderer;
    public final AtomicInteger renderFlag = new AtomicInteger(0);

    /** A playback has been started and has not ended yet. */
    public boolean isReady() {
        return renderFlag.get() == 1;
    }

    /** The state is bound to the view and renderer it plays on. */
    public boolean isAttached() {
        return view != null && renderer != null;
    }

    /** Nothing plays: the editor takes strokes and takes them back. */
    public boolean isActive() {
        return renderFlag.get() == 0;
    }

    public void reset() {
        renderFlag.set(0);
        sketch = null;
    }

    /** Told as a playback starts, at each point it draws and as it ends. */
    public interface RenderCallback {
        void onStart(RenderState state);

        void onProgress(RenderState state, int progress, int max);

        void onEnd(RenderState state);
    }
}
