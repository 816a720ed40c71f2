/*
 * Throttles screen-capture images to a target frame rate, stamps each kept image with a
 * presentation time, converts it into the shared OxenFrame and hands that to the recorder's
 * pipeline chain. The throttle state lives in fields kept across callbacks: the last kept frame
 * time, a counting window start and the frames kept in that window. Capturing must be on, and
 * frame and config set, before any image is converted.
 */
package capture;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;

import app.pipeline.PipelineChain;
import app.utils.AppHelper;

import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.frame.OxenFrame;
import com.lorbenix.oxen.record.CaptureRecorder;
import com.lorbenix.oxen.utils.OxenUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ScreenFrameSource implements ImageReader.OnImageAvailableListener {

    public Context context;

    public FrameListener listener;

    public OxenFrame frame;

    public OxenConfig config;

    public MediaProjection projection;

    public HandlerThread handlerThread;

    public ImageReader imageReader;

    public Handler handler;

    public VirtualDisplay virtualDisplay;

    public AtomicBoolean capturing = new AtomicBoolean();

    /**
     * Seconds; 0 means no frame kept yet, which lets the next frame through unthrottled.
     */
    public double lastFrameTime = 0;

    public double intervalStart = 0;

    /**
     * Frames kept in the current window, compared against each new frame's slot index.
     */
    public int zoneFrameCount = 0;

    /**
     * Chosen on the first image so that its pts equals startTime; 0 means not yet chosen.
     */
    public long ptsBase = 0;

    public long startTime = 0L;

    public float frameIntervalMs = 0;

    @Override
    public void onImageAvailable(ImageReader reader) {

        // Returns before acquiring, so nothing is taken from the reader while capture is off.
        if (!capturing.get()) {
            return;
        }

        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        AppHelper.log("onImageAvailable  image Capture start");

        double currentTime = 0;
        boolean _mEncodeFrame = false;

        /* 这里要处理一部分方案提供的时间基点 */
        long currentTimeStamp = image.getTimestamp();
        if (ptsBase == 0) {
            ptsBase = currentTimeStamp - startTime;
            AppHelper.logFormatted("onImageAvailable  image Capture currentTimeStamp %d,offset %d, startTimeStamp %d",
                    currentTimeStamp, ptsBase, startTime);
        }

        // Image timestamps are in nanoseconds, so this is seconds.
        currentTime = currentTimeStamp / 1000000000.0d;
        if (currentTime > 0) {

            // 根据实际设定的帧率做帧采集
            if (lastFrameTime > 0) {
                double mSpaceMs = (currentTime - lastFrameTime) * 1000;
                // A timestamp earlier than the last kept frame is dropped.
                if (mSpaceMs < 0) {
                    image.close();
                    return;
                }

                double mIntervalMs = 0;
                int mEncodeZoneIndex = -1;
                if (intervalStart <= 0) {
                    intervalStart = currentTime;
                } else {
                    mIntervalMs = (currentTime - intervalStart) * 1000;
                    // With frameIntervalMs 33.3, an image 70 ms into the window gets slot 3 and is
                    // kept only if fewer than 3 frames are counted in the window; a second image
                    // in the same slot is then skipped.
                    mEncodeZoneIndex = (int) (mIntervalMs / frameIntervalMs) + 1;
                }

                if(0 < mEncodeZoneIndex) {
                    if (mEncodeZoneIndex <= zoneFrameCount) {
                        _mEncodeFrame = false;
                    } else {
                        // Only a kept frame can close a window: after 1000 ms or more, the window
                        // restarts here and this frame becomes its first count.
                        if (mIntervalMs >= 1000) {
                            intervalStart = currentTime;
                            zoneFrameCount = 0;
                        }
                        _mEncodeFrame = true;
                    }
                } else {
                    _mEncodeFrame = true;
                }

            } else {
                _mEncodeFrame = true;
            }

            if (_mEncodeFrame) {
                AppHelper.logFormatted("OxenVideoCapture _mEncodeZoneFrameCount %d", zoneFrameCount);
                zoneFrameCount++;
                lastFrameTime = currentTime;
            }

        } else {
            _mEncodeFrame = false;
        }

        if (_mEncodeFrame) {

            if (frame == null
                    || frame.data == null
                    || config == null) {
                image.close();
                return;
            }

            // Works out to startTime plus the timestamp gain since the first image.
            long ptsTimeUs = currentTimeStamp - ptsBase;
            AppHelper.logFormatted("onImageAvailable  image Capture pts %d", ptsTimeUs);

            long ts = System.currentTimeMillis();
            frame.timestamp = ptsTimeUs / 1000;
            if (!OxenUtils.convertImage(image,
                    frame.data, config.imageFormat, config.width, config.height)) {
                image.close();
                return;
            }
            AppHelper.logFormatted("onImageAvailable  image filter  %d", frame.timestamp);
            AppHelper.logFormatted("onImageAvailable  image convert  time  %d", System.currentTimeMillis() - ts);
            if (listener != null) {
                PipelineChain pipelineChain =
                        ((CaptureRecorder.Callbacks) listener).recorder.controller;
                if (pipelineChain != null) {
                    pipelineChain.onFrame(frame, config);
                }
            }

            if (frame != null) {

                frame.recycle();
            }
        }

        // Every path after acquisition closes the image, returning its buffer to the reader; held
        // images would block later acquisitions once the reader's limit is reached.
        image.close();
    }
}
