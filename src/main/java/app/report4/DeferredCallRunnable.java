package app.report4;

public class DeferredCallRunnable implements Runnable {

    public final String message;
    public final GalleryImageSaver owner;

    public DeferredCallRunnable(GalleryImageSaver owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        GalleryImageSaver.retrySave(this.owner, this.message);
    }
}
