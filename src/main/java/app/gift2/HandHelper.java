package app.gift2;

import android.graphics.PointF;

import app.sketch.Sketch;
import app.sketch.SketchRenderer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The hand-drawn gift's stroke input on a {@link HandGiftView}: the sketch being drawn, the renderer that draws it,
 * the last touch point of the current stroke and the count of changes the view has still to redraw.
 */
public class HandHelper {
    public SketchRenderer renderer;
    public Sketch sketch;
    /** Changes of the sketch that the view redraws on its next draw. */
    public final AtomicInteger pending = new AtomicInteger(0);
    /** The last point of the current stroke; -1 while no stroke is drawn. */
    public final PointF point = new PointF(-1, -1);
    /** Told when the sketch changes outside a stroke (a stroke taken back): the view redraws it whole. */
    public SketchCallback callback = new SketchCallback() {
        @Override
        public void onSketchChanged(Sketch changed) {
            pending.incrementAndGet();
        }
    };
    /** Set while a drawn gift plays back on the renderer (see {@link RenderTask}); input waits meanwhile. */
    public volatile boolean processing;

    public boolean isProcessing() {
        return processing;
    }

    public boolean isEmpty() {
        return sketch == null || sketch.pointCount <= 0;
    }

    /** Ends the current stroke. */
    public void reset() {
        point.set(-1, -1);
    }

    /** Continues the current stroke to (x, y): a brush print where the finger has moved a brush's half width on. */
    public void updatePoint(float x, float y) {
        if (processing || sketch == null || renderer == null || point.x < 0 || point.y < 0) {
            return;
        }
        float step = Math.max(1, renderer.getBrushWidth() / 2);
        float dx = x - point.x;
        float dy = y - point.y;
        if (dx * dx + dy * dy < step * step) {
            return;
        }
        if (sketch.addPoint(x, y)) {
            point.set(x, y);
            renderer.drawBrushAt(x, y, 1.0f);
        }
    }

    /** The editor that hosts the view, told whether the sketch holds anything to send. */
    public interface EditorCallback {
        void onEditorChanged(boolean dirty);
    }

    public interface SketchCallback {
        void onSketchChanged(Sketch sketch);
    }
}
