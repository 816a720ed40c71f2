package render;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * The renderer of the nine-beam (multi-guest) layout, as the live room holds it (LiveRoomFragment2.renderer, the
 * anchor panel's config): it draws a background picture into the given area of the mixed picture
 * (VcallControl: the voice-room backdrop) and drops it again (HostActionListener).
 */
public interface BeamRenderer {
    void setBackground(Bitmap background, Rect area);

    void clearBackground();
}
