/*
 * A FrameProcessor with a 5-second QoS window that serves as a RenderTarget by reporting fixed
 * width and height; it keeps the pusher reference, returns no surface, and its finish and
 * setTimestamp do nothing, so frames pass only through the inherited path.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.view.Surface;

import app.recording.LivePusherBase;
import app.recording.RenderTarget;
import app.util4.Strings;

public class SurfaceProcessor extends FrameProcessor implements RenderTarget {
    public LivePusherBase pusher;
    public int width;
    public int height;

    static {
        Strings.get("", "");
    }

    public SurfaceProcessor(LivePusherBase pusher, int width, int height) {
        super(5);
        this.pusher = pusher;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void finish() {
    }

    @Override
    public void setTimestamp(long timestamp) {
    }
}
