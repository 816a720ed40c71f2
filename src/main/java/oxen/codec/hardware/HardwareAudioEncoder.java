/*
 * Encodes raw audio frames to AAC-LC with an Android MediaCodec in asynchronous callback mode,
 * behind the Pipeline interface. Callers run init to start the encoder thread, then configure to
 * build the codec, then start. While the running flag is set, dispatchFrame copies incoming frames
 * into a five-slot queue. onInputBufferAvailable moves queued frames into codec input buffers, and
 * onOutputBufferAvailable fills one reused frame per encoded buffer for the listener.
 * Codec-specific data from an output format change goes to the listener separately, through
 * onSizeChanged.
 */
package oxen.codec.hardware;

import app.pipeline.Pipeline;
import app.utils.AppHelper;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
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

public class HardwareAudioEncoder extends MediaCodec.Callback implements Pipeline {
    public MediaCodec codec;

    /**
     * Only start sets this to true. While it is false, as after init, configure, stop or release,
     * dispatchFrame drops frames.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Holds at most five pending input frames, with fair ordering for blocked put and take calls;
     * each initCodec rebuilds it and release nulls it.
     */
    public ArrayBlockingQueue<OxenFrame> frameQueue;

    /**
     * Reused for every encoded output buffer and reset after each listener call, so listeners must
     * copy anything they keep.
     */
    public OxenFrame currentFrame;


    public Pipeline.PipelineListener listener;

    public static final int UNSET = 0;

    public HandlerThread thread;

    public OxenConfig config;

    /**
     * Handler of the encoder thread that init creates; stop always posts to it, and below API M so
     * do configure and start.
     */
    public Handler handler;

    public HardwareAudioEncoder() {
    }

