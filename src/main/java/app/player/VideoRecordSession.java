/*
 * Builds and runs one recording pipeline. A GLRenderer draws at the session size into a
 * SurfaceOutput that is bound to the video encoder's input surface. The encoder is handed to the
 * muxer, and the Recorder listens to the encoder's frames. When type is 20, a mono audio encoder
 * and a thumbnail sampler are added. startRecording reads config, outputUri and title, so set them
 * first. The muxer's callbacks end the run through stopRecording, which stops the sampler, muxer
 * and renderer before release stops the encoders and the Recorder.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.logging.PcmResampler;
import app.recorder.CameraParams;
import app.recording.CaptureFilter;
import app.recording.FrameDispatcher;
import app.recording.IntervalFrameRecorder;
import app.recording.SurfaceOutput;
import app.report4.AppUtils;
import app.util4.Strings;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.shortvideo.ShortVideoGenerateManager;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.base.WrapBitmap;
import com.lorvirio.recordlib.service.model.processor.GLRenderer;
import com.lorvirio.recordlib.service.model.processor.AudioEncoder;
import com.lorvirio.recordlib.service.model.processor.ConfigurableSurfaceEncoder;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;
import media.SectionManager;
import media.SessionController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every stage is a public field. startRecording creates it, and stopRecording or release sets it
 * back to null, so a null field means that stage is not running.
 */
public class VideoRecordSession {

    /**
     * Size and rotation come from the constructor and are used only to build the GLRenderer; the
     * encoder takes its size from config instead.
     */
    public int width = 0;

    public int height = 0;

    public int orientation = 0;

    /**
     * When set, this must be a ShortVideoGenerateManager.UploadCallback, because the thumbnail
     * callback casts it to that type before sending the collected images.
     */
    public VideoRecordSession.SessionCallback uploadCallback;

    /**
     * Built from config in startRecording; if its constructor throws IOException, startRecording
     * returns before the renderer, Recorder or muxer are started.
     */
    public ConfigurableSurfaceEncoder videoProcessor;

    public AudioEncoder audioRecorder;

    /**
     * The central stage: it is given the encoder, the renderer, the audio encoder and this
     * session, and its info callbacks decide when recording stops.
     */
    public MediaPlaybackProcessor muxer;

    /**
     * Created once in the constructor and never set to null in this class, so pushFrame can always
     * reach it.
     */
    public Recorder recorder;

    public Uri outputUri;

    public Context context;

    /**
     * Must be assigned before startRecording, which reads its size, frame rate, bitrates and
     * key-frame interval with no null check.
     */
    public CameraParams config;

    public GLRenderer renderer;

    /**
     * Exists only for type 20; it is cleared by the thumbnail callback, by stopRecording and by
     * message 2 of the constructor's handler.
     */
    public IntervalFrameRecorder frameSampler;

    public BaseMediaHelper mediaHelper;

    /**
     * Passed to muxer.setPlaybackMode; the value 20 also turns on thumbnail sampling and audio
     * encoding.
     */
    public int type;

    public PcmResampler resampler;

    /**
     * Counts saved thumbnails; the check runs before the increment, so at most six are written
     * before delivery starts.
     */
    public int frameCount;

    public String title = "";

    public SurfaceOutput frameSink = new SurfaceOutput();

    /**
     * imagePaths and bitmaps grow together, one entry per saved thumbnail, and are delivered as a
     * pair.
     */
    public List<String> imagePaths = new ArrayList<>();

    public List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Receives posted stop work from callbacks so teardown runs on this handler's thread rather
     * than inside the callback.
     */
    public Handler callbackHandler;

    public interface SessionCallback {
    }

