package app.request;

import android.graphics.Rect;

/**
 * The screen areas of the two beam views in a multi-beam room: touches inside them go to the beam views
 * (ViewTouchListener, SlidingPanelLayout). ready tells that the areas are known.
 */
public final class BeamRectCalculator {

    private static final BeamRectCalculator INSTANCE = new BeamRectCalculator();

    public volatile boolean ready;
    public Rect primaryRect;
    public Rect secondaryRect;

    private BeamRectCalculator() {
    }

    public static BeamRectCalculator getInstance() {
        return INSTANCE;
    }
}
