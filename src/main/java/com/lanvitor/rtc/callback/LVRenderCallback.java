package com.lanvitor.rtc.callback;

/**
 * 混流自定义渲染回调接口
 */
public interface LVRenderCallback {
    /**
     * 初始化
     */
    void onInit();

    /**
     * sdk外部调用render,调整分辨率
     *
     * @param width  外部rgb数据的宽
     * @param height 外部rgb数据的高
     */
    void onDrawSizeUpdate(int width, int height);

    /**
     * width  数据源宽
     * height 数据源高
     */
    void onDraw(int width, int height);

    /**
     * 销毁释放资源
     */
    void onRelease();
}
