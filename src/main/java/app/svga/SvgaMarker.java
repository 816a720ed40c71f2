package app.svga;

/**
 * 标记接口。
 */
public interface SvgaMarker {
}
