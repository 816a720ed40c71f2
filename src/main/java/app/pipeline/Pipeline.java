/*
 * Contract for a media stage. A stage is configured, fed frames, and driven through init, start,
 * stop and release. It reports errors, size changes and output frames to one listener.
 */
package app.pipeline;

import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.frame.OxenFrame;

public interface Pipeline {
    void configure(OxenConfig config);
    void dispatchFrame(OxenFrame frame, OxenConfig config);

    void setListener(PipelineListener listener);

    void init();
    void release();
    void start();
    void stop();

    interface PipelineListener {
        void onError(int error, String msg);
        void onSizeChanged(OxenFrame oxenFrame, int width, int height);
        void onFrame(OxenFrame oxenFrame, OxenConfig oxenConfig);
    }
}
