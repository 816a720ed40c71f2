/*
 * Routes decoded audio frames through a MediaPlaybackProcessor according to its playback state.
 * Each frame that is not skipped goes to processVideoFrame. When playback is not paused, the frame
 * is then either resampled into the data source's encoder path or written straight to the audio
 * track. phaseLimit picks the path. An end-of-stream frame marks the processor's audio source as
 * opened even when the frame was skipped.
 */
package app.recording;

import android.media.MediaFormat;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import app.logging.PcmResampler;
import app.media.frame.AudioFrame;
import app.media.frame.CodecFrame;
import app.player.VideoRecordSession;
import app.preview.gl.AppHelper;
import app.recorder.EncoderCallback;
import app.util4.Strings;

import java.util.Objects;

public class MuxerFrameWriter implements Frame.Callback {

    public final MediaPlaybackProcessor processor;

    public MuxerFrameWriter(MediaPlaybackProcessor playbackProcessor) {
        processor = playbackProcessor;
    }

    @Override
    public void onNewFrame(Frame frame3) {
        // Every frame must be a CodecFrame; any other type throws ClassCastException here.
        CodecFrame frame2 = (CodecFrame) frame3;

        Strings.resolve("",
                "");
        Strings.resolve("",
                "");
        frame2.isEndOfStream();
        if(frame2.isEndOfStream()){
            Strings.resolve("",
                    "");
            Strings.resolve("",
                    "");
        }

        // shouldSkipFrame is given the timestamp divided by 1000; skipped frames still reach the
        // end-of-stream check at the bottom.
        if (!processor.playbackState.shouldSkipFrame(frame3.timestamp / 1000, false)) {
            if (processor.audioTrack == null) {
                // The track is created lazily from the first unskipped frame's format, and only
                // when phaseLimit is exactly 2.
                if (processor.playbackState.phaseLimit == 2) {
                    processor.configureAudioTrack(frame2.format);
                }
            }

            MediaPlaybackProcessor.processVideoFrame(processor, frame3);

            if (!processor.playbackState.isPaused()) {
                int phaseLimit = processor.playbackState.phaseLimit;
                CodecFrame frame = (CodecFrame) frame3;
                // phaseLimit works as a bit set: 36 (32|4) resamples, other values with bit 4 set
                // produce no audio output, and values without it, such as 2, write raw bytes to
                // audioTrack.
                if ((phaseLimit & 4) == 4) {
                    if (phaseLimit == 36) {

                        VideoRecordSession dataSource = processor.dataSource;
                        Objects.requireNonNull(dataSource);
                        MediaFormat format = frame.format;
                        // Falls back to 2 when the format lacks the key; the other two reads use
                        // getIntOrZero.
                        int channelCount = AppHelper.getIntOrDefault(format, Strings.resolve("", ""), 2);
                        int sampleRate = AppHelper.getIntOrZero(format, Strings.resolve("", ""));
                        int pcmEncodingBits = AppHelper.getIntOrZero(format, Strings.resolve("", ""));

                        // The resampler is created once per stream from the first frame's format,
                        // kept on the data source and wired to an EncoderCallback for it.
                        if (dataSource.resampler == null) {
                            dataSource.resampler = PcmResampler.create(format, new EncoderCallback(dataSource));
                        }
                        Strings.resolve("",
                                "");
                        Strings.resolve("",
                                "");

                        int dataLength = frame.data.length;

                        AudioFrame audioFrame = new AudioFrame();
                        // A new AudioFrame is filled from the codec frame and tagged with the
                        // three format values before it is queued.
                        audioFrame.copyFrom(frame);

                        audioFrame.encoding = pcmEncodingBits;
                        audioFrame.sampleRate = sampleRate;
                        audioFrame.channelCount = channelCount;

                        dataSource.resampler.queueInput(audioFrame);

                        // End of stream flushes and clears the resampler, so the next stream
                        // builds a new one from its own format.
                        if (frame.isEndOfStream()) {
                            dataSource.resampler.flush();
                            dataSource.resampler = null;
                        }

                    }
                } else {
                    processor.audioTrack.write(frame3.data, 0, frame3.size);
                }
            }


        }
        if(frame2.isEndOfStream()){
            // Set for every end-of-stream frame, whether it was skipped or played.
            processor.audioSourceOpened = true;
            Strings.resolve("",
                    "");
            Strings.resolve("",
                    "");
        }
    }
}
