package app.recording;

import com.lorvirio.recordlib.service.model.processor.GLRenderer;

/**
 * A filter on the renderer's output: a SurfaceTextureInput whose drawFrame gets each rendered frame
 * (CaptureFilter, IntervalFrameRecorder read it back as a bitmap).
 */
public class BaseFilter extends SurfaceTextureInput {

    public BaseFilter(GLRenderer renderer, int width, int height) {
        super(renderer, width, height);
    }
}
