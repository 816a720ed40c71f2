/*
 * Stand-in for the GL render/effect kit's task type (the kit is a renderer and is not rebuilt).
 * The kit runs no GL thread: each dispatched task is answered at once with cancelled = true.
 */
package com.lorbenix.lmglkit;

public interface LMGLKitHandler {
    void onLMGLKitHandlerExecute(boolean cancelled);
}
