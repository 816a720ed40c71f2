/*
 * Implements RenderSurface as a frame channel that only stores a width and height. setSize updates
 * them and the getters read them back, while getSurface provides no Surface at all.
 */
package camera;

import android.view.Surface;

import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.callback.LVRTCCallback;
import com.lanvitor.rtc.internal.base.FrameChannel;

import logging.LogUtil;
import app.lang.KeyCombiner;
import render.RenderSurface;

/**
 * RenderSurface that only reports a size and has no Surface.
 */
public class PreviewSurface extends FrameChannel implements RenderSurface {
    public static final String TAG = KeyCombiner.combine("", "");


    public LVRTCEngine engine;

    public LVRTCCallback callback;

    /**
     * Volatile, so a size written by setSize on one thread is visible to getWidth and getHeight
     * called on another thread.
     */
    public volatile int width;
    public volatile int height;

    public PreviewSurface(LVRTCEngine engine, int vWidth, int vHeight) {
        super(5);
        LogUtil.log(TAG, KeyCombiner.combine("", "")+vWidth+KeyCombiner.combine("", "")+vHeight);

        this.engine = engine;

        width = vWidth;
        height = vHeight;

    }

    @Override
    public void setSize(int width, int height) {
        LogUtil.log(TAG, KeyCombiner.combine("", "")+width+KeyCombiner.combine("", "")+height);

        this.width = width;
        this.height = height;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Always returns null, so any code reaching this through RenderSurface must cope with having
     * no Surface.
     */
    @Override
    public Surface getSurface() {
        return null;
    }
}
