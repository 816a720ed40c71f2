/*
 * Turns RGBA images rendered into an ImageReader surface into I420 video frames for the frame
 * listeners. Two threads share the data. onImageAvailable runs on a handler thread: it copies the
 * newest image's single plane into inputBuffer under the write lock, drops the image if the lock
 * is busy, and raises frameReady. renderLoop runs on a separate thread and polls every 5 ms: it
 * copies inputBuffer into outputBuffer under the read lock, converts the copy, calls
 * notifyFrameListeners and can post a mirrored preview bitmap. onStart builds the reader, threads
 * and counters before calling super; onStop stops both threads, closes the reader under the write
 * lock and then calls super.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.appmultilibrary.graphics.APPGraphics;
import com.hl.common.resource.LMBitmapHelper;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.AppRuntime;
import app.media.frame.VideoFrame2;
import app.numfmt.ViewHelper;
import app.recording.RenderTarget;
import app.report4.AppUtils;
import app.util4.Strings;
import app.util8.PriorityHandlerThread;
import app.util8.PriorityThread;
import app.widget5.BitmapSafeImageView;

@TargetApi(19)
public class ImageReaderProcessor extends FrameProcessor
        implements RenderTarget, ImageReader.OnImageAvailableListener {
    public static final String TAG = Strings.get("", "");
    /**
     * Created in onStart and set to null in onStop, so getSurface returns null outside a started
     * session.
     */
    public ImageReader imageReader;
    public HandlerThread handlerThread;
    public Handler handler;
    public Handler mainHandler;
    public Thread thread;
    public BitmapSafeImageView preview;
    public Bitmap rawBitmap;
    public Bitmap mirroredBitmap;
    /**
     * stopRequested ends the render loop; running gates the image callback.
     */
    public AtomicBoolean stopRequested = new AtomicBoolean(false);
    public AtomicBoolean running = new AtomicBoolean(false);
    public int width;
    public int height;
    /**
     * Guards the handoff of inputBuffer, rowStride and lastTimestamp; the writer uses tryLock, so
     * the image thread never waits on the render thread.
     */
    public ReentrantReadWriteLock bufferLock = new ReentrantReadWriteLock();
    /**
     * Only grows: reallocated when a larger plane arrives, otherwise cleared and reused.
     */
    public ByteBuffer inputBuffer = null;
    public int rowStride = 0;
    /**
     * The render loop converts only when this is newer than lastCopiedTimestamp, so the same image
     * is never sent twice.
     */
    public long lastTimestamp = 0L;
    public AtomicBoolean frameReady = new AtomicBoolean(false);
    /**
     * Written only by the render thread; like inputBuffer, it is reallocated only when a larger
     * copy is needed.
     */
    public ByteBuffer outputBuffer = null;
    public int copiedRowStride = 0;
    public long lastCopiedTimestamp = 0L;
    /**
     * Every output frame reuses this one object, so listeners receive the same instance each time
     * with new contents.
     */
    public VideoFrame2 frame = new VideoFrame2();
    /**
     * These counters are reset in onStart and drive the diagnostics in onImageAvailable.
     */
    public long processedCount = 0L;
    public long busyDropCount = 0L;
    public long imageCount = 0L;
    public long acquireCount = 0L;
    public long acquireErrorCount = 0L;
    public long nullImageCount = 0L;
    /**
     * Ensure that each diagnostic event is sent at most once per start.
     */
    public boolean reportedStartup = false;
    public boolean reportedDrop = false;
    /**
     * Set by onStop once the reader is closed, and checked by the writer while it holds the write
     * lock, so no copy starts after the close.
     */
    public boolean stopped = false;
    /**
     * The preview is only drawn when this is true and a preview view is set.
     */
    public boolean previewEnabled = false;
    public Runnable renderLoop = new Runnable() {
        @Override
        public void run() {
            while (!ImageReaderProcessor.this.stopRequested.get()) {
                // Both conditions are needed: frameReady says a copy is pending, and the timestamp
                // check skips data already converted.
                if ((ImageReaderProcessor.this.frameReady.get()) && (ImageReaderProcessor.this.lastTimestamp > ImageReaderProcessor.this.lastCopiedTimestamp)) {
                    ImageReaderProcessor.this.bufferLock.readLock().lock();
                    // The input's limit is the number of bytes the image thread copied.
                    int capacity = ImageReaderProcessor.this.inputBuffer.limit();
                    if ((ImageReaderProcessor.this.outputBuffer == null) || (ImageReaderProcessor.this.outputBuffer.capacity() < capacity)) {
                        ImageReaderProcessor.this.outputBuffer = ByteBuffer.allocateDirect(capacity);
                    }
                    ImageReaderProcessor.this.outputBuffer.clear();
                    ImageReaderProcessor.this.inputBuffer.rewind();
                    ImageReaderProcessor.this.outputBuffer.put(ImageReaderProcessor.this.inputBuffer).rewind();
                    // Cleared under the read lock; the writer can only set it again after taking
                    // the write lock, so a newer image is not lost.
                    ImageReaderProcessor.this.frameReady.set(false);
                    ImageReaderProcessor.this.lastCopiedTimestamp = ImageReaderProcessor.this.lastTimestamp;
                    ImageReaderProcessor.this.copiedRowStride = ImageReaderProcessor.this.rowStride;
                    ImageReaderProcessor.this.bufferLock.readLock().unlock();

                    // The size comes from ViewHelper.scale on width and height; it sets both the
                    // allocation and the byte count that QoS records for the frame.
                    int size = ViewHelper.scale(ImageReaderProcessor.this.width, ImageReaderProcessor.this.height, 3, 2);
                    ImageReaderProcessor.this.frame.allocate(size);
                    ((Frame) ImageReaderProcessor.this.frame).size = size;
                    ImageReaderProcessor.this.frame.setPts(ImageReaderProcessor.this.lastCopiedTimestamp);
                    // Width goes through setSize and height into flags; pts comes from the image
                    // timestamp.
                    ImageReaderProcessor.this.frame.setSize(ImageReaderProcessor.this.width);
                    ImageReaderProcessor.this.frame.flags = ImageReaderProcessor.this.height;
                    ImageReaderProcessor.this.frame.timestamp = 0;
                    // Conversion reads rows using copiedRowStride, so padding past width * 4 bytes
                    // in each row is skipped.
                    APPGraphics.rgbaToI420(ImageReaderProcessor.this.outputBuffer, ImageReaderProcessor.this.copiedRowStride, ImageReaderProcessor.this.width, ImageReaderProcessor.this.height, ImageReaderProcessor.this.frame.data, false);
                    try {
                        ImageReaderProcessor.this.notifyFrameListeners(ImageReaderProcessor.this.frame);
                    } catch (IllegalStateException e) {
                        AppUtils.logErrorWithTag(Strings.get("", ""), Strings.get("", "") + ImageReaderProcessor.this.frame.size);
                        e.printStackTrace();
                    }
                    if ((ImageReaderProcessor.this.previewEnabled) && (ImageReaderProcessor.this.preview != null)) {
                        if (ImageReaderProcessor.this.rawBitmap == null) {
                            // The bitmap width is rowStride / 4 because RGBA_8888 uses 4 bytes per
                            // pixel; for example, a 2880-byte stride gives 720 pixels. It is
                            // created once, so a later stride change does not resize it.
                            ImageReaderProcessor.this.rawBitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, ImageReaderProcessor.this.copiedRowStride / 4, ImageReaderProcessor.this.height);
                        }
                        ImageReaderProcessor.this.rawBitmap.copyPixelsFromBuffer(ImageReaderProcessor.this.outputBuffer);
                        Matrix mirrorMatrix = new Matrix();
                        // A -1 x-scale mirrors the image horizontally; a new transformed bitmap is
                        // made each frame and posted to the main handler to be set on the view.
                        mirrorMatrix.postScale(-1.0F, 1.0F);
                        ImageReaderProcessor.this.mirroredBitmap = LMBitmapHelper.createTransformedBitmap(ImageReaderProcessor.this.rawBitmap, ImageReaderProcessor.this.width, ImageReaderProcessor.this.height, mirrorMatrix, true);
                        ImageReaderProcessor.this.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppCompatImageView preview = ImageReaderProcessor.this.preview;
                                if (preview != null) {
                                    preview.setImageBitmap(ImageReaderProcessor.this.mirroredBitmap);
                                }
                            }
                        });
                    }
                }
                try {
                    // The loop polls every 5 ms; an interrupt is swallowed, and only stopRequested
                    // ends the loop.
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                }
            }
        }
    };

    public ImageReaderProcessor(int width, int height) {
        // Uses a 5-second QoS window.
        super(5);
        this.width = width;
        this.height = height;

        AppUtils.logErrorWithTag(Strings.get("", ""), Strings.get("", "") + width + Strings.get("", "") + height);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public Surface getSurface() {
        ImageReader reader = this.imageReader;
        return reader != null ? reader.getSurface() : null;
    }

    @Override
    public void finish() {
    }

    @Override
    public void setTimestamp(long timestamp) {
    }

    @Override
    public void processFrame(Frame frame) {
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        // Callbacks that arrive after onStop are ignored.
        if (!this.running.get()) {
            return;
        }
        // Checked every 100th callback, before the increment. Example: at imageCount 200 with
        // processedCount still 0, event 100 is sent once. At imageCount 1000 with 350 null images,
        // 350 > 300, so event 101 is sent with 35 percent.
        if (this.imageCount % 100L == 0L) {
            if ((this.processedCount == 0L) && (this.imageCount >= 200L) && (!this.reportedStartup)) {
                this.reportedStartup = true;
                AppRuntime.logFormatted(100, 0, Strings.get("", ""));
            }
            if ((this.imageCount >= 1000L) && (!this.reportedDrop) && (this.nullImageCount > (long) ((double) this.imageCount * 0.3D))) {
                this.reportedDrop = true;
                int i = (int) (this.nullImageCount * 100L / this.imageCount);
                AppRuntime.logFormatted(101, i, i + Strings.get("", "") + this.nullImageCount + Strings.get("", "") + this.imageCount);
            }
        }
        this.imageCount += 1L;
        // The reader is checked again because onStop can null it while this callback runs.
        if ((this.imageReader != null) && (this.running.get())) {
            this.acquireCount += 1L;
            Image image = null;
            try {
                // acquireLatestImage discards older queued images; a null result is counted toward
                // the drop diagnostic.
                image = this.imageReader.acquireLatestImage();
                if (image == null) {
                    this.nullImageCount += 1L;
                }
            } catch (RuntimeException e) {
                // Logs the first error and every 100th after it. Past 100 errors, each further
                // error calls the listener's onStartFailed with the count as the code; this goes
                // straight to the listener, so the start flags stay unchanged.
                if (this.acquireErrorCount % 100L == 0L) {
                    AppUtils.logErrorWithTag(TAG, Strings.get("", "") + e.toString());
                }
                this.acquireErrorCount += 1L;
                if (this.acquireErrorCount > 100L) {
                    Processor.InfoListener infoListener = this.mInfoListener;
                    if (infoListener != null) {
                        infoListener.onStartFailed((int) this.acquireErrorCount, "");
                    }
                }
                image = null;
                Strings.get("", "");
            }
            if (image != null) {
                // On an exception the image is left open and only the trace is printed.
                try {
                    long ts = image.getTimestamp();
                    // Images that are not newer are skipped but still closed.
                    if (ts > this.lastTimestamp) {
                        Image.Plane[] planes = image.getPlanes();
                        // RGBA_8888 images have a single plane; images with any other plane count
                        // are ignored.
                        if ((planes != null) && (planes.length == 1) && (planes[0] != null)) {
                            ByteBuffer buffer = planes[0].getBuffer();
                            if (buffer != null) {
                                int capacity = buffer.limit();
                                // If the render thread holds the read lock, the image is dropped
                                // and counted in busyDropCount instead of blocking.
                                boolean locked = this.bufferLock.writeLock().tryLock();
                                if (!locked || this.stopped) {
                                    // Release a lock taken after the reader was closed.
                                    if (locked) {
                                        this.bufferLock.writeLock().unlock();
                                    }
                                    this.busyDropCount += 1L;
                                } else {
                                    try {
                                        if ((this.inputBuffer == null) || (this.inputBuffer.capacity() < capacity)) {
                                            this.inputBuffer = ByteBuffer.allocateDirect(capacity);
                                        }
                                        this.inputBuffer.clear();
                                        buffer.rewind();
                                        this.inputBuffer.put(buffer).rewind();
                                        this.lastTimestamp = ts;
                                        // The plane's row stride can exceed width * 4, and both
                                        // the conversion and the preview bitmap depend on it.
                                        this.rowStride = planes[0].getRowStride();
                                        this.frameReady.set(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    this.bufferLock.writeLock().unlock();
                                }
                            }
                        }
                    }
                    image.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Counts every non-null image acquired, including ones skipped as stale or busy.
                this.processedCount += 1L;
            }
        }
    }

    @Override
    public void onStart() {
        AppUtils.logErrorWithTag(TAG, Strings.get("", ""));
        // Format 1 is PixelFormat.RGBA_8888, with up to 3 images held at a time.
        this.imageReader = ImageReader.newInstance(this.width, this.height, 1, 3);
        AppUtils.logErrorWithTag(TAG, Strings.get("", "") + this.imageReader);
        this.handlerThread = new PriorityHandlerThread(Strings.get("", ""));
        this.handlerThread.start();
        // Image callbacks are delivered on this dedicated handler thread rather than the caller's.
        this.handler = new Handler(this.handlerThread.getLooper());
        this.processedCount = 0L;
        this.busyDropCount = 0L;
        this.imageCount = 0L;
        this.acquireCount = 0L;
        this.acquireErrorCount = 0L;
        this.nullImageCount = 0L;
        this.reportedStartup = false;
        this.reportedDrop = false;
        // running is raised before the listener is registered, so the first callback is not
        // discarded.
        this.running.set(true);
        this.imageReader.setOnImageAvailableListener(this, this.handler);
        // Must be cleared before the render thread starts, or the loop would exit at once.
        this.stopRequested.set(false);
        PriorityThread renderThread = new PriorityThread(this.renderLoop, Strings.get("", ""));
        this.thread = renderThread;
        renderThread.withPriority(0);
        this.thread.start();

        // super runs last, so the processor is marked started only once the reader and threads
        // exist.
        super.onStart();
    }

    @Override
    public void onStop() {
        AppUtils.logErrorWithTag(TAG, Strings.get("", ""));
        // Stop order: end the render loop, block further callbacks, quit the handler thread, wait
        // up to 1 s for the render thread, then close the reader under the write lock so no copy
        // is in progress.
        this.stopRequested.set(true);
        this.running.set(false);
        if (this.handlerThread != null) {
            this.handlerThread.quit();
        }
        if (this.thread != null) {
            try {
                this.thread.join(1000L);
            } catch (InterruptedException e) {
            }
            this.thread = null;
        }
        if (this.imageReader != null) {
            try {
                this.bufferLock.writeLock().lock();
                this.imageReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.stopped = true;
                this.bufferLock.writeLock().unlock();
            }
            this.imageReader = null;
        }

        // super.onStop then clears the flags, stops and resets QoS, and clears the frame
        // listeners.
        super.onStop();
    }
}
