/*
 * Stand-in for the GL render/effect kit's resource loader type (the kit is a renderer and is not
 * rebuilt). The app hands one in; the stand-in loads nothing, so it never calls it.
 */
package com.lorbenix.lmglkit;

import android.graphics.Bitmap;

public interface LMGLKitResourceLoader {
    boolean isLMGLKitResourceExistFromAssets(String path);

    Bitmap onLMGLKitResourceLoadBitmapFromAssets(String path);

    Bitmap onLMGLKitResourceLoadBitmapFromSDCard(String path);

    byte[] onLMGLKitResourceLoadFileDataFromAssets(String path);
}
