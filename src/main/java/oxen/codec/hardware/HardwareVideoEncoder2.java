/*
 * Encodes raw video frames to H.264 (AVC) with an Android MediaCodec in asynchronous callback
 * mode, behind the Pipeline interface. init starts the encoder thread; configure creates the input
 * queue and the shared output frame and then builds the codec; start sets the running flag and
 * starts the codec. dispatchFrame copies frames into a five-slot queue, and the input callback
 * moves them into codec buffers. The output callback tags each encoded buffer as KEY, EOS or
 * NORMAL before passing it to the listener. SPS and PPS from an output format change are joined
 * and sent through onSizeChanged.
 */
package oxen.codec.hardware;

import app.pipeline.Pipeline;
import app.utils.AppHelper;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.frame.OxenFrame;
import com.lorbenix.oxen.utils.OxenUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class HardwareVideoEncoder2 extends MediaCodec.Callback implements Pipeline {
    public MediaCodec codec;

    public AtomicBoolean running = new AtomicBoolean(false);

    public ArrayBlockingQueue<OxenFrame> frameQueue;

    /**
     * A single frame reused for every encoded output and reset after each onFrame, so listeners
     * must copy anything they keep.
     */
    public OxenFrame currentFrame;

    public OxenConfig config;

    public HandlerThread thread;

    /**
     * Created by init; stop always posts to it, and configure and start post to it below API M.
     */
    public Handler handler;

    public Pipeline.PipelineListener listener;

    public static final int UNSET = 0;

    public HardwareVideoEncoder2() {
    }

    /**
     * The queue and output frame are made here on the caller's thread, before the codec exists, so
     * they are ready even when codec creation is posted. Below API M, posting creates the codec on
     * the encoder thread, where its handler-less callbacks are then delivered.
     */
    @Override
    public void configure(OxenConfig config) {
        AppHelper.log("OxenHardwareVideoEncoder setup");
        running.set(false);
        this.config = config;

        frameQueue = new ArrayBlockingQueue<>(5, true);
        currentFrame = OxenFrame.obtain();
        currentFrame.type = OxenFrame.OxenFrameType.VIDEO;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            handler.post(() -> initCodec(config));

        } else {
            initCodec(config);
        }

    }

    /**
     * Builds the AVC format from size, key-frame interval, frame rate, colour format and bitrate,
     * then creates and configures the encoder; failures go to the listener as -1.
     */
    public final void initCodec(OxenConfig config) {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, config.width, config.height);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, config.colorFormat);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.videoBitrate);
            codec = MediaCodec.createByCodecName(OxenUtils.create(MediaFormat.MIMETYPE_VIDEO_AVC, true));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                codec.setCallback(this, handler);
            } else {
                codec.setCallback(this);
            }
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            AppHelper.log("OxenHardwareVideoEncoder init success");
        } catch (Exception e) {
            e.printStackTrace();
            String description = AppHelper.format("OxenHardwareVideoEncoder init is error : %s", e.getMessage());
            Pipeline.PipelineListener _listener = listener;
            if (_listener != null) {
                _listener.onError(-1, description);
            }
        }
    }

    @Override
    public void dispatchFrame(OxenFrame originalFrame, OxenConfig config) {
        // Frames that arrive before start or after stop are dropped.
        if (!running.get()) {
            return;
        }

        try {
            AppHelper.logFormatted("Video addFrame  %d", frameQueue.size());
            // Frames with size 0 are skipped; others are copied into a pooled frame, and put waits
            // while five frames are already queued.
            if (originalFrame.size > 0) {
                OxenFrame tempFrame = OxenFrame.obtain();
                tempFrame.setData(originalFrame.data);
                tempFrame.timestamp = originalFrame.timestamp;
                tempFrame.status = originalFrame.status;
                tempFrame.type = originalFrame.type;
                frameQueue.put(tempFrame);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.log("Video addFrame  Exception");
        }

    }

    @Override
    public void setListener(PipelineListener pipelineListener) {
        this.listener = pipelineListener;
    }

    @Override
    public void init() {
        running.set(false);

        thread = new HandlerThread("Thread-Oxen-Video-Encoder");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Clears the queue, frees the output frame and quits the encoder looper; any error along the
     * way is logged and not reported to the listener.
     */
    @Override
    public void release() {

        try {
            AppHelper.log("OxenHardwareVideoEncoder release - start");
            running.set(false);

            if (frameQueue != null) {
                frameQueue.clear();
                frameQueue = null;
            }

            if (currentFrame != null) {
                currentFrame.release();
                currentFrame = null;
            }

            if (handler != null) {
                handler.getLooper().quitSafely();
                handler = null;
            }

            AppHelper.log("OxenHardwareVideoEncoder release - end");

        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.withThreadName("OxenHardwareVideoEncoder release - Exception");
        }
    }

    @Override
    public void start() {
        // step records progress for the error text: 0 means codec.start was not reached, and 1
        // means it threw.
        AtomicInteger step = new AtomicInteger();
        running.set(true);

        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Posted below API M, so an exception from codec.start surfaces on the encoder
                // thread and never reaches the catch that reports -2.
                handler.post(() -> {

                    if (codec != null) {
                        AppHelper.log("OxenHardwareVideoEncoder start");
                        step.set(1);
                        codec.start();
                        step.set(2);
                    }

                });
            } else {
                if (codec != null) {
                    AppHelper.log("OxenHardwareVideoEncoder start");
                    step.set(1);
                    codec.start();
                    step.set(2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            String description = AppHelper.format("OxenHardwareVideoEncoder start is step: [%s]  error : [%s]", step.get() + "", e.getMessage());
            Pipeline.PipelineListener _listener = listener;
            if (_listener != null) {
                _listener.onError(-2, description);
            }
        }
    }

    @Override
    public void stop() {
        // Cleared first so that no more frames are queued while the posted stop waits to run.
        running.set(false);
        try {
            AppHelper.log("OxenHardwareVideoEncoder stop - start");

            handler.post(() -> {
                if (codec != null) {
                    codec.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String description = AppHelper.withThreadName("OxenHardwareVideoEncoder stop - Exception");
            Pipeline.PipelineListener _listener = listener;
            if (_listener != null) {
                _listener.onError(-2, description);
            }
        }
    }

    /**
     * Codec errors are forwarded to the listener with code -5 and the exception message.
     */
    @Override
    public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException codecException) {
        codecException.printStackTrace();
        AppHelper.format("MediaCodec Video onError: %s", codecException.getMessage());
        Pipeline.PipelineListener _listener = listener;
        if (_listener != null) {
            _listener.onError(-5, codecException.getMessage());
        }
    }

    /**
     * Copies one queued frame into input buffer i, and take blocks this callback until a frame is
     * dispatched. If the buffer is missing, index i is still queued with length 0 and time 0.
     */
    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int i) {
        AppHelper.log("MediaCodec Video onInputBufferAvailable");

        try {
            int length = 0;
            long time = 0;
            ByteBuffer inputBuffer = codec.getInputBuffer(i);
            if (inputBuffer != null) {
                inputBuffer.clear();


                OxenFrame frame = frameQueue.take();

                if (frame != null) {
                    length = frame.size;
                    time = frame.timestamp;
                    // rewind makes the copy start at byte 0; the pooled frame is recycled as soon
                    // as it has been copied.
                    frame.data.rewind();
                    inputBuffer.put(frame.data);
                    frame.recycle();
                }

            }


            AppHelper.logFormatted("MediaCodec Video onInputBufferAvailable %d ,currentTime %d", time, System.currentTimeMillis());
            codec.queueInputBuffer(i,
                    0,
                    length,
                    time,
                    0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards each encoded buffer with a status and its presentation time. Config buffers are
     * dropped by zeroing their size, since SPS and PPS arrive in onOutputFormatChanged.
     */
    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int i, @NonNull MediaCodec.BufferInfo bufferInfo) {
        try {
            AppHelper.log("MediaCodec Video onOutputBufferAvailable");
            ByteBuffer outputBuffer = codec.getOutputBuffer(i);

            int flags = bufferInfo.flags;

            // The flags are checked in this order, so a buffer flagged as both key frame and end
            // of stream is marked KEY.
            if ((flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {

                bufferInfo.size = 0;

            } else if ((flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {

                currentFrame.status = OxenFrame.OxenFrameStatus.KEY;

            } else if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {

                currentFrame.status = OxenFrame.OxenFrameStatus.EOS;

            } else {

                currentFrame.status = OxenFrame.OxenFrameStatus.NORMAL;
            }

            if (bufferInfo.size != 0) {
                // Setting position to offset and limit to offset+size hands the listener only the
                // encoded bytes.
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                currentFrame.setData(outputBuffer);
                currentFrame.timestamp = bufferInfo.presentationTimeUs;
                Pipeline.PipelineListener listener = this.listener;
                if (listener != null) {
                    listener.onFrame(currentFrame, config);
                }

                AppHelper.logFormatted("MediaCodec Video onOutputBufferAvailable %d", bufferInfo.presentationTimeUs);
            }

            // This reset happens before releaseOutputBuffer, after which the codec may reuse the
            // memory, so onFrame must finish with the data before returning.
            currentFrame.reset();

            codec.releaseOutputBuffer(i, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins csd-0 and csd-1 into one direct buffer and calls onSizeChanged with their lengths so
     * the listener can split them; nothing is sent if either is missing.
     */
    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {
        AppHelper.log("MediaCodec Video onOutputFormatChanged");
        ByteBuffer sps = mediaFormat.getByteBuffer("csd-0");
        ByteBuffer pps = mediaFormat.getByteBuffer("csd-1");

        if (sps == null || pps == null) {
            return;
        }

        // Skips the four-byte start code at the head of each parameter set.
        sps.position(4);
        pps.position(4);

        int spsLength = sps.remaining();
        int ppsLength = pps.remaining();

        // Example: an SPS of 4+22 bytes and a PPS of 4+4 bytes give lengths 22 and 4 and a 26-byte
        // buffer, with the SPS first.
        ByteBuffer spsAndPps = ByteBuffer.allocateDirect(spsLength + ppsLength);

        spsAndPps.put(sps).put(pps);
        OxenFrame aacAudioConfigFrame = OxenFrame.obtain();
        aacAudioConfigFrame.type = OxenFrame.OxenFrameType.VIDEO;
        aacAudioConfigFrame.data = spsAndPps;

        Pipeline.PipelineListener listener = this.listener;
        if (listener != null) {
            listener.onSizeChanged(aacAudioConfigFrame, spsLength, ppsLength);
        }

        // The frame is recycled right after the call, so the listener must use it synchronously.
        aacAudioConfigFrame.recycle();
    }
}
