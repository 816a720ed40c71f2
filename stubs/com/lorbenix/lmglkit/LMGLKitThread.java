/*
 * Stand-in for the GL render/effect kit's render thread (the kit is a renderer and is not rebuilt):
 * it keeps its runtime, and start() answers false, since no render loop is run.
 */
package com.lorbenix.lmglkit;

public class LMGLKitThread {
    public final LMGLKitRuntime runtime;

    public LMGLKitThread(LMGLKitRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean start() {
        return false;
    }
}