    /**
     * Builds and configures the AAC encoder from the config's sample rate, channel layout and
     * bitrate, leaving it ready for start; failures are logged and reported to the listener as -10
     * instead of being thrown.
     */
    public final void initCodec(OxenConfig audioConfig) {
        try {
            this.config = audioConfig;

            frameQueue = new ArrayBlockingQueue<>(5, true);
            currentFrame = OxenFrame.obtain();
            currentFrame.type = OxenFrame.OxenFrameType.AUDIO;
            MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                    audioConfig.sampleRate,
                    OxenUtils.getAudioChannelCount(audioConfig.channelConfig));
            audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioConfig.audioBitrate);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            // From API M the callbacks run on the encoder thread's handler; the older setCallback
            // takes no handler, which is why configure posts this method onto the encoder thread
            // on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                codec.setCallback(this, handler);
            } else {
                codec.setCallback(this);
            }
            codec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            AppHelper.log("OxenHardwareAudioEncoder init success");
        } catch (Exception e) {
            e.printStackTrace();
            String description = AppHelper.format("OxenHardwareAudioEncoder init is error : %s", e.getMessage());
            Pipeline.PipelineListener _listener = listener;
            if (_listener != null) {
                _listener.onError(-10, description);
            }
        }
    }

    @Override
    public void start() {
        // The flag is raised before the codec starts, so dispatchFrame accepts frames even if
        // starting fails.
        running.set(true);

        try {
            AppHelper.log("OxenHardwareAudioEncoder start");

            // Below API M the codec start runs as a posted task on the encoder thread, so an
            // exception from it is thrown there and never reaches the catch that reports -12.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                handler.post(() -> {
                    if (codec != null) {
                        codec.start();
                    }
                });
            } else {
                if (codec != null) {
                    codec.start();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            String description = AppHelper.format("OxenHardwareAudioEncoder start is error : %s", e.getMessage());
            Pipeline.PipelineListener _listener = listener;
            if (_listener != null) {
                _listener.onError(-12, description);
            }
        }
    }

    @Override
    public void stop() {
        // Clearing the flag first makes dispatchFrame reject frames before the posted codec stop
        // runs.
        running.set(false);
        try {
            AppHelper.log("OxenHardwareAudioEncoder stop - start");
            handler.post(() -> {
                if (codec != null) {
                    codec.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void configure(OxenConfig config) {
        running.set(false);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            handler.post(() -> initCodec(config));
        } else {
            initCodec(config);
        }

    }

    @Override
    public void dispatchFrame(OxenFrame originalFrame, OxenConfig config) {
        if (!running.get()) {
            return;
        }

        try {
            AppHelper.logFormatted("add Audio Frame %d", frameQueue.size());

            // Empty frames are skipped. Each kept frame is copied into a pooled frame that
            // onInputBufferAvailable recycles, and put blocks the caller while five frames are
            // already waiting.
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
        }
    }

    @Override
    public void setListener(PipelineListener pipelineListener) {
        this.listener = pipelineListener;
    }

    @Override
    public void init() {
        running.set(false);

        thread = new HandlerThread("Thread-Oxen-Audio-Encoder");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Clears the queue, releases the shared output frame and quits the encoder thread's looper;
     * quitSafely still runs messages that are already due.
     */
    @Override
    public void release() {
        AppHelper.log("OxenHardwareAudioEncoder release - start");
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

        AppHelper.log("OxenHardwareAudioEncoder release - end");
    }

    @Override
    public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException codecException) {
        AppHelper.format("MediaCodec Audio onError %s", codecException.getMessage());
    }

    /**
     * Fills input buffer i from the queue. take blocks the callback thread until dispatchFrame
     * supplies a frame, which holds back other callbacks on that thread. If the codec returns no
     * buffer, index i is still queued with length 0 and timestamp 0.
     */
    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int i) {
        try {
            int length = 0;
            long currentTime = 0;
            AppHelper.log("MediaCodec Audio onInputBufferAvailable");

            ByteBuffer inputBuffer = codec.getInputBuffer(i);

            if (inputBuffer != null) {
                inputBuffer.clear();

                OxenFrame frame = frameQueue.take();

                if (frame != null) {
                    length = frame.size;
                    currentTime = frame.timestamp;
                    // Rewinding makes the copy start from the frame's first byte; the frame goes
                    // back to the pool straight after the copy.
                    frame.data.rewind();
                    inputBuffer.put(frame.data);
                    frame.recycle();
                }
            }

            AppHelper.logFormatted("MediaCodec Audio onInputBufferAvailable %d ", currentTime);

            codec.queueInputBuffer(i,
                    0,
                    length,
                    currentTime,
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codec-config buffers get size 0 and are not forwarded, because that data arrives through
     * onOutputFormatChanged. Other buffers are marked EOS or NORMAL, bounded to
     * offset..offset+size and sent to the listener. The buffer then goes back to the codec, so
     * listeners must read it inside onFrame.
     */
    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int i, @NonNull MediaCodec.BufferInfo bufferInfo) {

        try {
            AppHelper.log("MediaCodec Audio onOutputBufferAvailable");

            ByteBuffer outputBuffer = codec.getOutputBuffer(i);
            int flags = bufferInfo.flags;
            if ((flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                bufferInfo.size = 0;
            } else if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                currentFrame.status = OxenFrame.OxenFrameStatus.EOS;
            } else {
                currentFrame.status = OxenFrame.OxenFrameStatus.NORMAL;
            }

            if (bufferInfo.size != 0) {
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                currentFrame.setData(outputBuffer);
                currentFrame.timestamp = bufferInfo.presentationTimeUs;
                Pipeline.PipelineListener listener = this.listener;
                if (listener != null) {
                    listener.onFrame(currentFrame, config);
                }
            }

            currentFrame.reset();

            codec.releaseOutputBuffer(i, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies csd-0 into a new direct buffer and passes it to the listener through onSizeChanged
     * with both sizes 0, then recycles the frame, so the listener must use it during the call.
     * Nothing is sent when csd-0 is absent.
     */
    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {
        AppHelper.log("MediaCodec Audio onOutputFormatChanged");

        ByteBuffer AACDecoderSpectifionSpecData = mediaFormat.getByteBuffer("csd-0");
        if (AACDecoderSpectifionSpecData == null) {
            AppHelper.withThreadName("MediaCodec Audio onOutputFormatChanged AACDecoderSpectifion is null");
            return;
        }

        AppHelper.logFormatted("MdediaCodec Audio onOutputFormatChanged AACDecoderSpectifion %s: %s", Integer.toHexString(AACDecoderSpectifionSpecData.get(0)), Integer.toHexString(AACDecoderSpectifionSpecData.get(1)));
        // 复制音频流的解码信息
        ByteBuffer temp = ByteBuffer.allocateDirect(AACDecoderSpectifionSpecData.remaining());
        temp.put(AACDecoderSpectifionSpecData);
        OxenFrame aacAudioConfigFrame = OxenFrame.obtain();
        aacAudioConfigFrame.type = OxenFrame.OxenFrameType.AUDIO;
        aacAudioConfigFrame.data = temp;

        Pipeline.PipelineListener listener = this.listener;
        if (listener != null) {
            // 先调用回调，然后释放 OxenFrame
            listener.onSizeChanged(aacAudioConfigFrame, 0, 0);
        }
        aacAudioConfigFrame.recycle();
    }
}
