package display;

import android.view.Display;
import android.view.Surface;

/** The screen the video views are shown on (LVRTCEngine.addDisplayView keeps it) and its rotation, for the display renderers. */
public class DisplayUtils {

    public static Display display;

    /** The screen's rotation in degrees (0, 90, 180 or 270); 0 while no screen is kept. */
    public static int getDisplayRotation() {
        if (display == null) {
            return 0;
        }
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
