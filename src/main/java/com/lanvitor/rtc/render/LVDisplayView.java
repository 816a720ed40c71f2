/*
 * Holds the options for rendering one user's video into an Android SurfaceView inside a parent
 * layout, including fill mode, mirroring and overlay flags. Fields are public and may be assigned
 * directly. Every setter except setContentMode returns this, so options can be chained after the
 * constructor fills in its defaults.
 */
package com.lanvitor.rtc.render;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.internal.render.LVDisplaySurfaceView;

/**
 * 渲染组件
 */
public class LVDisplayView {
    //用户id
    public String uid;
    //是否本地预览视图
    public boolean isLocalPreviewView;
    //关联surfaceView
    public SurfaceView surfaceView;
    //渲染组件的父布局
    public ViewGroup layoutContainer;
    //画面填充模式
    public LVConstants.LVViewContentMode contentMode;
    //是否水平翻转
    public boolean isFlipHorizontal = false;
    //是否使用z-order media overlay
    public boolean isZOrderMediaOverlay;

    /**
     * Starts null and is only stored and returned here, through setDisplaySurfaceView and
     * getDisplaySurfaceView.
     */
    public LVDisplaySurfaceView LVDisplaySurfaceView;

    /**
     * Defaults are overlay on, no mirroring and aspect fill. uid, surfaceView and layoutContainer
     * stay null and isLocalPreviewView stays false until they are set. isFlipHorizontal is already
     * false from its initializer, so that line only repeats it.
     */
    public LVDisplayView(){
        this.isZOrderMediaOverlay = true;
        this.isFlipHorizontal = false;
        contentMode = LVConstants.LVViewContentMode.SCALE_ASPECT_FILL;
    }

    public String getUid() {
        return uid;
    }

    public LVDisplayView setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public boolean isLocalPreviewView() {
        return isLocalPreviewView;
    }

    /**
     * This setter shares the getter's name and is told apart by its boolean parameter; it returns
     * this for chaining, e.g. new LVDisplayView().setUid(id).isLocalPreviewView(true).
     */
    public LVDisplayView isLocalPreviewView(boolean localPreviewView) {
        isLocalPreviewView = localPreviewView;
        return this;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public LVDisplayView setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    public ViewGroup getLayoutContainer() {
        return layoutContainer;
    }

    public LVDisplayView setLayoutContainer(ViewGroup layoutContainer) {
        this.layoutContainer = layoutContainer;
        return this;
    }

    public LVConstants.LVViewContentMode getContentMode() {
        return contentMode;
    }

    /**
     * Writes the same field the no-argument overload below reads, and returns this for chaining.
     */
    public LVDisplayView isFlippedHorizontally(boolean isFlipHorizontal) {
        this.isFlipHorizontal = isFlipHorizontal;
        return this;
    }

    public boolean isFlippedHorizontally() {
        return isFlipHorizontal;
    }
    public LVDisplayView isZOrderMediaOverlay(boolean isZOrderMediaOverlay) {
        this.isZOrderMediaOverlay = isZOrderMediaOverlay;
        return this;
    }

    public boolean isZOrderMediaOverlay() {
        return isZOrderMediaOverlay;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a chain; passing null
     * replaces the constructor's SCALE_ASPECT_FILL default with null.
     */
    public void setContentMode(LVConstants.LVViewContentMode contentMode) {
        this.contentMode = contentMode;
    }

    public LVDisplaySurfaceView getDisplaySurfaceView() {
        return LVDisplaySurfaceView;
    }

    public LVDisplayView setDisplaySurfaceView(LVDisplaySurfaceView LVDisplaySurfaceView) {
        this.LVDisplaySurfaceView = LVDisplaySurfaceView;
        return this;
    }

}
