package app.svga;

/**
 * 作用: SVGA 帧范围回调接口。
 */
public interface SvgaFrameCallback {
    // 唯一方法：帧范围更新
    void onRangeUpdate(String uuid, int giftTemplateMd5HashSalt, int startFrame, int endFrame, int totalFrames);
}
