package app.poster.edit;

import com.hl.user.adapter.EditPosterImgAdapter;
import poster.PosterEditActivity;

public class PosterImgAdapterListener implements EditPosterImgAdapter.PosterImgActionListener {
    public final PosterEditActivity host;

    public PosterImgAdapterListener(final PosterEditActivity activity) {
        this.host = activity;
    }
}
