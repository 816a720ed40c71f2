/*
 * Emoji preview host that holds the single AudienceSeatView given to its constructor.
 */
package app.vcall.ui2;

import app.homepage.card.AudienceSeatView;
import app.homepage.card.EmojiPreviewController;

public class Top3RowBinder implements EmojiPreviewController.EmojiPreviewHost {

    public final AudienceSeatView view;

    public Top3RowBinder(AudienceGroupAdapter host, AudienceSeatView view) {
        this.view = view;
    }
}
