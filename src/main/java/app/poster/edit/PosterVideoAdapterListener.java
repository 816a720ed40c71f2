/*
 * Listener handed to the poster video adapter. It keeps the editing activity as both host and
 * activity so that PosterStepCallback can reach either one.
 */
package app.poster.edit;

import com.hl.user.adapter.EditPosterVideoAdapter;
import poster.PosterEditActivity;

public class PosterVideoAdapterListener implements EditPosterVideoAdapter.PosterVideoActionListener {
    public final PosterEditActivity host;
    public final PosterEditActivity activity;

    public PosterVideoAdapterListener(final PosterEditActivity activity) {
        this.host = activity;
        this.activity = activity;
    }
}
