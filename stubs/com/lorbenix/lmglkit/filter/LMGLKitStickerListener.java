/*
 * Stand-in for the GL render/effect kit's sticker filter listener (the kit is a renderer and is not
 * rebuilt). The stand-in loads and draws no sticker, so it never reports a sticker state.
 */
package com.lorbenix.lmglkit.filter;

public interface LMGLKitStickerListener {
    void onLMGLKitStickerState(String filterName, int errorCode, int stickerState, int messageType);
}
