/*
 * A seek bar that saves no instance state. The superclass save still runs, but null is returned,
 * so the progress is not restored after the view is recreated.
 */
package app.seekbar;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CustomSeekBar extends SeekBar {
    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        return null;
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
