package app.widget5;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cover image of a card or dialog (the treasure box dialog's progress cover, the time-limited gifts'
 * icon): a {@link LoadingImageView} that the layouts create under this name.
 */
public class CoverImageView extends LoadingImageView {

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
