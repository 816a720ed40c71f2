/*
 * Backs a render target with a GL texture wrapped in a SurfaceTexture and Surface, and does all GL
 * work as tasks queued on a GLRenderer held by weak reference. The constructor queues creation.
 * Each setTimestamp stores the time and queues a render that looks up this target's framebuffer in
 * the renderer and hands it to drawFrame. stop queues the release, and once the renderer has been
 * collected no task is queued at all.
 */
package app.recording;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import com.lorvirio.recordlib.service.model.processor.GLRenderer;

import bottomnav.FrameBuffer;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;
import glutil.GlShaders;

public class SurfaceTextureInput extends SurfaceOutput {

    public WeakReference<GLRenderer> rendererRef;

    public Runnable initTask = new Runnable() {
        @Override
        public void run() {
            textureId = GlShaders.createTexture(true, width, height);
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setDefaultBufferSize(width, height);
            surface = new Surface(surfaceTexture);
            pendingTimestamp.set(-1);
        }
    };

    public Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            // A zero id means no texture, so a second release run deletes nothing; each resource
            // is nulled after release for the same reason.
            if (textureId > 0) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                GlShaders.checkGlError("glDeleteTextures");
                textureId = 0;
            }
        }
    };

    public AtomicLong pendingTimestamp = new AtomicLong(-1);
    public Runnable renderTask = new Runnable() {
        @Override
        public void run() {
            FrameBuffer targetFrame = null;
            GLRenderer renderer = rendererRef.get();
            SurfaceTextureInput target = SurfaceTextureInput.this;
            if (renderer != null && target != null) {
                // The targets map is read under the renderer's read lock, and only the frame
                // reference is kept, so drawing happens outside the lock.
                renderer.lock.readLock().lock();
                GLRenderer.TargetEntry targetEntry = renderer.targets.get(target);
                if (targetEntry != null)
                    targetFrame = targetEntry.frame;
                renderer.lock.readLock().unlock();
            }
            if (targetFrame == null)
                return;
            // The timestamp is read when the task runs, so several setTimestamp calls before one
            // run all draw with the last value.
            drawFrame(targetFrame, pendingTimestamp.get());
        }
    };

    public SurfaceTexture surfaceTexture;
    public int textureId;

    /**
     * No-op, since initTask creates the surface here rather than taking one from outside.
     */
    @Override
    public void setSurface(Surface surface, int width, int height) {
    }

    @Override
    public void releaseSurface(Surface surface) {
    }

    @Override
    public void setTimestamp(long timestamp) {
        pendingTimestamp.set(timestamp);
        postToRenderer(renderTask);
    }

    public void drawFrame(FrameBuffer frame, long timestamp) {
        // Implemented by subclasses.
        throw null;
    }

    public SurfaceTextureInput(GLRenderer renderer, int width, int height) {
        rendererRef = new WeakReference<GLRenderer>(renderer);
        // Width and height are set before initTask is queued because the task reads them to size
        // the texture and its buffer.
        this.width = width;
        this.height = height;
        postToRenderer(initTask);
    }

    public final void postToRenderer(Runnable task) {
        GLRenderer renderer = rendererRef.get();
        if (renderer != null) {
            renderer.queueTask(task);
        }
    }

    @Override
    public void stop() {
        postToRenderer(releaseTask);
        surface = null;
        this.surfaceTexture = null;
        this.textureId = 0;
        this.width = 0;
        this.height = 0;
        super.stop();
    }
}
