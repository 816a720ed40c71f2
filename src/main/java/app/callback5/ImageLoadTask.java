package app.callback5;

/**
 * Hands an image check's result back to the main thread: there BoundCallback shows the checked image in the
 * dialog (or the placeholder when the check failed).
 */
public final class ImageLoadTask implements Runnable {
    public final Object dialog;
    public final String url;
    public final int code;
    public final boolean success;

    public ImageLoadTask(Object dialog, String url, int code, boolean success) {
        this.dialog = dialog;
        this.url = url;
        this.code = code;
        this.success = success;
    }

    @Override
    public void run() {
        new BoundCallback(dialog, url, code).onLoaded(success);
    }
}
