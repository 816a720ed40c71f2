package camera;

import android.graphics.SurfaceTexture;

// Renders the camera preview from its SurfaceTexture: each new frame is latched into the texture
// (app.adapter.SwitchTask's last kind hands it the preview's SurfaceTexture).
public class SurfaceRenderer {

    public void updateTexture(SurfaceTexture texture) {
        if (texture != null) {
            texture.updateTexImage();
        }
    }
}
