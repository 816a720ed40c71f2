package app.svga;

/**
 * 作用: SVGA 加载失败监听接口。
 */
public interface SvgaLoadListener {
    // 唯一方法：加载失败回调
    void onLoadFailed(String msg);
}
