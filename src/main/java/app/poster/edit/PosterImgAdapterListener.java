/*
 * Listener handed to the poster image adapter. It holds the editing activity twice, as host and as
 * activity, so callbacks such as PosterActionCallback and ResetFlagCallback can reach it.
 */
package app.poster.edit;

import com.hl.user.adapter.EditPosterImgAdapter;
import poster.PosterEditActivity;

public class PosterImgAdapterListener implements EditPosterImgAdapter.PosterImgActionListener {
    public final PosterEditActivity host;
    public final PosterEditActivity activity;

    public PosterImgAdapterListener(final PosterEditActivity activity) {
        this.host = activity;
        this.activity = activity;
    }
}
