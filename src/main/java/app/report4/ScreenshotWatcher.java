package app.report4;

import android.content.Context;

/**
 * Watches the gallery for a new screenshot while the live chat is shown (GalleryImageSaver under the chat's name):
 * start()/stop() register and unregister the gallery observer with the chat's listener.
 */
public class ScreenshotWatcher extends GalleryImageSaver {

    public ScreenshotWatcher(Context context) {
        super(context);
    }
}
