/*
 * Callback that sets the host's isLoaded flag to Boolean.FALSE, whatever result code or object
 * arrives.
 */
package app.poster.edit;

import app.listener2.Callback;

public class ResetFlagCallback implements Callback {
    public final PosterImgAdapterListener owner;

    public ResetFlagCallback(final PosterImgAdapterListener posterImgAdapterListener) {
        this.owner = posterImgAdapterListener;
    }

    @Override
    public void onResult(final int n, final Object o) {
        this.owner.host.isLoaded = Boolean.FALSE;
    }
}
