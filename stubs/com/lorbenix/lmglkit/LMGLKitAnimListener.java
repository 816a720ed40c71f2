/*
 * Stand-in for the GL render/effect kit's object animation listener (the kit is a renderer and is
 * not rebuilt). The stand-in plays no animation: a started animation is answered with onAnimError.
 */
package com.lorbenix.lmglkit;

public interface LMGLKitAnimListener {
    void onAnimStateChanged(String objName, String animName, float millisecond, int state);

    void onAnimError(String objName, String animName, float millisecond, int errorCode, String errorMsg);

    void onAnimProgress(String objName, String animName, float millisecond, float frameRateMin,
                        float frameRateMax, float progress, float posX);
}
