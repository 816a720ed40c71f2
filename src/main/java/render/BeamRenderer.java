package render;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

/**
 * The renderer of the nine-beam (multi-guest) layout, as the live room holds it (LiveRoomFragment2.renderer, the
 * anchor panel's config): it draws a background picture into the given area of the mixed picture
 * (VcallControl: the voice-room backdrop) and drops it again (HostActionListener); the room hands it the nine-beam
 * layout mode it hands the pusher (LiveRoomFragment).
 */
public interface BeamRenderer {
    void setBackground(Bitmap background, Rect area);

    void clearBackground();

    void setNineBeamMode(Beam9DimensUtils.NineBeamMode mode);
}
