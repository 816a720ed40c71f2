package com.lorvirio.recordlib.service.model.processor;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.lorvirio.recordlib.service.glrecoder.gles.Drawable2d;
import com.lorvirio.recordlib.service.glrecoder.gles.Texture2dProgram;
import com.lorvirio.recordlib.service.model.base.Frame;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.gles.EglCore;
import app.recording.RenderTarget;
import app.recording.SurfaceTextureInput;
import glutil.GlShaders;

/**
 * The editor's GL render thread. The video decoder renders into {@link #outputSurface} (a SurfaceTexture);
 * each frame is drawn, turned by the video's rotation and with the overlay pictures on top, into every target
 * added with {@link #addFrameListener}: a filter ({@link SurfaceTextureInput}) gets it in its own frame buffer,
 * any other target on its surface, stamped with the frame's presentation time.
 *
 * The handler {@link #x} runs on the thread: message 2 draws the frame that has arrived, message 3 adds,
 * replaces or removes an overlay ({@link h_2}). Tasks handed to {@link #queueTask}/{@link #queueEvent} run there
 * before the next frame. Frames travel through three lists: J1 the free ones, I1 the ones the decoder has
 * released and that wait to be drawn, K1 the one being drawn; a seek (RenderFlushTask) hands them all back to J1.
 */
public class GLRenderer implements RenderTarget {

    public static final int MSG_DRAW = 2;
    public static final int MSG_OVERLAY = 3;
    public static final int MAX_FRAMES = 4;

    /** A frame that the decoder released to the surface, with its presentation time (ns). */
    public static class QueuedFrame {
        public long timestamp;
    }

    /** A target's drawing state: a filter's frame buffer, or the EGL surface on the target's surface. */
    public static class TargetEntry {
        public bottomnav.FrameBuffer frame;
        public app.gles.FrameBuffer window;
        public Surface surface;
    }

    /** An overlay picture: key a, size b×c, RGBA pixels d, rect e in the output, order f, g removes it, h shows it. */
    public static class h_2 {
        public String a;
        public int b;
        public int c;
        public ByteBuffer d;
        public Rect e;
        public int f;
        public boolean g;
        public boolean h;
        public int texture;

        public h_2(Object owner) {
        }
    }

    public final int width;
    public final int height;
    public final int rotation;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final Map<Frame.FrameListener, TargetEntry> targets = new LinkedHashMap<>();
    public final Object renderLock = new Object();

    public ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<Runnable> deferredTasks = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<Runnable> priorityTasks = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<QueuedFrame> pendingQueue = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<QueuedFrame> readyQueue = new ConcurrentLinkedQueue<>();

    public final ArrayList<QueuedFrame> I1 = new ArrayList<>();
    public final ArrayList<QueuedFrame> J1 = new ArrayList<>();
    public final ArrayList<QueuedFrame> K1 = new ArrayList<>();

    public MediaPlaybackProcessor playbackProcessor;
    public volatile long presentationTime;
    public Surface outputSurface;
    public Handler x;

    public volatile HandlerThread thread;
    public EglCore eglCore;
    public EGLSurface idleSurface = EGL14.EGL_NO_SURFACE;
    public SurfaceTexture surfaceTexture;
    public int inputTexture;
    public Texture2dProgram externalProgram;
    public Texture2dProgram overlayProgram;
    public final Map<String, h_2> overlays = new LinkedHashMap<>();
    public final float[] texMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    /** The full-viewport quad with its texture coordinates, and the overlays' texture coordinates (drawn every frame). */
    private final FloatBuffer fullQuad = GlShaders.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    private final FloatBuffer fullQuadTex = GlShaders.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    private final FloatBuffer overlayTex = GlShaders.createFloatBuffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
    private final float[] identityMatrix = new float[16];
    public int arrivedFrames;
    public boolean drawn;

    public GLRenderer(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        for (int i = 0; i < MAX_FRAMES; i++) {
            J1.add(new QueuedFrame());
        }
    }

    public static void executeTask(GLRenderer renderer, Runnable task) {
        if (task != null) {
            task.run();
        }
    }

