/*
 * Completion made for each preview item: onImageLoaded ignores its URL, clears emojiShowing,
 * schedules the next item and always returns true.
 */
package app.homepage.card;

public class PreviewCompletion implements EmojiPreviewController.PreviewCallback {
    public final EmojiPreviewController preview;

    public PreviewCompletion(EmojiPreviewController camview) {
        this.preview = camview;
    }

    public boolean onImageLoaded(String str) {
        this.preview.emojiShowing = false;
        this.preview.scheduleNextPreview();
        return true;
    }
}
