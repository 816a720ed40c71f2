package app.camera;

import com.lorvirio.recordlib.service.glrecoder.filter.Rotation;

/**
 * The camera's face renderers (sticker2.StickerView and the face sticker renderers that implement it).
 */
public interface FaceRenderer {

    /** What a face renderer takes from the camera: the preview frame's size and each preview frame. */
    interface FaceLayer {

        /** The preview frame's size; both renderers keep the first value as the frame's height, the second as its width. */
        void setPreviewSize(int height, int width);

        /** One preview frame (its bytes), whether it comes from the front camera, and its rotation. */
        void onFrame(byte[] data, boolean frontCamera, Rotation rotation);
    }
}
