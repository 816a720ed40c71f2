/*
 * Stand-in for the GL render/effect kit's runtime (the kit is a renderer and is not rebuilt). No GL
 * device or render thread stands behind it: initialize, loading a config file and the device calls
 * answer ERROR_NO_RENDERER; settings are held as given; each dispatched task is answered at once
 * with cancelled = true, and nothing is drawn. The effect, texture and object helpers belong to the
 * runtime and are made with it.
 */
package com.lorbenix.lmglkit;

import android.app.Application;
import android.view.Surface;

public class LMGLKitRuntime {

    /** The status every request that needs the renderer answers with. */
    public static final int ERROR_NO_RENDERER = -1;

    private static Application application;

    private final LMGLKitEffectHelper effectHelper = new LMGLKitEffectHelper();
    private final LMGLKitTextureHelper textureHelper = new LMGLKitTextureHelper();
    private final LMGLKitObjectHelper objectHelper = new LMGLKitObjectHelper();

    public int fps;
    public boolean autoDetectFPS;
    public int backgroundColor;

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public int initialize(int fps) {
        this.fps = fps;
        return ERROR_NO_RENDERER;
    }

    public void setAutoDetectFPS(boolean autoDetect) {
        autoDetectFPS = autoDetect;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int loadLayoutConfigFile(String path) {
        return ERROR_NO_RENDERER;
    }

    public int loadAnimConfigFile(String path) {
        return ERROR_NO_RENDERER;
    }

    public LMGLKitEffectHelper getEffectHelper() {
        return effectHelper;
    }

    public LMGLKitTextureHelper getTextureHelper() {
        return textureHelper;
    }

    public LMGLKitObjectHelper getObjectHelper() {
        return objectHelper;
    }

    /** No render thread runs the task: it is answered at once as cancelled. */
    public void dispatchASync(boolean drop, long group, long tag, LMGLKitHandler handler) {
        if (handler != null) {
            handler.onLMGLKitHandlerExecute(true);
        }
    }

    /** No render thread runs the task: it is answered at once as cancelled. */
    public void dispatchSync(boolean drop, long group, long tag, LMGLKitHandler handler) {
        if (handler != null) {
            handler.onLMGLKitHandlerExecute(true);
        }
    }

    /** Nothing is ever queued, so there is nothing to cancel. */
    public void dispatchCancel(long group, long tag) {
    }

    public int onDeviceCreated(Surface surface) {
        return ERROR_NO_RENDERER;
    }

    public int onDeviceChanged(Surface surface) {
        return ERROR_NO_RENDERER;
    }

    public void onDeviceDestroyed(Surface surface) {
    }
}
