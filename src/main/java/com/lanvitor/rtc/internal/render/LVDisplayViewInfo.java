package com.lanvitor.rtc.internal.render;

import android.content.Context;

import com.lanvitor.rtc.render.LVDisplayView;

/**
 * 引擎登记的一个显示视图：调用方给的LVDisplayView的设置，加上画这路流的渲染器
 */
public class LVDisplayViewInfo extends LVDisplayView {

    public LVVideoRenderer displayRender;
    /** the context the view was added with; its display surface view is made in it */
    public Context displayContext;

    public LVDisplayViewInfo() {
        super();
    }

    /**
     * 拷贝调用方视图的设置
     */
    public LVDisplayViewInfo(LVDisplayView view) {
        super();
        this.uid = view.uid;
        this.isLocalPreviewView = view.isLocalPreviewView;
        this.surfaceView = view.surfaceView;
        this.layoutContainer = view.layoutContainer;
        this.contentMode = view.contentMode;
        this.isFlipHorizontal = view.isFlipHorizontal;
        this.isZOrderMediaOverlay = view.isZOrderMediaOverlay;
        this.LVDisplaySurfaceView = view.LVDisplaySurfaceView;
    }

    public LVVideoRenderer getDisplayRender() {
        return displayRender;
    }

    public LVDisplayViewInfo setDisplayRender(LVVideoRenderer displayRender) {
        this.displayRender = displayRender;
        return this;
    }
}
