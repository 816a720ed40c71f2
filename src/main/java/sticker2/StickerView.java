/*
 * Describes a face-tracking layer that shows a sticker. applySticker supplies a resource ID with
 * its StickerBean. onResume, onPause and onDestroy follow the host lifecycle. The sizing and
 * placement methods work from panel dimensions, face height or face pitch in degrees. Listeners
 * for face detection, face rectangles, face data and play state are each set separately.
 */
package sticker2;

import android.content.Context;

import app.camera.FaceRenderer;

import com.hl.show.pages.photo.camera.face.StickerBean;

public interface StickerView
        extends FaceRenderer.FaceLayer {

    void applySticker(
            String resourceId,
            StickerBean metadata);

    void setLocked(boolean locked);

    void setCancelable(boolean cancelable);

    boolean isReady();

    void onResume();

    void onPause();

    void onDestroy();

    void setScale(int faceHeight, float scale);

    void setPosition(int x, int y);

    int computeSize(int panelWidth, int panelHeight);

    int measure(int panelWidth, int panelHeight);

    int getOffset(int panelHeight, int facePitchDeg);

    void setMuted(boolean muted);

    void show();

    void hide();

    void setEnabled(boolean enabled);

    void setCallback(app.camera.FaceLayer.FaceDetectListener listener);

    /**
     * The listener receives the playing flag through onStateChanged.
     */
    void setStateListener(StateListener listener);

    void setDataListener(FaceDataCallback callback);

    void setListener(app.camera.FaceLayer.FaceRectListener listener);

    boolean isSupported(Context context);

    void setVisible(boolean visible);
}