    /**
     * The first Handler is bound to Looper.myLooper(), which is null on a thread without a Looper,
     * so the constructor needs a Looper thread.
     */
    public VideoRecordSession(Context ctx, int videoWidth, int videoHeight, int videoOrientation, int sessionType,
                              int recordMode, int recordSecondaryMode, Handler handler) {
        // Message 1 calls release(true); message 2 detaches and stops the frame sampler, the same
        // steps the thumbnail callback posts.
        new Handler(Looper.myLooper()) {

            public void handleMessage(Message msg0) {
                switch (msg0.what) {
                    case 1:
                        release(true);
                        break;
                    case 2:
                        if (renderer != null) {
                            renderer.removeFrameListener(frameSampler);
                            if (frameSampler != null) {
                                frameSampler.stop();
                                frameSampler = null;
                            }
                        }
                        break;
                }
            }
        };

        context = ctx;
        width = videoWidth;
        height = videoHeight;
        orientation = videoOrientation;
        type = sessionType;
        recorder = new Recorder(context, recordMode, recordSecondaryMode, false);
        callbackHandler = handler;
    }

    /**
     * The order matters: the muxer comes first so its playbackState exists for the encoder,
     * frameSink is bound before the renderer gets it, and muxer.start() runs last. listener may be
     * null; it only receives forwarded muxer events.
     */
    public void startRecording(long startPos,
                               long endPos, Processor.f listener, BaseMediaHelper helper) {

        Strings.resolve("", "");
        Strings.resolve("", "");

        AppUtils.logError(Strings.resolve("", ""));

        System.currentTimeMillis();

        muxer = new MediaPlaybackProcessor();


        Object mimeType = ConfigurableSurfaceEncoder.MIME_TYPE;

        try {
            // The encoder gets muxer.playbackState, so the state values copied from the helper
            // later in this method go into the same object the encoder was built with.
            videoProcessor = new ConfigurableSurfaceEncoder(config.width, config.height, config.frameRate, config.videoBitrate,
                    config.keyFrameInterval, muxer.playbackState);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The encoder's events are not forwarded to listener; only the muxer's are.
        videoProcessor.setInfoListener(new Processor.f() {
            @Override
            public void S5() {
                Strings.resolve("", "");
                Strings.resolve("", "");
            }

            @Override
            public void d6(int code, String desc) {
                Strings.resolve("", "");
                Strings.resolve("", "");
            }

            @Override
            public void y3(Processor.QosStats qosStats) {

            }

            @Override
            public void T3() {

            }

            @Override
            public void onProgress(long current, long total) {
                Strings.resolve("", "");
                Strings.resolve("", "");
            }
        });
        videoProcessor.start();
        // Binding frameSink to the encoder's input surface before renderer.addFrameListener means
        // every rendered frame has an encoder target.
        frameSink.setSurface(videoProcessor.inputSurface,
                videoProcessor.width, videoProcessor.height);

        muxer.videoProcessor = videoProcessor;
        muxer.setPlaybackMode(type);

        muxer.extractorReady = false;

        int recWidth = width;
        int recHeight = height;

        renderer = new GLRenderer(recWidth, recHeight, this.orientation);
        renderer.addFrameListener(frameSink);
        renderer.start();

        // Overlays are queued only when the helper is a SessionController; any other helper, or
        // null, skips this block.
        if (helper != null) {
            if (helper instanceof SessionController) {
                SessionController controller = (SessionController) helper;
                for (int i = 0; i < controller.bitmaps.size(); i++) {
                    WrapBitmap wrapBitmap = controller.bitmaps.get(i);
                    int baseWidth = controller.width;
                    int baseHeight = controller.height;
                    Rect rect0 = wrapBitmap.getLoc();
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    int offsetLeft = controller.cropRect.left;
                    Strings.resolve("", "");
                    int offsetTop = controller.cropRect.top;
                    // The overlay is moved into crop coordinates. For example, a location left of
                    // 150 with cropRect.left 100 gives 50, and a 200-pixel-wide bitmap then spans
                    // 50 to 250.
                    int left = rect0.left - controller.cropRect.left;
                    int top = rect0.top - controller.cropRect.top;
                    RectF rectF = new RectF(left, top, wrapBitmap.getBitmap().getWidth() + left, wrapBitmap.getBitmap().getHeight() + top);
                    PointF topLeft = new PointF(rectF.left, rectF.top);
                    PointF bottomRight = new PointF(rectF.right, rectF.bottom);
                    renderer.q(baseWidth, baseHeight, topLeft);
                    renderer.q(baseWidth, baseHeight, bottomRight);
                    rectF.set(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
                    String key = "" + i;
                    Bitmap overlay = wrapBitmap.getBitmap();
                    // The cast truncates each float edge toward zero, so for example 50.7 becomes
                    // 50.
                    Rect rect = new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                    // Only ARGB_8888 bitmaps qualify, which means four bytes per pixel. The key is
                    // the index as text and is never empty here.
                    if (!TextUtils.isEmpty(key) && overlay != null && overlay.getConfig().equals(Bitmap.Config.ARGB_8888)) {
                        // Copy the overlay pixels and hand them to the renderer thread
                        ByteBuffer buffer = ByteBuffer.allocateDirect(overlay.getByteCount());
                        // The direct buffer holds exactly getByteCount bytes; for example, a
                        // 100x50 ARGB_8888 overlay needs 20000.
                        overlay.copyPixelsToBuffer(buffer);
                        // If renderer.x is null, the copied buffer is dropped and nothing is
                        // queued for this overlay.
                        if (renderer.x != null) {
                            GLRenderer.h_2 item = new GLRenderer.h_2(null);
                            item.a = key;
                            item.b = overlay.getWidth();
                            item.c = overlay.getHeight();
                            item.d = buffer;
                            item.e = rect;
                            item.f = i;
                            item.g = false;
                            item.h = true;
                            renderer.x.sendMessage(renderer.x.obtainMessage(3, item));
                        }
                    }
                }

            }
        }
        // outputUri and title are read here, so both must be set before startRecording.
        muxer.uri = outputUri;
        muxer.sourcePath = title;

        muxer.setRenderer(renderer);

        // Without a helper, a new SectionManager is used. With one, six playback-state values are
        // copied from its videoState into the muxer's state.
        if (helper == null) {
            mediaHelper = new SectionManager(context);
        } else {
            mediaHelper = helper;
            muxer.playbackState.state = helper.videoState.state;
            muxer.playbackState.minFrameTime = helper.videoState.minFrameTime;
            muxer.playbackState.maxWait = helper.videoState.maxWait;
            muxer.playbackState.maxDelay = helper.videoState.maxDelay;
            muxer.playbackState.maxFrameTime = helper.videoState.maxFrameTime;
            muxer.playbackState.mode = helper.videoState.mode;
        }
        // config becomes mediaHelper.helper, whose width and height later size the thumbnails.
        mediaHelper.helper = this.config;

        // The Recorder is registered as a frame listener of the encoder.
        videoProcessor.addFrameListener(recorder);

        muxer.dataSource = this;

        Strings.resolve("", "");
        Strings.resolve("", "");

        int state = mediaHelper.videoState.state;
        if (mediaHelper instanceof SessionController) {
            muxer.setVideoSource((SessionController) mediaHelper);
        }

        recorder.mediaHelper.helper = config;
        // The Recorder's events are not forwarded to listener.
        recorder.setInfoListener(new Processor.f() {
            @Override
            public void S5() {
                Strings.resolve("", "");
                Strings.resolve("", "");
            }

            @Override
            public void d6(int code, String desc) {
                Strings.resolve("", "");
                Strings.resolve("", "");
            }

            @Override
            public void y3(Processor.QosStats qosStats) {

            }

            @Override
            public void T3() {

            }

            @Override
            public void onProgress(long current, long total) {
                Strings.resolve("", "");
                Strings.resolve("", "");
            }
        });
        // The Recorder is started before the muxer gets its range and before muxer.start() at the
        // end of this method.
        recorder.start();
        muxer.startPlaybackRange(startPos, endPos, false);

        // Each event goes to listener when it is non-null; errors and completion also stop the
        // recording.
        muxer.setInfoListener(new Processor.f() {
            @Override
            public void S5() {
                if (listener != null) {
                    listener.S5();
                }

                Strings.resolve("", "");
                Strings.resolve("", "");
            }

            @Override
            public void d6(int code, String desc) {
                // Stopping is posted to callbackHandler instead of running inside the muxer's own
                // callback. stopRecording(false) ends in release(false), which calls
                // recorder.cancel().
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording(false);
                    }
                });
                // The error goes to listener if there is one. Otherwise it goes to
                // recorderListener as MEDIA_PLAY_ERROR with desc appended.
                if (listener != null) {
                    listener.d6(code, desc);
                } else {
                    if (recorder.recorderListener != null) {
                        recorder.recorderListener.onError(Recorder.RecorderError.MEDIA_PLAY_ERROR, Strings.resolve("", "")
                                + desc);
                    }
                }


                Strings.resolve("", "");

                Strings.resolve("", "");
                Strings.resolve("", "");
            }

            @Override
            public void y3(Processor.QosStats qosStats) {
                if (listener != null) {
                    listener.y3(qosStats);
                }

            }

            @Override
            public void T3() {
                if (listener != null) {
                    listener.T3();
                }

            }

            @Override
            public void onProgress(long current, long total) {
                if (listener != null) {
                    listener.onProgress(current, total);
                }

                // Progress equal to total stops on the callback's thread with stopRecording(true),
                // leading to recorder.finish(). For example, onProgress(5000, 5000) stops, while
                // 4999 does not.
                if (current == total) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    System.currentTimeMillis();
                    stopRecording(true);
                }

            }
        });

        if (type == 20) {
            // Sample a few downscaled frames and save them as thumbnails
            int bitmapWidth = mediaHelper.helper.width / 3;
            int bitmapHeight = mediaHelper.helper.height / 3;

            CaptureFilter.FrameListener imageCalback = new CaptureFilter.FrameListener() {
                Matrix matrix = new Matrix();

                @Override
                public void onFrame(Bitmap bitmap0, long timestamp) {

                    // Frames at counts 0 through 5 are saved. From the seventh call on, every call
                    // sends the delivery message again until the posted removal takes effect.
                    if (frameCount >= 6) {
                        // Enough thumbnails: hand them over and stop sampling
                        if (uploadCallback != null) {
                            List<String> imagePathList = imagePaths;
                            List<Bitmap> bitmapList = bitmaps;
                            ShortVideoGenerateManager.UploadCallback generateCallback =
                                    (ShortVideoGenerateManager.UploadCallback) uploadCallback;
                            // Message 1 carries the session's own lists, so later changes to
                            // imagePaths or bitmaps show in the delivered object.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = new ShortVideoGenerateManager.UploadBitmap(imagePathList, bitmapList);
                            generateCallback.handler.sendMessage(message);
                        }

                        // Removing and stopping the sampler is posted rather than done here,
                        // inside the sampler's own callback.
                        callbackHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (renderer != null) {
                                    renderer.removeFrameListener(frameSampler);
                                    if (frameSampler != null) {
                                        frameSampler.stop();
                                        frameSampler = null;
                                    }
                                }

                            }
                        });
                        return;
                    }

                    frameCount++;

                    Strings.resolve("", "");
                    Strings.resolve("", "");

                    System.currentTimeMillis();
                    // The matrix is reused across frames, so it is reset before the vertical flip
                    // (y scaled by -1) is applied again.
                    matrix.reset();
                    matrix.preScale(1, -1);
                    Bitmap bitmap = LMBitmapHelper.createBitmap(bitmap0, bitmap0.getWidth(), bitmap0.getHeight(),
                            matrix, false);
                    // name stays null when mediaHelper is null. Otherwise it is a generated file
                    // name under the cache directory's thumbDir, which is created if absent.
                    String name = null;
                    if (mediaHelper != null) {
                        String fileName = mediaHelper.generateFileName();
                        String cacheDir = BaseMediaHelper.getCacheDir();
                        cacheDir = cacheDir
                                + File.separator + BaseMediaHelper.thumbDir;
                        mediaHelper.ensureDirExists(cacheDir);
                        name = cacheDir + File.separator + fileName + Strings.resolve("", "");
                    }
                    Strings.resolve("", "");
                    Strings.resolve("", "");


                    System.currentTimeMillis();
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Objects.toString(bitmap);
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(name);
                        // JPEG quality 60. outputPath is overwritten on each frame, so it ends as
                        // the last thumbnail's path.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                        mediaHelper.editVideoInfo.outputPath = name;
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Objects.toString(uploadCallback);
                        // Entries are added only when the file opened; a FileNotFoundException
                        // skips both lists but still runs the finally block.
                        imagePaths.add(name);
                        bitmaps.add(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (out != null) {
                                out.flush();
                                out.close();
                            }
                            LMBitmapHelper.recycle(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    Strings.resolve("", "");
                    Strings.resolve("", "");

                    bitmap.getWidth();

                    Strings.resolve("", "");
                    bitmap.getHeight();
                }

                @Override
                public boolean shouldCapture(long timestamp) {
                    return true;
                }
            };
            // shouldCapture accepts every timestamp, so which frames arrive depends on
            // IntervalFrameRecorder and the 300L value passed to it.
            frameSampler = new IntervalFrameRecorder(renderer, bitmapWidth, bitmapHeight, 300L, imageCalback);
            renderer.addFrameListener(frameSampler);
            frameSampler.start();
        }

        // Audio is mono at 44100 Hz with config.audioBitrate, and it shares muxer.playbackState.
        // FrameDispatcher connects the encoder's frames to the muxer.
        if (type == 20) {
            Object encoderMime = AudioEncoder.MIME_TYPE;
            int channels = 1;
            int sampleRate = 44100;
            try {
                audioRecorder = new AudioEncoder(sampleRate, channels, config.audioBitrate,
                        muxer.playbackState);
                muxer.audioProcessor = audioRecorder;
                audioRecorder.addFrameListener(new FrameDispatcher(muxer));
                audioRecorder.start();
            } catch (IOException e) {
                // On IOException, audioRecorder may stay null and muxer.start() still runs below.
                e.printStackTrace();
            }
        }
        // Started last, after every listener, source and range is in place.
        muxer.start();
    }

    /**
     * Encoders stop before the Recorder. saveAsync true calls recorder.finish(); false calls
     * recorder.cancel(). The Recorder field is kept, unlike the encoders.
     */
    public final void release(boolean saveAsync) {

        Strings.resolve("", "");

        Strings.resolve("", "");

        Log.getStackTraceString(new Throwable());

        if (videoProcessor != null) {

            videoProcessor.stop();
            videoProcessor = null;
        }

        if (audioRecorder != null) {

            audioRecorder.stop();
            audioRecorder = null;
        }

        if (recorder != null) {

            recorder.stop();

            if (saveAsync) {
                recorder.finish();
            } else {
                recorder.cancel();
            }

        }

    }

    /**
     * The sampler, muxer and renderer are stopped and set to null first, so a second call skips
     * them and reaches only release. cancel true maps to release(true), and false to
     * release(false).
     */
    public void stopRecording(boolean cancel) {

        Strings.resolve("", "");

        Strings.resolve("", "");

        if (frameSampler != null) {
            frameSampler.stop();
            frameSampler = null;
        }

        if (muxer != null) {
            muxer.stop();
            muxer = null;
        }

        if (renderer != null) {
            renderer.stop();
            renderer = null;
        }

        if (cancel) {
            release(true);
        } else {
            release(false);
        }

    }

    /**
     * Frames pushed here go straight to the Recorder, the same Recorder that listens to the
     * encoder.
     */
    public void pushFrame(Frame frame) {
        recorder.processFrame(frame);
    }

}
