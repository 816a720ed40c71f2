package app.recording;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;
import com.lorvirio.recordlib.service.model.processor.VideoDecodeThread;

import app.logging.LogHolder;
import app.media.frame.CodecFrame;

import java.nio.ByteBuffer;

/**
 * The playback's video feeder (MediaPlaybackProcessor.startVideoThread), the video side of AudioFeedTask: it reads
 * the video track's samples from the video extractor into the video decoder. It waits while the video side is
 * paused, takes up a seek through MediaPlaybackProcessor.handleVideoSeek, steps backwards with
 * seekPreviousVideoFrame when the playback runs in reverse, and ends the track with an end-of-stream frame once the
 * samples or the play range are used up. Then it tells the processor that the video is done (event 1) and releases
 * the video side.
 */
public class FrameFeeder implements Runnable {

    public final MediaPlaybackProcessor processor;

    public FrameFeeder(MediaPlaybackProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        try {
            MediaExtractor extractor = MediaPlaybackProcessor.getVideoExtractor(processor);
            MediaFormat format = MediaPlaybackProcessor.getMediaInfo(processor).getVideoFormat();
            extractor.selectTrack(MediaPlaybackProcessor.getMediaInfo(processor).getVideoTrackIndex());
            VideoDecodeThread decoder = MediaPlaybackProcessor.getVideoDecoder(processor);
            decoder.start();
            ByteBuffer buffer = ByteBuffer.allocate(inputSize(format));
            RenderSync state = processor.playbackState;
            boolean ended = false;
            while (!ended && !Thread.interrupted() && decoder.isWorking() && !state.stopped && !processor.videoFinished) {
                if (state.videoPaused) {
                    synchronized (state.videoLock) {
                        if (state.videoPaused && !state.stopped) {
                            state.videoLock.wait();
                        }
                    }
                    continue;
                }
                MediaPlaybackProcessor.handleVideoSeek(processor, true);
                if (state.isReverse()) {
                    MediaPlaybackProcessor.seekPreviousVideoFrame(processor);
                }

                CodecFrame frame = new CodecFrame();
                frame.setStreamType(Frame.StreamType.VIDEO);
                long sampleTime = extractor.getSampleTime();
                int sampleSize = -1;
                if (sampleTime >= 0 && sampleTime <= state.getEndTimeUs()) {
                    buffer.clear();
                    sampleSize = extractor.readSampleData(buffer, 0);
                }
                if (sampleSize > 0) {
                    frame.setBuffer(buffer);
                    frame.setTimestamp(sampleTime * 1000L); // us to ns
                    frame.setSize(sampleSize);
                    frame.setFlags(extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC);
                    frame.setFormat(format);
                    processor.lastVideoSampleTime = processor.videoSampleTime;
                    processor.videoSampleTime = sampleTime;
                    processor.videoSampleCount++;
                    MediaPlaybackProcessor.setVideoStarted(processor, true);
                    if (!state.isReverse()) {
                        extractor.advance();
                    }
                } else {
                    // end of the track or of the play range
                    frame.setTimestamp(Long.MAX_VALUE);
                    frame.setSize(0);
                    frame.setEndOfStream(true);
                    frame.setFlags(4);
                    ended = true;
                }
                decoder.onNewFrame(frame);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            LogHolder.e(FrameFeeder.class.getSimpleName(), Log.getStackTraceString(e));
            Processor.InfoListener infoListener = processor.mInfoListener;
            if (infoListener != null) {
                infoListener.onInfo(-3, String.valueOf(e.getMessage()));
            }
        } finally {
            MediaPlaybackProcessor.getEventHandler(processor).sendEmptyMessage(1);
            MediaPlaybackProcessor.releaseVideo(processor);
        }
    }

    /** The largest sample the track holds: its max input size, else an uncompressed YUV 4:2:0 frame. */
    public static int inputSize(MediaFormat format) {
        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            return format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        }
        int width = format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : 1920;
        int height = format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : 1080;
        return width * height * 3 / 2;
    }
}
