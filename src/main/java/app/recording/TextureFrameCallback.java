package app.recording;

/**
 * Takes each camera frame as a GL texture (the live pusher: it counts and sends it).
 * Returns whether the frame was taken.
 */
public interface TextureFrameCallback {

    boolean onTextureFrameCaptured(int width, int height, int textureId, float[] matrix, long timestamp);
}
