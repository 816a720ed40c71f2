/*
 * Runnable that passes a saved result string to its GalleryImageSaver's callback.
 */
package app.report4;

public class CallbackRunnable implements Runnable {

    public final GalleryImageSaver saver;
    public final String result;

    public CallbackRunnable(GalleryImageSaver galleryimagesaver, String s) {
        saver = galleryimagesaver;
        result = s;

    }

    @Override
    public void run() {
        // The callback is read when run executes, not at construction, and a null one means the
        // result is dropped.
        GalleryImageSaver.SaveCallback callback = saver.callback;
        if (callback != null) {
            callback.onSaved(result);
        }
    }
}
