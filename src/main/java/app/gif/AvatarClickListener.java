package app.gif;

/**
 * What a GifDecoder tells as it decodes: after each frame (success, the number of frames decoded so far)
 * and at the end (success, -1). The view that shows the GIF (widget.GifView) is the one that listens.
 */
public interface AvatarClickListener {
    void onDecodeFrame(boolean success, int frameIndex);
}
