/*
 * Runnable that ends one static emoji preview by handing its URL to the callback, which must be a
 * PreviewCompletion, so EmojiPreviewController moves on to the next queued item.
 */
package app.homepage.card;

public class DelayedPreviewTask implements Runnable {

    public final AudienceSeatView view;
    public final EmojiPreviewController.PreviewCallback callback;
    public final String url;

    public DelayedPreviewTask(AudienceSeatView seatView, EmojiPreviewController.PreviewCallback previewCallback, String path) {
        this.view = seatView;
        this.callback = previewCallback;
        this.url = path;
    }

    @Override
    public void run() {
        // A null callback makes the run do nothing, so the preview queue is not advanced.
        if (this.callback != null) {
            ((PreviewCompletion) this.callback).onImageLoaded(this.url);
        }
    }
}
