/*
 * Zoom-change callback that ignores every notification. Its constructor does not keep the fragment
 * it is given, so instances hold no state.
 */
package app.live.callback;

import android.hardware.Camera;

import app.live.ui3.RecordStickerFragment;

public class EmptyZoomListener implements Camera.OnZoomChangeListener {
    @Override // android.hardware.Camera.OnZoomChangeListener
    public void onZoomChange(int i, boolean z, Camera camera) {
    }

    public EmptyZoomListener(RecordStickerFragment recordStickerFragment) {
    }
}
