/*
 * Stand-in for the beauty shader engine (smoothing, whitening, face slimming and eye enlarging on the camera texture;
 * an engine, not rebuilt). No GL program stands behind it: initialize() answers ERROR_NO_RENDERER and the runtime
 * stays invalid; intensities are held as given; processTexture hands back the texture it is given, unchanged.
 */
package com.lorbenix.lmavshader;

import android.util.SparseArray;

public class LMAVShaderRuntime {

    /** What initialize() answers: there is no shader engine. */
    public static final int ERROR_NO_RENDERER = -1;

    private final SparseArray<Float> intensities = new SparseArray<>();

    /** Sets up the engine; 0 on success. There is none, so ERROR_NO_RENDERER. */
    public int initialize() {
        return ERROR_NO_RENDERER;
    }

    /** True while the engine can't draw: always. */
    public boolean invalid() {
        return true;
    }

    public void release() {
        intensities.clear();
    }

    /** Holds the intensity of one effect node (1 smoothing, 2 whitening, 3 slimming, 4 enlarging). */
    public void updateComposerNodeIntensity(int node, float intensity) {
        intensities.put(node, intensity);
    }

    /** Draws the effects over the texture; nothing is drawn, so the texture comes back as it was. */
    public int processTexture(int textureId, int width, int height, int faceCount, float[][] landmarks) {
        return textureId;
    }
}
