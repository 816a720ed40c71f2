/*
 * Runnable that passes an animation state's current scale to its progress callback when one is
 * set.
 */
package app.preview.gl;

import transition.AnimState;

public class PreviewFrameTask implements Runnable {
    public final AnimState frame;

    @Override
    public void run() {
        if(frame.progressCallback != null)
            frame.progressCallback.onProgress(frame.scale);
    }

    /**
     * Only the animation state is kept. The renderer argument is not stored.
     */
    public PreviewFrameTask(GlKitCameraRender glkitcamerarender, AnimState animstate) {
        frame = animstate;
    }
}
