/*
 * Stand-in for the GL render/effect kit's global helper (the kit is a renderer and is not rebuilt):
 * it holds the app's resource loader, which nothing calls since the stand-in loads nothing.
 */
package com.lorbenix.lmglkit;

public final class LMGLKitHelper {
    private static LMGLKitResourceLoader resourceLoader;

    private LMGLKitHelper() {
    }

    public static synchronized void setResourceLoader(LMGLKitResourceLoader loader) {
        resourceLoader = loader;
    }
}
