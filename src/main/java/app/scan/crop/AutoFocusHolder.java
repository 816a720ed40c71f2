package app.scan.crop;

import android.hardware.Camera;
import android.os.Handler;

/** Tells the handler that asked for an auto focus (message messageId) when the focus is done, after a pause. */
public final class AutoFocusHolder implements Camera.AutoFocusCallback {

    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public Handler handler;
    public int messageId;

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Handler target = handler;
        if (target != null) {
            target.sendMessageDelayed(target.obtainMessage(messageId, success), AUTO_FOCUS_INTERVAL_MS);
            handler = null;
        }
    }
}
