/*
 * Captures RGBA images drawn into an ImageReader surface, converts each to an I420 frame and
 * queues it for a FrameDispatchThread. start3 builds, in order, the dispatch thread, a handler
 * thread whose looper receives the reader's callbacks, and a three-image RGBA_8888 reader at the
 * current size, then starts the base channel. onImageAvailable takes the newest image, converts it
 * into a pooled frame and offers it to a queue of at most three, counting drops and errors.
 * release tears all of this down. Both release and the callback hold the object's monitor, so a
 * reader is never closed mid-read. setSize rebuilds through release and start3.
 */
package com.lanvitor.rtc.internal.base;

import android.annotation.TargetApi;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.lanvitor.rtc.internal.src.Logging;
import com.lanvitor.rtc.internal.src.YuvHelper;

import app.lang.KeyCombiner;
import render.FrameDispatchThread;
import render.RenderSurface;
import twitter4j.AppendUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ImageReaderSource extends FrameChannel implements RenderSurface, ImageReader.OnImageAvailableListener {
    public final static String LOG_TAG = KeyCombiner.combine("", "");
    /**
     * Capacity 3. offerLast fails rather than blocks when the queue is full.
     */
    public final LinkedBlockingDeque<PooledFrame> frameQueue;
    public volatile int width;
    public volatile int height;
    public ImageReader imageReader;
    public volatile boolean running;
    public HandlerThread handlerThread;
    public Handler handler;
    public Thread producerThread;

    // diagnostic counters, logged every 5000 callbacks
    public long imagesAcquired     = 0L;
    public long nullImages         = 0L;
    public long queueDrops         = 0L;
    public long callbackCount      = 0L;
    public long acquireErrors      = 0L;   // RuntimeException from acquireLatestImage()
    public long readerEvents       = 0L;   // callbacks from the current reader

    /**
     * Supplies thread-name suffixes. The dispatch thread takes the current value and the handler
     * thread the incremented one, so the first start uses 1 and 2 and the next uses 2 and 3.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public ImageReaderSource(int w, int h) {
        // Qos report interval of 5 for the base channel.
        super(5);
        width = w;
        height = h;
        StringBuilder eb = new StringBuilder();
        eb.append(KeyCombiner.combine("", ""));
        AppendUtils.appendIntPair(eb, width, "", "");
        eb.append(height);
        eb.append(KeyCombiner.combine("", ""));
        eb.append(this);
        String eb1 = eb.toString();
        Logging.d(LOG_TAG, eb1);

        frameQueue = new LinkedBlockingDeque<>(3);

    }

    @Override
    public void setSize(int w, int h) {
        StringBuilder eb = new StringBuilder();
        eb.append(KeyCombiner.combine("", ""));
        eb.append(w);
        eb.append(KeyCombiner.combine("", ""));
        eb.append(h);
        eb.append(KeyCombiner.combine("", ""));
        AppendUtils.appendIntPair(eb, width, "", "");
        eb.append(height);
        String eb1 = eb.toString();
        Logging.d(LOG_TAG, eb1);
        // Tears down the reader and threads built for the old size before start3 rebuilds them for
        // w by h.
        release();
        this.width = w;
        this.height = h;
        start3();
    }

    @Override
    public synchronized void start3() {
        String s = KeyCombiner.combine("", "");
        Logging.d(LOG_TAG, s);
        running = true;
        producerThread = new FrameDispatchThread(this, KeyCombiner.combine("", "") + threadCounter.get());
        producerThread.start();
        threadCounter.incrementAndGet();
        handlerThread = new HandlerThread(KeyCombiner.combine("", "") + threadCounter.get());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Up to three images may be held from this reader at once, and each is closed in
        // onImageAvailable.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3);
        imageReader.setOnImageAvailableListener(this, handler);
        String s1 = KeyCombiner.combine("", "");
        Logging.d(LOG_TAG, s1);
        super.start3();
    }

    @Override
    public void stop() {
        String s = KeyCombiner.combine("", "");
        Logging.d(LOG_TAG, s);
        // release() frees the reader and threads, and super.stop() then clears the listeners and
        // report subscriptions.
        release();
        String s1 = KeyCombiner.combine("", "");
        Logging.d(LOG_TAG, s1);
        super.stop();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Surface getSurface() {
        // Null before start3 and after release.
        return imageReader != null ? imageReader.getSurface() : null;
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Left empty, so frames pushed in through onNewFrame are counted as input but never reach
     * listeners. This source's own frames go to frameQueue instead.
     */
    @Override
    public void relay(Frame upstream) {
    }

    public final synchronized void release() {
        Logging.d(LOG_TAG, KeyCombiner.combine("", ""));
        running = false;
        if (imageReader != null) {
            try {
                imageReader.close();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                String s = KeyCombiner.combine("", "") + e.getMessage();
                Logging.d(LOG_TAG, s);
            }
            imageReader = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        frameQueue.clear();
        // The pool fields are static, so this empties the shared pool for every instance.
        PooledFrame.poolSize = 0;
        PooledFrame.poolHead = null;

        if (producerThread != null) {
            try {
                producerThread.interrupt();
                producerThread.join(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            producerThread = null;
        }
        Logging.d(LOG_TAG, KeyCombiner.combine("", ""));
    }

    @Override
    public void onImageAvailable(ImageReader ir) {
        // Serialized with release() so the reader is not closed while an image is being read.
        synchronized (this) {
            if (!running) {
                return; // Stopped — ignore this frame.
            }
            callbackCount++;
            // Ignores callbacks from a reader that start3 has since replaced or release has
            // closed.
            if (ir == null || ir != imageReader) {
                // Callback from a reader that is no longer our own.
                Logging.d(LOG_TAG, KeyCombiner.combine("", "") + ir
                        + KeyCombiner.combine("", "") + imageReader);
                return;
            }

            // Unlike callbackCount, readerEvents counts only callbacks from the current reader.
            readerEvents++;
            if (callbackCount % 5000 == 0) {
                Logging.d(LOG_TAG, KeyCombiner.combine("", "") + ir
                        + KeyCombiner.combine("", "")
                        + callbackCount
                        + KeyCombiner.combine("", "")
                        + imagesAcquired
                        + KeyCombiner.combine("", "")
                        + queueDrops
                        + KeyCombiner.combine("", "")
                        + readerEvents
                        + KeyCombiner.combine("", "")
                        + nullImages
                        + KeyCombiner.combine("", "")
                        + acquireErrors
                        + KeyCombiner.combine("", "")
                        + imageReader);
            }
            Image image = null;
            try {
                try {
                    // acquireLatestImage returns the newest image, discarding older ones, and
                    // yields null when none is ready.
                    image = ir.acquireLatestImage();
                    if (image == null) {
                        nullImages++;
                    }
                } catch (RuntimeException e) {
                    acquireErrors++;
                    if (acquireErrors % 5000 == 0) {
                        Logging.d(LOG_TAG, KeyCombiner.combine("", "") + e.toString());
                    }
                }

                if (image != null) {
                    try {
                        Image.Plane[] planes = image.getPlanes();
                        // RGBA_8888 images have a single plane. Any other layout is skipped
                        // without producing a frame but is still counted as acquired.
                        if (planes != null && planes.length == 1 && planes[0] != null) {
                            ByteBuffer rgba = planes[0].getBuffer();
                            if (rgba != null) {
                                // Reuses the top pooled frame when there is one, whatever its
                                // size, and otherwise allocates one of width by height.
                                PooledFrame frame = PooledFrame.obtain(width, height);
                                frame.rotation = 0;
                                frame.timestamp = image.getTimestamp();
                                // The row stride is passed because rows can be padded beyond width
                                // * 4 bytes.
                                YuvHelper.RGBAToI420(frame.buffer, rgba, planes[0].getRowStride(), width, height);
                                frame.buffer.rewind();
                                // With three frames already queued, the new one is not enqueued
                                // and only the drop is counted.
                                if (!frameQueue.offerLast(frame)) {
                                    queueDrops++;
                                }
                            } else {
                                // Returns without counting the image, though the finally block
                                // still closes it.
                                return;
                            }
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        String s = KeyCombiner.combine("", "") + e.getMessage() + KeyCombiner.combine("", "") + ir + KeyCombiner.combine("", "") + imageReader;
                        Logging.d(LOG_TAG, s);
                    }
                    imagesAcquired++;
                }
            } finally {
                if (image != null) {
                    // Closing returns the slot to the reader. With only three slots, unclosed
                    // images would make further acquisition fail.
                    image.close();
                }
            }
        }
    }

    /**
     * Frames recycled through a free list linked by nextFree. The list head and size are static,
     * shared by all instances and guarded by poolLock.
     */
    public static class PooledFrame extends YuvFrame {
        public static final Object poolLock = new Object();
        public static int poolSize = 0;
        public static PooledFrame poolHead = null;
        public PooledFrame nextFree;

        public PooledFrame(int w, int h) {
            super(w, h);
        }

        /**
         * Pops the list head if there is one. w and h are used only when a new frame must be
         * allocated.
         */
        public static PooledFrame obtain(int w, int h) {
            synchronized (poolLock) {
                if (poolHead != null) {
                    PooledFrame frame = poolHead;
                    poolHead = frame.nextFree;
                    frame.nextFree = null;
                    poolSize--;
                    return frame;
                }
            }
            return new PooledFrame(w, h);
        }

        public void recycle() {
            synchronized (poolLock) {
                int maxPool = 16;
                // At most 16 frames are kept, and a frame recycled into a full pool is simply not
                // linked in.
                if (poolSize < maxPool) {
                    nextFree = poolHead;
                    poolHead = this;
                    poolSize++;
                }
            }
        }
    }
}
