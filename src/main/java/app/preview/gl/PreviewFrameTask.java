package app.preview.gl;

import transition.AnimState;

public class PreviewFrameTask implements Runnable {
    public final AnimState frame;

    @Override
    public void run() {
        if(frame.callback != null)
            frame.callback.onProgress(frame.scale);
    }

    public PreviewFrameTask(GlKitCameraRender glkitcamerarender, AnimState animstate) {
        frame = animstate;
    }
}