    /** Starts the thread and makes the input surface; returns once the surface exists. */
    @Override
    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("GLRenderer");
        thread.start();
        x = new RenderHandler(thread.getLooper());
        final Object ready = new Object();
        synchronized (ready) {
            x.post(new Runnable() {
                @Override
                public void run() {
                    initGl();
                    synchronized (ready) {
                        ready.notifyAll();
                    }
                }
            });
            try {
                ready.wait(2000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public synchronized void stop() {
        if (thread == null) {
            return;
        }
        release();
        final HandlerThread t = thread;
        x.removeMessages(MSG_DRAW);
        x.post(new Runnable() {
            @Override
            public void run() {
                releaseGl();
                t.quitSafely();
            }
        });
        thread = null;
    }

    @Override
    public void stopBefore() {
    }

    /** The decoder is done: frames waiting to be drawn go back to the free list and a waiting renderFrame returns. */
    public void release() {
        synchronized (renderLock) {
            J1.addAll(K1);
            J1.addAll(I1);
            K1.clear();
            I1.clear();
            drawn = true;
            renderLock.notifyAll();
        }
    }

    /** Clears the frame count of a seek: frames that arrive from now on belong to the new position. */
    public void r() {
        synchronized (renderLock) {
            arrivedFrames = 0;
            drawn = true;
            renderLock.notifyAll();
        }
    }

    /**
     * Called by the decoder, holding {@link #renderLock}, after it released a frame to the surface: the frame is
     * queued with the presentation time and this waits until the thread has drawn it.
     */
    public void renderFrame() {
        synchronized (renderLock) {
            QueuedFrame frame = J1.isEmpty() ? new QueuedFrame() : J1.remove(0);
            frame.timestamp = presentationTime;
            I1.add(frame);
            drawn = false;
            long end = System.currentTimeMillis() + 200L;
            while (!drawn && thread != null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    renderLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    public void queueTask(Runnable task) {
        pendingTasks.offer(task);
        wake();
    }

    public void queueEvent(Runnable task) {
        priorityTasks.offer(task);
        wake();
    }

    private void wake() {
        Handler h = x;
        if (h != null) {
            h.post(new RenderQueueDrainer(this));
        }
    }

    /** Maps a point of a {@code baseWidth}×{@code baseHeight} picture onto the output, in place. */
    public void q(int baseWidth, int baseHeight, PointF point) {
        if (baseWidth > 0 && baseHeight > 0) {
            point.x = point.x * width / baseWidth;
            point.y = point.y * height / baseHeight;
        }
    }

    /** Adds a target (a filter or a surface); it gets each frame drawn from now on. */
    @Override
    public void addFrameListener(Frame.FrameListener listener) {
        if (listener == null) {
            return;
        }
        lock.writeLock().lock();
        try {
            if (!targets.containsKey(listener)) {
                targets.put(listener, new TargetEntry());
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void removeFrameListener(Frame.FrameListener listener) {
        final TargetEntry entry;
        lock.writeLock().lock();
        try {
            entry = targets.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
        if (entry != null) {
            queueTask(new Runnable() {
                @Override
                public void run() {
                    releaseEntry(entry);
                }
            });
        }
    }

    public void initGl() {
        eglCore = new EglCore(null, EglCore.FLAG_RECORDABLE);
        int[] attribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        idleSurface = EGL14.eglCreatePbufferSurface(eglCore.eglDisplay, eglCore.eglConfig, attribs, 0);
        eglCore.makeCurrent(idleSurface);
        inputTexture = GlShaders.createTexture(true, width, height);
        surfaceTexture = new SurfaceTexture(inputTexture);
        surfaceTexture.setDefaultBufferSize(width, height);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                Handler h = x;
                if (h != null) {
                    h.sendEmptyMessage(MSG_DRAW);
                }
            }
        });
        outputSurface = new Surface(surfaceTexture);
        externalProgram = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT);
        overlayProgram = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);
    }

    public void releaseGl() {
        lock.writeLock().lock();
        try {
            for (TargetEntry entry : targets.values()) {
                releaseEntry(entry);
            }
        } finally {
            lock.writeLock().unlock();
        }
        for (h_2 item : overlays.values()) {
            deleteTexture(item);
        }
        overlays.clear();
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (inputTexture > 0) {
            GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
            inputTexture = 0;
        }
        if (eglCore != null) {
            if (idleSurface != EGL14.EGL_NO_SURFACE) {
                eglCore.releaseSurface(idleSurface);
                idleSurface = EGL14.EGL_NO_SURFACE;
            }
            eglCore.release();
            eglCore = null;
        }
    }

    private void releaseEntry(TargetEntry entry) {
        if (entry.window != null) {
            entry.window.release();
            entry.window = null;
        }
        if (entry.frame != null) {
            entry.frame.release();
            entry.frame = null;
        }
        entry.surface = null;
    }

    private void deleteTexture(h_2 item) {
        if (item.texture > 0) {
            GLES20.glDeleteTextures(1, new int[]{item.texture}, 0);
            item.texture = 0;
        }
    }

    /** Message 3: adds or replaces the overlay with the item's key, or removes it (g). */
    public void applyOverlay(h_2 item) {
        if (item == null || item.a == null) {
            return;
        }
        h_2 old = overlays.remove(item.a);
        if (old != null) {
            deleteTexture(old);
        }
        if (item.g || item.d == null) {
            return;
        }
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        item.d.position(0);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, item.b, item.c, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, item.d);
        item.texture = tex[0];
        overlays.put(item.a, item);
    }

    /** Message 2: takes the arrived frame and draws it into every target. */
    public void drawFrame() {
        if (surfaceTexture == null) {
            return;
        }
        eglCore.makeCurrent(idleSurface);
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        QueuedFrame frame;
        synchronized (renderLock) {
            arrivedFrames++;
            frame = I1.isEmpty() ? null : I1.remove(0);
            if (frame != null) {
                K1.add(frame);
            }
        }
        long timestamp = frame != null ? frame.timestamp : presentationTime;

        ArrayList<Map.Entry<Frame.FrameListener, TargetEntry>> list = new ArrayList<>();
        lock.readLock().lock();
        try {
            list.addAll(targets.entrySet());
        } finally {
            lock.readLock().unlock();
        }
        for (Map.Entry<Frame.FrameListener, TargetEntry> e : list) {
            drawTarget(e.getKey(), e.getValue(), timestamp);
        }
        eglCore.makeCurrent(idleSurface);

        synchronized (renderLock) {
            if (frame != null && K1.remove(frame)) {
                J1.add(frame);
            }
            drawn = true;
            renderLock.notifyAll();
        }
    }

    private void drawTarget(Frame.FrameListener listener, TargetEntry entry, long timestamp) {
        if (listener instanceof SurfaceTextureInput) {
            SurfaceTextureInput filter = (SurfaceTextureInput) listener;
            int w = filter.width > 0 ? filter.width : width;
            int h = filter.height > 0 ? filter.height : height;
            if (entry.frame == null) {
                entry.frame = new bottomnav.FrameBuffer(w, h);
            }
            entry.frame.bind();
            drawScene(w, h);
            entry.frame.unbind();
            filter.setTimestamp(timestamp);
            return;
        }
        if (!(listener instanceof RenderTarget)) {
            return;
        }
        RenderTarget target = (RenderTarget) listener;
        Surface surface = target.getSurface();
        if (surface != entry.surface) {
            if (entry.window != null) {
                entry.window.release();
                entry.window = null;
            }
            entry.surface = surface;
            if (surface != null && surface.isValid()) {
                entry.window = new app.gles.FrameBuffer(eglCore, surface, false);
            }
        }
        if (entry.window == null || !entry.window.makeCurrent()) {
            return;
        }
        int w = target.getWidth() > 0 ? target.getWidth() : width;
        int h = target.getHeight() > 0 ? target.getHeight() : height;
        drawScene(w, h);
        entry.window.setPresentationTime(timestamp);
        entry.window.swapBuffers();
        target.setTimestamp(timestamp);
    }

    /** Draws the video frame, turned by the rotation, then the overlays in their order, into a w×h viewport. */
    private void drawScene(int w, int h) {
        GLES20.glViewport(0, 0, w, h);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.rotateM(mvpMatrix, 0, -rotation, 0f, 0f, 1f);
        externalProgram.draw(mvpMatrix, fullQuad, 0, 4, 2, 8, texMatrix, fullQuadTex, inputTexture, 8, null);
        if (overlays.isEmpty()) {
            return;
        }
        ArrayList<h_2> items = new ArrayList<>(overlays.values());
        java.util.Collections.sort(items, (p, q) -> Integer.compare(p.f, q.f));
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        Matrix.setIdentityM(identityMatrix, 0);
        for (h_2 item : items) {
            if (!item.h || item.texture <= 0 || item.e == null) {
                continue;
            }
            // the rect is in output pixels, top left origin
            float l = 2f * item.e.left / width - 1f;
            float r = 2f * item.e.right / width - 1f;
            float t = 1f - 2f * item.e.top / height;
            float b = 1f - 2f * item.e.bottom / height;
            FloatBuffer quad = GlShaders.createFloatBuffer(new float[]{l, b, r, b, l, t, r, t});
            overlayProgram.draw(identityMatrix, quad, 0, 4, 2, 8, identityMatrix, overlayTex, item.texture, 8, null);
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    // RenderTarget: the renderer itself is handed to the player as its render target.

    @Override
    public Surface getSurface() {
        return outputSurface;
    }

    @Override
    public void setTimestamp(long ts) {
        presentationTime = ts;
    }

    @Override
    public void finish() {
        release();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void onNewFrame(Frame frame) {
    }

    public class RenderHandler extends Handler {
        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            new RenderQueueDrainer(GLRenderer.this).run();
            switch (msg.what) {
                case MSG_DRAW:
                    drawFrame();
                    break;
                case MSG_OVERLAY:
                    applyOverlay((h_2) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
