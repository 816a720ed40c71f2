package sticker4;

/**
 * 标记接口
 */
public interface StickerMarker {
}
