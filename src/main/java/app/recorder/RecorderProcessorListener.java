/*
 * Handles Processor callbacks for the recorder state kept in a BeautyParamReceiver, and only
 * command 101 does any work. On that command it reuses the receiver's frameProcessor, or creates
 * one with FrameProcessor(10) if there is none. It attaches the processor to the streamer,
 * registers the receiver's frameListener, starts it, and then stops previousProcessor. The other
 * callbacks are empty.
 */
package app.recorder;

import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import app.player.BeautyParamReceiver;

public class RecorderProcessorListener implements Processor.Listener {

    public final BeautyParamReceiver recorder;

    public RecorderProcessorListener(BeautyParamReceiver recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onCommand(int cmd, String message) {
        switch (cmd) {
            // 接收到控制消息后，创建FrameProcessor并交给streamer
            case 101:
                // With no streamer the command is ignored, and no processor is created or started.
                if (this.recorder.streamer != null) {
                    if (this.recorder.frameProcessor == null) {
                        this.recorder.frameProcessor = new FrameProcessor(10);
                    }
                    this.recorder.streamer.setProcessor(this.recorder.frameProcessor);
                    this.recorder.frameProcessor.addFrameListener(this.recorder.frameListener);
                    this.recorder.frameProcessor.start();
                    // The previous processor is stopped only after the new one is attached and
                    // started; the field is not cleared, so a repeated 101 calls stop on it again.
                    FrameProcessor previousProcessor = this.recorder.previousProcessor;
                    if (previousProcessor != null) {
                        // 释放之前的处理器
                        previousProcessor.stop();
                    }
                }
                break;
        }
    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onQosUpdate(Processor.QosStats qosStats) {
    }

    @Override
    public void onProgress(long recordTime, long byteRecorded) {
    }
}
