package capture;

import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.frame.OxenFrame;

/**
 * Takes what a capture source (AudioCapture, ScreenFrameSource) has captured: the recorder's
 * CaptureRecorder.Callbacks hands each frame on to the pusher.
 */
public interface FrameListener {

    /** A captured frame, with the settings it was captured with. */
    void onFrame(OxenFrame frame, OxenConfig config);
}
