package app.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The grade progress bar of the gift panel's grade view (layout aahhhh, id ccddoo): a horizontal progress bar;
 * GradeProgressView sizes it.
 */
public class GradeProgressBar extends ProgressBar {

    public GradeProgressBar(Context context) {
        this(context, null);
    }

    public GradeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public GradeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
