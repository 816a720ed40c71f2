package app.gles;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * A window surface of an {@link EglCore} over a Surface (the camera preview, a video encoder's input or a second
 * output of app/camera's render thread): the thread makes it current, draws, stamps the frame's presentation time
 * for the encoder and swaps. {@link #release()} destroys the EGL surface, and the Surface too when it was handed over
 * for that.
 */
public class FrameBuffer {
    public final EglCore eglCore;
    public Surface surface;
    public final boolean releaseSurface;
    public EGLSurface eglSurface;

    public FrameBuffer(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        this.eglSurface = eglCore.createWindowSurface(surface);
    }

    public boolean makeCurrent() {
        return eglSurface != null && eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglSurface != null && eglCore.swapBuffers(eglSurface);
    }

    public void setPresentationTime(long nsecs) {
        if (eglSurface != null) {
            eglCore.setPresentationTime(eglSurface, nsecs);
        }
    }

    public int getWidth() {
        if (eglSurface == null) {
            return 0;
        }
        return eglCore.querySurface(eglSurface, EGL14.EGL_WIDTH);
    }

    public int getHeight() {
        if (eglSurface == null) {
            return 0;
        }
        return eglCore.querySurface(eglSurface, EGL14.EGL_HEIGHT);
    }

    public void release() {
        if (eglSurface != null) {
            eglCore.releaseSurface(eglSurface);
            eglSurface = null;
        }
        if (surface != null) {
            if (releaseSurface) {
                surface.release();
            }
            surface = null;
        }
    }
}
