/*
 * Provides a SurfaceView whose surface lifecycle drives the gift runtime. Each constructor
 * registers the view as its own SurfaceHolder callback and attaches the shared
 * DefaultEventListener. The created, changed and destroyed callbacks each record a state number in
 * surfaceState. While an event listener is set, they also pass the holder's Surface to the
 * matching VVGiftPlayerRuntime wrapper. draw clears the view's own canvas to transparent after
 * normal drawing.
 */
package com.dalbebex.dalbebex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import logging.LogUtil;

/**
 * 播放器视图
 */
public class VVPlayerView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Works as a switch: when it is null, surface events still update surfaceState but are not
     * forwarded to the runtime.
     */
    public EventListener eventListener;
    /**
     * 0 before creation or after destruction, 1 after creation, 2 after a change. It is atomic so
     * getSurfaceState can read it from any thread.
     */
    public AtomicInteger surfaceState = new AtomicInteger(0);

    public VVPlayerView(Context context) {
        super(context);
        setupListeners();
    }

    public VVPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public VVPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    /**
     * Lazily creates one DefaultEventListener shared by every view. The second check under the
     * class lock keeps concurrent constructors from creating two.
     */
    public final void setupListeners() {
        if (DefaultEventListener.instance == null) {
            synchronized (DefaultEventListener.class) {
                if (DefaultEventListener.instance == null) {
                    DefaultEventListener.instance = new DefaultEventListener();
                }
            }
        }
        setEventListener(DefaultEventListener.instance);

        SurfaceHolder surfaceHolder = getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // CLEAR mode wipes every pixel drawn so far, leaving the view's own canvas fully
        // transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * 获取Surface的事件监听器
     * @return 事件监听器
     */
    public EventListener getEventListener() {
        return eventListener;
    }

    /**
     * 获取Surface的状态
     * @return 状态
     */
    public int getSurfaceState() {
        return surfaceState.get();
    }

    /**
     * 设置Surface的事件监听器
     * @param eventListener 事件监听器
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    // 接口实现

    /**
     * Surface的状态改变调用
     * @param holder Surface守护者
     * @param format Surface格式
     * @param width Surface宽度
     * @param height Surface高度
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.log("", "");
        LogUtil.log("", "");
        Objects.toString(holder);
        // The state is set before the runtime call, so it follows the holder even when the runtime
        // returns an error.
        surfaceState.set(2);

        if (eventListener != null) {
            int ret = VVGiftPlayerRuntime.onDeviceChangedWrapper(holder.getSurface());
            if (ret != 0) {
                LogUtil.log("", "");
                LogUtil.log("", "");
            }
        }
    }

    /**
     * Surface创建时调用
     * @param holder Surface守护者
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.log("", "");
        LogUtil.log("", "");
        Objects.toString(holder);
        surfaceState.set(1);

        if (eventListener != null) {
            // The created wrapper also stores this surface weakly, so later playWrapper calls can
            // re-register it.
            int ret = VVGiftPlayerRuntime.onDeviceCreatedWrapper(holder.getSurface());
            if (ret != 0) {
                LogUtil.log("", "");
                LogUtil.log("", "");
            }
        }
    }

    /**
     * Surface销毁时调用
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.log("", "");
        LogUtil.log("", "");
        Objects.toString(holder);
        surfaceState.set(0);

        if (eventListener != null) {
            // The destroyed wrapper drops the stored surface, so playWrapper returns -90000 until
            // the next surfaceCreated or surfaceChanged.
            int ret = VVGiftPlayerRuntime.onDeviceDestroyedWrapper(holder.getSurface());
            if (ret != 0) {
                LogUtil.log("", "");
                LogUtil.log("", "");
            }
        }
    }

    /**
     * Surface Event Listener
     */
    public interface EventListener {
    }

    /**
     * Default Event Listener
     */
    public static class DefaultEventListener implements EventListener {

        /**
         * Shared by all views and assigned once, lazily, by setupListeners.
         */
        public static DefaultEventListener instance = null;
    }
}
