/*
 * Stand-in for the GL render/effect kit's filter output listener (the kit is a renderer and is not
 * rebuilt). The stand-in renders nothing, so no buffer or texture is ever dumped to it.
 */
package com.lorbenix.lmglkit.filter;

import java.nio.ByteBuffer;

public interface LMGLKitFilterDumpListener {
    int onLMGLKitFilterBufferDumped(String filterId, ByteBuffer buffer, int format, int width, int height,
                                    int stride, long timestamp);

    int onLMGLKitFilterBufferDumped(String filterId, byte[] data, int width, int height, int stride,
                                    int format, long timestamp);

    int onLMGLKitFilterTextureDumped(String filterId, int textureId, int width, int height, int stride,
                                     int format, int type, long timestamp);
}
