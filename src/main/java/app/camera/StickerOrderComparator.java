package app.camera;

import java.util.Comparator;

import app.camera.FaceLayer.FaceData;

/**
 * Orders the render thread's sticker keys for drawing by their face data's index (lower first), so
 * stickers stack the same way on every frame; keys with the same index, or no face data, are
 * ordered by name so that no key is dropped from the sorted set.
 */
public class StickerOrderComparator implements Comparator<String> {
    public final CameraRenderThread thread;

    public StickerOrderComparator(CameraRenderThread thread) {
        this.thread = thread;
    }

    @Override
    public int compare(String first, String second) {
        CameraEncoder encoder = thread.cameraManager;
        FaceData firstData = encoder == null ? null : encoder.stickers.get(first);
        FaceData secondData = encoder == null ? null : encoder.stickers.get(second);
        int firstIndex = firstData == null ? Integer.MAX_VALUE : firstData.index;
        int secondIndex = secondData == null ? Integer.MAX_VALUE : secondData.index;
        if (firstIndex != secondIndex) {
            return firstIndex < secondIndex ? -1 : 1;
        }
        return first.compareTo(second);
    }
}
