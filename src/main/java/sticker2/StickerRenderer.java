package sticker2;

import com.hl.show.pages.photo.camera.face.FaceDetectStatusEvent;
import com.hl.show.pages.photo.camera.face.LayoutItem;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.lorvirio.recordlib.service.glrecoder.gles.Drawable2d;
import com.lorvirio.recordlib.service.glrecoder.gles.Texture2dProgram;

import java.util.List;

import tp.StickerTexture;

/**
 * Draws the current face sticker's frames over the camera picture (app.analytics3.FaceStickerRenderer
 * owns one): the sticker's layout holds, for each image folder of the sticker (layoutItems) one
 * texture, and for each face found (items) the frame each of those textures is drawn in.
 * Coordinates are those of projectionMatrix (pixels of a width x height picture).
 */
public class StickerRenderer {
    public static final String TAG = "StickerRenderer";

    /** Guards currentSticker and layout, which the detect thread writes while the GL thread reads them. */
    public final Object lock = new Object();
    public int width;
    public int height;
    public Texture2dProgram program;
    /** The shape the sticker's textures (StickerTexture) are drawn on; its owner sets it with the program. */
    public Drawable2d shape;
    public final float[] projectionMatrix = new float[16];
    public StickerLoader callback;
    public StickerBean currentSticker;
    public StickerLayout layout;
    /** The folder the current sticker's image folders (LayoutItem.folderName) lie in. */
    public String basePath;
    /** Posted on the event bus whenever a face comes into or leaves the picture. */
    public final FaceDetectStatusEvent detectStatus = new FaceDetectStatusEvent();

    /** Draws the texture in the given frame. */
    public void drawFrame(StickerTexture texture, StickerLayout.StickerFrame frame) {
        if (texture == null || frame == null) {
            return;
        }
        texture.positionX = frame.centerX;
        texture.positionY = frame.centerY;
        texture.setSize(frame.width, frame.height);
        texture.flipped = frame.flipped;
        texture.draw(program, projectionMatrix);
    }

    /** Drops the current sticker and its layout; the GL program is released by its owner's GL thread. */
    public void release() {
        synchronized (lock) {
            currentSticker = null;
            layout = null;
            basePath = null;
        }
        callback = null;
    }

    /** A sticker's layout: what to draw (layoutItems, one texture each) and where, for each face (items). */
    public static class StickerLayout {
        public List<StickerLayoutItem> items;
        public List<LayoutItem> layoutItems;
        public List<StickerTexture> textures;

        /** The frames of one face: frames.get(i) places textures.get(i). */
        public static class StickerLayoutItem {
            public List<StickerFrame> frames;
        }

        /** Where a texture is drawn: its centre and size, and whether it is mirrored top to bottom. */
        public static class StickerFrame {
            public float centerX;
            public float centerY;
            public float width;
            public float height;
            public boolean flipped;
        }
    }

    /**
     * Told about the stickers the camera shows: gift stickers that come in (load, under the names
     * requestLoad and onGiftSticker as well), downloads that end (onStickerDownloaded), a sticker's
     * progress and end (onProgress, onComplete). A loader that queues gift stickers counts them in
     * getPendingCount (size); while some are pending, the camera keeps normal stickers back.
     */
    public interface StickerLoader {
        int getPriority();

        void onProgress(String path, int progress);

        void onComplete(String path);

        /** A loader without a queue has nothing to load. */
        default void load(String url) {
        }

        default void requestLoad(String url) {
            load(url);
        }

        default void onGiftSticker(String url) {
            load(url);
        }

        /** The download of url ended; index is what the download was started with (the sticker's loop). */
        default void onStickerDownloaded(String url, int index) {
        }

        /** A loader without a queue has nothing pending. */
        default int getPendingCount() {
            return 0;
        }

        default int size() {
            return getPendingCount();
        }
    }
}
