/*
 * Runnable that sets a SurfaceView's layout width and height to the fixed size its
 * CenteredViewGroup parent reports, and does nothing when the surface or the parent is null.
 */
package app.recorder;

import android.view.SurfaceView;
import android.view.ViewGroup;

import app.player.CenteredViewGroup;

public class SurfaceSizeSyncer implements Runnable {
    public final SurfaceView surface;

    public SurfaceSizeSyncer(SurfaceView surface) {
        this.surface = surface;
    }

    @Override
    public void run() {
        if (surface != null) {
            // The cast assumes the parent is a CenteredViewGroup; any other parent type throws
            // ClassCastException.
            CenteredViewGroup parent = (CenteredViewGroup) surface.getParent();
            if (parent != null) {
                ViewGroup.LayoutParams lp = surface.getLayoutParams();
                int height = parent.getFixHeight();
                int width = parent.getFixWidth();
                lp.height = height;
                lp.width = width;
                surface.setLayoutParams(lp);
            }
        }
    }
}
