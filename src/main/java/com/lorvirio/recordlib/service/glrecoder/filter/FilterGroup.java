/*
 * Runs several filters as one filter. Every filter but the last draws into an off-screen frame
 * buffer of the group's size, and the next filter reads that frame buffer's texture. For a chain
 * of two or more to draw, init must run on the GL thread and then onOutputSizeChanged must create
 * the frame buffers. The group compiles no program of its own.
 */
package com.lorvirio.recordlib.service.glrecoder.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import glutil.GlShaders;

/**
 * Filters drawn one after another: each one draws into a frame buffer whose texture the next one reads; the
 * last one draws into the group's output frame buffer (or the bound one). The camera threads build a group of
 * the beauty filter, the base filter and the LUT.
 */
public class FilterGroup extends BaseImageFilter {

    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public final List<BaseImageFilter> filters = new ArrayList<>();
    public int[] frameBuffers;
    public int[] frameBufferTextures;
    private final FloatBuffer cubeBuffer = GlShaders.createFloatBuffer(CUBE);
    private final FloatBuffer textureBuffer = GlShaders.createFloatBuffer(TEXTURE);

    public FilterGroup() {
        // The null shaders are never compiled, because onInit is overridden and builds only the
        // members' programs.
        super(null, null);
    }

    public void addFilter(BaseImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public void onInit() {
        for (BaseImageFilter filter : filters) {
            filter.init();
        }
        if (!filters.isEmpty()) {
            // The group's programId is borrowed from the last filter, so it is freed only when
            // that filter is destroyed.
            programId = filters.get(filters.size() - 1).programId;
        }
        initialized = true;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // The old frame buffers and textures are deleted first, so a size change does not keep the
        // previous set alive.
        destroyFrameBuffers();
        for (BaseImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        // One frame buffer is made for each pass except the last. Three filters need two frame
        // buffers, and zero or one filter needs none.
        int count = filters.size() - 1;
        if (count <= 0) {
            return;
        }
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        for (int i = 0; i < count; i++) {
            GLES20.glGenFramebuffers(1, frameBuffers, i);
            frameBufferTextures[i] = GlShaders.createTexture(false, width, height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cube, FloatBuffer texture) {
        if (!initialized || filters.isEmpty()) {
            return;
        }
        int last = filters.size() - 1;
        int input = textureId;
        int[] bound = new int[1];
        // The frame buffer the caller has bound is saved before the passes bind their own, so the
        // last pass can return to it.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        for (int i = 0; i <= last; i++) {
            BaseImageFilter filter = filters.get(i);
            boolean isLast = i == last;
            if (!isLast && frameBuffers == null) {
                // no size yet: nothing to draw the passes into
                return;
            }
            // This overwrites any output a member already had. For the last member it becomes the
            // group's own output, where -1 means the saved binding.
            filter.outputFramebuffer = isLast ? outputFramebuffer : frameBuffers[i];
            if (isLast && outputFramebuffer < 0) {
                // the group's output is the frame buffer that was bound when it was called
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bound[0]);
            }
            if (!isLast) {
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                // The pass's buffer is bound here, ahead of the filter's own bind, so the clear to
                // transparent black lands in it.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            // Only the first pass uses the caller's geometry and texture coordinates. Later passes
            // copy an intermediate texture onto the full quad with plain coordinates. With filters
            // A, B and C, A reads textureId into buffer 0, B reads buffer 0's texture into buffer
            // 1, and C reads buffer 1's texture into the output.
            if (i == 0) {
                filter.onDraw(input, cube, texture);
            } else {
                filter.onDraw(input, cubeBuffer, textureBuffer);
            }
            if (!isLast) {
                input = frameBufferTextures[i];
            }
        }
    }

    @Override
    public void destroy() {
        destroyFrameBuffers();
        for (BaseImageFilter filter : filters) {
            filter.destroy();
        }
        initialized = false;
    }

    private void destroyFrameBuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }
}
