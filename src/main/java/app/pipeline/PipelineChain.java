/*
 * Fans out to one video stage and one audio stage and acts as the listener for both. Errors, size
 * changes and output frames from either stage pass up to a single outer listener. Frames are
 * routed to a stage by their type, while configure, start and stop reach both stages. init creates
 * the stages and release detaches and clears them. Every forwarding method skips a stage that is
 * null.
 */
package app.pipeline;

import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.frame.OxenFrame;

import oxen.codec.hardware.HardwareAudioEncoder;
import oxen.codec.hardware.HardwareVideoEncoder2;

public class PipelineChain implements Pipeline, Pipeline.PipelineListener{

    public Pipeline videoStage;
    public Pipeline audioStage;

    /**
     * The outer listener. While it is null, callbacks from the stages are dropped.
     */
    public Pipeline.PipelineListener listener;

    @Override
    public void onError(int error, String msg) {
        if (listener != null) {
            listener.onError(error, msg);
        }
    }

    @Override
    public void configure(OxenConfig config) {
        if (videoStage != null) {
            videoStage.configure(config);
        }
        if (audioStage != null) {
            audioStage.configure(config);
        }
    }

    @Override
    public void onFrame(OxenFrame oxenFrame, OxenConfig config) {
        if (listener != null) {
            listener.onFrame(oxenFrame, config);
        }
    }

    @Override
    public void dispatchFrame(OxenFrame oxenFrame, OxenConfig config) {
        // empty frames are dropped; the rest go to the stage matching their media type
        if (oxenFrame == null || oxenFrame.size <= 0) {
            return;
        }

        // Frames of any type other than VIDEO or AUDIO fall to the empty default and are dropped.
        switch (oxenFrame.type) {
            case VIDEO:
                if (videoStage != null) {
                    videoStage.dispatchFrame(oxenFrame, config);
                }
                break;
            case AUDIO:
                if (audioStage != null) {
                    audioStage.dispatchFrame(oxenFrame, config);
                }
                break;
            default:
        }
    }

    @Override
    public void onSizeChanged(OxenFrame oxenFrame, int width, int height) {
        if (listener != null) {
            listener.onSizeChanged(oxenFrame, width, height);
        }
    }

    @Override
    public void setListener(PipelineListener listener) {
        this.listener = listener;
    }

    @Override
    public void init() {
        videoStage = new HardwareVideoEncoder2();
        // Each stage gets this chain as its listener before its own init, so callbacks raised
        // during init are already forwarded.
        videoStage.setListener(this);
        videoStage.init();

        audioStage = new HardwareAudioEncoder();
        audioStage.setListener(this);
        audioStage.init();
    }

    @Override
    public void release() {
        // Clearing the listener first detaches the chain before the stage is released. Nulling the
        // field afterwards makes later forwarding calls skip this stage until init runs again.
        if (videoStage != null) {
            videoStage.setListener(null);
            videoStage.release();
            videoStage = null;
        }

        if (audioStage != null) {
            audioStage.setListener(null);
            audioStage.release();
            audioStage = null;
        }
    }

    @Override
    public void start() {
        if (videoStage != null) {
            videoStage.start();
        }
        if (audioStage != null) {
            audioStage.start();
        }
    }

    @Override
    public void stop() {
        if (videoStage != null) {
            videoStage.stop();
        }
        if (audioStage != null) {
            audioStage.stop();
        }
    }
}
